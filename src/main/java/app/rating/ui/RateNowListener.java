/*
 * Handles the rating dialog's submit button. It saves rating_submitted as 1, then reads the star
 * value that RatingChangeListener stored. A rating of 4.0 or 5.0 opens the app's Play Store page;
 * any other value opens a feedback dialog whose button gets a FeedbackEmailListener. The rating
 * dialog is dismissed on both paths.
 */
package app.rating.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.AppHelper;

import com.andexert.library.RippleView;

import nikhil.mycam.R;

public final class RateNowListener implements RippleView.OnRippleCompleteListener
{
	public final RatingDialog rater;
	public final Context context;
	public final Dialog dialog;

	public RateNowListener(RatingDialog rater, Context context, Dialog dialog)
	{
		this.rater = rater;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(RippleView view)
	{
		AppHelper.saveInt(context, "rating_submitted", 1);

		// If the bar was never changed, the default "false" is returned; it matches neither test
		// below, so the feedback dialog opens.
		String currentRating = (AppHelper.preferences = context.getSharedPreferences("Widi", Context.MODE_PRIVATE))
			.getString("current_rating", "false");

		// High ratings go to the store page, others to the feedback dialog
		if (currentRating.equals("4.0") || currentRating.equals("5.0"))
		{
			dialog.dismiss();
			// Only the exact strings 4.0 and 5.0 match, so a stored 4.5, for example, takes the
			// feedback branch.
			Intent intent = new Intent("android.intent.action.VIEW", Uri
				.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
			context.startActivity(intent);
		}
		else
		{
			dialog.dismiss();
			Dialog feedbackDialog = new Dialog(context, R.style.RatingDialogTheme);
			feedbackDialog.setContentView(R.layout.feedback_dialog_layout);

			Window window = feedbackDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);

			feedbackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			feedbackDialog.setCancelable(true);
			feedbackDialog.show();
			// In the feedback layout, the view with id rv_rate_now_btn is the email button.
			RippleView emailBtn = feedbackDialog.findViewById(R.id.rv_rate_now_btn);

			emailBtn.setOnRippleCompleteListener(new FeedbackEmailListener(rater, context, feedbackDialog));
		}
	}
}

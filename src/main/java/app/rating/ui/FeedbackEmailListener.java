/*
 * Handles the feedback dialog's button: once its ripple completes, it opens a chooser for an email
 * draft with a fixed subject, then dismisses the feedback dialog it was given.
 */
package app.rating.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.andexert.library.RippleView;

public final class FeedbackEmailListener implements RippleView.OnRippleCompleteListener
{
	public final RatingDialog rater;
	public final Context context;

	public final Dialog dialog;

	public FeedbackEmailListener(RatingDialog rater, Context context, Dialog dialog)
	{
		this.rater = rater;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(RippleView view)
	{
		String subject = "Feedback for MyCam";

		// SENDTO with a mailto Uri limits the chooser to apps that handle email addresses.
		Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mail.example", null));
		emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
		String chooserTitle = "Send Feedback via Email";
		context.startActivity(Intent.createChooser(emailIntent, chooserTitle));

		dialog.dismiss();
	}
}

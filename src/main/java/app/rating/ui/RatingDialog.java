/*
 * Builds and shows the rating dialog, centered and full width, then attaches its listeners. Star
 * changes go to RatingChangeListener, and the submit, later and never buttons each get a listener
 * that acts and then dismisses this dialog. The dialog is cancelable, so closing it without a
 * button press saves no button choice, although any star change is already stored.
 */
package app.rating.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.andexert.library.RippleView;
import com.willy.ratingbar.BaseRatingBar;

import nikhil.mycam.R;

public class RatingDialog
{
	public void show(Context context)
	{
		Dialog dialog = new Dialog(context, R.style.RatingDialogTheme);

		dialog.setContentView(R.layout.layout_rate_dialog);
		Window window = dialog.getWindow();
		window.getAttributes().gravity = Gravity.CENTER;
		// The attributes are set back on the window so the changed gravity takes effect.
		window.setAttributes(window.getAttributes());

		// Full width and content height; this is set after setContentView on the same window.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(true);
		dialog.show();

		//Handle Dialog Views
		BaseRatingBar ratingBar = dialog.findViewById(R.id.simpleRatingBar);
		RippleView rateNowBtn = (RippleView) dialog.findViewById(R.id.rv_rate_now_btn);

		RippleView rateLaterBtn = (RippleView) dialog.findViewById(R.id.rv_rate_later_btn);
		RippleView rateNeverBtn = (RippleView) dialog.findViewById(R.id.rv_rate_never_btn);

		//Rating Changed Listener
		ratingBar.setOnRatingChangeListener(new RatingChangeListener(context));

		//Rating Submit Listener
		rateNowBtn.setOnRippleCompleteListener(new RateNowListener(this, context, dialog));

		rateLaterBtn.setOnRippleCompleteListener(new LaterRatingListener(context, dialog));

		rateNeverBtn.setOnRippleCompleteListener(new NeverRatingListener(context, dialog));

	}
}

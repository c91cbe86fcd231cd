/*
 * Handles the rating dialog's later button: once its ripple completes, it calls
 * AppHelper.incrementPref on the rating_dialog_threshold key, then dismisses the dialog.
 */
package app.rating.ui;

import android.app.Dialog;
import android.content.Context;

import app.AppHelper;

import com.andexert.library.RippleView;

public final class LaterRatingListener implements RippleView.OnRippleCompleteListener
{
	public final Context context;
	public final Dialog dialog;

	public LaterRatingListener(Context context, Dialog dialog)
	{
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(RippleView view)
	{
		AppHelper.incrementPref(context, "rating_dialog_threshold");

		dialog.dismiss();
	}
}

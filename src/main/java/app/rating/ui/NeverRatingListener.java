/*
 * Handles the rating dialog's never button: it stores never_rating as true in the Widi
 * preferences, caches that SharedPreferences object in AppHelper.preferences, then dismisses the
 * dialog.
 */
package app.rating.ui;

import android.app.Dialog;
import android.content.Context;

import app.AppHelper;

import com.andexert.library.RippleView;

public final class NeverRatingListener implements RippleView.OnRippleCompleteListener
{

	public final Context context;
	public final Dialog dialog;

	public NeverRatingListener(Context context, Dialog dialog)
	{
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public final void onComplete(RippleView view)
	{
		(AppHelper.preferences = context.getSharedPreferences("Widi", Context.MODE_PRIVATE)).edit().putBoolean("never_rating", true).apply();
		dialog.dismiss();
	}
}

package app.rating.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;

/**
 * Holder for a splash dialog.
 */
@SuppressLint("CustomSplashScreen")
public class SplashDialog
{
	/**
	 * Read by DismissRunnable when it runs, so it must be set by then.
	 */
	public Dialog dialog;
}

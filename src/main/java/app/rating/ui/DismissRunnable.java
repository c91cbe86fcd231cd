/*
 * When run, schedules the holder's dialog to be dismissed one second later.
 */
package app.rating.ui;

import android.os.Handler;

public final class DismissRunnable implements Runnable
{
	public final SplashDialog holder;

	public DismissRunnable(SplashDialog holder)
	{
		this.holder = holder;
	}

	@Override
	public final void run()
	{
		// holder.dialog is read when run() executes, and new Handler() needs a Looper on the
		// calling thread.
		new Handler().postDelayed(holder.dialog::dismiss, 1000);
	}
}

package app.rating.ui;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener passed to NativeAdLoader; it does nothing on its own.
 */
public class AdLoadListener extends AdListener
{
	public AdLoadListener (NativeAdLoader loader)
	{
	}

	/**
	 * Load failures and their error codes are ignored.
	 */
	@Override
	public void onAdFailedToLoad (int code)
	{
	}

}

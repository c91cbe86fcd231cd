package app.rating.ui;

/**
 * Ad listener passed to NativeAdLoader; it does nothing on its own.
 */
public class AdLoadListener extends c.c.b.c.a.c_2
{
	public AdLoadListener (NativeAdLoader loader)
	{
	}

	/**
	 * Load failures and their error codes are ignored.
	 */
	@Override
	public void s (int code)
	{
	}

}

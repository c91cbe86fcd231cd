package app.rating.ui;

import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.TextView;

import c.c.b.c.c.a_2;
import c.c.b.c.g.a.c5;
import c.c.b.c.g.a.do2;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nikhil.mycam.R;

public final class NativeAdBinder implements c.c.b.c.a.s.k.a_2
{
	public final NativeAdLoader holder;

	public NativeAdBinder(NativeAdLoader holder)
	{
		this.holder = holder;
	}

	/**
	 * Called with each loaded ad; the previous ad is destroyed before the new one replaces it and
	 * the views are rebound.
	 */
	@Override
	public final void i(c.c.b.c.a.s.k nativeAd)
	{
		NativeAdLoader holder = this.holder;

		c.c.b.c.a.s.k previousAd = holder.nativeAd;

		if (previousAd != null)
		{
			// Release the previously shown ad
			c5 previousImpl = (c5) previousAd;
			try
			{
				if (false)
				{
					throw (RemoteException) null;
				}
				// A failed destroy is only logged, so the new ad is still shown.
				previousImpl.a.destroy();
			}
			catch (RemoteException e)
			{
				a_2.n2("", e);
			}
		}

		holder.nativeAd = nativeAd;
		UnifiedNativeAdView adView = holder.adView;
		adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setIconView(adView.findViewById(R.id.ad_icon));
		((TextView)adView.getHeadlineView()).setText(nativeAd.d());
		MediaView mediaView = adView.getMediaView();
		c5 adImpl = (c5) nativeAd;
		do2 mediaContent;
		try
		{
			if (false)
			{
				throw (RemoteException) null;
			}
			// Media content stays null when the ad has none or the call fails.
			if (adImpl.a.u3() != null)
			{
				mediaContent = new do2(adImpl.a.u3());
			}
			else
			{
				mediaContent = null;
			}
		}
		catch (RemoteException e)
		{
			a_2.n2("", e);
			mediaContent = null;
		}
		mediaView.setMediaContent(mediaContent);
		adView.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
		// A missing body or call-to-action uses INVISIBLE (4) and keeps its space, while a missing
		// icon uses GONE (8) and frees it.
		if (nativeAd.b() == null)
		{
			adView.getBodyView().setVisibility(4);
		}
		else
		{
			adView.getBodyView().setVisibility(0);
			((TextView)adView.getBodyView()).setText(nativeAd.b());
		}

		if (nativeAd.c() == null)
		{
			adView.getCallToActionView().setVisibility(4);
		}
		else
		{
			adView.getCallToActionView().setVisibility(0);
			((TextView)adView.getCallToActionView()).setText(nativeAd.c());
		}

		if (adImpl.c_4 == null)
		{
			adView.getIconView().setVisibility(8);
		}
		else
		{
			((ImageView)adView.getIconView()).setImageDrawable(adImpl.c_4.b);
			adView.getIconView().setVisibility(0);
		}

		adView.setNativeAd(nativeAd);
		// The container is cleared first, so only one ad view is attached at a time.
		holder.container.removeAllViews();
		holder.container.addView(holder.adView);
	}

}

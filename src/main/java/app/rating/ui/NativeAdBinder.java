/*
 * Receives each native ad loaded for a NativeAdLoader: it destroys the ad the loader held before,
 * stores the new one, binds the ad view's child views by id, fills headline, media, body,
 * call-to-action and icon, then makes the ad view the container's only child. It reads and writes
 * the loader's nativeAd, adView and container fields, and the loader registers it before the
 * request is sent.
 */
package app.rating.ui;

import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.internal.AdLog;
import com.google.android.gms.ads.internal.InternalNativeAd;
import com.google.android.gms.ads.internal.MediaContentImpl;

import nikhil.mycam.R;

public final class NativeAdBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
	public final NativeAdLoader holder;

	public NativeAdBinder(NativeAdLoader holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
	{
		UnifiedNativeAd previousAd = holder.nativeAd;

		// On the first load the loader holds no ad, so nothing is destroyed; a failed destroy is
		// only logged and the new ad still takes its place.
		if (previousAd != null)
		{
			// Release the previously shown ad
			InternalNativeAd previousImpl = (InternalNativeAd) previousAd;
			try
			{
				previousImpl.engine.destroy();
			}
			catch (RemoteException e)
			{
				AdLog.error("", e);
			}
		}

		holder.nativeAd = nativeAd;
		UnifiedNativeAdView adView = holder.adView;
		// Child views must be registered here first, because the getters used below return
		// whatever was registered.
		adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setIconView(adView.findViewById(R.id.ad_icon));
		((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
		MediaView mediaView = adView.getMediaView();
		InternalNativeAd adImpl = (InternalNativeAd) nativeAd;
		MediaContentImpl mediaContent;
		// Media content ends up null when the engine reports none or the remote call fails, and
		// setMediaContent then receives null.
		try
		{
			if (adImpl.engine.getMediaContent() != null)
			{
				mediaContent = new MediaContentImpl(adImpl.engine.getMediaContent());
			}
			else
			{
				mediaContent = null;
			}
		}
		catch (RemoteException e)
		{
			AdLog.error("", e);
			mediaContent = null;
		}
		mediaView.setMediaContent(mediaContent);
		// FIT_XY stretches the image to fill the media view without keeping its aspect ratio.
		adView.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
		// A missing body or call-to-action is INVISIBLE and keeps its space, while a missing icon
		// is GONE and frees it.
		if (nativeAd.getBody() == null)
		{
			adView.getBodyView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView)adView.getBodyView()).setText(nativeAd.getBody());
		}

		if (nativeAd.getCallToAction() == null)
		{
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((TextView)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		if (adImpl.icon == null)
		{
			adView.getIconView().setVisibility(View.GONE);
		}
		else
		{
			((ImageView)adView.getIconView()).setImageDrawable(adImpl.icon.drawable);
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		// The ad is attached only after every asset view has been registered and filled.
		adView.setNativeAd(nativeAd);
		// Clearing the container first means repeated loads never stack ad views; it always holds
		// just this one.
		holder.container.removeAllViews();
		holder.container.addView(holder.adView);
	}

}

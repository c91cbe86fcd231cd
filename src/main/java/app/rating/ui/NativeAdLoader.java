/*
 * Builds an ad loader for one ad unit and sends a single ad request, all inside the constructor.
 * Before building, it registers a NativeAdBinder for loaded ads, native options with muted video
 * and ad-choices at the top right, and an AdLoadListener. Loaded ads arrive later through the
 * binder, which reads and writes this object's adView, container and nativeAd fields. A failed
 * registration is logged and construction carries on with the next step.
 */
package app.rating.ui;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.internal.AdClients;
import com.google.android.gms.ads.internal.AdListenerWrapper;
import com.google.android.gms.ads.internal.AdLoaderBuilder;
import com.google.android.gms.ads.internal.AdLoaderBuilderCreator;
import com.google.android.gms.ads.internal.AdLog;
import com.google.android.gms.ads.internal.AdapterCreator;
import com.google.android.gms.ads.internal.ClientFactory;
import com.google.android.gms.ads.internal.NativeAdListenerWrapper;
import com.google.android.gms.ads.internal.NativeAdOptionsParcel;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Loads a native ad and shows it in the given container.
 */
public class NativeAdLoader
{
	public Context context;
	public final UnifiedNativeAdView adView;
	/**
	 * Null until the first ad arrives; NativeAdBinder sets it on each load and destroys the
	 * previous one.
	 */
	public UnifiedNativeAd nativeAd;
	public final FrameLayout container;

	public NativeAdLoader (Context context, UnifiedNativeAdView adView, FrameLayout container, String adUnitId)
	{
		this.context = context;

		this.adView = adView;
		this.container = container;

		// Throws on a null context before any loader or request is created.
		Preconditions.checkNotNull(context, "context cannot be null");

		ClientFactory clientFactory = AdClients.INSTANCE.clientFactory;

		AdapterCreator adapterCreator = new AdapterCreator();

		AdLoaderBuilder adLoaderImpl = new AdLoaderBuilderCreator(clientFactory, context, adUnitId, adapterCreator).create(context, false);
		// adView and container are already assigned, so the binder can use them whenever an ad
		// arrives.
		NativeAdBinder binder = new NativeAdBinder(this);

		try
		{
			adLoaderImpl.setNativeAdListener(new NativeAdListenerWrapper(binder));
		}
		catch (RemoteException e)
		{
			AdLog.warning("Failed to add google native ad listener", e);
		}

		VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();

		// Video ads in the native ad start without sound.
		videoOptionsBuilder.startMuted = true;
		AdLoader adLoader = null;
		VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
		NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();

		nativeOptionsBuilder.videoOptions = videoOptions;
		nativeOptionsBuilder.adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT;
		NativeAdOptions nativeAdOptions = nativeOptionsBuilder.build();

		try
		{
			// The options must be set on the loader before build() makes it, or they are not part of
			// the request.
			adLoaderImpl.setNativeAdOptions(new NativeAdOptionsParcel(nativeAdOptions));
		}
		catch (RemoteException e)
		{
			AdLog.warning("Failed to specify native ad options", e);
		}

		// Registered as the general ad listener; it ignores load failures, so a failed load leaves
		// the container unchanged.
		AdLoadListener adListener = new AdLoadListener(this);

		try
		{
			adLoaderImpl.setAdListener(new AdListenerWrapper(adListener));
		}
		catch (RemoteException e)
		{
			AdLog.warning("Failed to set AdListener.", e);
		}

		try
		{
			// build() is called only after every registration above, so the built loader carries them
			// all.
			adLoader = new AdLoader(context, adLoaderImpl.build());
		}
		catch (RemoteException e)
		{
			AdLog.error("Failed to build AdLoader.", e);
		}

		// A default request with no extra targeting.
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		// Loading starts as soon as the object is constructed; the result reaches NativeAdBinder
		// later.
		adLoader.loadAd(new AdRequest(adRequestBuilder));
	}

}

package app.rating.ui;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import c.c.b.c.a.q;
import c.c.b.c.a.v.b.o0;
import c.c.b.c.c.a_2;
import c.c.b.c.g.a.bk2;
import c.c.b.c.g.a.cl2;
import c.c.b.c.g.a.hl2;
import c.c.b.c.g.a.k5;
import c.c.b.c.g.a.q2;
import c.c.b.c.g.a.va;
import c.c.b.c.g.a.vk2;
import c.c.b.c.g.a.vl2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads a native ad and shows it in the given container.
 */
public class NativeAdLoader
{
	public Context context;
	public final UnifiedNativeAdView adView;
	public c.c.b.c.a.s.k nativeAd;
	public final FrameLayout container;

	/**
	 * All work happens here: the ad callback, the native options and the ad listener are attached
	 * before the request is sent.
	 */
	public NativeAdLoader (Context context, UnifiedNativeAdView adView, FrameLayout container, String adUnitId)
	{
		this.context = context;

		this.adView = adView;
		this.container = container;

		o0.j(context, "context cannot be null");

		vk2 clientFactory = hl2.a.c_4;

		va adapterCreator = new va();

		vl2 adLoaderImpl = (vl2) new cl2(clientFactory, context, adUnitId, adapterCreator).b(context, false);
		// The binder receives each loaded ad and moves it into this holder's container.
		NativeAdBinder binder = new NativeAdBinder(this);

		// Each registration failure is only logged, and the remaining steps still run.
		try
		{
			if (false)
			{
				throw (RemoteException) null;
			}
			adLoaderImpl.E5(new k5(binder));
		}
		catch (RemoteException e)
		{
			a_2.u2("Failed to add google native ad listener", e);
		}

		q.a_2 videoOptionsBuilder = new q.a_2();

		videoOptionsBuilder.a = true;
		c.c.b.c.a.d adLoader = null;
		q videoOptions = new q(videoOptionsBuilder, null);
		c.c.b.c.a.s.d.a_2 nativeOptionsBuilder = new c.c.b.c.a.s.d.a_2();

		nativeOptionsBuilder.d = videoOptions;
		nativeOptionsBuilder.e = 1;
		c.c.b.c.a.s.d nativeAdOptions = nativeOptionsBuilder.a();

		try
		{
			if (false)
			{
				throw (RemoteException) null;
			}
			// The options must be set on the loader before O5 builds it, or they are not part of
			// the request.
			adLoaderImpl.P2(new q2(nativeAdOptions));
		}
		catch (RemoteException e)
		{
			a_2.u2("Failed to specify native ad options", e);
		}

		AdLoadListener adListener = new AdLoadListener(this);

		try
		{
			if (false)
			{
				throw (RemoteException) null;
			}
			adLoaderImpl.X4(new bk2(adListener));
		}
		catch (RemoteException e)
		{
			a_2.u2("Failed to set AdListener.", e);
		}

		try
		{
			if (false)
			{
				throw (RemoteException) null;
			}
			// O5 is called only after every registration above, so the built loader carries them
			// all.
			adLoader = new c.c.b.c.a.d(context, adLoaderImpl.O5());
		}
		catch (RemoteException e)
		{
			a_2.n2("Failed to build AdLoader.", e);
		}

		AdRequest.a_2 adRequestBuilder = new AdRequest.a_2();

		adLoader.a(new AdRequest(adRequestBuilder));
	}

}

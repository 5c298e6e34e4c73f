/*
 * Lazily created, process-wide holder for the app id, context, ad factory and the click and
 * interstitial listeners; callers set the public fields directly and reach them through
 * getInstance.
 */
package app.ads;

import android.content.Context;

import com.mngads.MNGAdsFactory;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInterstitialListener;

public class AdsHolder
{
	public static AdsHolder instance;
	public static AdsHolder getInstance()
	{
		if (instance == null)
		{
			return instance = new AdsHolder();
		}
		return instance;
	}

	public String appId = "";
	public Context context = null;
	public MNGAdsFactory adsFactory;
	public MNGClickListener clickListener;
	public MNGInterstitialListener interstitialListener;
}

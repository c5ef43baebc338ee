package com.brilelia;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial events of WallpaperSettings: a closed interstitial asks for the next one.
 */
class SettingsInterstitialListener extends AdListener
{
	final WallpaperSettings activity;
	SettingsInterstitialListener(WallpaperSettings activity){
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}

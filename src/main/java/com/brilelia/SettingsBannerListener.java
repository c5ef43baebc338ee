package com.brilelia;

import android.view.ViewManager;

import com.google.android.gms.ads.AdListener;

/**
 * Banner events of WallpaperSettings: a banner that fails to load is taken out of its parent, as
 * without Play services, so it occupies no space in the layout.
 */
class SettingsBannerListener extends AdListener
{
	final WallpaperSettings activity;
	SettingsBannerListener(WallpaperSettings activity){
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		ViewManager vg = (ViewManager)activity.bannerAd.getParent();
		if (vg != null) vg.removeView(activity.bannerAd);
	}
}

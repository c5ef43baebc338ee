/*
 * Built with the settings screen it serves; a click starts a view intent for the store search
 * through that screen, and a short toast replaces it when no activity can handle the intent.
 */
package com.brilelia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.widget.Toast;

/**
 * Click on the "freeApps" preference: opens the store's search for this package's apps.
 */
class FreeAppsClickListener implements Preference.OnPreferenceClickListener
{
	final WallpaperSettings activity;
	FreeAppsClickListener(WallpaperSettings activity){
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + activity.getPackageName())));
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(activity.getApplicationContext(),"Error while opening free apps, please try again later!",Toast.LENGTH_SHORT).show();
		}
		// True marks the click as handled in both the success and the error path.
		return true;
	}
}

/*
 * Robolectric tests of the settings screen. Each open builds it through setup on the same
 * preference file as MainActivity, so a "Brojac" counter stored beforehand decides how many
 * backgrounds are listed, and the "Reklama" counter decides when an interstitial is shown. Play
 * services is faked as in MainActivityTest.
 */
package com.brilelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the file is MainActivity's, which the other test classes also
        // read through this helper.
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.prefsName, 0);
    }

    static WallpaperSettings open() {
        return Robolectric.buildActivity(WallpaperSettings.class).setup().get();
    }

    static ListPreference backgrounds(WallpaperSettings settings) {
        return (ListPreference) settings.findPreference("optionBackground");
    }

    @Test
    public void backgroundListGrowsWithTheCounterAndTheChoiceReachesTheWallpaperFile() {
        WallpaperSettings first = open();
        ListPreference list = backgrounds(first);
        // With no counter stored, 14 backgrounds are listed, the last with value bg14.
        assertEquals(14, list.getEntries().length);
        assertEquals("bg14", list.getEntryValues()[13]);
        assertEquals(first.getString(R.string.optionOneTitleAddBg), list.getDialogTitle());
        for (int counter = 15; counter <= 20; counter++) {
            prefs().edit().putInt("Brojac", counter).commit();
            list = backgrounds(open());
            assertEquals(counter, list.getEntries().length);
            assertEquals("bg" + counter, list.getEntryValues()[counter - 1]);
            // Each counter from 15 to 20 lists that many backgrounds; the dialog title switches
            // from optionOneTitleAddBg to optionBackground once the counter reaches 19.
            assertEquals(first.getString(counter >= 19 ? R.string.optionBackground : R.string.optionOneTitleAddBg),
                    list.getDialogTitle());
        }

        // setValue persists through the preference, and the value lands in the MainActivity file
        // that the wallpaper reads.
        list.setValue("bg7");
        assertEquals("bg7", prefs().getString("optionBackground", null));
    }

    @Test
    public void everyThirdOpeningShowsTheLoadedInterstitial() {
        MainActivityTest.installPlayServices();
        WallpaperSettings second = open();
        // On fresh preferences the first opening leaves "Reklama" at 2 and shows nothing; the
        // third opening shows the ad once, has a fresh one loaded and leaves the counter at 1.
        assertEquals(2, prefs().getInt("Reklama", 0));
        assertEquals(0, second.interstitialAd.shown);
        open();
        WallpaperSettings third = open();
        assertEquals(1, third.interstitialAd.shown);
        assertTrue(third.interstitialAd.isLoaded());
        assertEquals(1, prefs().getInt("Reklama", 0));
    }

    @Test
    public void bannerLoadsWithPlayServicesAndIsRemovedWithout() {
        WallpaperSettings plain = open();
        // Without Play services the banner is taken out of the layout and destroyed, and no
        // interstitial exists.
        assertNull(plain.bannerAd.getParent());
        assertTrue(plain.bannerAd.destroyed);
        assertNull(plain.interstitialAd);

        MainActivityTest.installPlayServices();
        WallpaperSettings settings = open();
        assertTrue(settings.bannerAd.loaded);
        assertSame(settings.getListView().getParent(), settings.bannerAd.getParent());
        // The banner's listener removes it from its parent on a failed load;
        // SettingsBannerListener does not read the error code.
        settings.bannerAd.listener.onAdFailedToLoad(3);
        assertNull(settings.bannerAd.getParent());
    }

    @Test
    public void freeAppsOpensTheStore() {
        WallpaperSettings settings = open();
        Preference freeApps = settings.findPreference("freeApps");
        assertTrue(freeApps.getOnPreferenceClickListener().onPreferenceClick(freeApps));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://"));

        // Activity checks make the market intent fail to resolve, so the listener's catch shows
        // its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        freeApps.getOnPreferenceClickListener().onPreferenceClick(freeApps);
        assertEquals("Error while opening free apps, please try again later!", ShadowToast.getTextOfLatestToast());
    }
}

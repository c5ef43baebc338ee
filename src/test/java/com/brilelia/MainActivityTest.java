/*
 * Robolectric tests of the main screen. Each launch runs the activity through setup. Label touches
 * are sent as raw MotionEvents, and the started intent or the latest toast is read back. Play
 * services is faked by installing its package so that the ad paths can be checked, and failStarts
 * makes later starts fail to reach the error toasts.
 */
package com.brilelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A bare PackageInfo with the Play services package name makes it count as installed for the
     * rest of the test; without it, interstitialAd stays null, as the last test shows.
     */
    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static MainActivity launch() {
        // setup drives create, start and resume, so the activity is visible and its onCreate
        // effects, such as the alarm, have run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void touch(View view, int action) {
        // Down time, event time, x, y and meta state are all zero.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static int backgroundRes(TextView label) {
        // Reads the resource id that the shadow recorded for the label's background drawable.
        return shadowOf(label.getBackground()).getCreatedFromResId();
    }

    /** Presses and releases a label; the pressed colour must be shown in between. */
    static Intent pressAndRelease(MainActivity activity, TextView label) {
        touch(label, MotionEvent.ACTION_DOWN);
        assertEquals(Color.parseColor("#febd25"), ((ColorDrawable) label.getBackground()).getColor());
        touch(label, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.set, backgroundRes(label));
        // Null when the press started nothing, as when starts fail.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void failStarts() {
        // With activity checks on, a start that no installed activity resolves throws
        // ActivityNotFoundException, which the screen turns into its error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void mainScreenOpensFullScreenAndSchedulesTheAlarmOnlyOnFirstRun() {
        MainActivity activity = launch();
        assertEquals("Rate", activity.rateLabel.getText().toString());
        assertEquals("Share", activity.shareLabel.getText().toString());
        assertEquals("Set wallpaper", activity.setLabel.getText().toString());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm also removes the alarm, so the null check after the second launch
        // only sees an alarm that launch would add; with "PrviPut" now false, it adds none.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertFalse(activity.getSharedPreferences(MainActivity.prefsName, 0).getBoolean("PrviPut", true));
        launch();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void rateOpensTheStorePageOrToastsWithoutAStore() {
        MainActivity activity = launch();
        Intent rate = pressAndRelease(activity, activity.rateLabel);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brilelia", rate.getDataString());

        failStarts();
        // The label still shows its pressed and released states when the start fails.
        assertNull(pressAndRelease(activity, activity.rateLabel));
        assertEquals("Error while rating app, please try again later!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheStoreLinkOrToastsOnFailure() {
        MainActivity activity = launch();
        Intent chooser = pressAndRelease(activity, activity.shareLabel);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brilelia", send.getStringExtra(Intent.EXTRA_TEXT));

        failStarts();
        assertNull(pressAndRelease(activity, activity.shareLabel));
        assertEquals("Error while sharing an app, please try again later!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setOpensTheWallpaperPreviewAndShowsTheLoadedAdTwoSecondsLater() {
        installPlayServices();
        MainActivity activity = launch();
        touch(activity.setLabel, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.setsel, backgroundRes(activity.setLabel));
        touch(activity.setLabel, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.set, backgroundRes(activity.setLabel));

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName("com.brilelia", "com.brilelia.WallpaperActivity"),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Nothing is shown at 1999 ms, and the ad is shown exactly 2000 ms after the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(0, activity.interstitialAd.shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, activity.interstitialAd.shown);
    }

    @Test
    public void setBeforeApi16OpensTheChooserWithItsToast() {
        MainActivity activity = launch();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced below API level 16 and restored in finally, so that code run later
        // sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
        try {
            touch(activity.setLabel, MotionEvent.ACTION_DOWN);
            touch(activity.setLabel, MotionEvent.ACTION_UP);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Choose 'Live Wallpaper' from the list of live wallpapers.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsALoadedAdOrWaitsForItOrJustFinishes() {
        // Three cases: no Play services, so no interstitial, and back finishes at once; a loaded
        // ad, shown once before finishing; and an ad used up by show, so back waits.
        MainActivity plain = launch();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        installPlayServices();
        MainActivity loaded = launch();
        loaded.onBackPressed();
        assertEquals(1, loaded.interstitialAd.shown);
        assertTrue(loaded.isFinishing());

        MainActivity waiting = launch();
        waiting.interstitialAd.show();
        // The screen stays open while the wait runs; within one second of looper time it finishes
        // with the shown count still 1, so the wait ended without showing an ad.
        waiting.onBackPressed();
        assertFalse(waiting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(waiting.isFinishing());
        assertEquals(1, waiting.interstitialAd.shown);
    }

    @Test
    public void adsLoadOnlyWithPlayServicesAndFollowTheScreen() {
        MainActivity plain = launch();
        assertFalse(plain.bannerAd.loaded);
        assertNull(plain.interstitialAd);

        installPlayServices();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(activity.bannerAd.loaded);
        assertTrue(activity.interstitialAd.isLoaded());
        // Pausing pauses the banner; after the interstitial is used up, resuming both unpauses the
        // banner and leaves a loaded interstitial again.
        controller.pause();
        assertTrue(activity.bannerAd.paused);
        activity.interstitialAd.show();
        controller.resume();
        assertFalse(activity.bannerAd.paused);
        assertTrue(activity.interstitialAd.isLoaded());
        // Driving the controller through stop to destroy must leave the banner destroyed.
        controller.pause().stop().destroy();
        assertTrue(activity.bannerAd.destroyed);
    }
}

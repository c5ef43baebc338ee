/*
 * Robolectric tests of the alarm that posts a notification and raises the "Brojac" counter. The
 * default time zone is shifted so the local hour is known before AlarmScheduler runs. Fired alarms
 * are checked for their notification and the new counter, and boot broadcasts for setting the
 * alarm again. The counter is read through WallpaperSettingsTest helpers.
 */
package com.brilelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Moves the local clock so that the hour a minute from now is the given one. */
    static void localHourInAMinute(int hour) {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Calendar inAMinute = Calendar.getInstance();
        inAMinute.add(Calendar.MINUTE, 1);
        int shift = hour - inAMinute.get(Calendar.HOUR_OF_DAY);
        // The shift is folded into -12..+12: with UTC hour 22 a minute from now and a wanted hour
        // of 9, the shift -13 becomes +11, giving "GMT+11:00", and 22 + 11 is hour 9.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", shift > 12 ? shift - 24 : shift < -12 ? shift + 24 : shift)));
    }

    long scheduledDelayHours() {
        // Integer division truncates, so a trigger 34 hours and some minutes ahead counts as 34.
        return (alarms.peekNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime()) / 3600000L;
    }

    void fireTheAlarm() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmLandsBetweenTenAndTwentyAndItsNotificationUnlocksTheNextBackground() {
        // Each pair is a local hour and the expected whole hours of delay: 9 + 34 is hour 19 the
        // next day and 20 + 14 is hour 10, so the alarm lands between 10 and 20.
        int[][] hourAndDelay = {{9, 34}, {10, 24}, {19, 24}, {20, 14}};
        for (int[] pair : hourAndDelay) {
            localHourInAMinute(pair[0]);
            new AlarmScheduler(app).scheduleAlarm();
            assertEquals(pair[1], scheduledDelayHours());
        }

        fireTheAlarm();
        Notification notification = shadowOf(notifications).getNotification(1250);
        assertEquals(app.getString(R.string.notification_from), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.notification_main_text), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(1, notification.actions.length);
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(picture.getWidth(), picture.getHeight());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // No counter was stored before, and one firing is expected to leave 15 with exactly one
        // alarm pending.
        assertEquals(15, WallpaperSettingsTest.prefs().getInt("Brojac", 0));
        assertEquals(1, alarms.getScheduledAlarms().size());

        // From 19, one more firing reaches 20, after which no alarm is pending and 20 backgrounds
        // are offered.
        WallpaperSettingsTest.prefs().edit().putInt("Brojac", 19).commit();
        fireTheAlarm();
        assertEquals(20, WallpaperSettingsTest.prefs().getInt("Brojac", 0));
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(20, WallpaperSettingsTest.backgrounds(WallpaperSettingsTest.open()).getEntries().length);
    }

    @Test
    public void bootSetsTheAlarmAgainWhileBackgroundsRemain() {
        WallpaperSettingsTest.prefs().edit().putInt("Brojac", 16).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // getNextScheduledAlarm removes the first boot's alarm, unlike peek, so the null check
        // below sees only what the second boot would set.
        alarms.getNextScheduledAlarm();
        WallpaperSettingsTest.prefs().edit().putInt("Brojac", 20).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}

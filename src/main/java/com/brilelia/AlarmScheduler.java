/*
 * Picks a delay from the current hour and arms one wake-up alarm that broadcasts to AlarmReceiver;
 * cancelAlarm passes whatever alarmIntent this instance holds, which only scheduleAlarm sets.
 */
package com.brilelia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * Sets and cancels the single broadcast alarm whose action "com.brilelia" AlarmReceiver
 * handles.
 */
public class AlarmScheduler {

	  public PendingIntent alarmIntent;
	  public AlarmManager alarmManager;
	  public Context context;

	  public AlarmScheduler(Context c) {
	    this.context = c;
	  }

	  public void scheduleAlarm() {
	    Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, 1);
	    
	    Intent intent = new Intent( context, AlarmReceiver.class);
	    intent.setAction("com.brilelia");
	    // Request code 0 and the fixed action give an equal PendingIntent on every call, so
	    // AlarmManager.set replaces a pending alarm instead of adding one.
	    alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
	    alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    int millis;
	    int hour = now.get(Calendar.HOUR_OF_DAY);
	    // The hour is read a minute ahead: 15:00 waits 24 h; 21:00 waits 14 h and fires 11:00 next
	    // day; 23:59 reads hour 0 and waits 34 h, firing 09:59 two days later.
	    if(hour<10) {
	    	millis = 34*60*60*1000; // 34 sata
	    }else if(hour<20) {
	    	millis = 24*60*60*1000; // 24 sata
	    }else {
	    	millis = 14*60*60*1000; // 14 sati
	    }
	    // Elapsed time since boot ignores wall-clock changes, and the wakeup type wakes the device
	    // to deliver the broadcast.
	    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + millis, alarmIntent);
	  }

	  public void cancelAlarm() {
	    alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    alarmManager.cancel(alarmIntent);
	    alarmIntent = null;
	    alarmManager = null;
	  }
}

/*
 * Handles two broadcasts: after a reboot it re-arms the alarm, and when that alarm fires it posts
 * a notification showing one bundled background image. A counter stored under "Brojac" in the
 * shared preferences file picks the image and is raised after each notification, so each firing
 * shows the next picture, bg15 through bg20. AlarmScheduler sets the following alarm until the
 * counter passes 19, which ends the chain.
 */
package com.brilelia;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;

public class AlarmReceiver extends BroadcastReceiver{

	/**
	 * One field per asset so the closing loop after the branches can reach whichever stream the
	 * taken branch opened.
	 */
	InputStream bg15Stream;
	InputStream bg16Stream;
	InputStream bg17Stream;
	InputStream bg18Stream;
	InputStream bg19Stream;
	InputStream bg20Stream;
	/**
	 * Picture for the big-picture style; this method does not assign it when the counter lies
	 * outside 14..19.
	 */
	public Bitmap wallpaper;


	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);
		// Defaults to 14, so a fresh install shows bg15 first.
		int backgroundCounter = prefs.getInt("Brojac",14);

		AssetManager assetManager = context.getAssets();

		// Counter n opens asset bg(n+1): 14 gives bg15.jpg, 19 gives bg20.jpg.
		if(backgroundCounter==14) {

		try {bg15Stream =  assetManager.open("gfx/bg15.jpg");} catch (IOException e) {e.printStackTrace(); }
		wallpaper = BitmapFactory.decodeStream(bg15Stream);
		}else if(backgroundCounter==15) {

		try {bg16Stream =  assetManager.open("gfx/bg16.jpg");} catch (IOException e) {e.printStackTrace(); }
		wallpaper = BitmapFactory.decodeStream(bg16Stream);
		}else if(backgroundCounter==16) {
		
		try {bg17Stream =  assetManager.open("gfx/bg17.jpg");} catch (IOException e) {e.printStackTrace(); }
		wallpaper = BitmapFactory.decodeStream(bg17Stream);	
		}else if(backgroundCounter==17) {
		
		try {bg18Stream =  assetManager.open("gfx/bg18.jpg");} catch (IOException e) {e.printStackTrace(); }
		wallpaper = BitmapFactory.decodeStream(bg18Stream);	
		}else if(backgroundCounter==18) {
		
		try {bg19Stream =  assetManager.open("gfx/bg19.jpg");} catch (IOException e) {e.printStackTrace(); }
		wallpaper = BitmapFactory.decodeStream(bg19Stream);	
		}else if(backgroundCounter==19) {
		
		try {bg20Stream =  assetManager.open("gfx/bg20.jpg");} catch (IOException e) {e.printStackTrace(); }
		wallpaper = BitmapFactory.decodeStream(bg20Stream);	
		}
		// Only the taken branch opened a stream; it is closed once decoded.
		for (InputStream stream : new InputStream[] {bg15Stream, bg16Stream, bg17Stream, bg18Stream, bg19Stream, bg20Stream}) {
			if (stream != null) try {stream.close();} catch (IOException e) {e.printStackTrace(); }
		}
		
			// Ako se ovo desilo posle restartovanja uredjaja postavi novi alarm
			if(intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED) ) {
				// Alarms set through AlarmManager do not survive a reboot, so the chain is
				// re-armed here while images remain; at 20 nothing is scheduled.
				if(backgroundCounter<=19){
					AlarmScheduler alarmScheduler = new AlarmScheduler(context);
					alarmScheduler.cancelAlarm();			
					alarmScheduler.scheduleAlarm();		}				
			}else if(intent.getAction().equalsIgnoreCase("com.brilelia") ) {
			
				// Sad treba da prikazemo notifikaciju
				// Kreiranje intenta koji otvara aplikaciju pritiskom na notifikaciju
				Intent notificationIntent = new Intent(context, MainActivity.class);
				// Otvaranje MainActiviy u novonapravljenom tasku i iskljucenim poslednjim dugmetom za podigavanje prethodne aktivnosti
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// The same PendingIntent serves the notification tap and the action button, so
				// both open MainActivity in a fresh task.
				PendingIntent pintent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationManager notifier = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

				NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.notification_from))
				.setContentText(context.getString(R.string.notification_main_text))
				.setAutoCancel(true)
				.setDefaults(NotificationCompat.DEFAULT_ALL)
				.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(wallpaper));
				notification.setContentIntent(pintent);
				notification.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text), pintent);
				// A fixed id means a newer notification replaces one still on screen rather than
				// stacking beside it.
				notifier.notify(1250, notification.build());
				
				// Kreaira novi alarm
				AlarmScheduler alarmScheduler = new AlarmScheduler(context);
				// Worked trace: stored 14 shows bg15, becomes 15 and schedules again; stored 19
				// shows bg20, becomes 20 and schedules nothing, which also stops the boot branch.
				backgroundCounter++;
				if(backgroundCounter <= 19 ){
					alarmScheduler.cancelAlarm();
					// Nakon sto alarm istekne postavi novi
					alarmScheduler.scheduleAlarm();
				}
				// Upise promenjive brojace u SharedPreferences
				SharedPreferences.Editor editor = prefs.edit();
				// Saving after the increment is what moves the next firing to the next image;
				// WallpaperSettings reads the same key to size its background list.
				editor.putInt("Brojac",backgroundCounter).commit();
				editor.apply();

			}
		}
	}

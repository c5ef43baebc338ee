/*
 * Turns the set label into a button that sends the user to the system live-wallpaper preview for
 * this app's WallpaperActivity on API 16 and later, or to the general live-wallpaper chooser with
 * an instruction toast on older releases. A release also schedules a delayed attempt to show
 * MainActivity's interstitial, and a failed start falls back to a short error toast.
 */
package com.brilelia;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class SetWallpaperTouchListener implements View.OnTouchListener
{

	/**
	 * Gives access to setLabel, interstitialAd and the activity context.
	 */
	final MainActivity activity;
	SetWallpaperTouchListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int action = event.getActionMasked();
        boolean retVal = false;
       
        switch(action)
        {
                case MotionEvent.ACTION_DOWN:
                {
                        retVal = true;
                        // Pressed look while the finger is down. ACTION_UP and ACTION_CANCEL restore the
                        // normal drawable.
                        activity.setLabel.setBackgroundResource(R.drawable.setsel);
                        break;
                }

                case MotionEvent.ACTION_UP:
                {
                    retVal = true;
                    activity.setLabel.setBackgroundResource(R.drawable.set);
                   
                    	  // The Handler binds to the UI thread's looper, where onTouch runs; the
                    	  // ad check fires 2000 ms later, after the wallpaper screen below has
                    	  // been requested, and does nothing when there is no ad or it is not
                    	  // loaded.
                    	  new Handler().postDelayed(new Runnable() {
							
	                     		  public void run() {
	                     			  
	                     		  if(activity.interstitialAd != null){
	                    	         		 if(activity.interstitialAd.isLoaded()){activity.interstitialAd.show();}
	                    	         	 }
	                       	  	   }
	                         }, 2000L);
                    	
                	// The direct preview intent exists from API 16; older devices only have the
                	// chooser.
                	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The class name is built from the package name, so it must match the
                        // declared live wallpaper service's full name.
                        ComponentName componentName = new ComponentName(activity.getPackageName(), activity.getPackageName()+".WallpaperActivity");
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
                        
                        try {
                        	activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        	Toast.makeText(activity.getApplicationContext(),"Error while loading live wallpaper, please try again!",Toast.LENGTH_SHORT).show();
                        }
                	}else{
                
                	// pokazujemo toast sa uputstvom da sa liste izabere ovu aplikaciju
                	Toast.makeText(activity, activity.getString(R.string.message1)+"'"+activity.getString(R.string.app_name)+"'"+activity.getString(R.string.message2), Toast.LENGTH_LONG).show();
            		
               // On older releases the user picks this app's entry from the chooser by hand, as
               // the toast above explains.
               Intent goToPicker = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    			try {
    				activity.startActivity(goToPicker);}
    			 catch (ActivityNotFoundException e) {
    				Toast.makeText(activity.getApplicationContext(),"Error while loading live wallpaper, please try again!",Toast.LENGTH_SHORT).show();
    			 }
                	}
                
                    break;
                }
       
                case MotionEvent.ACTION_CANCEL:
                {
                        // A cancelled press opens nothing but drops the pressed look.
                        activity.setLabel.setBackgroundResource(R.drawable.set);
                        break;
                }

                default:
                {
                        // Other actions go unconsumed.
                        retVal = false;
                }
        }
       
        return(retVal);
	}
}

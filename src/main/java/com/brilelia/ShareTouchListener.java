/*
 * Gives the share label a pressed color while touched and, on release, offers this app's store
 * link as plain text through the system share chooser. Starting the chooser is wrapped so that any
 * exception ends in a short error toast instead of a crash.
 */
package com.brilelia;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

//******************************************************************************
//******************************************************************************
//
//klasa implementira OnTouchListener
//******************************************************************************
//******************************************************************************
class ShareTouchListener implements View.OnTouchListener
{
	/**
	 * Used for shareLabel, the package name and starting the chooser.
	 */
	final MainActivity activity;
	ShareTouchListener(MainActivity activity){
		this.activity = activity;
	}
	//**************************************************************************
	//**************************************************************************
	//
	// Metoda koja vodi racuna o dodirima na ekranu
	//**************************************************************************
	//**************************************************************************
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int action = event.getActionMasked();
        boolean retVal = false;
       
        switch(action)
        {
                case MotionEvent.ACTION_DOWN:
                {
                        // Consuming down keeps the up and cancel events of this gesture coming
                        // here.
                        retVal = true;
                        activity.shareLabel.setBackgroundColor(Color.parseColor("#febd25"));
                        break;
                }

                case MotionEvent.ACTION_UP:
                {
                    retVal = true;
                	
                    // The normal drawable comes back before the chooser opens.
                    activity.shareLabel.setBackgroundResource(R.drawable.set);
                  
                      
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The link carries the runtime package name, so it matches whichever build
                        // is installed.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        sendIntent.setType("text/plain");
                        
                        try {
                        	// createChooser makes the user pick a target each time; any exception,
                        	// not only a missing handler, ends in the toast.
                        	activity.startActivity(Intent.createChooser(sendIntent, "Share Text"));
                        } catch (Exception e2) {
                        	Toast.makeText(activity.getApplicationContext(),"Error while sharing an app, please try again later!",Toast.LENGTH_SHORT).show();
                        }
                        
                    break;
                }
       
                case MotionEvent.ACTION_CANCEL:
                {
                        // A cancelled press opens nothing but drops the pressed look.
                        activity.shareLabel.setBackgroundResource(R.drawable.set);
                        // Cancel is left unconsumed since retVal is never set true here.
                        break;
                }

                default:
                {
                        // Anything else, such as moves, is left unconsumed.
                        retVal = false;
                }
        }
       
        return(retVal);
	}
}

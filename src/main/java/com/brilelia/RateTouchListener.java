/*
 * Gives the rate label a pressed look while touched and, on release, opens this app's store page
 * through a market URI, showing a short error toast if no activity can handle that URI.
 */
package com.brilelia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

//******************************************************************************
//******************************************************************************
//
//klasa implementira OnTouchListener
//******************************************************************************
//******************************************************************************
class RateTouchListener implements View.OnTouchListener
{
	/**
	 * Held to reach its rateLabel and to start activities.
	 */
	final MainActivity activity;
	RateTouchListener(MainActivity activity){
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
		// The masked action drops the pointer index bits, so multi-touch variants compare against
		// the plain constants.
		final int action = event.getActionMasked();
        boolean retVal = false;
       
        switch(action)
        {
                case MotionEvent.ACTION_DOWN:
                {
                        // Consuming the down event is what makes the view deliver the matching up
                        // or cancel to this listener.
                        retVal = true;
                        activity.rateLabel.setBackgroundColor(Color.parseColor("#febd25"));
                        break;
                }
                case MotionEvent.ACTION_UP:
                {
                    retVal = true;
                      
                    // Release restores the normal drawable before the store page opens.
                    activity.rateLabel.setBackgroundResource(R.drawable.set);
                    
                    //otvori stranicu aplikacije na Google Play
                    try {
                        // The package name is inserted at run time, so the URI follows whatever id
                        // the app is built with.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                    	Toast.makeText(activity.getApplicationContext(),"Error while rating app, please try again later!",Toast.LENGTH_SHORT).show();
                    }
                    
                    break;
                }
       
                case MotionEvent.ACTION_CANCEL:
                {
                        // A cancelled press opens nothing but drops the pressed look.
                        activity.rateLabel.setBackgroundResource(R.drawable.set);
                        // retVal stays false, so the cancel is reported as unconsumed.
                        break;
                }

                default:
                {
                        // Moves and other actions are not consumed.
                        retVal = false;
                }
        }
       
        return(retVal);
	}
}

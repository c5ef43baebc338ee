/*
 * Main screen: it sets up a full-screen layout, loads banner and interstitial ads when Play
 * services are present, and on the very first launch arms the alarm chain that AlarmReceiver then
 * continues. Three labels get touch listeners that are handed this activity and reach back into
 * its label and ad fields; those fields are package-visible and must be assigned before any touch
 * arrives. Leaving through back tries to show the interstitial first.
 */
package com.brilelia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MainActivity extends Activity {

	
	/**
	 * Names the preferences file shared with AlarmReceiver, WallpaperSettings and WallpaperActivity.
	 * All four must open the same file to see one "Brojac" counter and the chosen settings.
	 */
	public static final String prefsName = "com.brilelia.settings";
	/**
	 * Mirrors the "PrviPut" flag; true only until onCreate has scheduled the first alarm.
	 */
	public boolean firstRun;

    /**
     * 0 when the pixel width is smaller than the height, otherwise 1, measured once in onCreate.
     */
    int screenOrientation;
    /**
     * Read and restyled by the touch listeners on press and release.
     */
    TextView rateLabel;
	TextView shareLabel;
	TextView setLabel;

	AdView bannerAd;
	/**
	 * Stays null when Play services are missing, which makes back finish at once.
	 */
	InterstitialAd interstitialAd;
	
	
	//**********************************************************************************
    //**********************************************************************************
    //
    // method ucitava interstitial reklamu
    //**********************************************************************************
    //**********************************************************************************
	void loadInterstitialAd() {

		// Replaces any previous instance; onResume reloads this same object whenever its ad is not
		// ready.
		interstitialAd = new InterstitialAd(this);
 
        // Id interstitial reklame iz res/values/strings.xml fajla
        interstitialAd.setAdUnitId(getString(R.string.interstitialNum));
 
        // kreira zahtev za reklamu
        AdRequest adRequestInt = new AdRequest.Builder().build();
        
        // pokrece ucitavanje interstitiala
        interstitialAd.loadAd(adRequestInt);
	}
	
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva kada se pritisne dugme nazad
    //**********************************************************************************
    //**********************************************************************************
    @Override
	public void onBackPressed() {
		// Three outcomes: no ad object finishes at once, a loaded ad is shown and the activity
		// finishes behind it, otherwise a BackPressTimer is started with the values 1000 and 500
		// and the activity stays open.
		if(interstitialAd != null){
   		 if(interstitialAd.isLoaded()){
   			 // ako je interstitial spreman, prikazi ga
        	 interstitialAd.show();
        	 finish();
         }else {new BackPressTimer(this, 1000L, 500L).start();}
   	 }else {finish();}
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva pri prvom pokretanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
        // Diagonal in inches from pixels and density: 1080x1920 at 480 dpi gives 2.25 by 4.0 in
        // and about 4.59 in, so the screen is locked to portrait; 1600x2560 at 320 dpi gives about
        // 9.43 in and rotation stays free.
        DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        final int dens = dm.densityDpi;
        double wi = (double)width/(double)dens;
        double hi = (double)height/(double)dens;
        double x = Math.pow(wi,2);
        double y = Math.pow(hi,2);
        double screenInches = Math.sqrt(x+y);
        if(screenInches < 6.0){setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}

        if(width < height){
        	// PORTRAIT
        	screenOrientation = 0;
        }else{ 
        	// LANDSCAPE
        	screenOrientation = 1;
        }
        
        
        // uvek prvi zahtev aplikacije
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // i prikazana na celom ekranu, iza status bara
        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The window feature and fullscreen flags above must come before this call, since
		// requestWindowFeature after content is added throws.
		setContentView(R.layout.main_new_tekst);
		
		
		// The banner comes from the layout, so it exists and is visible even when no ad is
		// requested.
		bannerAd = findViewById(R.id.adView);
        bannerAd.setVisibility(AdView.VISIBLE);
      
      // reklame se ucitavaju samo ako su Google Play servisi dostupni
      if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == 0) {
		
		// Zero is the success code; only then are the interstitial and banner requested.
		loadInterstitialAd(); 
		// Ucitaj baner reklamu
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
      }
		
		
		SharedPreferences sharedPreferences = getSharedPreferences(prefsName,Context.MODE_PRIVATE);
		
		
    	// A missing key counts as a first run.
    	firstRun = sharedPreferences.getBoolean("PrviPut", true);

    	// Runs once per install: the flag is written false right after the first alarm is set, and
    	// later alarms come from AlarmReceiver.
    	if(firstRun) {   		
    		AlarmScheduler alarms = new AlarmScheduler(this);
			alarms.scheduleAlarm();    		
    		firstRun = false;
    		SharedPreferences.Editor editor = sharedPreferences.edit();
    		editor.putBoolean("PrviPut", firstRun).commit();
    		editor.apply();
    	}
    	
		// Each listener is handed this activity so it can change its label's background and use
		// the ad fields.
		rateLabel = findViewById(R.id.rateLabelT);
		rateLabel.setOnTouchListener(new RateTouchListener(this));
		
		shareLabel = findViewById(R.id.shareLabelT);
		shareLabel.setOnTouchListener(new ShareTouchListener(this));
		
		setLabel = findViewById(R.id.setI);		
		setLabel.setOnTouchListener(new SetWallpaperTouchListener(this));

	}	
	//**********************************************************************************
    //**********************************************************************************
    //
    //  Metoda se poziva pri unistavanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
	@Override
	protected void onDestroy() {
		// The banner is released before super.onDestroy tears the activity down.
		if (bannerAd != null) bannerAd.destroy();
        super.onDestroy();
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    //  Metoda se poziva pri pauziranju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
	@Override
	protected void onPause() {
		super.onPause();
		if (bannerAd != null) bannerAd.pause();
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva pri nastavljanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
	@Override
	public void onResume() {
		super.onResume();
		// Resuming retries a load whenever the interstitial is not ready, so an ad used up earlier
		// is replaced.
		if (bannerAd != null) bannerAd.resume();
		if(interstitialAd != null){
    		 if(!interstitialAd.isLoaded()){interstitialAd.loadAd(new AdRequest.Builder().build());}
    	 }
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva pri startovanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
	@Override
	public void onStart() {
		super.onStart();
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva pri zaustavljanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
	@Override
	public void onStop() {
		super.onStop();	
    }

}

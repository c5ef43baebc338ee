/*
 * Preference screen for the wallpaper, stored in the same file as the rest of the app. On creation
 * it reads the "Brojac" counter that AlarmReceiver raises after each notification and trims the
 * background list to that many choices, so each notification unlocks one more picture. It also
 * runs ads when Play services are present, removing the banner otherwise, and keeps a "Reklama"
 * counter across openings that tries the interstitial on every third one. The lifecycle callbacks
 * pause, resume, reload and release the ads.
 */
package com.brilelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.view.ViewManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class WallpaperSettings extends PreferenceActivity implements 
SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Taken from the layout; destroyed and removed from its parent when Play services are missing.
	 */
	AdView bannerAd;
	/**
	 * Null unless Play services were available in onCreate; the later uses check for that.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Copy of "Brojac" at creation, deciding how many list entries are offered.
	 */
	int backgroundIndex;
	/**
	 * Copy of "Selektovano", read in onCreate and refreshed in onBackPressed.
	 */
	public boolean selected;
	/**
	 * Cycles 1, 2, 3 across openings; the end of onCreate advances and saves it.
	 */
	public int adCounter;
	/**
	 * The "freeApps" preference; its clicks go to FreeAppsClickListener, which is handed this
	 * activity.
	 */
	Preference freeAppsPref;
	/**
	 * The shared file opened by name in onCreate, later written with the new ad count.
	 */
	SharedPreferences prefs;
	
	//**********************************************************************************
    //**********************************************************************************
    //
    // metoda ucitava interstitial reklamu
    //**********************************************************************************
    //**********************************************************************************
	void loadInterstitialAd() {

		// A fresh interstitial on each call; its listener is attached right after the load is
		// started.
		interstitialAd = new InterstitialAd(this);
 
        interstitialAd.setAdUnitId(getString(R.string.interstitialNum));
 
        AdRequest adRequest = new AdRequest.Builder().build();
        
        interstitialAd.loadAd(adRequest);
        
        interstitialAd.setAdListener(new SettingsInterstitialListener(this));
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva kada je promenjena preference
    //**********************************************************************************
    //**********************************************************************************
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva kada se pritisne dugme nazad
    //**********************************************************************************
    //**********************************************************************************
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// Opened by name rather than through the field, but it names the same file onCreate used;
		// super has already finished the activity by this point.
		SharedPreferences prefs = getSharedPreferences(MainActivity.prefsName,Context.MODE_PRIVATE);
		selected = prefs.getBoolean("Selektovano", false);
		getPreferenceManager().getSharedPreferences().edit().apply();	
	}
	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva pri prvom pokretanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // A custom layout for a PreferenceActivity must hold a ListView with the id android:id/list
       // for the preferences; this one also holds the adView banner.
       setContentView(R.layout.main);
       
       
       // Same diagonal test as MainActivity, on a copy of the display metrics taken just below.
       final DisplayMetrics dm = new DisplayMetrics();
       dm.setTo( getBaseContext().getResources().getDisplayMetrics() );
       final int width = dm.widthPixels;
       final int height = dm.heightPixels;
       final int dens = dm.densityDpi;
       double wi = (double)width/(double)dens;
       double hi = (double)height/(double)dens;
       double x = Math.pow(wi,2);
       double y = Math.pow(hi,2);
       double screenInches = Math.sqrt(x+y);
       // Worked case: 1080x1920 at 480 dpi is about 4.59 in and is locked to portrait; 1600x2560
       // at 320 dpi is 5 by 8 in, about 9.43 in, and rotation stays free.
       if(screenInches < 6.0){setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
              
       // PREFERENCE 
       prefs = getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE); 
       // The activity is registered on this file here and again through the preference manager
       // below; onDestroy unregisters through the manager.
       prefs.registerOnSharedPreferenceChangeListener(this);
       selected = prefs.getBoolean("Selektovano", false);
       // Defaults to 14, the same starting value AlarmReceiver uses, so a fresh install shows 14
       // choices.
       backgroundIndex = prefs.getInt("Brojac",14);
       // A missing key starts the ad cycle at 1.
       adCounter = prefs.getInt("Reklama", 1);
       
       // The file name must be set before addPreferencesFromResource, so the inflated preferences
       // read and write the shared file instead of the default one.
       getPreferenceManager().setSharedPreferencesName(MainActivity.prefsName);
       // Preferences from wp_settings, now bound to the shared file.
       addPreferencesFromResource(R.xml.wp_settings);
	       getPreferenceManager().getSharedPreferences()
	       	.registerOnSharedPreferenceChangeListener(this);
        bannerAd = findViewById(R.id.adView);
        
		// reklame se ucitavaju samo ako su Google Play servisi dostupni, inace se baner uklanja
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == 0) {
        	// The interstitial starts loading here, so the every-third-opening check near the end
        	// shows it only if that load has already finished.
        	loadInterstitialAd();
   		AdRequest adRequest = new AdRequest.Builder().build();
   		// The banner request is built the same way as the interstitial's, with no extra options.
   		bannerAd.loadAd(adRequest);
   		bannerAd.setAdListener(new SettingsBannerListener(this));
       	}else {
      	 // Without Play services the banner is destroyed and detached from its parent so it no
      	 // longer takes part in the layout.
      	 if (bannerAd != null) {
      	      bannerAd.destroy();
      	      // The cast lets the banner be removed from whatever view group holds it; a null
      	      // parent is skipped.
      	      ViewManager vg = (ViewManager)bannerAd.getParent();
      		if (vg != null) vg.removeView(bannerAd);
      	 }
       	}		       
            
            // wp_settings must declare a "freeApps" preference, since findPreference returns null
            // otherwise and the next line would throw.
            freeAppsPref = findPreference("freeApps");
            
            freeAppsPref.setOnPreferenceClickListener(new FreeAppsClickListener(this));
            
       // Counter n offers the first n entries of the parallel value and name arrays: 14 at
       // install, 15 after the first notification, up to 19; 20 and any value below 14 take the
       // last branch, and a value above 20 leaves the list as declared in XML.
       if(backgroundIndex==14){
    	   // Both arrays are indexed together, so entry i names value i; they must hold at least
    	   // as many items as a branch copies, 20 for the last one.
    	   String[] values= getResources().getStringArray(R.array.optionBackground_values); 
    	     String[] entries=getResources().getStringArray(R.array.optionBackground_names); 
    	     // Sized by the counter; ListPreference needs entries and entry values of equal
    	     // length.
    	     CharSequence[] chValues = new CharSequence[14];
    	      chValues[0]=values[0];
    	      chValues[1]=values[1];
    	      chValues[2]=values[2];
    	      chValues[3]=values[3];
    	      chValues[4]=values[4];
    	      chValues[5]=values[5];
    	      chValues[6]=values[6];
    	      chValues[7]=values[7];
    	      chValues[8]=values[8];
    	      chValues[9]=values[9];
    	      chValues[10]=values[10];
    	      chValues[11]=values[11];
    	      chValues[12]=values[12];
    	    chValues[13]=values[13];
    	     CharSequence[] chValues2 = new CharSequence[14];
    	     chValues2[0]=entries[0];
    	     chValues2[1]=entries[1];
    	     chValues2[2]=entries[2];
    	     chValues2[3]=entries[3];
    	     chValues2[4]=entries[4];
    	     chValues2[5]=entries[5];
    	     chValues2[6]=entries[6];
    	     chValues2[7]=entries[7];
    	     chValues2[8]=entries[8];
    	     chValues2[9]=entries[9];
    	     chValues2[10]=entries[10];
    	     chValues2[11]=entries[11];
    	     chValues2[12]=entries[12];
    	    chValues2[13]=entries[13];
    	   
    	   // The "optionBackground" list from wp_settings receives the trimmed names and values in
    	   // place of its declared ones.
    	   ListPreference backgroundList = (ListPreference) findPreference("optionBackground");
		    backgroundList.setEntries(chValues2);
		    backgroundList.setEntryValues(chValues);
		    
		    backgroundList.setTitle(getResources().getString(R.string.optionBackground));
		    // Branches 14 through 18 title the dialog with optionOneTitleAddBg; branch 19 and the
		    // last branch use optionBackground.
		    backgroundList.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
       }else if(backgroundIndex==15){
    	   String[] values= getResources().getStringArray(R.array.optionBackground_values); 
    	   String[] entries=getResources().getStringArray(R.array.optionBackground_names); 
    	   CharSequence[] chValues = new CharSequence[15];
    	   chValues[0]=values[0];
    	   chValues[1]=values[1];
    	   chValues[2]=values[2];
    	   chValues[3]=values[3];
    	   chValues[4]=values[4];
    	   chValues[5]=values[5];
    	   chValues[6]=values[6];
    	   chValues[7]=values[7];
    	   chValues[8]=values[8];
    	   chValues[9]=values[9];
    	   chValues[10]=values[10];
    	   chValues[11]=values[11];
    	   chValues[12]=values[12];
    	   chValues[13]=values[13];
    	   chValues[14]=values[14];
    	   CharSequence[] chValues2 = new CharSequence[15];
    	   chValues2[0]=entries[0];
    	   chValues2[1]=entries[1];
    	   chValues2[2]=entries[2];
    	   chValues2[3]=entries[3];
    	   chValues2[4]=entries[4];
    	   chValues2[5]=entries[5];
    	   chValues2[6]=entries[6];
    	   chValues2[7]=entries[7];
    	   chValues2[8]=entries[8];
    	   chValues2[9]=entries[9];
    	   chValues2[10]=entries[10];
    	   chValues2[11]=entries[11];
    	   chValues2[12]=entries[12];
    	   chValues2[13]=entries[13];
    	   chValues2[14]=entries[14];
    	    
    	   ListPreference backgroundList = (ListPreference) findPreference("optionBackground");
    	   backgroundList.setEntries(chValues2);
    	   backgroundList.setEntryValues(chValues);
    	    
    	   backgroundList.setTitle(getResources().getString(R.string.optionBackground));
    	   backgroundList.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
          }else if(backgroundIndex==16){
            String[] values= getResources().getStringArray(R.array.optionBackground_values); 
            String[] entries=getResources().getStringArray(R.array.optionBackground_names); 
            CharSequence[] chValues = new CharSequence[16];
            chValues[0]=values[0];
      	      chValues[1]=values[1];
      	    chValues[2]=values[2];
      	  chValues[3]=values[3];
      	chValues[4]=values[4];
      	chValues[5]=values[5];
      	chValues[6]=values[6];
      	chValues[7]=values[7];
      	chValues[8]=values[8];
      	chValues[9]=values[9];
      	chValues[10]=values[10];
      	chValues[11]=values[11];
      	chValues[12]=values[12];
      	chValues[13]=values[13];
      	chValues[14]=values[14];
      	chValues[15]=values[15];
      	CharSequence[] chValues2 = new CharSequence[16];
      	 chValues2[0]=entries[0];
       	chValues2[1]=entries[1];
       	chValues2[2]=entries[2];
       	chValues2[3]=entries[3];
       	chValues2[4]=entries[4];
       	chValues2[5]=entries[5];
       	chValues2[6]=entries[6];
       	chValues2[7]=entries[7];
       	chValues2[8]=entries[8];
       	chValues2[9]=entries[9];
       	chValues2[10]=entries[10];
       	chValues2[11]=entries[11];
       	chValues2[12]=entries[12];
       	chValues2[13]=entries[13];
       	chValues2[14]=entries[14];
       	chValues2[15]=entries[15];
     	     
     	   ListPreference backgroundList = (ListPreference) findPreference("optionBackground");
     	   backgroundList.setEntries(chValues2);
     	   backgroundList.setEntryValues(chValues);
     	    
     	   backgroundList.setTitle(getResources().getString(R.string.optionBackground));
     	   backgroundList.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
           }else if(backgroundIndex==17){
             String[] values= getResources().getStringArray(R.array.optionBackground_values); 
             String[] entries=getResources().getStringArray(R.array.optionBackground_names); 
             CharSequence[] chValues = new CharSequence[17];
             chValues[0]=values[0];
       	      chValues[1]=values[1];
       	    chValues[2]=values[2];
       	  chValues[3]=values[3];
       	chValues[4]=values[4];
       	chValues[5]=values[5];
       	chValues[6]=values[6];
       	chValues[7]=values[7];
       	chValues[8]=values[8];
       	chValues[9]=values[9];
       	chValues[10]=values[10];
       	chValues[11]=values[11];
       	chValues[12]=values[12];
       	chValues[13]=values[13];
       	chValues[14]=values[14];
       	chValues[15]=values[15];
       	chValues[16]=values[16];
       	CharSequence[] chValues2 = new CharSequence[17];
       	chValues2[0]=entries[0];
       	chValues2[1]=entries[1];
       	chValues2[2]=entries[2];
       	chValues2[3]=entries[3];
       	chValues2[4]=entries[4];
       	chValues2[5]=entries[5];
       	chValues2[6]=entries[6];
       	chValues2[7]=entries[7];
       	chValues2[8]=entries[8];
       	chValues2[9]=entries[9];
       	chValues2[10]=entries[10];
       	chValues2[11]=entries[11];
       	chValues2[12]=entries[12];
       	chValues2[13]=entries[13];
       	chValues2[14]=entries[14];
       	chValues2[15]=entries[15];
       	chValues2[16]=entries[16];
       

         
         
     	   ListPreference backgroundList = (ListPreference) findPreference("optionBackground");
     	   backgroundList.setEntries(chValues2);
     	   backgroundList.setEntryValues(chValues);
     	    
     	   backgroundList.setTitle(getResources().getString(R.string.optionBackground));
     	   backgroundList.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
             }else if(backgroundIndex==18){
               String[] values= getResources().getStringArray(R.array.optionBackground_values); 
               String[] entries=getResources().getStringArray(R.array.optionBackground_names); 
               CharSequence[] chValues = new CharSequence[18];
               chValues[0]=values[0];
         	      chValues[1]=values[1];
         	    chValues[2]=values[2];
         	  chValues[3]=values[3];
         	chValues[4]=values[4];
         	chValues[5]=values[5];
         	chValues[6]=values[6];
         	chValues[7]=values[7];
         	chValues[8]=values[8];
         	chValues[9]=values[9];
         	chValues[10]=values[10];
         	chValues[11]=values[11];
         	chValues[12]=values[12];
         	chValues[13]=values[13];
         	chValues[14]=values[14];
         	chValues[15]=values[15];
         	chValues[16]=values[16];
         	chValues[17]=values[17];
         	CharSequence[] chValues2 = new CharSequence[18];
         	chValues2[0]=entries[0];
         	chValues2[1]=entries[1];
         	chValues2[2]=entries[2];
         	chValues2[3]=entries[3];
         	chValues2[4]=entries[4];
         	chValues2[5]=entries[5];
         	chValues2[6]=entries[6];
         	chValues2[7]=entries[7];
         	chValues2[8]=entries[8];
         	chValues2[9]=entries[9];
         	chValues2[10]=entries[10];
         	chValues2[11]=entries[11];
         	chValues2[12]=entries[12];
         	chValues2[13]=entries[13];
         	chValues2[14]=entries[14];
         	chValues2[15]=entries[15];
         	chValues2[16]=entries[16];
         	chValues2[17]=entries[17];
 
           
           
       	   ListPreference backgroundList = (ListPreference) findPreference("optionBackground");
       	   backgroundList.setEntries(chValues2);
       	   backgroundList.setEntryValues(chValues);
       	    
       	   backgroundList.setTitle(getResources().getString(R.string.optionBackground));
       	   backgroundList.setDialogTitle(getResources().getString(R.string.optionOneTitleAddBg));
               }else if(backgroundIndex==19){
                 String[] values= getResources().getStringArray(R.array.optionBackground_values); 
                 String[] entries=getResources().getStringArray(R.array.optionBackground_names); 
                 CharSequence[] chValues = new CharSequence[19];
                 chValues[0]=values[0];
           	      chValues[1]=values[1];
           	    chValues[2]=values[2];
           	  chValues[3]=values[3];
           	chValues[4]=values[4];
           	chValues[5]=values[5];
           	chValues[6]=values[6];
           	chValues[7]=values[7];
           	chValues[8]=values[8];
           	chValues[9]=values[9];
           	chValues[10]=values[10];
           	chValues[11]=values[11];
           	chValues[12]=values[12];
           	chValues[13]=values[13];
           	chValues[14]=values[14];
           	chValues[15]=values[15];
           	chValues[16]=values[16];
           	chValues[17]=values[17];
           	chValues[18]=values[18];
           	CharSequence[] chValues2 = new CharSequence[19];
           	chValues2[0]=entries[0];
           	chValues2[1]=entries[1];
           	chValues2[2]=entries[2];
           	chValues2[3]=entries[3];
           	chValues2[4]=entries[4];
           	chValues2[5]=entries[5];
           	chValues2[6]=entries[6];
           	chValues2[7]=entries[7];
           	chValues2[8]=entries[8];
           	chValues2[9]=entries[9];
           	chValues2[10]=entries[10];
           	chValues2[11]=entries[11];
           	chValues2[12]=entries[12];
           	chValues2[13]=entries[13];
           	chValues2[14]=entries[14];
           	chValues2[15]=entries[15];
           	chValues2[16]=entries[16];
           	chValues2[17]=entries[17];
           	chValues2[18]=entries[18];

             
             
         	   // Same list lookup; from this branch on, the dialog title matches the list title.
         	   ListPreference backgroundList = (ListPreference) findPreference("optionBackground");
         	   backgroundList.setEntries(chValues2);
         	   backgroundList.setEntryValues(chValues);
         	    
         	   backgroundList.setTitle(getResources().getString(R.string.optionBackground));
         	   backgroundList.setDialogTitle(getResources().getString(R.string.optionBackground));
                 }else if(backgroundIndex<=20){
                    // The 20-entry copy reads indexes 0 to 19, so both resource arrays need at
                    // least 20 items.
                    String[] values= getResources().getStringArray(R.array.optionBackground_values); 
                    String[] entries=getResources().getStringArray(R.array.optionBackground_names); 
                    CharSequence[] chValues = new CharSequence[20];
                    chValues[0]=values[0];
              	      chValues[1]=values[1];
              	    chValues[2]=values[2];
              	  chValues[3]=values[3];
              	chValues[4]=values[4];
              	chValues[5]=values[5];
              	chValues[6]=values[6];
              	chValues[7]=values[7];
              	chValues[8]=values[8];
              	chValues[9]=values[9];
              	chValues[10]=values[10];
              	chValues[11]=values[11];
              	chValues[12]=values[12];
              	chValues[13]=values[13];
              	chValues[14]=values[14];
              	chValues[15]=values[15];
              	chValues[16]=values[16];
              	chValues[17]=values[17];
              	chValues[18]=values[18];
              	chValues[19]=values[19];
              	CharSequence[] chValues2 = new CharSequence[20];
              	chValues2[0]=entries[0];
              	chValues2[1]=entries[1];
              	chValues2[2]=entries[2];
              	chValues2[3]=entries[3];
              	chValues2[4]=entries[4];
              	chValues2[5]=entries[5];
              	chValues2[6]=entries[6];
              	chValues2[7]=entries[7];
              	chValues2[8]=entries[8];
              	chValues2[9]=entries[9];
              	chValues2[10]=entries[10];
              	chValues2[11]=entries[11];
              	chValues2[12]=entries[12];
              	chValues2[13]=entries[13];
              	chValues2[14]=entries[14];
              	chValues2[15]=entries[15];
              	chValues2[16]=entries[16];
              	chValues2[17]=entries[17];
              	chValues2[18]=entries[18];
              	chValues2[19]=entries[19];

                
                
            	   ListPreference backgroundList = (ListPreference) findPreference("optionBackground");
            	   backgroundList.setEntries(chValues2);
            	   backgroundList.setEntryValues(chValues);
            	    
            	   backgroundList.setTitle(getResources().getString(R.string.optionBackground));
            	   backgroundList.setDialogTitle(getResources().getString(R.string.optionBackground));
                    }
       // Ad cycle: stored 1 becomes 2, 2 becomes 3, and 3 resets to 1 and tries the interstitial,
       // so every third opening is the one that may show an ad.
       if (adCounter < 3){
    	   adCounter++;
    	    }
    	   else {
    	    adCounter = 1;
    	
    		// Null when Play services were missing; otherwise shown only if already loaded.
    		if(interstitialAd != null){
   	   		 if (interstitialAd.isLoaded()) {
   	   			interstitialAd.show();
   	   		    }
   	   	     }
      
    	    }
       
       // Saved on each opening so the cycle continues across launches of this screen.
       SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Reklama", adCounter);
		editor.commit();
		editor.apply();
       
	}
    //**********************************************************************************
    //**********************************************************************************
    //
    //  Metoda se poziva pri unistavanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
    @Override
    protected void onDestroy() {
    	// Unregisters through the preference manager's instance before the ads are released and
    	// the activity is torn down.
    	getPreferenceManager().getSharedPreferences().
    	unregisterOnSharedPreferenceChangeListener(this);
   
    	if (bannerAd != null) {
    		bannerAd.destroy();
   	 }
        super.onDestroy();
	}
    //**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva pri pauziranju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
    @Override
    protected void onPause() {
    	super.onPause();
		// Pauses the banner's processing while this screen is not in front; onResume resumes it.
		if (bannerAd != null) {
			bannerAd.pause();
   	 }
	}
 	//**********************************************************************************
    //**********************************************************************************
    //
    // Metoda se poziva pri nastavljanju aktivnosti
    //**********************************************************************************
    //**********************************************************************************
    @Override
    protected void onResume() {
    	super.onResume();
    
        if (bannerAd != null) {
             bannerAd.resume();
    }
        // Null when Play services were missing, so nothing is requested then; otherwise a new
        // request is made whenever the current ad is not ready.
        if(interstitialAd != null){
	   		 if (!interstitialAd.isLoaded()) {
	         interstitialAd.loadAd(new AdRequest.Builder().build());
	   		 }
	   	 }
	}
}

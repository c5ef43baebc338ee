package com.brilelia;

import android.os.CountDownTimer;

/**
 * Started by MainActivity.onBackPressed while the interstitial has not loaded. Once it has loaded
 * during the wait, it is shown and the screen finishes; when the time runs out, the screen
 * finishes.
 */
class BackPressTimer extends CountDownTimer
{
	final MainActivity activity;
	BackPressTimer(MainActivity activity, long millisInFuture, long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(activity.interstitialAd.isLoaded()){
			cancel();
			activity.interstitialAd.show();
			activity.finish();
		}
	}

	@Override
	public void onFinish() {
		activity.finish();
	}
}

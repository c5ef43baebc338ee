// Stand-in for the ads SDK's AdListener (not rebuilt here): the callbacks the app's listeners override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

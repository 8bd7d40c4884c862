// Stand-in for the Google Mobile Ads SDK's ad listener, which no registry serves. Empty defaults.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

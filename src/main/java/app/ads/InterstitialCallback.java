/*
 * Handles the result of one interstitial request at a given position in the id list. A failure
 * advances to the next id or reports Failed at the end; a success wires up the full-screen
 * callback, caches the ad and reports Loaded.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import com.lannonex.thunderproxy.ad.AdType;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

public final class InterstitialCallback extends InterstitialAdLoadCallback {
    final AdType adType;
    final AdPreloader preloader;
    final int index;
    final List adIds;

    InterstitialCallback(AdType adType, AdPreloader preloader, int index, List adIds) {
        this.adType = adType;
        this.preloader = preloader;
        this.index = index;
        this.adIds = adIds;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // With ids [a, b, c], a failure at index 1 gives 3 > 2 and retries c; a failure at index 2
        // gives 3 > 3, which is false, so Failed is sent.
        if (adIds.size() > index + 1) {
            AdPreloader.loadInterstitialAt(preloader, adType, adIds, index + 1);
        } else {
            preloader.getListener().invoke(AdEvent.Failed);
        }
    }

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        // Set before caching so that show, click and close events from the cached ad reach the
        // same listener.
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(preloader));
        AdManager.INSTANCE.cacheAd(adType, interstitialAd);
        preloader.getListener().invoke(AdEvent.Loaded);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        onInterstitialLoaded(ad);
    }
}

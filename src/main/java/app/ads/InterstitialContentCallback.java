/*
 * Translates the full-screen lifecycle events of a loaded interstitial into AdEvent values sent to
 * the preloader's listener.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    final AdPreloader preloader;

    InterstitialContentCallback(AdPreloader adPreloader) {
        this.preloader = adPreloader;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        preloader.getListener().invoke(AdEvent.Click);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        preloader.getListener().invoke(AdEvent.Close);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        // A failure to show is reported as Close, the same as a dismissal, so the listener
        // receives Close whether or not the ad appeared.
        preloader.getListener().invoke(AdEvent.Close);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        preloader.getListener().invoke(AdEvent.Show);
    }
}

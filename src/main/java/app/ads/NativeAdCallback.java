/*
 * Listens to one native ad request. Clicks are forwarded as Click, and a load failure tries the id
 * at index + 1 or sends Failed when no ids remain.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import com.lannonex.thunderproxy.ad.AdType;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public final class NativeAdCallback extends AdListener {
    final int index;
    final ArrayList adIds;
    final AdPreloader preloader;
    final AdType adType;

    NativeAdCallback(int index, ArrayList adIds, AdPreloader adPreloader, AdType adType) {
        this.index = index;
        this.adIds = adIds;
        this.preloader = adPreloader;
        this.adType = adType;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        preloader.getListener().invoke(AdEvent.Click);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // For example, with two ids a failure at index 0 gives 2 > 1, so index 1 is tried; a
        // failure there then sends Failed.
        if (adIds.size() > index + 1) {
            AdPreloader.loadNativeAt(preloader, adType, adIds, index + 1);
        } else {
            preloader.getListener().invoke(AdEvent.Failed);
        }
    }
}

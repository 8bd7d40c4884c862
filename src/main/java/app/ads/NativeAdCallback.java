package app.ads;

import kotlin.jvm.internal.Intrinsics;

import com.lannonex.thunderproxy.ad.AdType;

import d4.m_2;

import java.util.ArrayList;

/**
 * Handles clicks and failures for one native request. A successful load goes through the handler
 * set in AdPreloader.loadNative instead.
 */
public final class NativeAdCallback extends d4.c_2 {
    final int index;
    final ArrayList adIds;
    final AdPreloader preloader;
    final AdType adType;

    NativeAdCallback(int i, ArrayList arrayList, AdPreloader adPreloader, AdType adType) {
        this.index = i;
        this.adIds = arrayList;
        this.preloader = adPreloader;
        this.adType = adType;
    }

    @Override // d4.c_2
    public void a0() {
        super.a0();
        preloader.getListener().invoke(AdEvent.Click);
    }

    @Override // d4.c_2
    public void g(m_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Same fallback as for interstitials: try index + 1, or report Failed after the last id.
        if (adIds.size() > index + 1) {
            AdPreloader.loadNativeAt(preloader, adType, adIds, index + 1);
        } else {
            preloader.getListener().invoke(AdEvent.Failed);
        }
    }
}

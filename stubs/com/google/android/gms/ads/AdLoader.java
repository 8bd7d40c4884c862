// Stand-in for the Google Mobile Ads SDK's native ad loader and its builder, which no registry
// serves. A load answers on the main looper: a blank ad unit id fails with a load error, any other
// id makes a native ad from that id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final String adUnitId;
    private final NativeAdOptions options;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;

    AdLoader(String adUnitId, NativeAdOptions options, NativeAd.OnNativeAdLoadedListener onLoaded, AdListener listener) {
        this.adUnitId = adUnitId;
        this.options = options;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /** Loads one ad for the request. */
    public void loadAd(AdRequest request) {
        // No request is made here, unlike the SDK, which fetches the ad over the network; a
        // non-blank id always succeeds.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(1, "blank ad unit id"));
                }
                return;
            }
            NativeAd ad = new NativeAd(adUnitId, options, listener, new ResponseInfo(AdLoader.class.getName()));
            if (onLoaded != null) {
                onLoaded.onNativeAdLoaded(ad);
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAdOptions options;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        /**
         * The context is dropped; the SDK's builder rejects a null one.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, options, onLoaded, listener);
        }
    }
}

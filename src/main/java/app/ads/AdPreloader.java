/*
 * Loads ads for an AdType and reports the outcome as AdEvent values through one listener function.
 * load picks the configured id list and format, then starts at index 0. Each failed request's
 * callback calls back through loadInterstitialAt or loadNativeAt with the next index, so ids are
 * tried in order until one loads or the list runs out. A loaded ad goes into AdManager's cache and
 * the listener receives Loaded. A blocked type, an empty list or an exhausted list each yield
 * Failed.
 */
package app.ads;

import android.os.Bundle;

import app.vpnconfig.RemoteConfigManager;

import com.lannonex.thunderproxy.ad.AdType;
import com.lannonex.thunderproxy.main.MyApplication;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdPreloader {
    /**
     * Receives every AdEvent for this preloader, including events from the separate callback
     * objects, which reach it through getListener.
     */
    private final Function1 listener;

    public AdPreloader(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Requests the id at index, which must lie within adIds. On failure, the callback retries
     * with index + 1.
     */
    private final void loadInterstitial(final AdType adType, final List<String> adIds, final int index) {
        InterstitialAd.load(MyApplication.companion.getInstance(), adIds.get(index), new AdRequest.Builder().build(), new InterstitialCallback(adType, this, index, adIds));
    }

    private final void loadNative(AdType adType, ArrayList<String> adIds, int index) {
        String adId = adIds.get(index);
        Intrinsics.checkNotNullExpressionValue(adId, "adIds[index]");
        // A fresh NativeAdCallback carries this index and the list so that a load failure can
        // advance to index + 1; the forNativeAd lambda handles success.
        AdLoader adLoader = new AdLoader.Builder(MyApplication.companion.getInstance(), adId).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(1).setReturnUrlsForImageAssets(false).build()).forNativeAd(nativeAd -> onNativeAdLoaded(adType, this, nativeAd)).withAdListener(new NativeAdCallback(index, adIds, this, adType)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the paid-event handler, stores the ad in AdManager's cache under its type, and
     * only then reports Loaded, so a listener reacting to Loaded can already find the ad cached.
     */
    private static final void onNativeAdLoaded(AdType adType, AdPreloader adPreloader, NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(adType, "$adType");
        Intrinsics.checkNotNullParameter(adPreloader, "this$0");
        Intrinsics.checkNotNullParameter(nativeAd, "ad");
        nativeAd.setOnPaidEventListener(adValue -> reportAdValue(nativeAd, adValue));
        AdManager.INSTANCE.cacheAd(adType, nativeAd);
        adPreloader.getListener().invoke(AdEvent.Loaded);
    }

    private static final void reportAdValue(NativeAd nativeAd, AdValue adValue) {
        Intrinsics.checkNotNullParameter(nativeAd, "$ad");
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        Bundle bundle = new Bundle();
        // valueMicros is in millionths of the currency unit, so 2,500,000 micros divides to 2.5.
        bundle.putDouble("value", (double) adValue.getValueMicros() / 1000000);
        bundle.putString("currency", "USD");
        bundle.putString("precisionType", String.valueOf(adValue.getPrecisionType()));
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        // getResponseInfo may be null, in which case adNetwork is stored as null rather than
        // throwing.
        bundle.putString("adNetwork", responseInfo == null ? null : responseInfo.getMediationAdapterClassName());
    }

    public final void load(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        // A blocked type fails at once, without any request.
        if (AdManager.INSTANCE.isAdBlocked(adType)) {
            this.listener.invoke(AdEvent.Failed);
            return;
        }
        ArrayList<String> adIds = RemoteConfigManager.INSTANCE.getAdsByType().get(adType);
        boolean noAds = true;
        if (adIds != null && !adIds.isEmpty()) {
            noAds = false;
        }
        // A missing or empty id list for the type is reported as Failed, which also keeps index 0
        // in range for the loaders below.
        if (noAds) {
            this.listener.invoke(AdEvent.Failed);
            return;
        }
        AdFormat adFormat = AdConfig.INSTANCE.getAdFormats().get(adType);
        // Throws NullPointerException when AdConfig has no format for this type.
        Intrinsics.checkNotNull(adFormat);
        switch (adFormat) {
            case Native:
                loadNative(adType, adIds, 0);
                break;
            case Interstitial:
                loadInterstitial(adType, adIds, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Static entry points let the callback classes reach the private loaders when moving to the
     * next index.
     */
    public static final void loadInterstitialAt(AdPreloader adPreloader, AdType adType, List adIds, int index) {
        adPreloader.loadInterstitial(adType, adIds, index);
    }

    public static final void loadNativeAt(AdPreloader adPreloader, AdType adType, ArrayList adIds, int index) {
        adPreloader.loadNative(adType, adIds, index);
    }

    public final Function1 getListener() {
        return this.listener;
    }
}

/*
 * Attaches a loaded Google Mobile Ads native ad to one of two layout bindings by registering the
 * layout's icon, text, button and media views as asset views on its NativeAdView. Both methods
 * take the same steps and differ only in the binding class they accept.
 */
package app.ads;

import app.databinding.AdResultBinding;
import app.databinding.AdVpnBinding;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public abstract class NativeAdBinder {
    public static final void bindNativeAdToFirstLayout(
            NativeAd nativeAd,
            AdResultBinding adLayout
    ) {
        Intrinsics.checkNotNullParameter(nativeAd, "<this>");
        Intrinsics.checkNotNullParameter(adLayout, "adLayout");

        adLayout.nativeAdView.setIconView(adLayout.iconView);
        adLayout.nativeAdView.setHeadlineView(adLayout.bodyView);
        adLayout.nativeAdView.setBodyView(adLayout.titleView);
        adLayout.nativeAdView.setCallToActionView(adLayout.button);
        adLayout.nativeAdView.setMediaView(adLayout.mediaView);
        // Set last, once every asset view is registered on the NativeAdView.
        adLayout.nativeAdView.setNativeAd(nativeAd);
    }

    public static final void bindNativeAdToSecondLayout(
            NativeAd nativeAd,
            AdVpnBinding adLayout
    ) {
        Intrinsics.checkNotNullParameter(nativeAd, "<this>");
        Intrinsics.checkNotNullParameter(adLayout, "adLayout");

        adLayout.nativeAdView.setIconView(adLayout.iconView);
        adLayout.nativeAdView.setHeadlineView(adLayout.bodyView);
        adLayout.nativeAdView.setBodyView(adLayout.titleView);
        adLayout.nativeAdView.setCallToActionView(adLayout.button);
        adLayout.nativeAdView.setMediaView(adLayout.mediaView);
        // Same order as the first layout: register every asset view first, then attach the ad.
        adLayout.nativeAdView.setNativeAd(nativeAd);
    }
}

// Stand-in for the Google Mobile Ads SDK's native ad view, which no registry serves: a FrameLayout
// that holds the registered asset views; once an ad is set, a click on any of them reports a click
// to the ad's listener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends FrameLayout {
    private final List<View> assetViews = new ArrayList<>();
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        register(view);
    }

    public void setHeadlineView(View view) {
        register(view);
    }

    public void setBodyView(View view) {
        register(view);
    }

    public void setCallToActionView(View view) {
        register(view);
    }

    public void setMediaView(MediaView view) {
        register(view);
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        for (View view : assetViews) {
            view.setOnClickListener(ad == null ? null : v -> ad.reportClick());
        }
        if (ad != null) {
            ad.reportImpression();
        }
    }

    private void register(View view) {
        if (view == null || assetViews.contains(view)) {
            return;
        }
        // Views only pile up, so a replaced view for a slot stays clickable; the SDK keeps one
        // view per asset.
        assetViews.add(view);
        if (nativeAd != null) {
            NativeAd ad = nativeAd;
            view.setOnClickListener(v -> ad.reportClick());
        }
    }
}

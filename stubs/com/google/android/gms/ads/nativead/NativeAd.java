// Stand-in for the Google Mobile Ads SDK's native ad, which no registry serves. Its texts, icon and
// media are made from the ad unit id it was loaded for; clicks and the impression are reported by
// the NativeAdView it is attached to.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    /** Receives a loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** An image asset. */
    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private final String adUnitId;
    private final NativeAdOptions options;
    private final AdListener listener;
    private final ResponseInfo responseInfo;
    private final int color;
    private final Image icon;
    private final MediaContent mediaContent;
    private OnPaidEventListener paidListener;
    private boolean impressionRecorded;

    public NativeAd(String adUnitId, NativeAdOptions options, AdListener listener, ResponseInfo responseInfo) {
        this.adUnitId = adUnitId;
        this.options = options;
        this.listener = listener;
        this.responseInfo = responseInfo;
        this.color = 0xFF000000 | adUnitId.hashCode();
        this.icon = new Image(new ColorDrawable(color));
        this.mediaContent = new MediaContent(color);
    }

    /**
     * The texts come from the ad unit id here, not from an ad server response as in the SDK.
     */
    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    public String getBody() {
        return "Sponsored content for " + adUnitId;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    void reportClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /** The first attachment to a view is the impression; no ad service pays, so its value is 0. */
    void reportImpression() {
        // The impression counts on the first setNativeAd, not when the ad shows on screen as in
        // the SDK.
        if (impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        if (paidListener != null) {
            // The value is always zero here; the SDK passes what the impression earned.
            paidListener.onPaidEvent(new AdValue(0L, 0));
        }
    }
}

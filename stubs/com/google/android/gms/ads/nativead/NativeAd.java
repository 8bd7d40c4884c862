// Stand-in for the Google Mobile Ads SDK's native ad, which no registry serves. Its texts, icon and
// media are made from the ad unit id it was loaded for; clicks and the impression are reported by
// the NativeAdView it is attached to.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import d4.c_2;
import d4.h_2;
import d4.n_2;
import d4.s_2;

public class NativeAd {
    /** Receives a loaded native ad (the loader builder's c(...)). */
    public interface LoadedHandler {
        void a(NativeAd ad);
    }

    /** Receives the paid value of an impression (g(...)). */
    public interface PaidListener {
        void a(h_2 value);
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
    private final r4.b_2 options;
    private final c_2 listener;
    private final s_2 responseInfo;
    private final int color;
    private final Image icon;
    private final n_2 mediaContent;
    private PaidListener paidListener;
    private boolean impressionRecorded;

    public NativeAd(String adUnitId, r4.b_2 options, c_2 listener, s_2 responseInfo) {
        this.adUnitId = adUnitId;
        this.options = options;
        this.listener = listener;
        this.responseInfo = responseInfo;
        this.color = 0xFF000000 | adUnitId.hashCode();
        this.icon = new Image(new ColorDrawable(color));
        this.mediaContent = new n_2(color);
    }

    /** Headline. */
    public String a() {
        return "Ad " + adUnitId;
    }

    /** Call to action. */
    public String b() {
        return "Open " + adUnitId;
    }

    /** Body. */
    public String c() {
        return "Sponsored content for " + adUnitId;
    }

    public Image getIcon() {
        return icon;
    }

    public n_2 getMediaContent() {
        return mediaContent;
    }

    /** Sets the listener for paid events. */
    public void g(PaidListener listener) {
        this.paidListener = listener;
    }

    /** Response info. */
    public s_2 f() {
        return responseInfo;
    }

    void reportClick() {
        if (listener != null) {
            listener.a0();
        }
    }

    /** The first attachment to a view is the impression; no ad service pays, so its value is 0. */
    void reportImpression() {
        if (impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        if (paidListener != null) {
            paidListener.a(new h_2(0L, 0));
        }
    }
}

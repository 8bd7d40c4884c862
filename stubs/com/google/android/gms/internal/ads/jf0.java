// Stand-in for the Google Mobile Ads SDK's request runner, which no registry serves. b(callback)
// answers on the main looper: a blank ad unit id fails with a load error, any other id loads a
// full-screen ad for it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ads.request.c_2;
import d4.b_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class jf0 {
    private final Context context;
    private final b_2 config;
    private final Bundle request;

    public jf0(Context context, b_2 config, Bundle request) {
        this.context = context;
        this.config = config;
        this.request = request;
    }

    public void b(c_2 callback) {
        final String adUnitId = config == null ? null : config.a();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.a(new LoadAdError(1, "blank ad unit id"));
            } else {
                callback.b(new InterstitialAd(adUnitId));
            }
        });
    }
}

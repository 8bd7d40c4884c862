/*
 * Runnable that performs one ad request with the stored context, config, options and callback when
 * it runs on an executor.
 */
package app.ads.request;

import android.content.Context;

import com.google.android.gms.internal.ads.jf0;

import com.google.android.gms.ads.AdRequest;

import app.ads.request.c_2;

/**
 * Represents a task that loads an ad request on a separate thread.
 */
public final class AdRequestTask implements Runnable {
    public final Context context;
    public final d4.b_2 adConfig;
    public final AdRequest adOptions;
    public final c_2 callback;

    public AdRequestTask(Context context, d4.b_2 adConfig, AdRequest adOptions, c_2 callback) {
        this.context = context;
        this.adConfig = adConfig;
        this.adOptions = adOptions;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null adOptions is passed to jf0 as null instead of calling a() on it.
        new jf0(context, adConfig, adOptions == null ? null : adOptions.a()).b(callback);
    }
}

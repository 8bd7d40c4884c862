/*
 * Subclasses implement both methods; b takes Object, so each receiver casts to the ad class it
 * expects.
 */
package app.ads.request;

import com.google.android.gms.ads.LoadAdError;

/**
 * Load callback for requests started by AdRequestLauncher: a(error) when the load fails, b(ad) with
 * the loaded ad.
 */
public abstract class c_2 {
    /**
     * Receives the error of a failed load.
     */
    public abstract void a(LoadAdError error);

    /**
     * Receives the loaded ad as a plain Object.
     */
    public abstract void b(Object ad);
}

package app.ads.request;

import android.content.Context;

import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.jf0;
import com.google.android.gms.internal.ads.ll0;
import com.google.android.gms.internal.ads.t00;

import com.google.android.gms.ads.AdRequest;

import k4.b3_2;
import k4.t_2;

import app.ads.request.c_2;

/**
 * AdRequestLauncher starts ad requests, either directly or on a background executor.
 */
public class AdRequestLauncher {

    private final b3_2 requestInfo;

    /**
     * Only getAdUnitId uses the stored request info. The static load method ignores it.
     */
    public AdRequestLauncher(b3_2 requestInfo) {
        this.requestInfo = requestInfo;
    }

    /**
     * Returns the string held by the request info.
     *
     * @return The value as a {@link String}.
     */
    public String getAdUnitId() {
        return requestInfo.a();
    }

    /**
     * Loads an ad request, either synchronously or asynchronously based on two flags.
     *
     * @param context The {@link Context} used for ad request.
     * @param adConfig The {@link d4.b_2} containing ad configuration settings.
     * @param adOptions The {@link AdRequest} containing ad request options.
     * @param callback The {@link c_2} to handle ad request responses.
     */
    public static void load(Context context, d4.b_2 adConfig, AdRequest adOptions, c_2 callback) {
        dz.c(context);

        // Determine if asynchronous ad request should be performed based on configuration
        boolean shouldPerformAsyncRequest = ((Boolean) t00.k.e()).booleanValue()
                && ((Boolean) t_2.c().b(dz.G8)).booleanValue();

        // Both branches build the same request from the same arguments, so the flags decide only
        // which thread runs it. A null adOptions is passed on as null.
        if (shouldPerformAsyncRequest) {
            // Perform the ad request asynchronously in a background thread
            ll0.b.execute(new AdRequestTask(context, adConfig, adOptions, callback));
        } else {
            // Perform synchronous ad request on the current thread
            new jf0(context, adConfig, adOptions == null ? null : adOptions.a()).b(callback);
        }
    }
}

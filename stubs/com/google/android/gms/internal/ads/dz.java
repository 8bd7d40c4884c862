// Stand-in for the Google Mobile Ads SDK's flag set-up, which no registry serves.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dz {
    /** Server-side switch for requests run on the background executor. */
    public static final h00 G8 = h00.d("gads:async_request_server_side:enabled", true);

    private static volatile boolean initialised;

    private dz() {
    }

    /** Initialises the flags for this process; later calls do nothing. */
    public static void c(Context context) {
        l04.b(context);
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }
}

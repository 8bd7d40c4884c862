// Stand-in for the Google Mobile Ads SDK's client flags, which no registry serves.
package com.google.android.gms.internal.ads;

public final class t00 {
    /** Client switch for requests run on the background executor. */
    public static final h00 k = h00.d("gads:async_request:enabled", false);

    private t00() {
    }
}

// Stand-in for the Google Mobile Ads SDK's executor holder, which no registry serves.
package com.google.android.gms.internal.ads;

public final class km0 {
    public static final ie3 a = new ie3(ll0.b);

    private km0() {
    }
}

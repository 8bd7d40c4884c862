// Stand-in for the Google Mobile Ads SDK's listener/executor pair, which no registry serves: a listener and the
// executor it is to run on.
package com.google.android.gms.internal.ads;

public final class rg1 {
    private final f11 listener;
    private final ie3 executor;

    public rg1(f11 listener, ie3 executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

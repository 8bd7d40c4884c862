// Stand-in for the Google Mobile Ads SDK's context-bound value, which no registry serves.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class kl1 {
    private final Context context;

    public kl1(Context context) {
        this.context = context;
    }
}

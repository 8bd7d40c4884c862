// Stand-in for the Google Mobile Ads SDK's context provider, which no registry serves: provides the
// context it was made with.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class t51 implements r04 {
    private final Context context;

    public t51(Context context) {
        this.context = context;
    }

    @Override
    public Object a() {
        return b();
    }

    public Context b() {
        return context;
    }
}

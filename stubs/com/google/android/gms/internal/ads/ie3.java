// Stand-in for the Google Mobile Ads SDK's shared executor, which no registry serves: runs tasks on
// the executor it wraps.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ie3 implements Executor {
    private final Executor delegate;

    public ie3(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}

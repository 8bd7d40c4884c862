// Stand-in for the Google Mobile Ads SDK's not-null check, which no registry serves.
package com.google.android.gms.internal.ads;

public final class l04 {
    private l04() {
    }

    public static <T> T b(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable provider method");
        }
        return value;
    }
}

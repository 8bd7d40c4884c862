// Stand-in for the Google Mobile Ads SDK's paid-event value, which no registry serves.
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;
    private final int precisionType;

    public AdValue(long valueMicros, int precisionType) {
        this.valueMicros = valueMicros;
        this.precisionType = precisionType;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    /** The value in micros of the currency unit. */
    public long getValueMicros() {
        return valueMicros;
    }
}

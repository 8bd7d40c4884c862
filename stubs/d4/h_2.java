// Stand-in for the Google Mobile Ads SDK's paid-event value, which no registry serves.
package d4;

public final class h_2 {
    private final long valueMicros;
    private final int precision;

    public h_2(long valueMicros, int precision) {
        this.valueMicros = valueMicros;
        this.precision = precision;
    }

    /** The precision type of the value. */
    public int a() {
        return precision;
    }

    /** The value in micros of the currency unit. */
    public long b() {
        return valueMicros;
    }
}

// Stand-in for the Google Mobile Ads SDK's flag, which no registry serves: a named value with a
// default, settable locally (no server).
package com.google.android.gms.internal.ads;

public final class h00 {
    private final String name;
    private final Object defaultValue;
    private volatile Object value;

    private h00(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public static h00 a(String name, double defaultValue) {
        return new h00(name, defaultValue);
    }

    public static h00 d(String name, boolean defaultValue) {
        return new h00(name, defaultValue);
    }

    /** The current value. */
    public Object e() {
        return value;
    }

    /** Sets the value; null restores the default. */
    public void set(Object newValue) {
        this.value = newValue == null ? defaultValue : newValue;
    }
}

/*
 * Immutable pair of a creation time and a cached ad object, compared and hashed by both values.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class CacheAdData {
    private final long initTime;
    private final Object any;

    public CacheAdData(long initTime, Object any) {
        Intrinsics.checkNotNullParameter(any, "any");
        this.initTime = initTime;
        this.any = any;
    }

    public final Object getAny() {
        return this.any;
    }

    public final long getInitTime() {
        return this.initTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheAdData)) {
            return false;
        }
        CacheAdData cacheAdData = (CacheAdData) obj;
        if (this.initTime != cacheAdData.initTime) {
            return false;
        }
        // Both fields must match; the object is compared with its equals method through areEqual.
        return Intrinsics.areEqual(this.any, cacheAdData.any);
    }

    public int hashCode() {
        // Combines the two hashes with the usual 31 multiplier, which stays consistent with equals
        // because both use the same fields.
        return (Long.hashCode(this.initTime) * 31) + this.any.hashCode();
    }

    public String toString() {
        return "CacheAdData(initTime=" + this.initTime + ", any=" + this.any + ')';
    }
}

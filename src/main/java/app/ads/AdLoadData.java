/*
 * Immutable pair of an ad type and a load state, posted on the EventBus by AdManager and
 * AdEventHandler to report an ad's progress. The constructor rejects null for both fields, and
 * equality, hashing and text form are built from both.
 */
package app.ads;

import com.lannonex.thunderproxy.ad.AdType;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadData {

    public AdLoadData(
            AdType adType,
            AdLoadState adLoadState
    ) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(adLoadState, "adLoadState");
        this.adType = adType;
        this.adLoadState = adLoadState;
    }

    private final AdType adType;

    private final AdLoadState adLoadState;

    public final AdLoadState getAdLoadState() {
        return adLoadState;
    }

    public final AdType getAdType() {
        return adType;
    }

    public boolean equals(Object any) {
        if (this == any) {
            return true;
        }

        if (!(any instanceof AdLoadData)) {
            return false;
        }

        AdLoadData other = (AdLoadData) any;
        // Enum constants are singletons, so comparing by identity is comparing by value.
        if (this.adType != other.adType) {
            return false;
        }

        if (this.adLoadState != other.adLoadState) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Combines both fields with the factor 31, so objects that are equal under equals always
        // hash alike.
        return (this.adType.hashCode() * 31) + this.adLoadState.hashCode();
    }

    public String toString() {
        return "AdLoadData(adType=" + this.adType + ", adLoadState=" + this.adLoadState + ")";
    }
}

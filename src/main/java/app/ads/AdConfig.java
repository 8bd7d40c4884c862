/*
 * Holds fixed per-ad-type policy in one shared singleton: the show and click caps that AdManager
 * compares stored counts against, the display format of each type, and a mutable set of type names
 * that AdManager uses to gate new load requests. The maps are built once at class load, and the
 * getters return them directly.
 */
package app.ads;

import com.lannonex.thunderproxy.ad.AdType;

import java.util.HashSet;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class AdConfig {

    public static final AdConfig INSTANCE = new AdConfig();

    /**
     * Per-type show caps. isShowLimitReached blocks a type once its stored count is at or above
     * its entry, so Main stops at its tenth show. Any type looked up needs an entry, because the
     * value is unboxed.
     */
    private static final Map<AdType, Integer> showLimits = MapsKt.mapOf(
            TuplesKt.to(AdType.Splash, 999),
            TuplesKt.to(AdType.Main, 10),
            TuplesKt.to(AdType.Connect, 20),
            TuplesKt.to(AdType.Result, 15),
            TuplesKt.to(AdType.Back, 20),
            TuplesKt.to(AdType.Temp, 10)
    );

    /**
     * Per-type click caps, checked the same way by isClickLimitReached; for example, Connect is
     * blocked after its fifth click.
     */
    private static final Map<AdType, Integer> clickLimits = MapsKt.mapOf(
            TuplesKt.to(AdType.Splash, 3),
            TuplesKt.to(AdType.Main, 2),
            TuplesKt.to(AdType.Connect, 5),
            TuplesKt.to(AdType.Result, 3),
            TuplesKt.to(AdType.Back, 5),
            TuplesKt.to(AdType.Temp, 2)
    );

    /**
     * Starts with every type name, so the first requestAd of each type goes ahead. AdManager
     * removes a name while a load is in flight and adds it back when the load ends.
     */
    private static final HashSet<String> shownTypes = new HashSet<>(
            AdType.values().length
    );

    static {
        AdType[] values = AdType.values();
        for (AdType adType : values) {
            shownTypes.add(adType.name());
        }
    }

    private static final Map<AdType, AdFormat> adFormats = MapsKt.mapOf(
            TuplesKt.to(AdType.Splash, AdFormat.Interstitial),
            TuplesKt.to(AdType.Main, AdFormat.Native),
            TuplesKt.to(AdType.Connect, AdFormat.Interstitial),
            TuplesKt.to(AdType.Result, AdFormat.Native),
            TuplesKt.to(AdType.Back, AdFormat.Interstitial),
            TuplesKt.to(AdType.Temp, AdFormat.Interstitial)
    );


    private AdConfig() {
    }

    public final Map<AdType, AdFormat> getAdFormats() {
        return adFormats;
    }

    public final HashSet<String> getShownTypes() {
        return shownTypes;
    }

    public final Map<AdType, Integer> getClickLimits() {
        return clickLimits;
    }

    public final Map<AdType, Integer> getShowLimits() {
        return showLimits;
    }
}

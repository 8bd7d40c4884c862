/*
 * Decides whether an ad of a given type may be requested or shown, keeps loaded ads in an
 * in-memory cache, and stores per-type show and click counts in preferences. requestAd first
 * passes the in-flight gate in AdConfig's name set. It then either reposts a fresh cached ad or
 * starts an AdPreloader, whose events arrive in AdEventHandler, which records shows and clicks
 * back here. isAdBlocked first clears all counts once a day has passed since the first recorded
 * show, then tests the combined caps and the per-type caps.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lannonex.thunderproxy.ad.AdType;

import core.EventBus;
import core.ServiceLocator;
import prefs.Preference;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class AdManager {
    // Property references that back the preference accessors at the end of this class.
    static final KProperty[] delegatedProperties = {
            Reflection.property0(new PropertyReference0Impl(AdManager.class, "showTime", "<v#0>", 0)),
            Reflection.property0(new PropertyReference0Impl(AdManager.class, "clickTime", "<v#1>", 0)),
            Reflection.property0(new PropertyReference0Impl(AdManager.class, "showTime", "<v#2>", 0)),
            Reflection.property0(new PropertyReference0Impl(AdManager.class, "clickTime", "<v#3>", 0)),
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(AdManager.class, "firstShow", "<v#4>", 0)),
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(AdManager.class, "firstShow", "<v#5>", 0)),
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(AdManager.class, "showTime", "<v#6>", 0)),
            Reflection.mutableProperty0(new MutablePropertyReference0Impl(AdManager.class, "clickTime", "<v#7>", 0))};

    public static final AdManager INSTANCE = new AdManager();

    /**
     * Consumes the cached ad for the type, so a second call without a new cacheAd returns false.
     * showAd updates no counters itself; recordShow runs from AdEventHandler's Show case.
     */
    public final boolean showAd(AdType adType, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Object takeAd = takeAd(adType);
        // Only an InterstitialAd can be shown here. Any other cached object has already been removed
        // by takeAd.
        if (takeAd == null || !(takeAd instanceof InterstitialAd)) {
            return false;
        }
        ((InterstitialAd) takeAd).show(activity);
        return true;
    }

    /**
     * Stamps the ad with the current time for isAdFresh and replaces any earlier ad of the same
     * type, so at most one ad per type is cached.
     */
    public final void cacheAd(AdType adType, Object any) {
        Intrinsics.checkNotNullParameter(adType, "key");
        Intrinsics.checkNotNullParameter(any, "any");
        HashMap hashMap = cachedAds;
        long currentTimeMillis = System.currentTimeMillis();
        hashMap.put(adType, new CacheAdData(currentTimeMillis, any));
    }

    /**
     * Removes and returns the cached object, or null when none is cached. No age check is made
     * here, so an old ad can still be taken.
     */
    public final Object takeAd(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "key");
        CacheAdData remove = (CacheAdData) cachedAds.remove(adType);
        if (remove == null) {
            return null;
        }
        return remove.getAny();
    }

    /**
     * The cutoff is 3,000,000 ms (50 minutes) and is strict: an ad cached at t is fresh at t +
     * 2,999,999 but not at t + 3,000,000. A missing entry is not fresh, and the entry stays in the
     * cache either way.
     */
    public final boolean isAdFresh(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "key");
        long maxAgeMillis = 3000000;
        HashMap hashMap = cachedAds;
        if (!hashMap.containsKey(adType)) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = hashMap.get(adType);
        Intrinsics.checkNotNull(obj);
        return currentTimeMillis - ((CacheAdData) obj).getInitTime() < maxAgeMillis;
    }

    /**
     * Whether the shows (70) or clicks (15) summed over all ad types have reached their cap.
     */
    public final boolean isDailyLimitReached() {
        AdType[] values = AdType.values();
        AdManager adManager = this;
        int length = values.length;
        long clickTotal = 0;

        long showTotal = 0;
        for (int i = 0; i < length; i++) {
            AdType adType = values[i];
            // Uses the same key layout as recordShow and recordClick, key_<name>_show and
            // key_<name>_click, so it sums what those methods stored.
            Preference shows = new Preference("key_" + adType.name() + "_show", 0);
            showTotal += (long) adManager.getTotalShows(shows);

            Preference clicks = new Preference("key_" + adType.name() + "_click", 0);
            clickTotal += (long) adManager.getTotalClicks(clicks);
        }
        // The caps apply to the total across types. For example, 20 Connect, 20 Back, 15 Result,
        // 10 Main and 5 Temp shows make 70 and block every type, even though none has reached its
        // own cap.
        return showTotal >= 70 || clickTotal >= 15;
    }

    /**
     * Checks this type only. Unlike isAdBlocked, it neither resets expired counts nor looks at the
     * combined caps.
     */
    public final boolean isAdLimitReached(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        if (isShowLimitReached(adType)) {
            return true;
        }
        return isClickLimitReached(adType);
    }

    public final boolean isShowLimitReached(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        AdManager adManager = this;
        Preference shows = new Preference("key_" + adType.name() + "_show", 0);
        // Throws NullPointerException if AdConfig has no cap for this type, because the map value
        // is unboxed.
        int intValue = AdConfig.INSTANCE.getShowLimits().get(adType).intValue();
        return adManager.getShowTime(shows) >= intValue;
    }


    public final boolean isClickLimitReached(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        AdManager adManager = this;
        Preference clicks = new Preference("key_" + adType.name() + "_click", 0);
        int intValue = AdConfig.INSTANCE.getClickLimits().get(adType).intValue();
        return adManager.getClickCount(clicks) >= intValue;
    }

    public final boolean isAdBlocked(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        // The reset runs first, so counts from a finished 24-hour window can no longer block. Then
        // come the combined caps, then this type's show and click caps.
        resetDailyCountsIfExpired();

        if (isDailyLimitReached()) {
            return true;
        }

        if (isShowLimitReached(adType)) {
            return true;
        }

        if (isClickLimitReached(adType)) {
            return true;
        }

        return false;
    }

    /**
     * When the name is absent, meaning a request is already in flight, this changes nothing and
     * returns true. Otherwise it removes the name, which marks the type as in flight, and returns
     * false. The test and the claim happen in one call.
     */
    public final boolean isNotPending(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        return !AdConfig.INSTANCE.getShownTypes().remove(adType.name());
    }

    /**
     * Puts the name back so the next requestAd for the type may go ahead. It is called after a
     * load succeeds or fails, and after a cached ad is served.
     */
    public final void markShown(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        AdConfig.INSTANCE.getShownTypes().add(adType.name());
    }

    public final void requestAd(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");

        // Skips when a load for this type is already pending.
        if (isNotPending(adType)) {
            return;
        }

        // A cached ad under 50 minutes old is announced as Loaded at once, without loading again.
        // The gate is reopened right away because no load is pending.
        if (isAdFresh(adType)) {
            AdLoadData loadData = new AdLoadData(adType, AdLoadState.Loaded);
            EventBus eventBus = (EventBus) ServiceLocator.Companion.get(EventBus.class);
            String name = AdLoadData.class.getName();
            Intrinsics.checkNotNullExpressionValue(name, "T::class.java.name");
            eventBus.post(name, loadData, 0L);
            markShown(adType);
            return;
        }

        // The handler reopens the gate on Loaded or Failed; until then, further requests for this
        // type return early.
        new AdPreloader(new AdEventHandler(adType)).load(adType);
    }

    /**
     * Makes sure that the timer for resetting the show and click limits has started.
     * The timer is started the first time an ad is shown.
     */
    public final void startCleanTimer() {
        Preference firstShowTime = new Preference("clean_first_show_time", 0L);
        // A stamp of zero means no window is running. The first show after a reset starts a new
        // 24-hour window, and later shows leave the stamp alone.
        if (getFirstShowTime(firstShowTime) == 0) {
            setFirstShowTime(firstShowTime, System.currentTimeMillis());
        }
    }

    /**
     * Records a click event for the given ad type by incrementing its click count.
     */
    public final void recordClick(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Preference clicks = new Preference("key_" + adType.name() + "_click", 0);
        // The count has no upper bound here; caps are only enforced by the limit checks.
        setDayClickCount(clicks, getDayClickCount(clicks) + 1);
    }

    /**
     * Records a show event for the given ad type and increments the show count.
     * Additionally, starts the clean timer if it hasn't already been started.
     *
     * @param adType The type of ad being shown.
     */
    public final void recordShow(AdType adType) {
        Intrinsics.checkNotNullParameter(adType, "adType");
        Preference shows = new Preference("key_" + adType.name() + "_show", 0);
        // As with clicks, the caps are only enforced when isShowLimitReached or
        // isDailyLimitReached reads this count.
        setShowCount(shows, getShowCount(shows) + 1);
        startCleanTimer();
    }

    /**
     * Check if the timer has expired, if so, clear the show and click counts
     * of all ad types and reset the timer.
     */
    public final void resetDailyCountsIfExpired() {
        Preference firstShowTime = new Preference("clean_first_show_time", 0L);

        // No window has started yet, so there is nothing to expire.
        if (getCleanStamp(firstShowTime) == 0) {
            return;
        }

        // 86,400,000 ms is 24 hours, measured from the first show of the window, not from
        // midnight. For example, if the first show is at 09:00, counts clear on the first check
        // after 09:00 the next day.
        if (System.currentTimeMillis() - getCleanStamp(firstShowTime) > 86400000) {
            // Clearing the stamp lets the next recordShow start a fresh window.
            setCleanStamp(firstShowTime, 0L);

            AdType[] values = AdType.values();
            for (AdType adType : values) {
                // Removes both counters of every type, including types that were never shown.
                Preference.Companion.remove("key_" + adType.name() + "_show");
                Preference.Companion.remove("key_" + adType.name() + "_click");
            }
        }
    }

    /**
     * Keyed by AdType; each value is a CacheAdData holding the cache time and the ad object. The
     * cache lives only in memory, so it starts empty in each new process.
     */
    private static final HashMap cachedAds = new HashMap();

    private AdManager() {}

    /**
     * The accessors below read or write through one of the delegatedProperties entries. The key
     * comes from the Preference the caller built, so one accessor serves every ad type.
     */
    private static final void setShowCount(Preference preference, int count) {
        preference.setValue(null, delegatedProperties[6], count);
    }

    private static final int getTotalShows(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[2])).intValue();
    }

    private static final int getTotalClicks(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[3])).intValue();
    }

    private static final int getClickCount(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[1])).intValue();
    }

    /**
     * The stamp accessors and the first-show accessors both receive the Preference for
     * clean_first_show_time.
     */
    private static final long getCleanStamp(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[5])).longValue();
    }

    private static final void setCleanStamp(Preference preference, long time) {
        preference.setValue(null, delegatedProperties[5], time);
    }

    private static final int getShowTime(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[0])).intValue();
    }

    private static final int getDayClickCount(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[7])).intValue();
    }

    private static final void setDayClickCount(Preference preference, int count) {
        preference.setValue(null, delegatedProperties[7], count);
    }

    private static final long getFirstShowTime(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[4])).longValue();
    }

    private static final void setFirstShowTime(Preference preference, long time) {
        preference.setValue(null, delegatedProperties[4], time);
    }

    private static final int getShowCount(Preference preference) {
        return ((Number) preference.getValue(null, delegatedProperties[6])).intValue();
    }

}

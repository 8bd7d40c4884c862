/*
 * Checks the AdManager request flow against configured ad id lists. Each request's outcome arrives
 * as an AdLoadData event on the event bus, and the test collects these events. Ids are set per
 * type in RemoteConfigManager.adsByType, and the private cache is reached by reflection to
 * backdate an entry. The main looper is idled after each batch so that queued loads, callbacks and
 * posts are delivered.
 */
package app.ads

import androidx.startup.InitializationProvider
import app.ads.AdLoadState.*
import app.vpnconfig.RemoteConfigManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.ad.AdType.*
import core.EventBus
import core.ServiceLocator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    private val events = mutableListOf<AdLoadData>()
    private val ads = RemoteConfigManager.adsByType
    private val m = AdManager.INSTANCE

    /**
     * Clears earlier events, fires the requests, then runs the main looper until idle, so loads
     * and bus posts finish before the copy is returned.
     */
    private fun request(vararg types: AdType): List<AdLoadData> {
        events.clear()
        types.forEach { m.requestAd(it) }
        ShadowLooper.idleMainLooper()
        return events.toList()
    }

    @Test
    fun requestLoadCacheAndFreshness() {
        // Runs the androidx startup initializers before AdManager is used.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        MainScope().launch {
            // A non-sticky collector that is never cancelled, so it records every later event in
            // the test.
            ServiceLocator.get(EventBus::class.java).observe<AdLoadData>(AdLoadData::class.java.name, false) { events += it }
        }
        // Main's blank first id is skipped and main-2 loads; Splash has only blanks; Connect's
        // list is empty; Result has no list; Back loads back-1 after its blank. Main is requested
        // twice but gives one event, so six requests give five events.
        ads[Main] = arrayListOf("", "main-2")
        ads[Splash] = arrayListOf("", "")
        ads[Connect] = arrayListOf()
        ads.remove(Result)
        ads[Back] = arrayListOf("", "back-1")

        // One load per type at a time; a blank id moves on to the next; Failed after the last
        // id, or at once for a missing or empty list.
        assertEquals(
            setOf(AdLoadData(Main, Loaded), AdLoadData(Splash, Failed), AdLoadData(Connect, Failed),
                AdLoadData(Result, Failed), AdLoadData(Back, Loaded)),
            request(Main, Main, Splash, Connect, Result, Back).toSet().also { assertEquals(5, events.size) })

        // A fresh cached ad is reported at once, without a new load; takeAd hands it out once.
        ads[Main] = arrayListOf("main-3")
        // main-2 is still cached and fresh, so main-3 is not loaded yet.
        assertEquals(listOf(AdLoadData(Main, Loaded)), request(Main))
        assertEquals("Ad main-2", (m.takeAd(Main) as NativeAd).headline)
        assertNull(m.takeAd(Main))
        assertTrue(m.takeAd(Back) is InterstitialAd)

        // An ad cached 50 minutes ago is not fresh: a new load replaces it.
        request(Main)
        // The request above loaded main-3 into the cache that takeAd had emptied; that entry is
        // now overwritten with backdated ones.
        @Suppress("UNCHECKED_CAST")
        val cache = AdManager::class.java.getDeclaredField("cachedAds").apply { isAccessible = true }.get(null) as HashMap<Any, Any>
        val now = System.currentTimeMillis()
        // 2,990,000 ms is 49 min 50 s, which is still fresh; 3,000,000 ms is exactly 50 min, which
        // is stale.
        cache[Main] = CacheAdData(now - 2_990_000, "old")
        assertTrue(m.isAdFresh(Main))
        cache[Main] = CacheAdData(now - 3_000_000, "old")
        assertFalse(m.isAdFresh(Main))
        // The stale entry is replaced by a new main-3 load, and takeAd now returns that ad.
        assertEquals(listOf(AdLoadData(Main, Loaded)), request(Main))
        assertEquals("Ad main-3", (m.takeAd(Main) as NativeAd).headline)

        // A type at its show cap fails at once.
        repeat(10) { m.recordShow(Main) }
        // Ten shows reach Main's show cap, so the request fails without loading.
        assertEquals(listOf(AdLoadData(Main, Failed)), request(Main))
    }
}

/*
 * Drives the AdManager show and click counters through a single test. It checks the per-type caps,
 * the shared caps over all types, and the 24-hour window that resets them. The window start is
 * read and backdated directly in preferences to stand for elapsed time.
 */
package app.ads

import android.content.Context
import com.lannonex.thunderproxy.ad.AdType.*
import com.lannonex.thunderproxy.main.MyApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdCapsTest {
    private val m = AdManager.INSTANCE

    @Test
    fun perTypeAndDailyCapsClearedAfter24Hours() {
        val prefs = MyApplication.instance.getSharedPreferences("thunder_proxy", Context.MODE_PRIVATE)
        // The window start is stored as a wall-clock millisecond value; 0 means no window is open.
        val stamp = { prefs.getLong("clean_first_show_time", 0) }
        // commit writes synchronously, so the next cap check sees the backdated start.
        fun age(ms: Long) = prefs.edit().putLong("clean_first_show_time", System.currentTimeMillis() - ms).commit()

        // Per-type caps (Main: 10 shows, Connect: 5 clicks) block only their own type.
        repeat(9) { m.recordShow(Main) }
        // The first show stamps the window start, and the tenth show leaves it unchanged.
        val first = stamp()
        assertFalse(m.isAdBlocked(Main))
        m.recordShow(Main)
        assertEquals(first, stamp())
        assertTrue(m.isAdBlocked(Main))
        repeat(4) { m.recordClick(Connect) }
        assertFalse(m.isAdLimitReached(Connect))
        m.recordClick(Connect)
        assertTrue(m.isAdLimitReached(Connect))
        assertFalse(m.isAdBlocked(Back))

        // 70 shows over all types block every type.
        repeat(59) { m.recordShow(Splash) }
        // Main already has 10 shows, so 59 Splash shows make 69; the 60th makes 70.
        assertFalse(m.isAdBlocked(Back))
        m.recordShow(Splash)
        assertTrue(m.isAdBlocked(Back))

        // The window from the first show clears every count once 24 hours have passed.
        age(86_400_000 - 60_000)
        // One minute short of 24 hours, the window still holds.
        assertTrue(m.isAdBlocked(Back))
        age(86_400_001)
        assertFalse(m.isAdBlocked(Main))
        assertFalse(m.isAdLimitReached(Connect))
        // The reset clears the stamp to 0, and the next show sets it again.
        assertEquals(0L, stamp())
        m.recordShow(Temp)
        assertNotEquals(0L, stamp())

        // 15 clicks over all types block every type.
        mapOf(Splash to 2, Main to 1, Connect to 4, Result to 2, Back to 4, Temp to 1).forEach { (t, n) -> repeat(n) { m.recordClick(t) } }
        // That is 2+1+4+2+4+1 = 14 clicks, none at a per-type cap (Connect has 4 of its 5), so the
        // 15th click is the one that blocks.
        assertFalse(m.isAdBlocked(Temp))
        m.recordClick(Splash)
        assertTrue(m.isAdBlocked(Temp))
    }
}

/*
 * Robolectric test of the test result screen for a non-organic user, run as three screens in a
 * row. With no extras the screen shows default readouts and an ad, and back finishes only once the
 * Back ad closes. With extras it shows them, and Again starts the test screen. After the Back ad
 * is taken, back closes at once. The steps share the preference counter and the ad state, so their
 * order matters.
 */
package com.lannonex.thunderproxy.ui.test

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.ads.AdManager
import com.lannonex.thunderproxy.R
import app.vpnconfig.RemoteConfigManager
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.main.MyApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.Preference
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TestResultActivityTest {
    /**
     * Reads the five readouts in the order down, up, delay, jitter, loss, which is also the order
     * of the extras put in below.
     */
    private fun texts(a: TestResultActivity) =
        listOf(R.id.tv_down, R.id.tv_up, R.id.tv_delay, R.id.tv_jitter, R.id.tv_loss).map { a.findViewById<TextView>(it).text.toString() }

    @Test
    fun showsValuesAdsAgainAndBack() {
        // Runs the androidx.startup initializers before the app object is used.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // As after a non-organic install referrer and the splash's remote config set-up.
        MyApplication.instance.setOrganic(false)
        RemoteConfigManager.setupRemoteConfig()
        ShadowLooper.idleMainLooper()
        val bare = Robolectric.buildActivity(TestResultActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, SECONDS)
        // With no extras the screen falls back to zero speeds, 999 ms delay and jitter, and 100%
        // loss.
        assertEquals(listOf("0B/s", "0B/s", "999ms", "999ms", "100%"), texts(bare))
        assertEquals(1, bare.findViewById<ViewGroup>(R.id.layout_ad).childCount)
        // Back shows the Back ad; the screen closes when the ad closes.
        bare.onBackPressed()
        assertFalse(bare.isFinishing)
        ShadowLooper.idleMainLooper(1, SECONDS)
        // A delegated property: each read of backShows, here and further down, goes back to the
        // Preference delegate.
        val backShows: Int by Preference("key_Back_show", 0)
        assertEquals(1, backShows)
        assertTrue(bare.isFinishing)

        val i = Intent(RuntimeEnvironment.getApplication(), TestResultActivity::class.java)
        // Key n gets "v$n", so downLoadSeep carries v0 and must appear in tv_down, and lost
        // carries v4 for tv_loss.
        listOf("downLoadSeep", "upLoadSeep", "delay", "jitter", "lost").forEachIndexed { n, k -> i.putExtra(k, "v$n") }
        val a = Robolectric.buildActivity(TestResultActivity::class.java, i).setup().get()
        assertEquals(listOf("v0", "v1", "v2", "v3", "v4"), texts(a))
        a.findViewById<TextView>(R.id.btn_again).performClick()
        // nextStartedActivity takes the latest started intent from the shadow's queue.
        assertEquals(TestActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)

        // With no Back ad at hand, back closes at once.
        val b = Robolectric.buildActivity(TestResultActivity::class.java, i).setup().get()
        AdManager.INSTANCE.takeAd(AdType.Back)
        b.onBackPressed()
        assertTrue(b.isFinishing)
        // Still 1: the back press on the third screen showed no ad.
        assertEquals(1, backShows)
    }
}

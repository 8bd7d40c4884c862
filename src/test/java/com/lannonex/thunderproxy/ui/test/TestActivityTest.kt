/*
 * Runs a speed test end to end from app launch. The connect tap leads to the result screen, whose
 * test row opens TestActivity. TestActivity downloads from a throttled MockWebServer and goes
 * through three stages before it opens TestResultActivity. run mixes real sleeps with looper steps
 * because the download and the speed sampling run on other threads. A second pass checks that the
 * result still opens when the screen was stopped while its stages ended.
 */
package com.lannonex.thunderproxy.ui.test

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.vpnconfig.NetworkSpeedMonitor
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.main.MainActivity
import com.lannonex.thunderproxy.ui.vpn.VpnResultActivity
import com.lannonex.thunderproxy.view.SplashPbView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import prefs.Preference
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the looper for ms, giving the download and the sampling thread real time alongside. */
    private fun run(ms: Int, real: Long = 1) = repeat(ms / 20) { Thread.sleep(real); ShadowLooper.idleMainLooper(20, MILLISECONDS) }

    /**
     * Polls up to 300 times; each poll is run(100), that is five 20 ms steps with 1 ms real
     * sleeps, so the screen has up to 30 s of looper time. Other activities started meanwhile are
     * popped and skipped.
     */
    private fun <T : Activity> next(c: Class<T>): T {
        repeat(300) {
            run(100)
            val i = shadowOf(app).nextStartedActivity
            if (i?.component?.className == c.name) return Robolectric.buildActivity(c, i).setup().get()
        }
        throw AssertionError("${c.simpleName} did not open")
    }

    private fun shows(): Int {
        // Sums the Connect and Temp show counts, read through the Preference delegate with 0 as
        // the default.
        val c: Int by Preference("key_Connect_show", 0)
        val t: Int by Preference("key_Temp_show", 0)
        return c + t
    }

    @Test
    fun speedTestFromTheMainScreen() {
        val server = MockWebServer()
        // Three million bytes sent 30,000 at a time every 10 ms, so about 3 MB/s and one real
        // second for the whole body. The static download list is then cleared so that this
        // server's address is its only entry.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(3_000_000))).throttleBody(30_000, 10, MILLISECONDS))
        (NetworkSpeedMonitor::class.java.getDeclaredField("downloadUrls").apply { isAccessible = true }
            .get(null) as ArrayList<String>).apply { clear(); add(server.url("/f").toString()) }
        // Animation frames follow the looper's clock instead of running ahead on their own.
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // A null prepare result means the VPN permission counts as already granted, so the connect
        // tap needs no prompt.
        ShadowVpnService.setPrepareResult(null)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the manifest's launch intent, so the unchecked cast is to whatever
        // launcher activity that is.
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        next(MainActivity::class.java).findViewById<View>(R.id.btn_connect).performClick()
        next(VpnResultActivity::class.java).findViewById<View>(R.id.layout_test).performClick()
        // Counted before the test screen opens, so the later check sees exactly one more Connect
        // or Temp show.
        val shown = shows()
        val a = next(TestActivity::class.java)
        // Waits up to 10 real seconds for the download request to reach the server.
        assertNotNull(server.takeRequest(10, SECONDS))
        fun v(id: Int) = a.findViewById<View>(id).visibility
        fun select(id: Int) = shadowOf(a.findViewById<android.widget.ImageView>(id).drawable).createdFromResId == R.drawable.ic_icon_select
        val logo = a.findViewById<View>(R.id.iv_icon)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), listOf(v(R.id.pb_1), v(R.id.iv_down), v(R.id.pb_2), v(R.id.iv_upload)))
        // Recorded to show later that the logo's animation moved with the looper clock.
        val turn = logo.rotation
        a.onBackPressed()
        // Back is ignored while the test runs.
        assertFalse(a.isFinishing)
        // 8.2 s of looper time with 5 ms of real sleep per 20 ms step, about 2 real seconds, which
        // is enough for the throttled download.
        run(8200, 5)
        assertNotEquals(turn, logo.rotation)
        // The download bar stands at 100 once the first stage has ended.
        assertEquals(100f, a.findViewById<SplashPbView>(R.id.pb_down).progressValue)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE), listOf(v(R.id.pb_1), v(R.id.iv_down), v(R.id.pb_2), v(R.id.iv_upload), v(R.id.iv_other)))
        assertTrue(select(R.id.iv_down))
        // Five more seconds end the second stage.
        run(5000, 5)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(v(R.id.pb_2), v(R.id.iv_upload), v(R.id.pb_3), v(R.id.iv_other)))
        assertTrue(select(R.id.iv_upload))
        // The speed is measured at 15 s: run at real pace towards it, then hold the clock before the last stage ends
        // until it has come in.
        run(1600, 5)
        val speed = TestActivity::class.java.getDeclaredField("downloadSpeed").apply { isAccessible = true }
        // While the speed still reads 0B/s, steps 20 ms with 20 ms of real sleep; 55 steps at
        // most, so the clock moves no more than 1.1 s further.
        repeat(55) { if (speed.get(a) == "0B/s") run(20, 20) }
        // Then waits up to 5 real seconds without moving the clock.
        repeat(500) { if (speed.get(a) == "0B/s") Thread.sleep(10) }
        val result = next(TestResultActivity::class.java)
        assertEquals(View.GONE, v(R.id.pb_3))
        assertTrue(select(R.id.iv_other))
        // Exactly one Connect or Temp ad was shown between the test screen and its result.
        assertEquals(shown + 1, shows())
        assertTrue(a.isFinishing)
        fun t(id: Int) = result.findViewById<TextView>(id).text.toString()
        // The message argument puts the actual text into the failure report.
        assertTrue(t(R.id.tv_down), t(R.id.tv_down).matches(Regex("[0-9.]+ [KM]B/s")))
        assertTrue(t(R.id.tv_up), t(R.id.tv_up).matches(Regex("[0-9.]+ [KM]B/s")))
        // Delay, jitter and loss read fixed values here; only download and upload are matched by
        // pattern.
        assertEquals(listOf("999", "999", "100%"), listOf(t(R.id.tv_delay), t(R.id.tv_jitter), t(R.id.tv_loss)))

        // Test again, leave the app while it runs and come back after its stages have ended: the result still opens.
        server.enqueue(MockResponse().setBody("x"))
        result.findViewById<View>(R.id.btn_again).performClick()
        // Built, then paused and stopped at once, as when the user leaves the app while the test
        // runs.
        val again = Robolectric.buildActivity(TestActivity::class.java, shadowOf(app).nextStartedActivity).setup().pause().stop()
        // 17 s of looper time with 1 ms real sleeps lets all stages end while the screen is
        // stopped.
        run(17000)
        // After the return to the foreground, next fails unless the result screen opens within its
        // polling.
        again.start().resume()
        next(TestResultActivity::class.java)
        // Stops the server and releases its port.
        server.shutdown()
    }
}

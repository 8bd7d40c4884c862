/*
 * Measures against a local MockWebServer by putting its URL into NetworkSpeedMonitor's private
 * download list, then drives Robolectric's paused main looper until the speed flow completes. One
 * test checks that a throttled download gives a plausible speed, and that cancelling a collector
 * removes the cache file. The other checks the values reported when the download and the ping both
 * fail.
 */
package app.vpnconfig

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class NetworkSpeedMonitorTest {
    private val server = MockWebServer()

    /** Runs speedFlow against the given local URL (never the app's own), driving the looper clock. */
    private fun speed(url: String): NetworkSpeedMonitor.SpeedModel {
        (NetworkSpeedMonitor::class.java.getDeclaredField("downloadUrls").apply { isAccessible = true }
            .get(null) as ArrayList<String>).apply { clear(); add(url) }
        // Collected off the test thread, so this thread can advance the looper the flow waits on.
        val r = GlobalScope.async { NetworkSpeedMonitor.speedFlow().toList() }
        // Up to 3000 rounds of a 1 ms real sleep and 20 ms of looper time, which is at most 60 s
        // of looper time.
        repeat(3000) { if (!r.isCompleted) { Thread.sleep(1); ShadowLooper.idleMainLooper(20, MILLISECONDS) } }
        // getCompleted throws if the flow has not finished, and single requires exactly one
        // emitted model.
        return r.getCompleted().single()
    }

    private fun bytes(s: String): Double {
        // For example, "12.5 KB/s" gives 12,500; units are decimal, with 1 KB = 1000 B.
        val (n, unit) = Regex("([0-9.]+) (B|KB|MB)/s").matchEntire(s)!!.destructured
        return n.toDouble() * mapOf("B" to 1.0, "KB" to 1e3, "MB" to 1e6)[unit]!!
    }

    @Test
    fun measuresALocalDownload() {
        // 30,000 bytes every 10 ms is 3,000,000 bytes per second of real time, so the 3 MB body
        // takes about a second.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(3_000_000))).throttleBody(30_000, 10, MILLISECONDS))
        val m = speed(server.url("/file").toString())
        assertEquals(1, server.requestCount)
        val down = bytes(m.downSpeed)
        assertTrue(m.downSpeed, down > 0 && down <= 3_000_000)
        // The reported upload speed must lie between 0.39 and 0.71 of the download speed.
        assertTrue(m.toString(), bytes(m.upSpeed) / down in 0.39..0.71)

        // Leaving within the sampling window ends the download as well, which drops its cache file.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(3_000_000))).throttleBody(3_000, 10, MILLISECONDS))
        val cache = File(RuntimeEnvironment.getApplication().cacheDir, "cache")
        // downloadUrls still holds the URL set by speed(), so this run reads the second queued
        // body; at 300,000 bytes per second it is still downloading when the collector is
        // cancelled.
        val left = GlobalScope.launch { NetworkSpeedMonitor.speedFlow().collect {} }
        // Waits up to about 5 s for the cache file to receive its first bytes.
        repeat(1000) { if (cache.length() == 0L) Thread.sleep(5) }
        assertTrue(cache.exists())
        // Cancelling the collector's job is what ends the download.
        runBlocking { left.cancelAndJoin() }
        repeat(200) { if (cache.exists()) Thread.sleep(5) }
        // The file must be gone within about 1 s of the cancel.
        assertFalse(cache.exists())
        server.shutdown()
    }

    @Test
    fun failuresGiveZeroSpeedsAndWorstLatency() {
        server.start()
        val url = server.url("/file").toString()
        server.shutdown()
        // The server is shut down, so the connection fails and both speeds are reported as 0 B/s.
        assertEquals(NetworkSpeedMonitor.SpeedModel("0 B/s", "0 B/s"), speed(url))
        // There is no ping binary here, so running it fails.
        assertEquals("999,999,100%", runBlocking { NetworkSpeedMonitor.pingFlow("localhost").single() })
    }
}

/*
 * Checks when AdRequestLauncher.load answers without queueing and when it queues the load on
 * ll0.b, under the flag settings below. A subclass of c_2 keeps whichever result arrives. ll0.b is
 * held by a blocked task, so a queued load can be seen pending before it is released.
 */
package app.ads.request

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.ads.dz
import com.google.android.gms.internal.ads.ll0
import com.google.android.gms.internal.ads.t00
import d4.b_2
import k4.b3_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class AdRequestLauncherTest {
    /**
     * Keeps the error from a or the ad from b in one field, so the test checks the type of
     * whatever came back.
     */
    class Answer : c_2() {
        var ad: Any? = null
        override fun a(error: LoadAdError) { ad = error }
        override fun b(ad: Any) { this.ad = ad }
    }

    private fun load(options: AdRequest?) = Answer().also {
        AdRequestLauncher.load(RuntimeEnvironment.getApplication(), b_2("unit-1"), options, it)
        // Runs main-thread callbacks posted by the load before the answer is read.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loadRunsOnTheBackgroundExecutorOnlyWhenBothFlagsAreOn() {
        assertEquals("unit-1", AdRequestLauncher(b3_2("unit-1")).adUnitId)
        val gate = CountDownLatch(1)
        // Occupies ll0.b until the gate opens; the later assertNull depends on queued work not
        // running before then.
        ll0.b.execute { gate.await() }

        // Either flag off: answered from the calling thread, also with null options.
        t00.k.set(true)
        dz.G8.set(false)
        assertTrue(load(null).ad is InterstitialAd)
        t00.k.set(false)
        dz.G8.set(true)
        assertTrue(load(AdRequest.Builder().build()).ad is InterstitialAd)
        assertTrue(dz.isInitialised())

        // Both on: queued on the (held) background executor until it runs.
        t00.k.set(true)
        val queued = load(null)
        assertNull(queued.ad)
        gate.countDown()
        // The test takes the run of this later task on ll0.b as a sign that the load queued before
        // it has run.
        CountDownLatch(1).also { done -> ll0.b.execute { done.countDown() } }.await()
        // The load's answer is then delivered on the main looper.
        ShadowLooper.idleMainLooper()
        assertTrue(queued.ad is InterstitialAd)
    }
}

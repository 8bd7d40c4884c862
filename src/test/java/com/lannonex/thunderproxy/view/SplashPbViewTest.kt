/*
 * Robolectric test of the splash progress bar at density 2. It reads the private right edge after
 * each setProgressValue, first before layout and then after a 410 px wide layout.
 */
package com.lannonex.thunderproxy.view

import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SplashPbViewTest {
    @Test
    fun rightEdgeFollowsTheValueButNotBelowTenDp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val v = SplashPbView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        // Reflection reads the private field directly.
        val edge = SplashPbView::class.java.getDeclaredField("progressWidth").apply { isAccessible = true }
        fun at(value: Float): Float { v.setProgressValue(value); return edge.getFloat(v) }
        // Before layout only the minimum shows: 10 dp at density 2.
        assertEquals(20f, at(50f))
        v.layout(0, 0, 410, 40)
        // After layout the edge scales with the value: 50 gives 200 and 100 gives 400, while 0 and
        // 4 stay at the 20 px floor.
        assertEquals(listOf(20f, 20f, 200f, 400f), listOf(at(0f), at(4f), at(50f), at(100f)))
        assertEquals(100f, v.progressValue)
    }
}

/*
 * Checks the Main native ad on the main screen. The slot gets the organic layout with every asset
 * bound, a click on its button removes the ad and is counted, and after a switch to non-organic a
 * new intent loads the other layout and counts a second show. The expected texts embed the default
 * Main unit id.
 */
package com.lannonex.thunderproxy.main

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.google.android.gms.ads.nativead.MediaView
import com.lannonex.thunderproxy.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainAdTest {
    /**
     * Flattens a view tree depth-first with the root first, so drop(1) below leaves out the slot
     * itself; a group with two leaf children gives [group, child1, child2].
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun mainAdIsShownByOrganicLayoutAndRemovedOnClick() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Built without an intent, so the main screen opens directly instead of through the
        // launcher.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // One second of looper time lets the Main ad load and bind.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val slot = controller.get().findViewById<ViewGroup>(R.id.layout_ad)
        val prefs = MyApplication.instance.getSharedPreferences("thunder_proxy", Context.MODE_PRIVATE)

        // Organic: layout_ad_vpn (the one with view_background), every asset bound from the ad.
        val ad = views(slot).drop(1)
        assertNotNull(slot.findViewById<View>(R.id.view_background))
        val texts = ad.filterIsInstance<TextView>().map { it.text.toString() }
        // containsAll lets the layout hold other texts besides the three bound ones.
        assertTrue(texts.containsAll(listOf("Ad YOUR_MAIN_AD_UNIT_ID", "Sponsored content for YOUR_MAIN_AD_UNIT_ID", "Open YOUR_MAIN_AD_UNIT_ID")))
        // single also asserts that the ad holds exactly one ImageView and exactly one MediaView.
        assertNotNull(ad.filterIsInstance<ImageView>().single().drawable)
        assertNotNull(ad.filterIsInstance<MediaView>().single().background)
        assertEquals(1, prefs.getInt("key_Main_show", 0))

        // A click on the ad removes it and is counted.
        ad.filterIsInstance<Button>().single().performClick()
        // Runs the work that the click posted, which removes the ad view.
        ShadowLooper.idleMainLooper()
        assertEquals(0, slot.childCount)
        assertEquals(1, prefs.getInt("key_Main_click", 0))

        // Non-organic: the next Main ad comes in layout_ad_result.
        MyApplication.instance.setOrganic(false)
        // Delivers a new intent to the running activity, which leads to the next Main ad load, as
        // the checks below show.
        controller.newIntent(Intent())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Exactly one child again: the new ad replaces the removed one.
        assertEquals(1, slot.childCount)
        // The absence of view_background tells the non-organic layout apart from the organic one.
        assertNull(slot.findViewById<View>(R.id.view_background))
        assertTrue(views(slot).any { it is TextView && it.text == "Ad YOUR_MAIN_AD_UNIT_ID" })
        assertEquals(2, prefs.getInt("key_Main_show", 0))
    }
}

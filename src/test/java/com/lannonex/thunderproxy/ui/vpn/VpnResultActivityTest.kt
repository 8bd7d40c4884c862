/*
 * Robolectric test of the connection result screen, reached by pressing connect twice on the main
 * screen: once to connect and once to disconnect. result() opens the screen that was just started
 * and checks its text, icon, ad slot and the running count of Result ad shows.
 */
package com.lannonex.thunderproxy.ui.vpn

import android.view.ViewGroup
import android.widget.TextView
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.main.*
import com.lannonex.thunderproxy.ui.test.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class VpnResultActivityTest {
    private fun result(text: String, icon: Int, ads: Int) = open(started()).apply {
        idle(100)
        assertEquals(text, findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(icon, image(R.id.iv_icon))
        assertEquals(1, findViewById<ViewGroup>(R.id.layout_ad).childCount)
        // The count runs across the whole test: 1 after the connected screen, 2 after the
        // disconnected one.
        assertEquals(ads, shows("Result"))
    }

    /** Connect, then disconnect: each result screen tells which, shows the Result ad, and closes on back. */
    @Test
    fun connectAndDisconnect() {
        val main = startMain()
        // A null prepare result means permission is already granted, so connect needs no answer.
        ShadowVpnService.setPrepareResult(null)
        main.click(R.id.btn_connect)
        val connected = result("Connected successfully", R.drawable.ic_icon_connect, 1)
        connected.click(R.id.layout_test)
        assertEquals(TestActivity::class.java.name, next()!!.component!!.className)
        connected.onBackPressed()
        assertTrue(connected.closed())

        // Not organic: back shows the Back ad and closes on its Close.
        MyApplication.instance.setOrganic(false)
        // The same button now disconnects, since the first press connected.
        main.click(R.id.btn_connect)
        val disconnected = result("Disconnected", R.drawable.ic_icon_disconnect, 2)
        disconnected.onBackPressed()
        assertFalse(disconnected.isFinishing)
        idle(100)
        assertTrue(disconnected.closed())
        assertEquals(1, shows("Back"))
    }
}

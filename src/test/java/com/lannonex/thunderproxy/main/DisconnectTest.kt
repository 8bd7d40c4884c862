/*
 * Starts the VPN engine before the app, so the main screen comes up connected. A tap then
 * disconnects; the test checks the busy state and the 2.0 to 2.5 s spin. It also checks that the
 * result screen opens with connect false after one Connect ad.
 */
package com.lannonex.thunderproxy.main

import com.lannonex.thunderproxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceState
import vpn.VpnConnector

@RunWith(RobolectricTestRunner::class)
class DisconnectTest {
    /** The engine runs as the app starts: the main screen shows it connected, and a tap disconnects. */
    @Test
    fun disconnect() {
        // Started before startMain so that the main screen finds a running connection as it
        // builds.
        VpnConnector.start()
        val main = startMain()
        assertEquals("Disconnect", main.text())
        assertEquals(R.drawable.ic_icon_connect, main.image(R.id.iv_icon))
        assertEquals(R.drawable.ic_background_connect_view, main.image(R.id.iv_scan))

        main.click(R.id.btn_connect)
        assertEquals("Disconnecting...", main.text())
        assertEquals(R.drawable.ic_background_disconnect_view, main.image(R.id.iv_scan))
        // Busy: taps and back are ignored.
        main.click(R.id.iv_icon)
        main.click(R.id.layout_smart)
        main.click(R.id.iv_setting)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertNull(next())
        // During the disconnect spin the connector still reports Connected; it reports Stopped
        // only once the spin has ended.
        assertEquals(ServiceState.Connected, VpnConnector.state)

        assertTrue(waitFor { main.text() == "Connect" } in 2000..2500)
        assertEquals(ServiceState.Stopped, VpnConnector.state)
        assertEquals(R.drawable.ic_icon_disconnect, main.image(R.id.iv_icon))
        val result = started()
        // The Connect ad is counted for a disconnect too: one show for this single disconnect.
        assertEquals(1, shows("Connect"))
        assertFalse(result.getBooleanExtra("connect", true))
    }
}

/*
 * Follows a connect from the main screen with the three default servers. A refused VPN permission
 * leaves the connector idle and shows a toast. A second attempt from the icon succeeds, and the
 * button spins while the Connect ad loads before the result screen opens. The prompt is forced by
 * giving the VPN shadow a non-null prepare intent, which answer then resolves.
 */
package com.lannonex.thunderproxy.main

import android.app.Activity
import android.content.Intent
import com.github.shadowsocks.database.ProfileManager
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.ui.vpn.VpnResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import service.ServiceState
import vpn.VpnConnector

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    /** A new user with three servers stored and none chosen refuses the permission once, then connects. */
    @Test
    fun connect() {
        val main = startMain()
        val profiles = ProfileManager.getAllProfiles()!!
        assertEquals(3, profiles.size)
        assertEquals("Connect", main.text())

        ShadowVpnService.setPrepareResult(Intent("prepare"))
        main.click(R.id.btn_connect)
        main.answer(Activity.RESULT_CANCELED)
        assertEquals("Permission denied to create a VPN service", ShadowToast.getTextOfLatestToast())
        assertEquals(ServiceState.Idle, VpnConnector.state)

        main.click(R.id.iv_icon)
        main.answer(Activity.RESULT_OK)
        // With no server chosen, the last stored profile is used.
        assertEquals(profiles.last().id, VpnConnector.selectedProfileId)
        // The connector already reports Connected while the label still reads Connecting..., so
        // the label lags the state until the spin ends.
        assertEquals(ServiceState.Connected, VpnConnector.state)
        assertEquals("Connecting...", main.text())
        // Busy: taps and back are ignored.
        main.click(R.id.btn_connect)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        // Neither the tap nor back started any activity.
        assertNull(next())

        // The Connect ad loads at once: the spin stops after 2 s.
        assertTrue(waitFor { main.text() == "Disconnect" } in 2000..2500)
        assertEquals(ServiceState.Connected, VpnConnector.state)
        // The icon and the scan background switch to their connected drawables together with the
        // label.
        assertEquals(R.drawable.ic_icon_connect, main.image(R.id.iv_icon))
        assertEquals(R.drawable.ic_background_connect_view, main.image(R.id.iv_scan))
        // The Connect ad is shown; the result screen opens when it closes, once.
        val result = started()
        assertEquals(1, shows("Connect"))
        assertEquals(VpnResultActivity::class.java.name, result.component!!.className)
        // DisconnectTest expects this extra to be false after a disconnect.
        assertTrue(result.getBooleanExtra("connect", false))
        idle(1000)
        assertNull(next())
    }
}

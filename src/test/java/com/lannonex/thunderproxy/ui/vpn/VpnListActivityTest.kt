/*
 * Robolectric tests of the server list opened from the main screen. pick() runs one round: it
 * opens the list, checks the four rows and the single marked one, taps a row, passes the list's
 * result back to the main screen by hand and maps the row to its stored profile. pickServers
 * chains two rounds, the second while connected, and records the service states.
 */
package com.lannonex.thunderproxy.ui.vpn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.shadowsocks.database.ProfileManager
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.main.*
import connection.IProxyService
import connection.ServiceConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import service.ServiceState
import vpn.VpnConnector

@RunWith(RobolectricTestRunner::class)
class VpnListActivityTest {
    /** Opens the list from the main screen, checks its rows and marks, and taps row [row]; returns the chosen id. */
    private fun pick(main: MainActivity, marked: String, row: Int): Long {
        main.click(R.id.layout_smart)
        // next() must have caught the list's start intent; the same intent is used again below to
        // deliver the result.
        val intent = next()!!
        val list = open(intent)
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        // Rows are read from the RecyclerView's children, so all four must be laid out at once.
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) as ViewGroup }
        fun ViewGroup.title() = (getChildAt(1) as TextView).text.toString()
        assertEquals(listOf("Smart Service", "United States", "Germany", "Japan"), rows.map { it.title() })
        assertEquals(listOf(marked), rows.filter { it.getChildAt(2).visibility == View.VISIBLE }.map { it.title() })
        assertTrue(rows[row].performClick())
        assertTrue(list.closed())
        assertEquals(1, shadowOf(list).resultCode)
        // Robolectric does not pass the result back by itself, so the code 1 is handed to the main
        // screen here.
        shadowOf(main).receiveResult(intent, 1, null)
        // Row 0 is Smart Service, which has no profile, so row n is profile n - 1: Germany at row
        // 2 is the second stored profile.
        return ProfileManager.getAllProfiles()!![row - 1].id
    }

    /** A new user picks Germany while disconnected, connects, then picks Japan while connected. */
    @Test
    fun pickServers() {
        val main = startMain()
        // A non-null prepare intent means VPN permission is asked, so connecting waits for
        // main.answer below.
        ShadowVpnService.setPrepareResult(Intent("prepare"))
        val germany = pick(main, "Smart Service", 2)
        assertEquals(germany, MainActivity.selectedServerId)
        assertEquals("Germany", main.findViewById<TextView>(R.id.tv_smart_name).text.toString())
        main.answer(Activity.RESULT_OK)
        assertEquals(germany, VpnConnector.selectedProfileId)
        waitFor { main.text() == "Disconnect" }
        started()

        val states = mutableListOf<ServiceState>()
        ServiceConnection().connect(main, object : ServiceConnection.Callback {
            override fun stateChanged(state: ServiceState, profileName: String?, msg: String?) { states.add(state) }
            override fun onServiceConnected(service: IProxyService) {}
        })
        val japan = pick(main, "Germany", 3)
        assertEquals("Japan", main.findViewById<TextView>(R.id.tv_smart_name).text.toString())
        assertEquals(japan, VpnConnector.selectedProfileId)
        waitFor { main.text() == "Disconnect" }
        // Switching servers while connected stops the tunnel and starts it again; states after the
        // first four are not checked.
        assertEquals(listOf(ServiceState.Stopping, ServiceState.Stopped, ServiceState.Connecting, ServiceState.Connected), states.take(4))
        assertEquals(ServiceState.Connected, VpnConnector.state)
    }

    /** Back closes the list at once for organic users, and after the Back ad closes for the others. */
    @Test
    fun back() {
        val main = startMain()
        main.click(R.id.layout_smart)
        val organic = open(next()!!)
        organic.onBackPressed()
        assertTrue(organic.closed())

        MyApplication.instance.setOrganic(false)
        main.click(R.id.layout_smart)
        val list = open(next()!!)
        idle(100)
        list.onBackPressed()
        assertFalse(list.isFinishing)
        idle(100)
        assertTrue(list.closed())
        assertEquals(1, shows("Back"))
    }
}

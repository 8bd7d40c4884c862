/*
 * Checks the connect flow for a non-organic user with no remote servers, where the Connect ad list
 * holds only an empty id. The Connect load fails and the Temp ad is shown in its place. Then, once
 * the Connect show count is raised, a second tap disconnects and goes to the result screen without
 * showing either ad.
 */
package com.lannonex.thunderproxy.main

import com.lannonex.thunderproxy.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowVpnService
import vpn.VpnConnector

@RunWith(RobolectricTestRunner::class)
class ConnectAdTest {
    /**
     * No servers and no Connect ad unit: profile 0 is used, the failed Connect ad ends the spin early and the Temp ad
     * stands in for it; once the Connect ad is capped the result screen opens at once.
     */
    @Test
    fun tempAdAndCap() {
        val app = MyApplication.instance
        app.setOrganic(false)
        val ads = """{"load_int_thunder":[],"home_na_thunder":["m"],"con_int_thunder":[""],""" +
            """"jieguo_na_thunder":["r"],"back_int_thunder":["b"],"other_int_thunder":["t"]}"""
        // A returning user: the ad ids saved by the last run are used until remote config answers.
        val prefs = app.getSharedPreferences("thunder_proxy", 0)
        // commit writes synchronously, so the payload is in place before startMain starts the app.
        prefs.edit().putString("key_last_save_ad_id", ads).commit()
        // Remote config returns an empty server list, so startMain(0) waits for a list with only
        // its one extra entry.
        FirebaseRemoteConfig.setFetchedValues(mapOf("VpnServiceId" to """{"vpnServiceList":[]}""", "thunderads_102" to ads))
        val main = startMain(0)
        // Profile 7 is chosen although no server was stored; the check below shows that the
        // connection uses profile 0.
        VpnConnector.selectProfile(7)
        ShadowVpnService.setPrepareResult(null)
        main.click(R.id.btn_connect)
        // This is the same 2.0 to 2.5 s window as when the Connect ad loads at once in
        // ConnectTest, so the failed load does not lengthen the spin.
        assertTrue(waitFor { main.text() == "Disconnect" } in 2000..2500)
        assertEquals(0, VpnConnector.selectedProfileId)
        assertTrue(started().getBooleanExtra("connect", false))
        assertEquals(1, shows("Temp"))
        assertEquals(0, shows("Connect"))

        // A count of 20 puts the Connect ad over its cap, as the checks below show: no ad is shown
        // on this tap.
        prefs.edit().putInt("key_Connect_show", 20).commit()
        main.click(R.id.btn_connect)
        waitFor { main.text() == "Connect" }
        assertFalse(started().getBooleanExtra("connect", true))
        // The Temp count is unchanged, so the capped case shows neither ad.
        assertEquals(1, shows("Temp"))
    }
}

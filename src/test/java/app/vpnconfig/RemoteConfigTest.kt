/*
 * Feeds fetched remote config values to RemoteConfigManager. It checks the server list that is
 * built, the VPN profiles kept or replaced, whether the VPN keeps running, and which ad ids are
 * stored. The list is compared as name:id strings so that profile ids show through.
 */
package app.vpnconfig

import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.main.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceState
import vpn.VpnConnector
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
  /**
   * servers("a", "b") gives a vpnServiceList holding two objects, each with country c, ip a or b,
   * and name na or nb.
   */
  private fun servers(vararg ip: String) =
    ip.joinToString(",", """{"vpnServiceList":[""", "]}") { """{"country":"c","ip":"$it","name":"n$it"}""" }

  /**
   * Each row becomes name:id, so reused and new profile ids can be compared.
   */
  private fun list() = RemoteConfigManager.serviceList.map { "${it.name}:${it.id}" }

  // Job 3: the splash sets up remote config. Same server payload as saved: profiles are reused by
  // host (keeping their ids) or created, the VPN keeps running; the ad payload is saved and replaces
  // the ad ids. Another server payload while connected: profiles cleared, VPN stopped, list rebuilt.
  @Test fun fetchRebuildsServersAndAdIds() {
    // The same payload is saved first, so this fetch counts as unchanged.
    val s1 = servers("192.0.2.1", "192.0.2.2")
    // commit writes synchronously, so the saved payload is in place before the fetch.
    prefs().edit().putString("key_firebase_vpn_data", s1).commit()
    // An existing profile whose host matches the first server, so its id should be reused.
    val kept = ProfileManager.createProfile(Profile("kept", "192.0.2.1")).id
    FirebaseRemoteConfig.setFetchedValues(mapOf("VpnServiceId" to s1, "thunderads_102" to ads("\"x\"")))
    // Marks the VPN as connected and starts it, so the test can see whether a fetch stops it.
    MyApplication.vpnConnected = true
    VpnConnector.start()
    boot()
    launch()
    idleUntil { list().size == 3 }
    // The fixed entry with id -1 comes first; the new host gets the next id after the kept
    // profile.
    assertEquals(listOf("Smart Service:-1", "kept:$kept", "n192.0.2.2:${kept + 1}"), list())
    assertEquals(ServiceState.Connected, VpnConnector.state)
    assertEquals(ads("\"x\""), prefs().getString("key_last_save_ad_id", ""))
    assertEquals(listOf("x"), RemoteConfigManager.adsByType[AdType.Splash])
    assertEquals(listOf("t"), RemoteConfigManager.adsByType[AdType.Temp])

    // A different payload while connected clears every profile; ids keep counting, so the
    // recreated profile gets kept + 2.
    FirebaseRemoteConfig.setFetchedValues(mapOf("VpnServiceId" to servers("192.0.2.2")))
    RemoteConfigManager.setupRemoteConfig()
    idleUntil { list().size == 2 }
    assertEquals(listOf("Smart Service:-1", "n192.0.2.2:${kept + 2}"), list())
    assertEquals(1, ProfileManager.getAllProfiles()!!.size)
    assertEquals(ServiceState.Stopped, VpnConnector.state)
    // This fetch carries no ad key, and Splash holds splash-unit-1 instead of x.
    assertEquals(listOf("splash-unit-1"), RemoteConfigManager.adsByType[AdType.Splash])

    // An empty or malformed ad payload changes nothing and is not saved, so the next start still loads.
    val saved = prefs().getString("key_last_save_ad_id", "")
    // An empty string and an unterminated object are both rejected.
    for (bad in listOf("", "{")) {
      FirebaseRemoteConfig.setFetchedValues(mapOf("VpnServiceId" to servers("192.0.2.2"), "thunderads_102" to bad))
      RemoteConfigManager.setupRemoteConfig()
      // Idles first, so any work the fetch posts has run before the checks.
      idleFrames(10)
      idleUntil { list().size == 2 }
      assertEquals(saved, prefs().getString("key_last_save_ad_id", ""))
      assertEquals(listOf("splash-unit-1"), RemoteConfigManager.adsByType[AdType.Splash])
    }
    // After the rejected payloads, loading the start-up data still gives splash-unit-1 for Splash.
    RemoteConfigManager.loadInitialData()
    assertEquals(listOf("splash-unit-1"), RemoteConfigManager.adsByType[AdType.Splash])
  }
}

/*
 * Checks the splash run's 15 s limit on a first start with nothing saved. The default ad ids are
 * used and the Splash request never answers. The full server list loads afterwards.
 */
package com.lannonex.thunderproxy.main

import app.ads.AdConfig
import app.vpnconfig.RemoteConfigManager
import com.lannonex.thunderproxy.ad.AdType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lannonex.thunderproxy.main"])
class SplashTimeoutTest {
  // Job 1 with no ad result at all (a Splash request is still pending): the 15 s run ends by
  // itself and opens MainActivity. With nothing saved: the default ad ids, then the shipped servers.
  @Test fun noAdResultEndsAfterFifteenSeconds() {
    boot()
    assertEquals(listOf("YOUR_SPLASH_AD_UNIT_ID"), RemoteConfigManager.adsByType[AdType.Splash])
    AdConfig.INSTANCE.shownTypes.remove(AdType.Splash.name)
    launch()
    // Nothing has started at 14.9 s, and MainActivity has started 300 ms later, so the run ends at
    // about 15 s.
    idleFrames(14900)
    assertNull(nextScreen())
    idleFrames(300)
    assertEquals(MainActivity::class.java.name, nextScreen())
    // The full list comes from a background load, so this waits in real time rather than for a
    // fixed idle.
    idleUntil { RemoteConfigManager.serviceList.size == 4 }
    assertEquals(listOf("Smart Service", "United States", "Germany", "Japan"), RemoteConfigManager.serviceList.map { it.name })
  }
}

/*
 * Checks a non-organic cold start whose saved payload has an empty Splash list. The referrer is
 * already marked as read, so the stored non-organic flag stands. No Splash ad is shown, a Temp ad
 * loads instead, and MainActivity opens between 1.9 s and 4.9 s.
 */
package com.lannonex.thunderproxy.main

import app.ads.AdManager
import app.vpnconfig.RemoteConfigManager
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.view.SplashPbView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lannonex.thunderproxy.main"])
class SplashNoAdTest {
  // Job 1 without an ad: a later cold start (non-organic) reuses the saved ad payload, whose empty
  // Splash list fails the Splash load; the progress runs on and MainActivity opens after the end run.
  @Test fun emptySplashListFailsAndMainOpens() {
    prefs().edit().putString("key_last_save_ad_id", ads(""))
      .putBoolean("is_referrer_init", true).putBoolean("organic_is", false).commit()
    boot()
    // The Temp ids come from the saved payload's other_int_thunder list.
    assertEquals(listOf("t"), RemoteConfigManager.adsByType[AdType.Temp])
    val splash = launch().get()
    idleFrames(1900)
    // At 1.9 s the progress value is still between 1 and 10.
    assertTrue(splash.findViewById<SplashPbView>(R.id.pb_view).getProgressValue() in 1f..10f)
    assertTrue(AdManager.INSTANCE.isAdFresh(AdType.Temp))
    assertNull(nextScreen())
    idleFrames(3000)
    assertEquals(MainActivity::class.java.name, nextScreen())
    // No show is counted, so the Temp ad that loaded is not shown on the splash.
    assertEquals(0, prefs().getInt("key_Splash_show", 0))
  }
}

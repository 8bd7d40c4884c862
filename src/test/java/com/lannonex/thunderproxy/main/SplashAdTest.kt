/*
 * Follows an organic cold start through the splash ad into MainActivity, then a return from the
 * background. instrumentedPackages lets the looper clock drive timing in the main package. The 3.9
 * s and 1.1 s idles therefore bracket the moment the splash ad has been shown and closed.
 */
package com.lannonex.thunderproxy.main

import android.content.Intent
import app.ads.AdManager
import app.vpnconfig.RemoteConfigManager
import com.lannonex.thunderproxy.ad.AdType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.ContextInitializer

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["com.lannonex.thunderproxy.main"])
class SplashAdTest {
  // Jobs 1 and 2: cold start (organic) -> splash ad -> its Close opens MainActivity; back from the
  // background opens the splash again, the first start does not.
  @Test fun coldStartShowsSplashAdThenMainAndSplashAgainAfterBackground() {
    // A saved payload with one Splash id, so the start has an ad id before remote config answers.
    prefs().edit().putString("key_last_save_ad_id", ads("\"s\"")).commit()
    boot()
    assertSame(app, ContextInitializer.getContext())
    // Right after boot the server list holds only its first entry.
    assertEquals(listOf("Smart Service"), RemoteConfigManager.serviceList.map { it.name })
    val splash = launch()
    // Back is ignored while the splash runs.
    splash.get().onBackPressed()
    assertFalse(splash.get().isFinishing)
    idleFrames(3900)
    val ads = AdManager.INSTANCE
    // By 3.9 s both the Splash and the Main ad have loaded, and no Temp ad has.
    assertTrue(ads.isAdFresh(AdType.Splash) && ads.isAdFresh(AdType.Main))
    assertFalse(ads.isAdFresh(AdType.Temp))
    assertNull(nextScreen())
    idleFrames(1100)
    assertEquals(1, prefs().getInt("key_Splash_show", 0))
    assertEquals(MainActivity::class.java.name, nextScreen())
    assertTrue(splash.get().isFinishing)

    // Lifecycle order as on a device: the splash pauses, the main screen comes up, and only then
    // does the splash stop and get destroyed, so at no point are both screens stopped.
    splash.pause()
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
    splash.stop().destroy()
    idleFrames(1000)
    // Moving between screens inside the app does not reopen the splash.
    assertNull(nextScreen())
    // Stopping the main screen with no other screen started leaves the app in the background for
    // one second.
    main.pause().stop()
    idleFrames(1000)
    main.restart()
    // restart brings the app back to the foreground, and the splash is started again.
    assertEquals(SplashActivity::class.java.name, nextScreen())
  }
}

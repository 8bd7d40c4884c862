package com.lannonex.thunderproxy.main

import android.content.Context
import androidx.startup.InitializationProvider
import app.ads.AdManager
import com.lannonex.thunderproxy.ad.AdType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    @Test
    fun splashInterstitialIsShownAndItsCloseOpensMain() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The loaded Splash ad is shown (counted) and its Close opens main.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        val prefs = MyApplication.instance.getSharedPreferences("thunder_proxy", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("key_Splash_show", 0))

        // The ad was handed out: nothing is left to show.
        assertFalse(AdManager.INSTANCE.showAd(AdType.Splash, splash))
    }
}

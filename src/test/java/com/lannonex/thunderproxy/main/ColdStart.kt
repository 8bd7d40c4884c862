/*
 * Used by the splash and install-referrer tests against MyApplication and its thunder_proxy
 * preferences. ads inserts its argument raw into the load_int_thunder list, so callers pass ids
 * already quoted: ads("\"s\"") gives ["s"] and ads("") gives an empty list. launch pauses
 * Choreographer before building the activity, so frames advance only as idleFrames moves the
 * looper in 10 ms steps. idleUntil mixes those steps with real sleeps for work done off the main
 * thread.
 */
package com.lannonex.thunderproxy.main

import android.content.Context
import androidx.startup.InitializationProvider
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

// Shared steps of the app-start tests: the process start, the launcher screen, the clock. The splash
// tests instrument the main package so that its System.currentTimeMillis follows the looper clock.
val app get() = RuntimeEnvironment.getApplication() as MyApplication
/**
 * MODE_PRIVATE is 0, so this reads the same file as the helpers that pass 0 directly.
 */
fun prefs() = app.getSharedPreferences("thunder_proxy", Context.MODE_PRIVATE)

/** An ad payload as remote config sends it, with the given Splash list. */
fun ads(splash: String) =
  """{"load_int_thunder":[$splash],"home_na_thunder":["m"],"con_int_thunder":["c"],""" +
    """"jieguo_na_thunder":["r"],"back_int_thunder":["b"],"other_int_thunder":["t"]}"""

/** The process starts as Android starts it. */
fun boot() { Robolectric.setupContentProvider(InitializationProvider::class.java) }

/** The launcher's screen, built from the manifest's launch intent; frames follow the clock. */
fun launch(): ActivityController<SplashActivity> =
  ShadowChoreographer.setPaused(true).let { Robolectric.buildActivity(SplashActivity::class.java,
    app.packageManager.getLaunchIntentForPackage(app.packageName)).setup() }

/** Runs the main looper for [ms], a frame (10 ms) at a time. */
fun idleFrames(ms: Long) = repeat((ms / 10).toInt()) { ShadowLooper.idleMainLooper(10, MILLISECONDS) }

/** The class name of the next activity started, or null. */
fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

/** Runs the main looper until [done] holds, while background work (Dispatchers.IO) goes on. */
fun idleUntil(done: () -> Boolean) {
  // The five-second limit is on real time, not on the looper clock, since the awaited work runs on
  // other threads.
  val end = System.nanoTime() + 5_000_000_000
  // Each round sleeps 5 ms and advances the looper 10 ms; when the limit passes this returns
  // without failing, so callers assert afterwards.
  while (!done() && System.nanoTime() < end) { Thread.sleep(5); idleFrames(10) }
}

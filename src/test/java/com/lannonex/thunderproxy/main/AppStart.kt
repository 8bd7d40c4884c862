/*
 * Helpers shared by the main-screen tests to start the app, follow the activities it opens, tap
 * views and read results against Robolectric's main looper. startMain walks from the launcher
 * activity to the main screen, and open records a controller for each activity so that closed can
 * later destroy it. waitFor and started move the looper clock in 100 ms steps, so callers can
 * assert elapsed times. next consumes started intents, so each started activity is seen once.
 */
package com.lannonex.thunderproxy.main

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lannonex.thunderproxy.R
import org.junit.Assert.assertEquals
import app.vpnconfig.RemoteConfigManager
import androidx.startup.InitializationProvider
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper's clock on by [ms]. */
fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

/** Idles in 100 ms steps until [done] holds (at most 15 s); returns the milliseconds that took. */
fun waitFor(done: () -> Boolean): Long {
    // Measured on the looper clock, which moves only when idle runs, so the result counts
    // simulated milliseconds; a condition that turns true during the third step returns 300.
    val start = SystemClock.uptimeMillis()
    while (!done()) {
        // The time check runs before each step, so at most 150 steps of 100 ms pass before this
        // throws.
        check(SystemClock.uptimeMillis() - start < 15000) { "Timed out" }
        idle(100)
    }
    return SystemClock.uptimeMillis() - start
}

/** The next activity the app started, or null. */
fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Waits for the app to start an activity and returns its intent. */
fun started(): Intent {
    // peek leaves the intent queued, so next then pops that same intent.
    waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    return next()!!
}

/**
 * Keyed by the activity instance so closed can find the controller that built it; an entry stays
 * until closed sees its activity finishing.
 */
private val controllers = HashMap<Activity, ActivityController<*>>()

/** Starts the activity [intent] names, as Android does. */
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        .setup().also { controllers[it.get()] = it }.get()

/** Whether the screen is finishing; Android then destroys it, and so does this. */
fun Activity.closed() = isFinishing.also { if (it) controllers.remove(this)?.pause()?.stop()?.destroy() }

/**
 * Fails when the view has no click listener, because performClick then returns false.
 */
fun Activity.click(id: Int) = check(findViewById<View>(id).performClick())

/**
 * Starts the process and its launcher activity, and opens each screen it starts until the main screen is up and lists
 * [servers] remote servers.
 */
fun startMain(servers: Int = 3): MainActivity {
    // Creates the startup provider as a process start would, so the app's initializers run before
    // any activity.
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val app = RuntimeEnvironment.getApplication()
    var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    // Each round idles 200 ms of looper time and sleeps 10 ms of real time, so the main screen has
    // 20 simulated seconds to appear.
    repeat(100) {
        idle(200)
        // The servers from remote config reach the list through a background thread.
        if (screen is MainActivity && RemoteConfigManager.serviceList.size == servers + 1) return screen as MainActivity
        // The real sleep gives the background thread time to run, since idling the looper does not
        // advance that thread.
        Thread.sleep(10)
        // A newly started screen becomes the current one; the earlier screen is neither finished
        // nor destroyed here.
        next()?.let { screen = open(it) }
    }
    error("The main screen did not come up")
}

/** The connect button's text. */
fun Activity.text() = findViewById<TextView>(R.id.btn_connect).text.toString()
/** The resource an image view shows. */
fun Activity.image(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

/** Answers the VPN permission prompt that the last tap opened. */
fun Activity.answer(resultCode: Int) {
    // The prompt appears only when the VPN shadow's prepare result is an intent; callers set an
    // intent with action prepare before the tap.
    val ask = shadowOf(this).nextStartedActivityForResult
    assertEquals("prepare", ask.intent.action)
    // The same intent is also queued as a started activity, so it is popped here to keep it from
    // later next calls.
    assertEquals(ask.intent, next())
    // Delivers the result as the closing prompt would; ConnectTest shows RESULT_CANCELED ending in
    // a toast and RESULT_OK going on to connect.
    shadowOf(this).receiveResult(ask.intent, resultCode, null)
}

/** How often an ad of [type] was shown. */
fun shows(type: String) =
    RuntimeEnvironment.getApplication().getSharedPreferences("thunder_proxy", 0).getInt("key_${type}_show", 0)

/*
 * Registers a store and its referrer service with Robolectric's package manager and binder, so the
 * app's referrer read can fail, succeed and be repeated under the test's control. The bound
 * service answers every request with the current value of referrer. The is_referrer_init
 * preference records whether the app stored a completed read.
 */
package com.lannonex.thunderproxy.main

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
  /**
   * Changed during the test; the service reads it on each call, so later reads see the new value.
   */
  private var referrer = "utm_source=ads"

  /** The store and its referrer service, as the real install referrer library looks them up. */
  private fun installStore() {
    val store = "com.android.vending"
    val service = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
    val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service)
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply {
      // Both the package and a service that resolves for the bind intent are registered before
      // binding is wired.
      packageName = store; versionCode = 80837300; applicationInfo = ApplicationInfo().also { it.packageName = store }
    })
    pm.addResolveInfoForIntent(intent, ResolveInfo().apply {
      serviceInfo = ServiceInfo().also { it.packageName = store; it.name = service.className }
    })
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service,
      object : IGetInstallReferrerService.Stub() {
        // Answers every call with a bundle that holds the current referrer under install_referrer,
        // whatever the request holds.
        override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
      })
  }

  private fun read() = prefs().getBoolean("is_referrer_init", false)

  /**
   * Calls the read directly, then gives its callback 100 frames, or 1 s, of looper time.
   */
  private fun readAgain() { app.initInstallReferrer(); idleFrames(100) }

  // Job 4: the start reads the referrer; a failed read (no store) leaves it unread and organic and
  // is retried; a read is done once; "organic" in any case keeps the install organic.
  @Test fun referrerIsReadOnceAndDecidesOrganic() {
    boot()
    idleFrames(100)
    // No store is installed yet, so the read at boot fails and the flag stays false.
    assertFalse(read())
    assertTrue(app.isOrganic())
    installStore()
    readAgain()
    assertTrue(read())
    // utm_source=ads makes the install non-organic.
    assertFalse(app.isOrganic())
    referrer = "utm_medium=Organic"
    readAgain()
    // The referrer was already read, so the changed value is not fetched and the install stays
    // non-organic.
    assertFalse(app.isOrganic())
    prefs().edit().remove("is_referrer_init").commit()
    readAgain()
    // Clearing the flag allows a fresh read, which now sees utm_medium=Organic and makes the
    // install organic again.
    assertTrue(app.isOrganic())
  }
}

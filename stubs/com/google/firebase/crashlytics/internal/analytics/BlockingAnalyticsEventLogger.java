// Stand-in for Firebase Crashlytics' BlockingAnalyticsEventLogger, which no registry serves: logs
// an event and waits a bounded time for it to come back through the receiver.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Logs through a CrashlyticsOriginAnalyticsEventLogger and waits at most the timeout for the event
 * to come back through onEvent().
 */
public class BlockingAnalyticsEventLogger implements AnalyticsEventLogger, AnalyticsEventReceiver {
  private final CrashlyticsOriginAnalyticsEventLogger logger;
  private final int timeout;
  private final TimeUnit unit;
  private final Object lock = new Object();
  private volatile CountDownLatch pending;

  public BlockingAnalyticsEventLogger(
      CrashlyticsOriginAnalyticsEventLogger logger, int timeout, TimeUnit unit) {
    this.logger = logger;
    this.timeout = timeout;
    this.unit = unit;
  }

  @Override
  public void logEvent(String name, Bundle params) {
    synchronized (lock) {
      Logger.getLogger().v("Logging event " + name + " to analytics, params: " + params);
      CountDownLatch latch = new CountDownLatch(1);
      pending = latch;
      logger.logEvent(name, params);
      Logger.getLogger().v("Waiting for the event to come back.");
      try {
        if (latch.await(timeout, unit)) {
          Logger.getLogger().v("Event came back.");
        } else {
          Logger.getLogger().w("Event did not come back within " + timeout + " " + unit + ".");
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        Logger.getLogger().w("Interrupted while waiting for the event to come back.");
      }
      pending = null;
    }
  }

  @Override
  public void onEvent(String name, Bundle params) {
    CountDownLatch latch = pending;
    if (latch != null) {
      // Any event ends the wait here; the SDK's version ends it only for its app-exception event.
      latch.countDown();
    }
  }
}

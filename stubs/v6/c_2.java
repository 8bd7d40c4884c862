// Stand-in for Firebase Crashlytics' blocking analytics event logger, which no registry serves:
// logs an event and waits a bounded time for it to come back through the receiver.
package v6;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import u6.f_2;

/** Logs through an e_2 and waits at most the timeout for the event to come back through b(). */
public class c_2 implements a_2, b_2 {
  private final e_2 logger;
  private final int timeout;
  private final TimeUnit unit;
  private final Object lock = new Object();
  private volatile CountDownLatch pending;

  public c_2(e_2 logger, int timeout, TimeUnit unit) {
    this.logger = logger;
    this.timeout = timeout;
    this.unit = unit;
  }

  @Override
  public void a(String name, Bundle params) {
    synchronized (lock) {
      f_2.f().i("Logging event " + name + " to analytics, params: " + params);
      CountDownLatch latch = new CountDownLatch(1);
      pending = latch;
      logger.a(name, params);
      f_2.f().i("Waiting for the event to come back.");
      try {
        if (latch.await(timeout, unit)) {
          f_2.f().i("Event came back.");
        } else {
          f_2.f().k("Event did not come back within " + timeout + " " + unit + ".");
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        f_2.f().k("Interrupted while waiting for the event to come back.");
      }
      pending = null;
    }
  }

  @Override
  public void b(String name, Bundle params) {
    CountDownLatch latch = pending;
    if (latch != null) {
      latch.countDown();
    }
  }
}

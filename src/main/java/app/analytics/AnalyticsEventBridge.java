package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Sends Firebase Analytics messages to the designated Crashlytics receiver. */
public class AnalyticsEventBridge {

  /**
   * Both fields are volatile so that the swap in onAnalyticsAvailable is seen by readers that do
   * not take the lock, such as forwardEvent.
   */
  private volatile BreadcrumbSource listener;
  private final List<BreadcrumbHandler> pendingListeners;
  private final Deferred analyticsProvider;
  private volatile AnalyticsEventLogger analyticsLogger;

  public AnalyticsEventBridge(Deferred analyticsProvider) {
    this(analyticsProvider, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
  }

  private void registerListener(BreadcrumbHandler listener) {
    synchronized (this) {
      // While the listener is still a DisabledBreadcrumbSource, each registration is also kept so
      // it can be replayed onto the subscriber that replaces it.
      if (this.listener instanceof DisabledBreadcrumbSource) {
        pendingListeners.add(listener);
      }
      // Every registration also goes to the current listener, whether or not it was kept.
      this.listener.registerBreadcrumbHandler(listener);
    }
  }

  private void onAnalyticsAvailable(Provider provider) {
    Logger.getLogger().d("AnalyticsConnector now available.");
    AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();
    CrashlyticsOriginAnalyticsEventLogger analyticsProxy = new CrashlyticsOriginAnalyticsEventLogger(analyticsConnector);

    CrashlyticsListener crashlyticsListener = new CrashlyticsListener();
    // With no handle, the initial listener and logger stay in place.
    if (registerCrashlyticsListener(analyticsConnector, crashlyticsListener) != null) {
      Logger.getLogger().d("Registered Firebase Analytics listener.");
      BreadcrumbAnalyticsEventReceiver subscriber = new BreadcrumbAnalyticsEventReceiver();
      BlockingAnalyticsEventLogger breadcrumbHandler =
          new BlockingAnalyticsEventLogger(analyticsProxy, 500, TimeUnit.MILLISECONDS);
      // Replay and swap run under the same lock as registerListener, so no registration can land
      // between them and be lost.
      synchronized (this) {
        for (BreadcrumbHandler listener : pendingListeners) {
          subscriber.registerBreadcrumbHandler(listener);
        }
        crashlyticsListener.setCrashListener(subscriber);
        crashlyticsListener.setClxListener(breadcrumbHandler);
        this.listener = subscriber;
        analyticsLogger = breadcrumbHandler;
      }
    } else {
      Logger.getLogger().w("Could not register Firebase Analytics listener; " + "a listener is already registered.");
    }
  }

  /**
   * Tries origin "clx" first and falls back to "crash" only when that returns null. Returns null
   * if both attempts fail.
   */
  private static AnalyticsConnectorHandle registerCrashlyticsListener(
      AnalyticsConnector analyticsConnector, CrashlyticsListener listener) {
    // Register the Crashlytics handle first, and only if it fails register the old handle.
    AnalyticsConnectorHandle crashlyticsHandle = analyticsConnector.registerAnalyticsConnectorListener("clx", listener);
    if (crashlyticsHandle == null) {
      Logger.getLogger().d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      AnalyticsConnectorHandle legacyHandle = analyticsConnector.registerAnalyticsConnectorListener("crash", listener);
      if (legacyHandle != null) {
        Logger.getLogger()
            .w(
                "A new version of the Google Analytics for Firebase SDK is now available. "
                    + "For improved performance and compatibility with Crashlytics, "
                    + "please update to the latest version.");
      }
      return legacyHandle;
    }
    return crashlyticsHandle;
  }

  public AnalyticsEventBridge(Deferred analyticsProvider, BreadcrumbSource listener,
      AnalyticsEventLogger analyticsLogger) {
    this.analyticsProvider = analyticsProvider;
    this.listener = listener;
    pendingListeners = new ArrayList<>();
    this.analyticsLogger = analyticsLogger;
    // Subscribing last means pendingListeners and both fields are already set if the callback runs
    // straight away.
    subscribe();
  }

  /**
   * Begins listening for the analytics connector to become available, and registering a listener
   * when it does.
   */
  private void subscribe() {
    analyticsProvider.whenAvailable(this::onAnalyticsAvailable);
  }

  /**
   * Passes event data to the current analytics event logger.
   *
   * @param name Name of the event.
   * @param bundle Data associated with the event.
   */
  private void forwardEvent(String name, Bundle bundle) {
    analyticsLogger.logEvent(name, bundle);
  }

  /** Returns a logger that forwards events to the current analytics event logger. */
  public AnalyticsEventLogger getEventHandler() {
    // The lambda reads analyticsLogger on every call, so handlers handed out before the swap still
    // reach the new logger.
    return (name, data) -> {
      forwardEvent(name, data);
    };
  }

  /** Returns a subscriber that registers listeners with the current subscriber. */
  public BreadcrumbSource getSubscriber() {
    // Each call goes through registerListener, so subscribers handed out early follow the swap
    // too.
    return listener -> {
      registerListener(listener);
    };
  }
}

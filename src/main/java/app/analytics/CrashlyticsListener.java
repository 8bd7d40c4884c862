/*
 * Receives analytics messages, pulls the event name and parameters out of them, and forwards each
 * event to one of two receivers chosen by the event's origin parameter. Both receivers start unset
 * and are filled in through the setters; events that arrive before a receiver is set are dropped.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

/** Analytics Listener from FirebaseAnalytics mapping to Crashlytics listener */
class CrashlyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
  private AnalyticsEventReceiver crashListener;
  private AnalyticsEventReceiver clxListener;

  /**
   * Only an _o value of exactly clx selects clxListener; a missing _o, or any other value, goes to
   * crashListener.
   */
  private void dispatchEvent(String name, Bundle params) {
    // forward to appropriate listener
    AnalyticsEventReceiver listener =
        "clx".equals(params.getString("_o"))
            ? clxListener
            : crashListener;

    notifyListener(listener, name, params);
  }

  @Override
  public void onMessageTriggered(int eventId, Bundle extras) {
    Logger.getLogger().v(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", eventId, extras));
    if (extras == null) {
      return;
    }

    String name = extras.getString("name");
    if (name != null) {
      Bundle params = extras.getBundle("params");
      // A message without params is still dispatched, with an empty Bundle, and it lands on
      // crashListener because that Bundle has no _o.
      if (params == null) {
        params = new Bundle();
      }

      dispatchEvent(name, params);
    }
  }

  private static void notifyListener(AnalyticsEventReceiver listener, String name, Bundle params) {
    if (listener == null) {
      return;
    }
    listener.onEvent(name, params);
  }

  public void setCrashListener(AnalyticsEventReceiver listener) {
    this.crashListener = listener;
  }

  public void setClxListener(AnalyticsEventReceiver listener) {
    this.clxListener = listener;
  }
}

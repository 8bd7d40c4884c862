package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Locale;

import u6.f_2;

import v6.b_2;

/** Analytics Listener from FirebaseAnalytics mapping to Crashlytics listener */
class CrashlyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
  private b_2 crashListener;
  private b_2 clxListener;

  /**
   * Params whose "_o" equals "clx" go to clxListener. All others go to crashListener, including
   * params without "_o".
   */
  private void dispatchEvent(String name, Bundle params) {
    // forward to appropriate listener
    b_2 listener =
        "clx".equals(params.getString("_o"))
            ? clxListener
            : crashListener;

    notifyListener(listener, name, params);
  }

  @Override
  public void onMessageTriggered(int eventId, Bundle extras) {
    f_2.f().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", eventId, extras));
    // Null extras and extras without a "name" are dropped. Missing params become an empty Bundle,
    // so dispatch never sees null.
    if (extras == null) {
      return;
    }

    String name = extras.getString("name");
    if (name != null) {
      Bundle params = extras.getBundle("params");
      if (params == null) {
        params = new Bundle();
      }

      dispatchEvent(name, params);
    }
  }

  private static void notifyListener(b_2 listener, String name, Bundle params) {
    // Until a setter has been called, events for that listener are dropped without notice.
    if (listener == null) {
      return;
    }
    listener.b(name, params);
  }

  public void setCrashListener(b_2 listener) {
    this.crashListener = listener;
  }

  public void setClxListener(b_2 listener) {
    this.clxListener = listener;
  }
}

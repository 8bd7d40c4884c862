// Stand-in for Firebase Crashlytics' analytics event logger over the analytics connector, which
// no registry serves: logs each event through the connector under the "clx" origin.
package v6;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import u6.f_2;

/** Logs events through the analytics connector. */
public class e_2 implements v6.a_2 {
  private static final String ORIGIN = "clx";
  private final AnalyticsConnector connector;

  public e_2(AnalyticsConnector connector) {
    this.connector = connector;
  }

  @Override
  public void a(String name, Bundle params) {
    f_2.f().i("Logging event " + name + " through the analytics connector.");
    connector.logEvent(ORIGIN, name, params);
  }
}

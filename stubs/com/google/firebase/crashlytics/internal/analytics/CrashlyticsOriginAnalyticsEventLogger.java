// Stand-in for Firebase Crashlytics' CrashlyticsOriginAnalyticsEventLogger, which no registry
// serves: logs each event through the analytics connector under the "clx" origin.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;

/** Logs events through the analytics connector. */
public class CrashlyticsOriginAnalyticsEventLogger implements AnalyticsEventLogger {
  private static final String ORIGIN = "clx";
  private final AnalyticsConnector connector;

  public CrashlyticsOriginAnalyticsEventLogger(AnalyticsConnector connector) {
    this.connector = connector;
  }

  @Override
  public void logEvent(String name, Bundle params) {
    Logger.getLogger().v("Logging event " + name + " through the analytics connector.");
    connector.logEvent(ORIGIN, name, params);
  }
}

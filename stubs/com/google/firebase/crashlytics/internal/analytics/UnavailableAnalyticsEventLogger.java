// Stand-in for Firebase Crashlytics' UnavailableAnalyticsEventLogger, used while analytics is
// unavailable, which no registry serves: drops each event with a debug log.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.Logger;

/** Drops events while no analytics connector is available. */
public class UnavailableAnalyticsEventLogger implements AnalyticsEventLogger {
  @Override
  public void logEvent(String name, Bundle params) {
    Logger.getLogger().d("Analytics not available; dropped event " + name);
  }
}

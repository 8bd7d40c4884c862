// Stand-in for Firebase Crashlytics' AnalyticsEventLogger interface, which no registry serves.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Logs an analytics event. */
public interface AnalyticsEventLogger {
  void logEvent(String name, Bundle params);
}

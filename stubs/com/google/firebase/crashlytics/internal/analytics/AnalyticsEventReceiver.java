// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver interface, which no registry serves.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Receives an analytics event. */
public interface AnalyticsEventReceiver {
  void onEvent(String name, Bundle params);
}

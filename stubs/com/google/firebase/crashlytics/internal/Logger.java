// Stand-in for Firebase Crashlytics' internal Logger, which no registry serves: prints through
// android.util.Log.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

/** Logger with a shared instance. */
public class Logger {
  private static final String TAG = "Crashlytics";
  private static final Logger INSTANCE = new Logger();

  public static Logger getLogger() {
    return INSTANCE;
  }

  /** Debug. */
  public void d(String msg) {
    // Always prints; the SDK's Logger first checks the log level.
    Log.d(TAG, msg);
  }

  /** Verbose. */
  public void v(String msg) {
    Log.v(TAG, msg);
  }

  /** Warning. */
  public void w(String msg) {
    Log.w(TAG, msg);
  }
}

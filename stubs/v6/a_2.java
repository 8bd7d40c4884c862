// Stand-in for Firebase Crashlytics' analytics event logger interface, which no registry serves.
package v6;

import android.os.Bundle;

/** Logs an analytics event. */
public interface a_2 {
  void a(String name, Bundle params);
}

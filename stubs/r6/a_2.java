// Stand-in for the Firebase Analytics connector interface used by Firebase Crashlytics, which no
// registry serves: registers a listener per origin and logs events under an origin.
package r6;

import android.os.Bundle;

/** Connector to the analytics service. */
public interface a_2 {

  /** Handle for a registered listener. */
  interface a_3 {}

  /** Listener for analytics messages. */
  interface b_2 {
    void a(int id, Bundle extras);
  }

  /** Registers the listener for the origin; returns null if that is not possible. */
  a_3 b(String origin, b_2 listener);

  /** Logs an event with its params under the origin. */
  void c(String origin, String name, Bundle params);
}

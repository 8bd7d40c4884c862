// Stand-in for Firebase Crashlytics' analytics event receiver interface, which no registry serves.
package v6;

import android.os.Bundle;

/** Receives an analytics event. */
public interface b_2 {
  void b(String name, Bundle params);
}

// Stand-in for Firebase Crashlytics' logger used while analytics is unavailable, which no
// registry serves: drops each event with a debug log.
package v6;

import android.os.Bundle;

/** Drops events while no analytics connector is available. */
public class f_2 implements a_2 {
  @Override
  public void a(String name, Bundle params) {
    u6.f_2.f().b("Analytics not available; dropped event " + name);
  }
}

// Stand-in for Firebase Crashlytics' analytics event logger over the analytics connector, which
// no registry serves: logs each event through the connector under the "clx" origin.
package v6;

import android.os.Bundle;

import r6.a_2;

import u6.f_2;

/** Logs events through the analytics connector. */
public class e_2 implements v6.a_2 {
  private static final String ORIGIN = "clx";
  private final a_2 connector;

  public e_2(a_2 connector) {
    this.connector = connector;
  }

  @Override
  public void a(String name, Bundle params) {
    f_2.f().i("Logging event " + name + " through the analytics connector.");
    connector.c(ORIGIN, name, params);
  }
}

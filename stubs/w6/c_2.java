// Stand-in for Firebase Crashlytics' disabled breadcrumb source, which no registry serves: drops
// registrations with a debug log.
package w6;

import u6.f_2;

/** Breadcrumb source that is off: registrations are dropped. */
public class c_2 implements b_2 {
  @Override
  public void a(a_2 handler) {
    f_2.f().b("Breadcrumbs are off; dropped handler registration.");
  }
}

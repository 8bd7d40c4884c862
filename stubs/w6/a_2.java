// Stand-in for Firebase Crashlytics' breadcrumb handler interface, which no registry serves.
package w6;

/** Handles a breadcrumb. */
public interface a_2 {
  void a(String breadcrumb);
}

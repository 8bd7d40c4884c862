// Stand-in for Firebase Crashlytics' breadcrumb source interface, which no registry serves.
package w6;

/** Source that breadcrumb handlers register with. */
public interface b_2 {
  void a(a_2 handler);
}

// Stand-in for Firebase's component provider interface (used by Firebase Crashlytics' analytics
// bridge), which no registry serves.
package n7;

/** Supplies a component instance. */
public interface b_2<T> {
  T get();
}

// Stand-in for Firebase's deferred component provider (used by Firebase Crashlytics' analytics
// bridge), which no registry serves: hands a provider to each handler once it is available.
package n7;

import java.util.ArrayList;
import java.util.List;

/** A provider that may become available later. */
public class a_2<T> {

  /** Handler called with the provider once it is available. */
  public interface a_3<T> {
    void a(b_2<T> provider);
  }

  private b_2<T> provider;
  private final List<a_3<T>> waiting = new ArrayList<>();

  public a_2() {}

  /** Already available with the given provider. */
  public a_2(b_2<T> provider) {
    this.provider = provider;
  }

  /** Calls the handler with the provider: at once if it is available, else when it becomes so. */
  public void a(a_3<T> handler) {
    b_2<T> ready;
    synchronized (this) {
      ready = provider;
      if (ready == null) {
        waiting.add(handler);
        return;
      }
    }
    handler.a(ready);
  }

  /** Makes the provider available and calls every waiting handler once. Later calls are ignored. */
  public void b(b_2<T> provider) {
    List<a_3<T>> toCall;
    synchronized (this) {
      if (this.provider != null) {
        return;
      }
      this.provider = provider;
      toCall = new ArrayList<>(waiting);
      waiting.clear();
    }
    for (a_3<T> handler : toCall) {
      handler.a(provider);
    }
  }
}

// Stand-in for Firebase Crashlytics' internal logger, which no registry serves: prints through
// android.util.Log.
package u6;

import android.util.Log;

/** Logger with a shared instance. */
public class f_2 {
  private static final String TAG = "Crashlytics";
  private static final f_2 INSTANCE = new f_2();

  public static f_2 f() {
    return INSTANCE;
  }

  /** Debug. */
  public void b(String msg) {
    Log.d(TAG, msg);
  }

  /** Verbose. */
  public void i(String msg) {
    Log.v(TAG, msg);
  }

  /** Warning. */
  public void k(String msg) {
    Log.w(TAG, msg);
  }
}

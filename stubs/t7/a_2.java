// Stand-in for the Firebase core SDK's default app handle, which no registry serves: the one app
// instance that other Firebase services are created for. It gives them the application context.
package t7;

import android.content.Context;

import com.lannonex.thunderproxy.main.MyApplication;

public final class a_2 {
    /** The default app. */
    public static final a_2 a = new a_2();

    private a_2() {
    }

    /** The application context of the running app (read when a service needs it, not cached). */
    public Context getApplicationContext() {
        MyApplication app = MyApplication.getInstance();
        if (app == null) {
            throw new IllegalStateException("The application has not been created yet");
        }
        return app.getApplicationContext();
    }
}

// Stand-in for the Firebase core SDK's Firebase object, which no registry serves: the default app
// that other Firebase services are created for. It gives them the application context.
package com.google.firebase

import android.content.Context
import com.lannonex.thunderproxy.main.MyApplication

object Firebase {
    /** The application context of the running app (read when a service needs it, not cached). */
    val applicationContext: Context
        get() {
            val app = MyApplication.getInstance()
                ?: throw IllegalStateException("The application has not been created yet")
            return app.applicationContext
        }
}

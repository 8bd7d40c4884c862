/*
 * Holds one application-wide Context in a static field, set by initialize and read by getContext.
 */
package startup;

import android.content.Context;

/**
 * Keeps the application context for helpers that run outside any screen, such as DensityUtils.
 */
public final class ContextInitializer {
    /**
     * Null until initialize has run; each later initialize replaces it.
     */
    private static Context context;

    private ContextInitializer() {
    }

    public static void initialize(Context context) {
        // Keeps the application context rather than the context passed in, so an activity passed
        // here is not held beyond its life.
        ContextInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

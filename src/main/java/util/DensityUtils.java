/*
 * Scales density-independent sizes to pixels with the context ContextInitializer holds, so
 * initialize must have run first.
 */
package util;

import startup.ContextInitializer;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Converts dp to pixels with the display density.
     */
    public static float dp(float value) {
        // For example, 16 dp at density 2.0 gives 32.0 px; the result is not rounded.
        return value * ContextInitializer.getContext().getResources().getDisplayMetrics().density;
    }
}

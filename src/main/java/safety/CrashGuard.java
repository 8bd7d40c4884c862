/*
 * Keeps a process-wide set of disabled classes. Callers check isDisabled before they run and call
 * handleThrowable from their catch block; that logs the throwable and adds the class. Nothing ever
 * removes a class, so a disabled check stays off until the process ends.
 */
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Guards checks that must never crash the app: once a check throws, the throwable is logged and
 * the check's class is disabled from then on.
 */
public final class CrashGuard {

    /**
     * A set backed by a concurrent map, so checks and disables from different threads need no
     * locking.
     */
    private static final Set<Class<?>> disabled =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    private CrashGuard() {}

    /** True once a throwable has been handled for the class of {@code o} (a Class or an instance). */
    public static boolean isDisabled(Object o) {
        // Both methods key on classOf, so isDisabled(Foo.class) and isDisabled(new Foo()) agree,
        // but a subclass instance is a separate key from its parent class.
        return disabled.contains(classOf(o));
    }

    /** Logs the throwable and disables the class of {@code o} (a Class or an instance). */
    public static void handleThrowable(Throwable t, Object o) {
        // Logs on every call, even when the class is already disabled; adding the class again
        // changes nothing.
        Log.w("CrashGuard", "Disabling " + classOf(o).getName() + " after a throwable", t);
        disabled.add(classOf(o));
    }

    private static Class<?> classOf(Object o) {
        // A non-null argument is required, since an instance is asked for getClass.
        return o instanceof Class ? (Class<?>) o : o.getClass();
    }
}

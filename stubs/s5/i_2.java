// Stand-in for the Google Play services Tasks library's task, which no registry serves: the result
// of an asynchronous call. Completion listeners run on the main looper, also when added after
// completion.
package s5;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class i_2<T> {
    /** On-complete listener: gets the completed task. */
    public interface Listener<T> {
        void a(i_2<T> task);
    }

    private final List<Listener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private Exception exception;
    private T result;

    /** Adds an on-complete listener. */
    public i_2<T> c(Listener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Completes the task with a result. */
    public void setResult(T value) {
        finish(value, null);
    }

    /** Completes the task with a failure. */
    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Listener<T>> toRun;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener<T> l : toRun) post(l);
    }

    private void post(Listener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }
}

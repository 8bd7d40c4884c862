/*
 * Static setters that the binding classes call with a view and a value; each forwards straight to
 * the view and keeps no state.
 */
package app.binding;

import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;

/**
 * Binding adapters used by the generated binding classes.
 */
public final class BindingAdapters {
    /**
     * Never instantiated; only the static methods are used.
     */
    private BindingAdapters() {
    }

    /** Hands a native ad's media content to the media view. */
    public static void setMediaContent(MediaView view, MediaContent content) {
        view.setMediaContent(content);
    }

    /** VISIBLE when true, GONE when false. */
    public static void setVisible(View view, boolean visible) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

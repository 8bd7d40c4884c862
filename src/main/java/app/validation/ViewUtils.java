/*
 * Reads the text a view shows and gives null for any view that cannot hold text.
 */
package app.validation;

import android.view.View;
import android.widget.TextView;

/** Small helpers for reading views. */
public final class ViewUtils {

    private ViewUtils() {}

    /** Returns the view's current text: a TextView's text as a String, else null. */
    public static String getTextOfView(View view) {
        // Buttons and EditTexts are TextViews too, so their label or typed text is returned.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // A null text gives null, not a String.
            return text != null ? text.toString() : null;
        }
        // A plain View or any other non-TextView has no text to read.
        return null;
    }
}

// Stand-in for the data binding adapters library's ImageView adapter, which no registry serves:
// binds a drawable to an ImageView.
package d0;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class a_2 {

    public static void a(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}

// Stand-in for the Google Mobile Ads SDK's ad request and its builder, which no registry serves.
package d4;

import android.os.Bundle;

public final class f_2 {
    private final Bundle extras;

    f_2(Bundle extras) {
        this.extras = extras;
    }

    /** The request's extras, as handed to a request runner; a copy. */
    public Bundle a() {
        return new Bundle(extras);
    }

    public static final class a_2 {
        private final Bundle extras = new Bundle();

        public a_2() {
        }

        /** Builds the request. */
        public f_2 c() {
            return new f_2(new Bundle(extras));
        }
    }
}

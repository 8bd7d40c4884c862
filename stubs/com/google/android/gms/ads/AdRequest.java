// Stand-in for the Google Mobile Ads SDK's ad request and its builder, which no registry serves.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private final Bundle extras;

    AdRequest(Bundle extras) {
        this.extras = extras;
    }

    /** The request's extras, as handed to a request runner; a copy. */
    public Bundle a() {
        return new Bundle(extras);
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(new Bundle(extras));
        }
    }
}

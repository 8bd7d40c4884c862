// Stand-in for the Google Mobile Ads SDK's native ad options and their builder, which no registry
// serves: the AdChoices placement and whether image assets come as URLs, kept with the ads a loader
// makes.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private final int adChoicesPlacement;
    private final boolean returnUrlsForImageAssets;

    NativeAdOptions(int adChoicesPlacement, boolean returnUrlsForImageAssets) {
        this.adChoicesPlacement = adChoicesPlacement;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
    }

    public static final class Builder {
        private int adChoicesPlacement;
        private boolean returnUrlsForImageAssets;

        public Builder() {
        }

        public Builder setAdChoicesPlacement(int placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean value) {
            this.returnUrlsForImageAssets = value;
            return this;
        }

        /**
         * Nothing reads these options, so they change no ad here, while the SDK applies them when
         * loading.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(adChoicesPlacement, returnUrlsForImageAssets);
        }
    }
}

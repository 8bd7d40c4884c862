// Stand-in for the Google Mobile Ads SDK's media content, which no registry serves: a plain colour
// that a MediaView paints.
package com.google.android.gms.ads;

/**
 * The SDK's MediaContent is an interface and holds no colour.
 */
public final class MediaContent {
    private final int color;

    public MediaContent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}

// Stand-in for the Google Mobile Ads SDK's media view, which no registry serves: a FrameLayout that
// shows a native ad's media content as its colour.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent content) {
        this.mediaContent = content;
        // Only a background colour is set here; the SDK's MediaView draws the ad's image or video.
        setBackgroundColor(content == null ? Color.TRANSPARENT : content.getColor());
    }
}

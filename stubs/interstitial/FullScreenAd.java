// Stand-in for the Google Mobile Ads SDK's full-screen ad type, which no registry serves: an ad
// that can be shown over an activity.
package interstitial;

import android.app.Activity;

public interface FullScreenAd {
    void show(Activity activity);
}

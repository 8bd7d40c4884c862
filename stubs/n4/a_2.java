// Stand-in for the Google Mobile Ads SDK's interstitial ad, which no registry serves. A load
// answers on the main looper: a blank ad unit id fails with a load error, any other id loads an
// ad. Showing reports shown, then dismissed; a second show reports failed to show.
package n4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d4.f_2;
import d4.l_2;
import d4.m_2;
import interstitial.FullScreenAd;

public final class a_2 implements FullScreenAd {
    private final String adUnitId;
    private l_2 callback;
    private boolean shown;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                loadCallback.a(new m_2(1, "blank ad unit id"));
            } else {
                loadCallback.b(new a_2(adUnitId));
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void b(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        final l_2 cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb == null) {
                return;
            }
            if (again) {
                cb.c(new d4.a_2(2, "ad already shown: " + adUnitId));
                return;
            }
            cb.e();
            cb.b();
        });
    }
}

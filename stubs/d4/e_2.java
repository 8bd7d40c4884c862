// Stand-in for the Google Mobile Ads SDK's native ad loader and its builder, which no registry
// serves. A load answers on the main looper: a blank ad unit id fails with a load error, any other
// id makes a native ad from that id.
package d4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class e_2 {
    private final String adUnitId;
    private final r4.b_2 options;
    private final NativeAd.LoadedHandler onLoaded;
    private final c_2 listener;

    e_2(String adUnitId, r4.b_2 options, NativeAd.LoadedHandler onLoaded, c_2 listener) {
        this.adUnitId = adUnitId;
        this.options = options;
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    /** Loads one ad for the request. */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                if (listener != null) {
                    listener.g(new m_2(1, "blank ad unit id"));
                }
                return;
            }
            NativeAd ad = new NativeAd(adUnitId, options, listener, new s_2(e_2.class.getName()));
            if (onLoaded != null) {
                onLoaded.a(ad);
            }
        });
    }

    public static final class a_2 {
        private final String adUnitId;
        private r4.b_2 options;
        private NativeAd.LoadedHandler onLoaded;
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a_2 g(r4.b_2 options) {
            this.options = options;
            return this;
        }

        public a_2 c(NativeAd.LoadedHandler onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public a_2 e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(adUnitId, options, onLoaded, listener);
        }
    }
}

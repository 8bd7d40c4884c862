package app.ads;

import kotlin.jvm.internal.Intrinsics;

import d4.a_2;

/**
 * Relays the display events of one interstitial to the preloader's listener.
 */
public final class InterstitialContentCallback extends d4.l_2 {
    final AdPreloader preloader;

    InterstitialContentCallback(AdPreloader adPreloader) {
        this.preloader = adPreloader;
    }

    @Override // d4.l_2
    public void a() {
        super.a();
        preloader.getListener().invoke(AdEvent.Click);
    }

    @Override // d4.l_2
    public void b() {
        super.b();
        preloader.getListener().invoke(AdEvent.Close);
    }

    @Override // d4.l_2
    public void c(a_2 error) {
        // A failure to show is reported as Close, the same event as a dismissal.
        Intrinsics.checkNotNullParameter(error, "p0");
        preloader.getListener().invoke(AdEvent.Close);
    }

    @Override // d4.l_2
    public void e() {
        super.e();
        preloader.getListener().invoke(AdEvent.Show);
    }
}

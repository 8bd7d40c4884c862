package app.ads;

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
        preloader.getListener().j(AdEvent.Click);
    }

    @Override // d4.l_2
    public void b() {
        super.b();
        preloader.getListener().j(AdEvent.Close);
    }

    @Override // d4.l_2
    public void c(a_2 error) {
        // A failure to show is reported as Close, the same event as a dismissal.
        h9.l_2.f(error, "p0");
        preloader.getListener().j(AdEvent.Close);
    }

    @Override // d4.l_2
    public void e() {
        super.e();
        preloader.getListener().j(AdEvent.Show);
    }
}

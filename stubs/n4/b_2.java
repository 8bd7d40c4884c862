// Stand-in for the Google Mobile Ads SDK's interstitial load callback, which no registry serves.
// Empty defaults: a(error) failed, b(ad) loaded.
package n4;

import d4.m_2;

public abstract class b_2 {
    public void a(m_2 error) {
    }

    public void b(Object ad) {
    }
}

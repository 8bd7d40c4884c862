package app.ads.request;

import d4.m_2;

/**
 * Load callback for requests started by AdRequestLauncher: a(error) when the load fails, b(ad) with
 * the loaded ad.
 */
public abstract class c_2 {
    public abstract void a(m_2 error);

    public abstract void b(Object ad);
}

// Stand-in for the Google Mobile Ads SDK's provider type, which no registry serves.
package com.google.android.gms.internal.ads;

public interface d04 extends r04 {
    @Override
    Object a();
}

// Stand-in for the Google Mobile Ads SDK's provider type, which no registry serves: a() gives the
// provided value.
package com.google.android.gms.internal.ads;

public interface r04 {
    Object a();
}

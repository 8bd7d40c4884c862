// Stand-in for the Google Mobile Ads SDK's listener type, which no registry serves.
package com.google.android.gms.internal.ads;

public class f11 {
}

// Stand-in for the Google Mobile Ads SDK's response info, which no registry serves.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    /** The class name of the adapter (network) that served the ad. */
    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}

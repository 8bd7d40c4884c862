// Stand-in for the Google Mobile Ads SDK's paid-event listener, which no registry serves: receives
// the paid value of an impression.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}

/*
 * Display formats that AdConfig maps each ad type to: native or interstitial.
 */
package app.ads;

public enum AdFormat {
    Native,
    Interstitial
}

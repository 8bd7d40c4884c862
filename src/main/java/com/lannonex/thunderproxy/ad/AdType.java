/*
 * Six ad placements; @Keep preserves the constant names when shrinking.
 */
package com.lannonex.thunderproxy.ad;

import androidx.annotation.Keep;

@Keep
public enum AdType {
    Splash,
    Main,
    Connect,
    Result,
    Back,
    Temp
}

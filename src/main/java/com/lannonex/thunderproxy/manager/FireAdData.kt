/*
 * Groups six string lists, one per named slot, into one immutable value with generated equality
 * and copy.
 */
package com.lannonex.thunderproxy.manager

import androidx.annotation.Keep

@Keep
data class FireAdData(
    val load_int_thunder: List<String>,
    val home_na_thunder: List<String>,
    val con_int_thunder: List<String>,
    val jieguo_na_thunder: List<String>,
    val back_int_thunder: List<String>,
    val other_int_thunder: List<String>
)

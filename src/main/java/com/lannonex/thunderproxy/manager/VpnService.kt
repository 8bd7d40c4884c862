/*
 * Describes one entry by its country, ip and name strings.
 */
package com.lannonex.thunderproxy.manager

import androidx.annotation.Keep

@Keep
data class VpnService(
    val country: String,
    val ip: String,
    val name: String
)

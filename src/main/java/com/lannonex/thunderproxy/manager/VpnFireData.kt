/*
 * Wraps a list of VpnService entries as one immutable data value.
 */
package com.lannonex.thunderproxy.manager

import androidx.annotation.Keep

@Keep
data class VpnFireData(
    val vpnServiceList: List<VpnService>
)

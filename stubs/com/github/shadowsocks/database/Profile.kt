// Stand-in for the shadowsocks VPN core's server profile, which no registry serves: a named server
// host; ProfileManager gives it its id.
package com.github.shadowsocks.database

data class Profile(
    var name: String? = null,
    var host: String = "",
    var id: Long = 0,
)

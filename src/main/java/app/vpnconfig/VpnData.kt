/*
 * Value type for one row of the server list: the four constructor fields decide equality, and the
 * selection flag can change freely.
 */
package app.vpnconfig

/**
 * One server of the server list: its display name, country code, address and profile id
 * (-1 for the fixed "Smart Service" entry). [selected] marks the row of the chosen server.
 */
data class VpnData(
    val name: String,
    val country: String,
    val ip: String,
    val id: Long
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and a copy starts
     * unselected; JvmName makes the Java getter isSelected().
     */
    @get:JvmName("isSelected")
    var selected: Boolean = false

    /** The row title is the server name. */
    val title: String
        get() = name
}

/*
 * Keeps two flags in a ViewModel so they survive configuration changes; both start false and
 * change only through the setters.
 */
package base

import androidx.lifecycle.ViewModel

/**
 * State of the main screen that outlives recreation: whether a connect or disconnect is in progress, and whether the
 * VPN was last connected.
 */
class MainViewModel : ViewModel() {
    /**
     * Lost with the process: after process death a new ViewModel reads both flags as false.
     */
    private var busy = false
    private var connected = false

    fun isBusy() = busy

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun isConnected() = connected

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }
}

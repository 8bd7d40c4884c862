// Stand-in for the shadowsocks VPN core's service controller, which no registry serves. There is
// no tunnel here: it keeps the process-wide engine state and the selected profile, and reports
// each state change to the connected clients (connection.ServiceConnection) on the main looper.
package vpn

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.database.ProfileManager
import connection.ServiceConnection
import service.ServiceState

object VpnConnector {
    @Volatile
    var state: ServiceState = ServiceState.Idle
        private set

    /** The profile the next start uses. */
    @Volatile
    var selectedProfileId: Long = 0
        private set

    private val clients = LinkedHashSet<ServiceConnection>()

    fun selectProfile(id: Long) {
        selectedProfileId = id
    }

    /** Connecting, then Connected; nothing when already connecting or connected. */
    @Synchronized
    fun start() {
        if (state == ServiceState.Connecting || state == ServiceState.Connected) return
        change(ServiceState.Connecting)
        change(ServiceState.Connected)
    }

    /** Stopping, then Stopped; nothing when not running. */
    @Synchronized
    fun stop() {
        if (state != ServiceState.Connecting && state != ServiceState.Connected) return
        change(ServiceState.Stopping)
        change(ServiceState.Stopped)
    }

    @Synchronized
    fun restart() {
        stop()
        start()
    }

    fun register(client: ServiceConnection) {
        synchronized(clients) { clients.add(client) }
    }

    fun unregister(client: ServiceConnection) {
        synchronized(clients) { clients.remove(client) }
    }

    private fun change(newState: ServiceState) {
        state = newState
        val id = selectedProfileId
        val name = ProfileManager.getAllProfiles()?.find { it.id == id }?.name
        Handler(Looper.getMainLooper()).post {
            val targets = synchronized(clients) { clients.toList() }
            targets.forEach { it.dispatchState(newState, name) }
        }
    }
}

// Stand-in for the shadowsocks VPN core's service connection, which no registry serves: it binds
// an activity to the (process-wide) VPN engine, hands it the service, and reports later state
// changes on the main looper until the activity is destroyed.
package connection

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import service.ServiceState
import vpn.VpnConnector

class ServiceConnection {
    interface Callback {
        fun stateChanged(state: ServiceState, profileName: String?, msg: String?)
        fun onServiceConnected(service: IProxyService)
    }

    private var activity: Activity? = null
    private var callback: Callback? = null

    private val service = object : IProxyService {
        override fun getState(): Int = VpnConnector.state.ordinal
    }

    /** Connects [activity]; [callback] gets the service on the main looper, then every state change. */
    fun connect(activity: Activity, callback: Callback) {
        disconnect()
        this.activity = activity
        this.callback = callback
        VpnConnector.register(this)
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        disconnect()
                    }
                }
            })
        }
        Handler(Looper.getMainLooper()).post { liveCallback()?.onServiceConnected(service) }
    }

    /** Stops reporting to the connected activity. */
    fun disconnect() {
        VpnConnector.unregister(this)
        activity = null
        callback = null
    }

    fun dispatchState(state: ServiceState, profileName: String?) {
        liveCallback()?.stateChanged(state, profileName, null)
    }

    private fun liveCallback(): Callback? {
        val a = activity ?: return null
        if (a.isDestroyed) {
            disconnect()
            return null
        }
        return callback
    }
}

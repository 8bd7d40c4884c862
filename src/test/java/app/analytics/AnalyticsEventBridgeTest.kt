package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import r6.a_2 as Connector

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventBridgeTest {
    /** An analytics connector that accepts listeners for the given origins and echoes each logged event to them. */
    class FakeConnector(private vararg val accepts: String) : Connector {
        val tried = mutableListOf<String>()
        val logged = mutableListOf<String>()
        var listener: Connector.b_2? = null
        override fun b(origin: String, l: Connector.b_2): Connector.a_3? {
            tried += origin
            if (origin !in accepts) return null
            listener = l
            return object : Connector.a_3 {}
        }
        override fun c(origin: String, name: String, params: Bundle) {
            logged += "$origin:$name"
            listener?.a(1, bundleOf("name" to name, "params" to Bundle(params).apply { putString("_o", origin) }))
        }
    }

    private val crumbs = mutableListOf<String>()
    private fun handler(tag: String) = w6.a_2 { crumbs += tag + ":" + org.json.JSONObject(it).getString("name") }

    /** Two handlers and an event before the connector arrives, one handler after; returns the connector's origin listener. */
    private fun bridge(connector: FakeConnector): Connector.b_2? {
        val provider = n7.a_2<Connector>()
        val bridge = AnalyticsEventBridge(provider)
        val subscriber = bridge.getSubscriber()
        val events = bridge.getEventHandler()
        subscriber.a(handler("h1"))
        subscriber.a(handler("h2"))
        events.a("early", Bundle())
        provider.b { connector }
        subscriber.a(handler("h3"))
        events.a("late", Bundle())
        return connector.listener
    }

    @Test
    fun handlersAndEventsFollowTheConnectorWhenItArrives() {
        val connector = FakeConnector("clx", "crash")
        val listener = bridge(connector)!!
        assertEquals(listOf("clx"), connector.tried)
        assertEquals(listOf("clx:late"), connector.logged)
        listener.a(2, bundleOf("name" to "purchase", "params" to bundleOf("_o" to "app")))
        assertEquals(listOf("h1:purchase", "h2:purchase", "h3:purchase"), crumbs)
    }

    @Test
    fun registrationFallsBackToCrashThenGivesUp() {
        val legacy = FakeConnector("crash")
        assertNotNull(bridge(legacy))
        assertEquals(listOf("clx", "crash"), legacy.tried)
        assertEquals(listOf("clx:late"), legacy.logged)
        val none = FakeConnector()
        assertNull(bridge(none))
        assertEquals(listOf("clx", "crash"), none.tried)
        // The initial listener and logger stay: nothing reaches the connector.
        assertEquals(emptyList<String>(), none.logged)
    }

    @Test
    fun crashlyticsListenerDispatchesByOriginAndDropsBadExtras() {
        val listener = bridge(FakeConnector("clx"))!!
        crumbs.clear()
        listener.a(3, bundleOf("name" to "own", "params" to bundleOf("_o" to "clx")))
        listener.a(4, bundleOf("name" to "bare"))
        listener.a(5, bundleOf("params" to bundleOf("_o" to "app")))
        listener.a(6, null)
        assertEquals(listOf("h1:bare", "h2:bare", "h3:bare"), crumbs)
    }
}

/*
 * Tests AnalyticsEventBridge with a fake connector that arrives late through a Deferred.
 * Breadcrumb handlers register, and events are logged, both before and after the connector is
 * delivered. The tests check which origin the listener is registered under and which events reach
 * the connector. They also check which messages the listener turns into breadcrumbs for every
 * handler. Each handler records its tag and the event name it receives as JSON.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.inject.Deferred
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventBridgeTest {
    /** An analytics connector that accepts listeners for the given origins and echoes each logged event to them. */
    class FakeConnector(private vararg val accepts: String) : AnalyticsConnector {
        /**
         * Every origin the bridge tried to register under, in order, whether accepted or not.
         */
        val tried = mutableListOf<String>()
        val logged = mutableListOf<String>()
        var listener: AnalyticsConnectorListener? = null
        override fun registerAnalyticsConnectorListener(origin: String, l: AnalyticsConnectorListener): AnalyticsConnectorHandle? {
            tried += origin
            // Returning null refuses the origin, and the bridge then tries the next one.
            if (origin !in accepts) return null
            listener = l
            return object : AnalyticsConnectorHandle {
                override fun registerEventNames(names: Set<String>) {}
                override fun unregister() {}
                override fun unregisterEventNames() {}
            }
        }
        override fun logEvent(origin: String, name: String, params: Bundle?) {
            logged += "$origin:$name"
            // Echoes the event back as the listener would receive it: the name, plus params tagged
            // with the logging origin under _o.
            listener?.onMessageTriggered(1, bundleOf("name" to name, "params" to Bundle(params).apply { putString("_o", origin) }))
        }
        override fun setUserProperty(origin: String, name: String, value: Any) {}
        override fun getUserProperties(internal: Boolean) = emptyMap<String, Any>()
        override fun getMaxUserProperties(origin: String) = 0
        override fun setConditionalUserProperty(property: AnalyticsConnector.ConditionalUserProperty) {}
        override fun clearConditionalUserProperty(name: String, clearEventName: String?, params: Bundle?) {}
        override fun getConditionalUserProperties(origin: String, prefix: String?) = emptyList<AnalyticsConnector.ConditionalUserProperty>()
    }

    private val crumbs = mutableListOf<String>()
    /**
     * Parses the JSON string given to the handler and keeps only its name, prefixed with the
     * handler's tag.
     */
    private fun handler(tag: String) = BreadcrumbHandler { crumbs += tag + ":" + org.json.JSONObject(it).getString("name") }

    /** Two handlers and an event before the connector arrives, one handler after; returns the connector's origin listener. */
    private fun bridge(connector: FakeConnector): AnalyticsConnectorListener? {
        var available: Deferred.DeferredHandler<AnalyticsConnector>? = null
        // The Deferred only captures the handler; the connector is not available until the test
        // calls that handler.
        val bridge = AnalyticsEventBridge(Deferred<AnalyticsConnector> { available = it })
        val subscriber = bridge.getSubscriber()
        val events = bridge.getEventHandler()
        subscriber.registerBreadcrumbHandler(handler("h1"))
        subscriber.registerBreadcrumbHandler(handler("h2"))
        events.logEvent("early", Bundle())
        // From here on the bridge registers its listener; the early event logged before this point
        // never reaches the connector.
        available!!.handle { connector }
        subscriber.registerBreadcrumbHandler(handler("h3"))
        events.logEvent("late", Bundle())
        // Null when every origin was refused.
        return connector.listener
    }

    @Test
    fun handlersAndEventsFollowTheConnectorWhenItArrives() {
        val connector = FakeConnector("clx", "crash")
        val listener = bridge(connector)!!
        // clx was accepted first, so crash was never tried.
        assertEquals(listOf("clx"), connector.tried)
        // The echo of late carries _o clx and is dropped, so the only breadcrumbs are the purchase
        // ones below.
        assertEquals(listOf("clx:late"), connector.logged)
        listener.onMessageTriggered(2, bundleOf("name" to "purchase", "params" to bundleOf("_o" to "app")))
        // h1 and h2, registered before the connector, were carried over and run in registration
        // order ahead of h3.
        assertEquals(listOf("h1:purchase", "h2:purchase", "h3:purchase"), crumbs)
    }

    @Test
    fun registrationFallsBackToCrashThenGivesUp() {
        val legacy = FakeConnector("crash")
        assertNotNull(bridge(legacy))
        // Refused under clx, then registered under crash.
        assertEquals(listOf("clx", "crash"), legacy.tried)
        // Events are still logged with origin clx after the listener fell back to crash.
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
        // An _o of clx marks the bridge's own event, so it gives no breadcrumb.
        listener.onMessageTriggered(3, bundleOf("name" to "own", "params" to bundleOf("_o" to "clx")))
        // Missing params still dispatch under the name.
        listener.onMessageTriggered(4, bundleOf("name" to "bare"))
        // A message with no name gives no breadcrumb.
        listener.onMessageTriggered(5, bundleOf("params" to bundleOf("_o" to "app")))
        // Null extras are ignored as well.
        listener.onMessageTriggered(6, null)
        assertEquals(listOf("h1:bare", "h2:bare", "h3:bare"), crumbs)
    }
}

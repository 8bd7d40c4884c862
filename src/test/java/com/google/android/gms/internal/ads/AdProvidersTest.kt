/*
 * Pins down, through reflection on private fields, what a few ads-library components produce: the
 * set built from a JSON supplier, the wrapper around a supplied context, and the five monitoring
 * flags with their names and defaults. A renamed field fails with NoSuchFieldException rather than
 * with an assertion.
 */
package com.google.android.gms.internal.ads

import android.content.ContextWrapper
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test

class AdProvidersTest {
    /**
     * getDeclaredField looks only at the receiver's own class, so a field inherited from a
     * superclass is not found here.
     */
    private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun providersAndMonitoringFlags() {
        // l11: no JSON, no listener; a JSON gives one listener on the shared executor.
        val item = f11()
        // Builds an l11 from three suppliers, the last returning the given JSON, and reads the set
        // that its a() returns.
        fun l11(json: JSONObject?) = l11({ item }, { null }, { json }).a() as Set<*>
        assertEquals(emptySet<Any>(), l11(null))
        val pair = l11(JSONObject()).single() as rg1
        assertSame(item, pair.field("listener"))
        assertSame(km0.a, pair.field("executor"))

        // ll1 wraps the context its t51 provides.
        val context = ContextWrapper(null)
        assertSame(context, (ll1(t51(context)).a() as kl1).field("context"))

        // o00's five flags.
        assertEquals(
            listOf("gads:cui_monitoring_session_sample_rate" to 3.0E-4, "gads:cui_monitoring_enabled" to true,
                "gads:cui_monitoring_v2_enabled" to false, "gads:cui_monitoring_v3_enabled" to false,
                "gads:cui_monitoring_v4_enabled" to false),
            listOf(o00.a, o00.b, o00.c, o00.d, o00.e).map { it.field("name") to it.e() })
    }
}

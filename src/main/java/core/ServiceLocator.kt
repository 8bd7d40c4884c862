/*
 * A process-wide cache of instances keyed by class: get returns the cached instance, or builds one
 * by reflection and stores it.
 */
package core

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out one shared instance per class. Nothing registers services: the first request for a class makes it with
 * its no-argument constructor.
 */
class ServiceLocator {
    companion object {
        private val instances = ConcurrentHashMap<Class<*>, Any>()

        /**
         * The class needs an accessible no-argument constructor, or newInstance throws and nothing
         * is stored. Two racing first calls may both build an instance, but getOrPut keeps the
         * first one stored and both callers get that one.
         */
        @JvmStatic
        fun <T : Any> get(clazz: Class<T>): T =
            clazz.cast(instances.getOrPut(clazz) { clazz.getDeclaredConstructor().newInstance() })!!
    }
}

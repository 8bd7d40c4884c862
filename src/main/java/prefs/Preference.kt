/*
 * Reads and writes go to one named preference file through the application instance. The runtime
 * type of the default, or of the value being written, picks the typed getter or putter. Writes use
 * apply, so the next read sees the new value at once, while the disk write happens later.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.lannonex.thunderproxy.main.MyApplication
import kotlin.reflect.KProperty

/**
 * A value kept in the app's SharedPreferences under [key], read as [default] until it is written. It is used as a
 * delegated property from Kotlin and through getValue / setValue from Java.
 */
class Preference<T>(private val key: String, private val default: T) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preferences) {
        // Branches on the default, not on T: Preference("count", 0) reads with getInt, and a null
        // default takes the String branch, so any other type must be a String there.
        when (default) {
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default as String?)
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preferences.edit().apply {
            // Branches on the value written; a null value takes the String branch, and putString
            // with null removes the key, so the next read gives the default.
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
        }.apply()
    }

    /**
     * Holds state shared by every Preference: they all read and write the same file.
     */
    companion object {
        // Read through the application, so preferences work from its onCreate on.
        private val preferences: SharedPreferences
            get() = MyApplication.instance.getSharedPreferences("thunder_proxy", Context.MODE_PRIVATE)

        @JvmStatic
        fun remove(key: String) {
            // Removes the key whatever its type; later reads return the default each Preference
            // was made with.
            preferences.edit().remove(key).apply()
        }
    }
}

// Stand-in for the shadowsocks VPN core's profile database, which no registry serves. Profiles are
// kept as a JSON list in the app's SharedPreferences, so they outlive the process like the
// database rows they stand in for. Ids count up and are not reused after a clear.
package com.github.shadowsocks.database

import android.content.Context
import core.AppCore
import org.json.JSONArray
import org.json.JSONObject

object ProfileManager {
    private const val FILE = "shadowsocks_profiles"
    private const val KEY_LIST = "profiles"
    private const val KEY_NEXT_ID = "next_id"

    private val prefs get() = AppCore.instance.app.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** Stores [profile] under a new id and returns it with that id. */
    @Synchronized
    fun createProfile(profile: Profile): Profile {
        val list = read()
        val id = maxOf(prefs.getLong(KEY_NEXT_ID, 1L), (list.maxOfOrNull { it.id } ?: 0L) + 1)
        profile.id = id
        list.add(profile.copy())
        write(list, id + 1)
        return profile
    }

    /** Deletes all profiles. */
    @Synchronized
    fun clear() {
        write(mutableListOf(), prefs.getLong(KEY_NEXT_ID, 1L))
    }

    /** All profiles in creation order. */
    @Synchronized
    fun getAllProfiles(): List<Profile>? = read()

    private fun read(): MutableList<Profile> {
        val array = JSONArray(prefs.getString(KEY_LIST, null) ?: "[]")
        return MutableList(array.length()) { i ->
            val o = array.getJSONObject(i)
            Profile(
                name = if (o.isNull("name")) null else o.getString("name"),
                host = o.getString("host"),
                id = o.getLong("id"),
            )
        }
    }

    private fun write(list: List<Profile>, nextId: Long) {
        val array = JSONArray()
        list.forEach { p ->
            array.put(JSONObject().put("name", p.name ?: JSONObject.NULL).put("host", p.host).put("id", p.id))
        }
        prefs.edit().putString(KEY_LIST, array.toString()).putLong(KEY_NEXT_ID, nextId).commit()
    }
}

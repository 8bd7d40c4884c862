/*
 * Keeps the process-wide VPN server list and the ad unit lists per ad type. Both are filled from
 * stored preferences at start and replaced once a Firebase Remote Config fetch completes.
 * loadInitialData sets the fetch interval and builds the ad lists from the last stored ad JSON, or
 * from placeholders. It then adds the "Smart Service" entry. setupRemoteConfig registers defaults
 * and fetches; its completion listener parses the server JSON and the ad JSON with Gson. Servers
 * are matched to shadowsocks profiles on the IO dispatcher, and a collector on Main appends them
 * to serviceList.
 */
package app.vpnconfig

import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.main.MyApplication
import com.lannonex.thunderproxy.manager.FireAdData
import com.lannonex.thunderproxy.manager.VpnFireData
import com.lannonex.thunderproxy.manager.VpnService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import prefs.Preference as PreferenceDelegate
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import vpn.VpnConnector

object RemoteConfigManager {
    /**
     * After loadInitialData or loadVpnServices, the first entry is the "Smart Service" item with
     * id -1; fetched servers follow it.
     */
    val serviceList = arrayListOf<VpnData>()
    val adsByType = hashMapOf<AdType, ArrayList<String>>()

    /**
     * Both values are stored raw JSON strings with empty defaults; an empty lastSaveAdId means no
     * ad JSON has been stored yet.
     */
    private val lastSaveAdIdPref = PreferenceDelegate("key_last_save_ad_id", "")
    private val spVpnDataPref = PreferenceDelegate("key_firebase_vpn_data", "")

    var lastSaveAdId by lastSaveAdIdPref
    var spVpnData by spVpnDataPref

    /**
     * Used only when no ad JSON has been stored.
     */
    private val defaultAdIds = mapOf(
        AdType.Splash to arrayListOf("YOUR_SPLASH_AD_UNIT_ID"),
        AdType.Main to arrayListOf("YOUR_MAIN_AD_UNIT_ID"),
        AdType.Connect to arrayListOf("YOUR_CONNECT_AD_UNIT_ID"),
        AdType.Result to arrayListOf("YOUR_RESULT_AD_UNIT_ID"),
        AdType.Back to arrayListOf(""),
        AdType.Temp to arrayListOf("")
    )

    /**
     * The Firebase.remoteConfig instance is not requested until first use.
     */
    private val remoteConfigLazy = lazy { Firebase.remoteConfig }
    private val remoteConfig get() = remoteConfigLazy.value

    /**
     * A fetch within 1800 seconds of the last successful one is served from cache. This takes
     * effect only after loadInitialData applies these settings.
     */
    private val remoteConfigSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 1800 }
    /**
     * Only appends; loadVpnServices clears the list before launching, so fetched servers land
     * after the Smart Service entry.
     */
    private val ServiceListCollector = object : FlowCollector<ArrayList<VpnData>> {
        override suspend fun emit(value: ArrayList<VpnData>) {
            serviceList.addAll(value)
        }
    }

    fun setupRemoteConfig() {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener runs on success and on failure alike. The task result is not checked, so
        // the currently active or default values are parsed either way.
        remoteConfig.fetchAndActivate().addOnCompleteListener { onRemoteConfigUpdated(it) }
    }

    fun loadInitialData() {
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // A stored string is parsed into FireAdData, and each of the six lists is copied into a
        // new ArrayList; a stored string that does not parse throws here.
        if (lastSaveAdId.isEmpty()) {
            adsByType.putAll(defaultAdIds)
        } else {
            Gson().fromJson(lastSaveAdId, FireAdData::class.java).run {
                adsByType.clear()
                adsByType[AdType.Splash] = ArrayList(load_int_thunder)
                adsByType[AdType.Main] = ArrayList(home_na_thunder)
                adsByType[AdType.Connect] = ArrayList(con_int_thunder)
                adsByType[AdType.Result] = ArrayList(jieguo_na_thunder)
                adsByType[AdType.Back] = ArrayList(back_int_thunder)
                adsByType[AdType.Temp] = ArrayList(other_int_thunder)
            }
        }
        // Appended without clearing, so each call adds another Smart Service entry.
        serviceList.add(VpnData("Smart Service", "no", "", -1))
    }

    private fun onRemoteConfigUpdated(it: Task<*>) {
        loadVpnServices()
        loadAdData()
    }

    private fun loadVpnServices() {
        val newData = remoteConfig.getString("VpnServiceId")

        // 服务器列表变化时清空本地保存的 Profile
        if (spVpnData != newData) {
            // When the server JSON differs from the stored copy, a connected VPN is stopped and
            // all profiles are deleted, so createServerFlow creates fresh profiles. On first run
            // the stored value is empty, so any non-empty JSON triggers this.
            if (MyApplication.vpnConnected) VpnConnector.stop()
            ProfileManager.clear()
        }

        spVpnData = newData
        serviceList.clear()
        serviceList.add(VpnData("Smart Service", "no", "", -1))

        Gson().fromJson(newData, VpnFireData::class.java).run {
            // GlobalScope ties the collection to no lifecycle; collection runs on Main, and the
            // profile work runs on IO through flowOn.
            GlobalScope.launch(Dispatchers.Main) {
                createServerFlow(vpnServiceList).collect(ServiceListCollector)
            }
        }
    }

    private fun createServerFlow(vpnServices: List<VpnService>): Flow<ArrayList<VpnData>> = flow {
        // A null result from getAllProfiles becomes an empty list.
        val dbVpnData = ProfileManager.getAllProfiles().orEmpty()
        val validVpnList = arrayListOf<VpnData>()

        // An existing profile whose host equals the service IP is reused, so its id stays stable
        // across refreshes. Otherwise a profile is created from the service name and IP. The
        // display name comes from the profile, and the country from the service.
        vpnServices.forEach { service ->
            val vpnData = dbVpnData.find { it.host == service.ip } ?: ProfileManager.createProfile(
                Profile(
                    name = service.name,
                    host = service.ip
                )
            )

            validVpnList.add(
                VpnData(
                    name = vpnData.name!!,
                    country = service.country,
                    ip = vpnData.host,
                    id = vpnData.id
                )
            )
        }
        // Emits the whole list once, after every service is resolved.
        emit(validVpnList)
    }.flowOn(Dispatchers.IO)

    private fun loadAdData() {
        remoteConfig.getString("thunderads_102").run {
            // A payload that does not parse changes nothing and is not stored. One that fills the
            // ad lists is stored after that, so loadInitialData can rebuild them on the next start.
            val adData = runCatching { Gson().fromJson(this, FireAdData::class.java) }.getOrNull() ?: return
            // Replaces all six ad types, discarding the lists built by loadInitialData.
            adData.run {
                adsByType.clear()
                adsByType[AdType.Splash] = ArrayList(load_int_thunder)
                adsByType[AdType.Main] = ArrayList(home_na_thunder)
                adsByType[AdType.Connect] = ArrayList(con_int_thunder)
                adsByType[AdType.Result] = ArrayList(jieguo_na_thunder)
                adsByType[AdType.Back] = ArrayList(back_int_thunder)
                adsByType[AdType.Temp] = ArrayList(other_int_thunder)
            }
            lastSaveAdId = this
        }
    }
}

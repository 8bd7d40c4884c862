/*
 * Lists the servers from RemoteConfigManager.serviceList and marks the one whose id matches
 * MainActivity.selectedServerId. A tap on a row stores a new selection and leaves with result code
 * 1. Leaving through back instead first tries to show a Back ad, exiting at once when none is
 * shown or on that ad's Close event.
 */
package com.lannonex.thunderproxy.ui.vpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdLoadData
import app.ads.AdLoadState
import app.ads.AdManager.INSTANCE as AdManager
import base.BaseActivity
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.main.MainActivity
import com.lannonex.thunderproxy.main.MyApplication
import core.EventBus
import core.ServiceLocator
import app.databinding.ActivitySmartBinding
import app.databinding.SmartItemBinding
import kotlinx.coroutines.launch
import app.vpnconfig.RemoteConfigManager

class VpnListActivity : BaseActivity() {

    private lateinit var binding: ActivitySmartBinding

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    private fun onBackRequested() {
        val type = AdType.Back

        // A shown ad puts off the exit until its Close event in the observer below, and the next
        // Back ad is requested.
        if (AdManager.showAd(type, this)) {
            AdManager.requestAd(type)
        } else {
            exitScreen()
        }
    }

    /**
     * The dispatcher is used so the overridden onBackPressed and its ad are skipped.
     */
    private fun exitScreen() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySmartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This writes into the shared list entries, setting selected on those matching the stored
        // id and clearing it on all others, so only matching rows render as selected.
        RemoteConfigManager.serviceList.forEach { cfg ->
            cfg.selected = cfg.id == MainActivity.selectedServerId
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = VpnAdapter()

        binding.ivBack.setOnClickListener { onBackButtonClicked(it) }

        lifecycleScope.launch {
            ServiceLocator.get(EventBus::class.java).observe(AdLoadData::class.java.name, false) { poco: AdLoadData ->
                if (poco.adType == AdType.Back) {
                    when (poco.adLoadState) {
                        AdLoadState.Close -> {
                            exitScreen()
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // Organic users get no Back ad request from this screen.
        if (!MyApplication.getInstance().isOrganic) {
            AdManager.requestAd(AdType.Back)
        }
    }

    /**
     * The adapter reads RemoteConfigManager.serviceList directly on every count and bind, with no
     * copy, so the rows follow whatever that list holds when the RecyclerView asks.
     */
    inner class VpnAdapter : RecyclerView.Adapter<VpnAdapter.VpnViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VpnViewHolder {
            val adBinding = SmartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VpnViewHolder(adBinding)
        }

        override fun getItemCount(): Int {
            return RemoteConfigManager.serviceList.size
        }

        override fun onBindViewHolder(holder: VpnViewHolder, position: Int) {
            val vpn = RemoteConfigManager.serviceList[position]
            holder.binding.item = vpn

            // A row tap updates the shared selection and leaves through the dispatcher, so it
            // never shows the Back ad. The caller receives result code 1.
            holder.binding.root.setOnClickListener {
                MainActivity.selectedServerId = vpn.id
                setResult(1)
                onBackPressedDispatcher.onBackPressed()
            }
        }

        inner class VpnViewHolder(val binding: SmartItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Back presses, including those from ivBack, go through onBackRequested.
     */
    override fun onBackPressed() {
        onBackRequested()
    }
}

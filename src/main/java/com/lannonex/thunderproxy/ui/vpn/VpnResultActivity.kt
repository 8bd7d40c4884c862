/*
 * Inflates the result layout and picks the text and icon from the connect extra. Listens on the
 * event bus for ad events while the screen lives, and requests the Result ad, plus the Back ad for
 * non-organic users. A Loaded event for Result places the native ad, and a Close event for Back
 * finishes the screen. A back press first tries to show the Back ad, so the screen closes either
 * at once or when that ad closes.
 */
package com.lannonex.thunderproxy.ui.vpn

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadData
import app.ads.AdLoadState
import app.ads.AdManager.INSTANCE as AdManager
import app.ads.NativeAdBinder
import app.databinding.ActivityVpnResultBinding
import app.databinding.AdResultBinding
import app.databinding.AdVpnBinding
import base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.main.MyApplication
import com.lannonex.thunderproxy.ui.test.TestActivity
import core.EventBus
import core.ServiceLocator
import kotlinx.coroutines.launch

/**
 * Result of a connect or disconnect: tells which it was, shows the Result native ad, leads on to the speed test, and
 * shows the Back ad before closing.
 */
class VpnResultActivity : BaseActivity() {

    private lateinit var binding: ActivityVpnResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVpnResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // "connect" is whether the VPN is connected now.
        if (intent.getBooleanExtra("connect", false)) {
            // The extra defaults to false, so a screen started without it shows the disconnected
            // state.
            binding.tvContent.setText(R.string.vpn_connected)
            binding.ivIcon.setImageResource(R.drawable.ic_icon_connect)
        } else {
            binding.tvContent.setText(R.string.vpn_disconnected)
            binding.ivIcon.setImageResource(R.drawable.ic_icon_disconnect)
        }

        // Routed through the overridden onBackPressed, so the arrow gets the same Back ad chance
        // as the system back key.
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.layoutTest.setOnClickListener {
            startActivity(Intent(this, TestActivity::class.java))
        }

        // Collected in lifecycleScope, so it stops when the activity is destroyed; it is not
        // sticky, so only events posted after it starts are seen.
        lifecycleScope.launch {
            ServiceLocator.get(EventBus::class.java).observe(AdLoadData::class.java.name, false) { data: AdLoadData ->
                if (data.adType == AdType.Result) {
                    when (data.adLoadState) {
                        AdLoadState.Loaded -> showResultAd()
                        // A click on the shown Result ad clears the ad container.
                        AdLoadState.Click -> binding.layoutAd.removeAllViews()
                        else -> {
                        }
                    }
                } else if (data.adType == AdType.Back && data.adLoadState == AdLoadState.Close) {
                    // The dispatcher's fallback is the framework back handling, not the override
                    // below, so this finishes without trying to show the Back ad again.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        AdManager.requestAd(AdType.Result)
        if (!MyApplication.instance.isOrganic()) {
            AdManager.requestAd(AdType.Back)
        }
    }

    private fun showResultAd() {
        // takeAd hands a cached ad out only once, so a repeated Loaded event places nothing unless
        // a new ad has loaded; an ad that is not a NativeAd is ignored.
        val ad = AdManager.takeAd(AdType.Result)
        if (ad is NativeAd) {
            // Cleared first, so repeated Loaded events never stack two ads.
            binding.layoutAd.removeAllViews()
            // Organic users get the AdVpn layout through the second binder; everyone else gets the
            // AdResult layout through the first.
            if (MyApplication.instance.isOrganic()) {
                val adBinding = AdVpnBinding.inflate(layoutInflater)
                adBinding.nativeAd = ad
                NativeAdBinder.bindNativeAdToSecondLayout(ad, adBinding)
                binding.layoutAd.addView(adBinding.root)
            } else {
                val adBinding = AdResultBinding.inflate(layoutInflater)
                adBinding.nativeAd = ad
                NativeAdBinder.bindNativeAdToFirstLayout(ad, adBinding)
                binding.layoutAd.addView(adBinding.root)
            }
            // Counted only when an ad was actually placed; this count feeds the show caps.
            AdManager.recordShow(AdType.Result)
        }
    }

    override fun onBackPressed() {
        // A shown Back ad closes the screen on its Close event; otherwise it closes at once.
        if (AdManager.showAd(AdType.Back, this)) {
            // Refills the Back slot right after a show, so the next back press has an ad to try.
            AdManager.requestAd(AdType.Back)
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}

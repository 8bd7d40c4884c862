/*
 * Shows a finished test's outcome from intent string extras, fills an ad slot when a Result ad
 * reports loaded, and puts a Back ad in front of leaving the screen. Both ad types are requested
 * at the end of onCreate, and their progress arrives through the EventBus observer. When a Back ad
 * was shown, its Close event is what finally leaves the screen.
 */
package com.lannonex.thunderproxy.ui.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadData
import app.ads.AdLoadState
import app.ads.AdManager.INSTANCE as AdManager
import app.ads.NativeAdBinder
import base.BaseActivity
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.main.MyApplication
import com.google.android.gms.ads.nativead.NativeAd
import core.EventBus
import core.ServiceLocator
import app.databinding.ActivityTestResultBinding
import app.databinding.AdResultBinding
import app.databinding.AdVpnBinding
import kotlinx.coroutines.launch

class TestResultActivity : BaseActivity() {

    private lateinit var binding: ActivityTestResultBinding

    /**
     * Any missing extra falls back to a placeholder: 0B/s for both speeds, 999ms for delay and
     * jitter, and 100% for loss.
     */
    private fun populateStats() {
        binding.tvDown.text = intent.getStringExtra("downLoadSeep") ?: "0B/s"
        binding.tvUp.text = intent.getStringExtra("upLoadSeep") ?: "0B/s"
        binding.tvDelay.text = intent.getStringExtra("delay") ?: "999ms"
        binding.tvJitter.text = intent.getStringExtra("jitter") ?: "999ms"
        binding.tvLoss.text = intent.getStringExtra("lost") ?: "100%"
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    /**
     * Finishing after starting TestActivity keeps this result screen out of the back stack, so
     * backing out of the new test does not return here.
     */
    private fun onRestartClicked(view: View) {
        startActivity(Intent(this, TestActivity::class.java))
        finish()
    }

    /**
     * When showAd reports that an ad was shown, leaving waits for that ad's Close event in the
     * observer in onCreate, and a fresh Back ad is requested for the next press. Otherwise the
     * screen exits at once.
     */
    private fun onBackRequested() {
        val type = AdType.Back

        if (AdManager.showAd(type, this)) {
            AdManager.requestAd(type)
        } else {
            exitScreen()
        }
    }

    /**
     * This goes through the dispatcher instead of calling onBackPressed, which is overridden here
     * to run the ad path and would show the ad again.
     */
    private fun exitScreen() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        populateStats()

        binding.apply {
            ivBack.setOnClickListener { onBackButtonClicked(it) }
            btnAgain.setOnClickListener { onRestartClicked(it) }
        }

        lifecycleScope.launch {
            ServiceLocator.get(EventBus::class.java).observe(AdLoadData::class.java.name, false) { poco: AdLoadData ->
                if (poco.adType == AdType.Result) {
                    when (poco.adLoadState) {
                        AdLoadState.Loaded -> {
                            // The ad taken here is shown only when it is a NativeAd. Any other
                            // value leaves the slot as it was and is not recorded as shown.
                            val ad = AdManager.takeAd(AdType.Result)

                            if (ad is NativeAd) {
                                // An organic install picks the second native layout instead of the first.
                                if (MyApplication.getInstance().isOrganic) {
                                    val adBinding = AdVpnBinding.inflate(layoutInflater)
                                    adBinding.nativeAd = ad
                                    NativeAdBinder.bindNativeAdToSecondLayout(ad, adBinding)
                                    // Clearing the slot first keeps a repeated Loaded event from
                                    // stacking several ad views in it.
                                    binding.layoutAd.removeAllViews()
                                    binding.layoutAd.addView(adBinding.root)
                                } else {
                                    val adBinding = AdResultBinding.inflate(layoutInflater)

                                    adBinding.nativeAd = ad
                                    NativeAdBinder.bindNativeAdToFirstLayout(ad, adBinding)
                                    binding.layoutAd.removeAllViews()
                                    binding.layoutAd.addView(adBinding.root)
                                }

                                AdManager.recordShow(poco.adType)
                            }
                        }
                        // Once the user taps the Result ad, its view is removed from the slot.
                        AdLoadState.Click -> {
                            binding.layoutAd.removeAllViews()
                        }
                        else -> {
                        }
                    }
                } else if (poco.adType == AdType.Back) {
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

        // Every user gets a Result ad request, unlike the Back ad request below.
        AdManager.requestAd(AdType.Result)
        // Organic users get no Back ad request from this screen.
        if (!MyApplication.getInstance().isOrganic) {
            AdManager.requestAd(AdType.Back)
        }
    }

    /**
     * Every back press, whether from the system or from ivBack, runs through the Back ad check
     * before the screen is left.
     */
    override fun onBackPressed() {
        onBackRequested()
    }
}

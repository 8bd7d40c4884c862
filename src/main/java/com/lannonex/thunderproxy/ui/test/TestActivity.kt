/*
 * Runs a timed network test screen: an icon spins while three progress bars fill one after another
 * (download 8 s, upload 5 s, other 3 s), and each stage starts the next from its end callback. In
 * the background, a speed flow, and a ping flow started with the upload stage, write their latest
 * readings into the result fields through two collector classes. When the spin ends, the activity
 * tries a Connect ad, then a Temp ad, and otherwise opens the result screen at once. An EventBus
 * listener opens the result screen when either ad closes. The stopped and resultPending flags hold
 * back the ad step until the activity is visible again.
 */
package com.lannonex.thunderproxy.ui.test

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadData
import app.ads.AdLoadState
import app.ads.AdManager.INSTANCE as AdManager
import base.BaseActivity
import core.EventBus
import core.ServiceLocator
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.ad.AdType
import com.lannonex.thunderproxy.main.MyApplication
import app.databinding.ActivityTestBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.vpnconfig.NetworkSpeedMonitor

class TestActivity : BaseActivity() {
    /**
     * These defaults are what the result screen receives if no flow has emitted yet. Each later
     * emission overwrites them.
     */
    private var downloadSpeed: String = "0B/s"
    private var uploadSpeed: String = "0B/s"
    private var delay: String = "999"
    private var jitter: String = "999"
    private var packetLoss: String = "100%"

    private lateinit var binding: ActivityTestBinding
    private lateinit var rotationAnimator: ValueAnimator
    /**
     * Set by onStop and cleared by onStart. The rotation end callback reads it to decide whether
     * to run the ad step now or defer it.
     */
    private var stopped = false
    private var resultPending = false

    /**
     * Copies the latest readings into extras under these exact key strings, so the receiving
     * screen must read the same spellings. finish() then removes this screen from the back stack.
     */
    private fun openResultScreen() {
        val intent = Intent(this@TestActivity, TestResultActivity::class.java)
        intent.putExtra("downLoadSeep", downloadSpeed)
        intent.putExtra("upLoadSeep", uploadSpeed)
        intent.putExtra("delay", delay)
        intent.putExtra("jitter", jitter)
        intent.putExtra("lost", packetLoss)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One turn takes 1000 ms and is repeated 20 more times, so the spin would last about 21 s.
        // The stages add up to only 16 s, and the last stage cancels the spin. Cancelling an
        // animator still calls onAnimationEnd, so the ad step normally starts at about 16 s.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivIcon, "rotation", 0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = 20
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The ad and result flow only starts while the activity is visible. If it is
                    // stopped at that moment, onStart starts it on return.
                    if (!stopped) {
                        showAdThenResult()
                    } else {
                        resultPending = true
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        rotationAnimator.start()
        initDownAnimator()
        // Collection runs on the IO dispatcher and stops when lifecycleScope is cancelled as the
        // activity is destroyed.
        lifecycleScope.launch (Dispatchers.IO) {
            NetworkSpeedMonitor.speedFlow().collect(SpeedResultCollector(this@TestActivity))
        }

        // Only a Close event for a Connect or Temp ad leads to the result screen. Every other
        // state, and every other ad type, is ignored.
        val listener: (AdLoadData) -> Unit = { adLoadData ->
            if (adLoadData.adType == AdType.Connect) {
                when (adLoadData.adLoadState) {
                    AdLoadState.Close -> {
                        openResultScreen()
                    }

                    else -> {
                        //noop
                    }
                }
            } else if (adLoadData.adType == AdType.Temp) {
                when (adLoadData.adLoadState) {
                    AdLoadState.Close -> {
                        openResultScreen()
                    }

                    else -> {
                        //noop
                    }
                }
            }
        }
        lifecycleScope.launch {
            ServiceLocator
                .get(EventBus::class.java)
                .observe(AdLoadData::class.java.name, false, listener)
        }
        // Preloads the Connect ad that showAdThenResult will try first, along with a Result ad.
        // The Back ad is requested only for non-organic installs.
        AdManager.requestAd(AdType.Connect)
        AdManager.requestAd(AdType.Result)
        if (!MyApplication.getInstance().isOrganic) {
            AdManager.requestAd(AdType.Back)
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
        // Runs an ad step that was deferred because the spin ended while the screen was stopped.
        // The flag is cleared first so the step runs only once.
        if (resultPending) {
            resultPending = false
            showAdThenResult()
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * The empty body swallows the back press, so the user cannot leave while the test runs.
     */
    override fun onBackPressed() {
        //No Back
    }

    private fun initDownAnimator() {
        // The bar goes from 1 to 100 over 8 s. When it ends, the first stage is shown as done,
        // progressBar2 is shown for the upload stage, and initUpAnimator starts.
        val downAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 100f).apply {
            duration = 8000
            addUpdateListener { animation ->
                binding.pbDown.setProgressValue(animation.getAnimatedValue() as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.progressBar1.visibility = View.GONE
                    binding.progressBar2.visibility = View.VISIBLE
                    binding.ivDown.setImageResource(R.drawable.ic_icon_select)
                    binding.ivDown.visibility = View.VISIBLE
                    binding.ivUpload.visibility = View.GONE
                    initUpAnimator()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        //下载速度
        downAnimator.start()
    }

    private fun initOtherAnimator() {
        val otherAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 100f).apply {
            duration = 3000
            addUpdateListener { animation ->
                binding.pbOther.setProgressValue(animation.getAnimatedValue() as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The last stage marks itself done and cancels the spin if it is still running.
                // That cancellation is what normally starts the ad step.
                override fun onAnimationEnd(animation: Animator) {
                    binding.progressBar3.visibility = View.GONE
                    binding.ivOther.setImageResource(R.drawable.ic_icon_select)
                    binding.ivOther.visibility = View.VISIBLE
                    if (rotationAnimator.isRunning) {
                        rotationAnimator.cancel()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        //其他
        otherAnimator.start()
    }

    private fun initUpAnimator() {
        // The ping flow starts only when the upload stage begins, so the delay, jitter and loss
        // fields keep their defaults until then.
        lifecycleScope.launch (Dispatchers.IO) {
            NetworkSpeedMonitor.pingFlow("www.bing.com").collect(LatencyResultCollector(this@TestActivity))
        }

        val upAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 100f).apply {
            duration = 5000
            addUpdateListener { animation ->
                binding.pbUpload.setProgressValue(animation.getAnimatedValue() as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Marks upload as done, shows progressBar3 for the last stage and starts
                // initOtherAnimator.
                override fun onAnimationEnd(animation: Animator) {
                    binding.progressBar2.visibility = View.GONE
                    binding.progressBar3.visibility = View.VISIBLE
                    binding.ivUpload.setImageResource(R.drawable.ic_icon_select)
                    binding.ivUpload.visibility = View.VISIBLE
                    binding.ivOther.visibility = View.GONE
                    initOtherAnimator()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        upAnimator.start()
    }

    /**
     * The steps in order: if the Connect ad shows, nothing more happens here, and the bus listener
     * opens results when it closes. If it does not show and its limit is reached, results open at
     * once. Otherwise a Temp ad is tried, and if it shows, another Temp ad is requested for later
     * use. If neither ad shows, results open directly.
     */
    private fun showAdThenResult() {
        if (!AdManager.showAd(AdType.Connect, this)) {
            if(AdManager.isAdLimitReached(AdType.Connect)) {
                openResultScreen()
            }else {
                if(AdManager.showAd(AdType.Temp, this)) {
                    AdManager.requestAd(AdType.Temp)
                }else {
                    openResultScreen()
                }
            }
        }
    }

    private class SpeedResultCollector(
        private val activity: TestActivity
    ) : FlowCollector<NetworkSpeedMonitor.SpeedModel> {
        /**
         * Each emission replaces both speeds, so the last reading before the result screen opens
         * is the one passed on.
         */
        override suspend fun emit(value: NetworkSpeedMonitor.SpeedModel) {
            activity.downloadSpeed = value.downSpeed
            activity.uploadSpeed = value.upSpeed
        }
    }

    private class LatencyResultCollector(
        private val activity: TestActivity
    ) : FlowCollector<String> {
        /**
         * Expects at least three comma-separated parts. For example, "45,3,0%" gives delay 45,
         * jitter 3 and packetLoss 0%. With fewer parts, the index access throws.
         */
        override suspend fun emit(value: String) {
            val strings = value.split(",")
            activity.delay = strings[0]
            activity.jitter = strings[1]
            activity.packetLoss = strings[2]
        }
    }
}

/*
 * Shows a progress bar while the Splash and Main ads are requested, plus the Temp ad for
 * non-organic installs, then hands off to MainActivity. A 15-second animator fills the bar. If
 * that animator ends without being cancelled, the splash ad is shown or main is launched. When the
 * Splash ad loads or fails, that animator is cancelled, the bar is finished over 2 seconds and the
 * same hand-off runs. Closing the splash ad launches main.
 */
package com.lannonex.thunderproxy.main

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoadData
import app.ads.AdLoadState
import app.ads.AdManager.INSTANCE as AdManager
import app.databinding.ActivitySplashBinding
import app.vpnconfig.RemoteConfigManager
import com.lannonex.thunderproxy.ad.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import core.EventBus
import core.ServiceLocator
import base.BaseActivity

class SplashActivity : BaseActivity() {

  private lateinit var binding: ActivitySplashBinding
  private lateinit var animator: ValueAnimator

  /**
   * Set before every deliberate cancel, so the end listener, which cancel also triggers, does not
   * hand off.
   */
  private var animationStopped = false
  /**
   * True once the splash ad has loaded or failed, so onStart no longer restarts the 15-second bar.
   */
  private var finished = false
  private var startTime: Long = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySplashBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setupAnimator()

    RemoteConfigManager.setupRemoteConfig()
    lifecycleScope.launch {
      ServiceLocator.get(EventBus::class.java)
        .observe<AdLoadData>(AdLoadData::class.java.getName(), sticky = false) { adLoadData ->
          if (adLoadData.adType == AdType.Splash) {
            when (adLoadData.adLoadState) {
              AdLoadState.Loaded, AdLoadState.Failed -> {
                this@SplashActivity.lifecycleScope.launch(Dispatchers.Main) {
                  // The wait is a full 2000 ms, not the remainder: an event at 500 ms hands off
                  // after about 2500 ms.
                  if (System.currentTimeMillis() - startTime < 2000L) {
                    delay(2000L)
                  }
                  finished = true
                  animationStopped = true
                  animator.cancel()
                  startEndAnimation()
                }
              }
              // Closing the splash ad is the route to main once showAd has shown it.
              AdLoadState.Close -> launchMain()
              else -> {}
            }
          }
        }
    }
    AdManager.requestAd(AdType.Splash)
    AdManager.requestAd(AdType.Main)
    if (!MyApplication.instance.isOrganic()) {
      AdManager.requestAd(AdType.Temp)
    }
    startTime = System.currentTimeMillis()
  }

  override fun onBackPressed() {
    // disable
  }

  override fun onStart() {
    super.onStart()
    startAnimator()
  }

  override fun onStop() {
    super.onStop()
    pauseAnimator()
  }

  private fun setupAnimator() {
    animator = ValueAnimator.ofFloat(0f, 100f).apply {
      duration = 15000L
      addUpdateListener { updateProgress(it) }
      addListener(object : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
          // Only a run that is not cancelled and reaches 100 after 15 s hands off here.
          if (!animationStopped) {
            showAdOrMain()
          }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
      })
    }
  }

  private fun startAnimator() {
    if (finished) {
      return
    }
    animationStopped = false
    // start runs again from 0, so coming back from the background refills the bar from empty.
    animator.start()
  }

  private fun pauseAnimator() {
    animationStopped = true
    animator.cancel()
  }

  private fun startEndAnimation() {
    // Continues from the bar's current value, for example from 30 to 100 over 2000 ms.
    ValueAnimator.ofFloat(binding.pbView.getProgressValue(), 100f)
      .apply {
        duration = 2000L
        addUpdateListener { updateEndProgress(it) }
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationStart(animator: Animator) {
          }

          override fun onAnimationEnd(animator: Animator) {
            // Waits until the activity is resumed, so the ad or main screen is not opened while it
            // is in the background.
            lifecycleScope.launchWhenResumed {
              delay(200L)
              showAdOrMain()
            }
          }

          override fun onAnimationCancel(animator: Animator) {
          }

          override fun onAnimationRepeat(animator: Animator) {
          }
        })
      }.start()
  }

  private fun updateEndProgress(animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    binding.pbView.setProgressValue(value)
  }

  private fun updateProgress(animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    binding.pbView.setProgressValue(value)
  }

  private fun showAdOrMain() {
    // If the ad cannot be shown, main launches at once; otherwise the Close event launches it.
    if (!AdManager.showAd(AdType.Splash, this@SplashActivity)) {
      launchMain()
    }
  }

  private fun launchMain() {
    startActivity(
      Intent(
        this,
        MainActivity::class.java
      )
    )
    finish()
  }
}

/*
 * Drives the main VPN screen. A connect button and icon toggle the proxy through VpnConnector, a
 * row opens the server picker, another link opens settings, and native ad slots are fed by events
 * on the shared EventBus. Connecting and disconnecting each set the view model busy and start a
 * ten-second spin of the scan image. The animator's end listener then updates the UI, shows a
 * Connect or Temp ad and clears busy. A Connect ad that loads or fails cuts the spin short, and
 * the result screen opens once an interstitial closes or when no ad can be shown.
 */
package com.lannonex.thunderproxy.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager.INSTANCE as AdManager
import app.ads.AdLoadData
import app.ads.AdLoadState
import app.ads.NativeAdBinder
import base.BaseActivity
import base.MainViewModel
import core.EventBus
import core.ServiceLocator
import app.databinding.ActivityMainBinding
import app.databinding.AdResultBinding
import app.databinding.AdVpnBinding
import app.vpnconfig.RemoteConfigManager
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.ad.AdType
import connection.IProxyService
import connection.ServiceConnection
import service.ServiceState
import vpn.VpnConnector
import com.lannonex.thunderproxy.ui.about.AboutActivity
import com.lannonex.thunderproxy.ui.vpn.VpnListActivity
import com.lannonex.thunderproxy.ui.vpn.VpnResultActivity
import contract.VpnPermissionContract
import com.github.shadowsocks.database.ProfileManager
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), ServiceConnection.Callback {
 private lateinit var binding : ActivityMainBinding

 private val viewModel: MainViewModel by viewModels()

 /**
  * Set in onStop and cleared in onStart, so a Main ad that finishes loading while the screen is
  * hidden is left in AdManager instead of being taken.
  */
 private var isStopped = false
 private var animator: ObjectAnimator? = null
 /**
  * Wall-clock start of the current spin; the Connect ad handler subtracts it to decide whether the
  * spin has already run its minimum time.
  */
 private var connectStartTime: Long = 0

 /**
  * Launches the VPN permission prompt, whose callback starts the connection on grant, so every
  * fresh connect goes through it first.
  */
 private lateinit var connectLauncher: ActivityResultLauncher<Void?>
 private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  binding = ActivityMainBinding.inflate(layoutInflater)
  setContentView(binding.root)

  // Binds to the proxy service with this activity as callback; onServiceConnected later sets the
  // button UI from the service's current state.
  ServiceConnection().connect(this, this)
  updateSmartServerLabel()

  // Launchers must be registered here in onCreate, because the Activity Result API rejects
  // registration once the activity is started.
  registerActivityLaunchers()

  binding.btnConnect.setOnClickListener {
   if (!viewModel.isBusy()) {
    // vpnConnected is true only after the service reports Connected and false on Idle or
    // Stopped, so a tap disconnects when connected and otherwise asks for VPN permission first.
    if (MyApplication.vpnConnected) {
     startDisconnection()
    } else {
     connectLauncher.launch(null)
    }
   }
  }

  binding.ivIcon.setOnClickListener {
   if (!viewModel.isBusy()) {
    if (MyApplication.vpnConnected) {
     startDisconnection()
    } else {
     connectLauncher.launch(null)
    }
   }
  }

  // Opens the server list for a result; a result code of 1 is handled by activityResultLauncher.
  binding.layoutSmart.setOnClickListener {
   if (!viewModel.isBusy()) {
    val intent = Intent(this, VpnListActivity::class.java)
    activityResultLauncher.launch(intent)
   }
  }

  binding.ivSetting.setOnClickListener {
   if (!viewModel.isBusy()) {
    val intent = Intent(this, AboutActivity::class.java)
    startActivity(intent)
   }
  }

  lifecycleScope.launch {
   val eventBus = ServiceLocator.get(EventBus::class.java)
   eventBus.observe<AdLoadData>(
    AdLoadData::class.java.name, false) { data ->

    when (data.adType) {
     AdType.Main -> {
      when (data.adLoadState) {
       AdLoadState.Loaded -> {
        if (!isStopped) {
         // If takeAd yields anything other than a NativeAd, the slot is left as it is and no show
         // is recorded.
         val ad = AdManager.takeAd(AdType.Main)
         if (ad is NativeAd) {
          if (MyApplication.instance.isOrganic()) {
           val inflatedBinding = AdVpnBinding.inflate(layoutInflater)
           inflatedBinding.nativeAd = ad
           NativeAdBinder.bindNativeAdToSecondLayout(ad, inflatedBinding)

           binding.layoutAd.removeAllViews()
           binding.layoutAd.addView(inflatedBinding.root)
          } else {
           val inflatedBinding = AdResultBinding.inflate(layoutInflater)
           inflatedBinding.nativeAd = ad
           NativeAdBinder.bindNativeAdToFirstLayout(ad, inflatedBinding)

           binding.layoutAd.removeAllViews()
           binding.layoutAd.addView(inflatedBinding.root)
          }

          AdManager.recordShow(data.adType)
         }
        }
       }
       // A click on the Main ad clears the slot; a new one appears only after a later requestAd,
       // such as the one in onNewIntent.
       AdLoadState.Click -> {
        binding.layoutAd.removeAllViews()
       }
       else -> Unit
      }
     }
     AdType.Connect -> {
      when (data.adLoadState) {
       // A loaded or failed Connect ad ends the spin early; cancel() on an ObjectAnimator also
       // fires onAnimationEnd, so the end handler of whichever start method built the animator
       // still runs.
       AdLoadState.Loaded, AdLoadState.Failed -> {
        animator?.let {
         if (it.isRunning) {

          // the animation runs at least two seconds before it is stopped
          val elapsedTime = System.currentTimeMillis() - connectStartTime
          if (elapsedTime > 2000) {
           it.cancel()
          } else {
           // Example: the ad arrives 500 ms into the spin, so elapsedTime is 500, and this
           // coroutine cancels the spin at about 2500 ms.
           lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            animator?.cancel()
           }
          }
         }
        }
       }
       // Closing the Connect interstitial shown by showConnectAd is the usual way to reach the
       // result screen.
       AdLoadState.Close -> {
        openResultScreen()
       }
       else -> Unit
      }
     }
     AdType.Temp -> {
      when (data.adLoadState) {
       AdLoadState.Close -> {
        openResultScreen()
       }
       else -> Unit
      }
     }
     else -> Unit
    }
   }
  }


  // Requests the first Main ad; the Loaded branch above places it when the EventBus reports it.
  AdManager.requestAd(AdType.Main)
 }

 override fun onNewIntent(intent: Intent) {
  super.onNewIntent(intent)
  AdManager.requestAd(AdType.Main)
 }

 override fun onStart() {
  super.onStart()
  isStopped = false
 }

 override fun onStop() {
  super.onStop()
  isStopped = true
 }

 /**
  * Back is swallowed while busy, so the user cannot leave in the middle of a spin.
  */
 override fun onBackPressed() {
  if (!viewModel.isBusy()) {
   onBackPressedDispatcher.onBackPressed()
  }
 }

 private fun showConnectAd() {
  lifecycleScope.launchWhenResumed {
   delay(200)
   // Example: showAd(Connect) returns false and the limit is not reached, so the Temp ad is tried;
   // if it shows, another Temp is requested and its Close event opens the result screen, otherwise
   // the screen opens at once.
   if (!AdManager.showAd(AdType.Connect, this@MainActivity)) {
    if (AdManager.isAdLimitReached(AdType.Connect)) {
     openResultScreen()
    } else {
     if (AdManager.showAd(AdType.Temp, this@MainActivity)) {
      AdManager.requestAd(AdType.Temp)
     } else {
      openResultScreen()
     }
    }
   }
  }
 }

 private fun openResultScreen() {
  val intent = Intent(this@MainActivity,
   VpnResultActivity::class.java)
  // The extra carries the view model's connected flag, which the end handlers set before calling
  // showConnectAd.
  intent.putExtra("connect", viewModel.isConnected())
  startActivity(intent)
 }

 private fun registerActivityLaunchers() {
  // The contract reports true when permission is declined; on grant the profile is selected before
  // VpnConnector.start so the chosen server is used.
  connectLauncher = registerForActivityResult(VpnPermissionContract()) { declined ->
   if (declined) {
    Toast.makeText(this@MainActivity,
     "Permission denied to create a VPN service",
     Toast.LENGTH_SHORT).show()
   } else {
    updateSelectedServer()
    startConnection()
   }
  }

  activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
   if (result.resultCode == 1) {
    updateSmartServerLabel()
    if (MyApplication.vpnConnected) {
     startVpnService()
    } else {
     connectLauncher.launch(null)
    }
   }
  }
 }

 private fun startConnection() {
  VpnConnector.start()

  // Connect and Result ads are requested up front so they have the ten-second spin to load.
  AdManager.requestAd(AdType.Connect)
  AdManager.requestAd(AdType.Result)
  // The Back ad is requested only when isOrganic() is false. The same check picks the Main ad
  // layout.
  if (!MyApplication.instance.isOrganic()) {
   AdManager.requestAd(AdType.Back)
  }

  showConnectingUi()
  connectStartTime = System.currentTimeMillis()
  // Twelve full turns over 10000 ms with a linear interpolator, i.e. 432 degrees per second.
  animator = ObjectAnimator.ofFloat(binding.ivScan, "rotation", 0f, 360f * 12f).apply {
   duration = 10000
   interpolator = LinearInterpolator()
   addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    // Runs on a natural end or after a cancel from the Connect ad handler; launchWhenResumed holds
    // the UI update until the activity is in front.
    override fun onAnimationEnd(animation: Animator) {
     lifecycleScope.launchWhenResumed {
      delay(200)
      viewModel.setConnected(true)
      showConnectedUi()
      showConnectAd()

      viewModel.setBusy(false)
     }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
   })
   start()
  }
  // Busy is set after the animator starts and is cleared only by the end handler, so all click
  // listeners and back are ignored throughout the spin.
  viewModel.setBusy(true)
 }

 private fun startDisconnection() {
  AdManager.requestAd(AdType.Connect)
  AdManager.requestAd(AdType.Result)

  showDisconnectingUi()
  connectStartTime = System.currentTimeMillis()
  // A negative angle turns the image counter-clockwise, the reverse of the connect spin.
  animator = ObjectAnimator.ofFloat(binding.ivScan, "rotation", 0f, -360f * 12f).apply {
   duration = 10000
   interpolator = LinearInterpolator()
   addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
     lifecycleScope.launchWhenResumed {
      delay(200)
      viewModel.setConnected(false)
      showDisconnectedUi()

      // Unlike startConnection, the service is stopped only when the spin ends, after the UI
      // already reads disconnected.
      VpnConnector.stop()
      showConnectAd()

      viewModel.setBusy(false)
     }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
   })
   start()
  }
  viewModel.setBusy(true)
 }

 private fun startVpnService() {
  AdManager.requestAd(AdType.Connect)
  AdManager.requestAd(AdType.Result)

  showConnectingIdleUi()
  updateSelectedServer()

  // While connected, restart moves the running tunnel to the newly selected server; otherwise the
  // service is started from scratch. The end handler calls restart once more after the UI shows
  // connected.
  if (MyApplication.vpnConnected) {
   VpnConnector.restart()
  } else {
   VpnConnector.start()
  }

  connectStartTime = System.currentTimeMillis()
  animator = ObjectAnimator.ofFloat(binding.ivScan, "rotation", 0f, 360f * 12f).apply {
   duration = 10000
   interpolator = LinearInterpolator()
   addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
     lifecycleScope.launchWhenResumed {
      delay(200)
      viewModel.setConnected(true)
      showConnectedUi()

      VpnConnector.restart()

      showConnectAd()
      viewModel.setBusy(false)
     }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
   })
   start()
  }
  viewModel.setBusy(true)
 }

 private fun updateSmartServerLabel() {
  // -1L means no server is chosen; an id missing from RemoteConfigManager.serviceList also falls
  // back to the smart server label, and the icon is the same either way.
  if (selectedServerId != -1L) {
   val selectedService = RemoteConfigManager.serviceList.find { it.id == selectedServerId }
   binding.tvSmartName.text = selectedService?.name ?: getString(R.string.smart_server)
   binding.ivSmartIcon.setImageResource(R.drawable.ic_icon_smart)
  } else {
   binding.ivSmartIcon.setImageResource(R.drawable.ic_icon_smart)
   binding.tvSmartName.text = getString(R.string.smart_server)
  }
 }

 private fun showConnectedUi() {
  binding.btnConnect.text = getString(R.string.disconnect)
  binding.ivScan.setImageResource(R.drawable.ic_background_connect_view)
  binding.ivIcon.setImageResource(R.drawable.ic_icon_connect)
 }

 private fun showConnectingUi() {
  binding.btnConnect.text = getString(R.string.connecting)
  binding.ivScan.setImageResource(R.drawable.ic_background_connect_view)
  binding.ivIcon.setImageResource(R.drawable.ic_icon_disconnect)
 }

 private fun showConnectingIdleUi() {
  binding.btnConnect.text = getString(R.string.connecting)
  binding.ivScan.setImageResource(R.drawable.ic_background_connect_view)
  binding.ivIcon.setImageResource(R.drawable.ic_icon_connect)
 }

 private fun showDisconnectingUi() {
  binding.btnConnect.text = getString(R.string.disconnecting)
  binding.ivScan.setImageResource(R.drawable.ic_background_disconnect_view)
  binding.ivIcon.setImageResource(R.drawable.ic_icon_connect)
 }

 private fun showDisconnectedUi() {
  binding.btnConnect.text = getString(R.string.connect)
  binding.ivScan.setImageResource(R.drawable.ic_background_disconnect_view)
  binding.ivIcon.setImageResource(R.drawable.ic_icon_disconnect)
 }

 private fun updateSelectedServer() {
  // With no server chosen, the last profile from ProfileManager is used: reversed().take(1) yields
  // only the final element, so the loop runs at most once. With no profiles, id 0 is selected.
  if (selectedServerId == -1L) {
   val profiles = ProfileManager.getAllProfiles()
   if (profiles.isNullOrEmpty()) {
    VpnConnector.selectProfile(0)
   } else {
    for (profile in profiles.reversed().take(1)) {
     VpnConnector.selectProfile(profile.id)
    }
   }
  } else {
   VpnConnector.selectProfile(selectedServerId)
  }
 }

 /**
  * Only the shared connected flag changes here; the UI is left to the connect and disconnect
  * flows. States other than Idle, Stopped and Connected keep the previous value.
  */
 override fun stateChanged(state : ServiceState, profileName: String?, msg : String?) {
  when (state) {
   ServiceState.Idle, ServiceState.Stopped -> {
    MyApplication.vpnConnected = false
   }
   ServiceState.Connected -> {
    MyApplication.vpnConnected = true
   }
   else -> Unit
  }
 }

 override fun onServiceConnected(service: IProxyService) {
  // service.state is an ordinal into ServiceState; a RemoteException from the binder call is
  // treated as Idle.
  val state = try {
   ServiceState.values()[service.state]
  } catch (e: RemoteException) {
   ServiceState.Idle
  }
  when (state) {
   ServiceState.Idle, ServiceState.Stopped -> {
    MyApplication.vpnConnected = false
    showDisconnectedUi()
   }
   ServiceState.Connected -> {
    MyApplication.vpnConnected = true
    showConnectedUi()
   }
   else -> Unit
  }
 }

 companion object {
  /**
   * Shared by all instances; -1L stands for the smart server in updateSmartServerLabel and
   * updateSelectedServer.
   */
  var selectedServerId = -1L
 }

}

package com.priledor.lexus

import android.app.Activity
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.fullstory.FS
import com.galreno.androidsdk.GalrenoTracker
import com.galreno.utils.GalrenoObject
import org.devio.rn.splashscreen.SplashScreen

class MainActivity : ReactActivity() {
  var activity: Activity? = null
  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */

  override fun getMainComponentName(): String = "LexusMobileApp"
  override fun onCreate(savedInstanceState: Bundle?) {
    SplashScreen.show(this)
    // The saved state is passed as null, so the activity never restores earlier view state and
    // always starts from a fresh React root.
    super.onCreate(null)
    // The tracker is set up before the observers below register, so any navigate or session call
    // reaches an initialized tracker.
    GalrenoTracker.inst.initialize(this,"YOUR_GALRENO_API_KEY",false)

    // Forward screen changes reported from JavaScript to the tracker.
    GalrenoObject.navigateScreen.observe(this, Observer<String> { screen->
      if(screen!="")
        // An empty screen name is ignored.
        GalrenoTracker.inst.navigate(screen)
    })

    // Start a new tracker session on request, then reset the flag.
    GalrenoObject.startNewSession.observe(this, Observer<Boolean> { requested ->
      if (requested) {
        GalrenoTracker.inst.startNewSession(this)
        FS.log_d("GALRENO TAG!","Session Started")
        // LiveData hands its latest value to each new observer, so without this reset a recreated
        // activity would start another session.
        GalrenoObject.startNewSession.postValue(false)
      }
    })
    // Content draws behind the system bars, so insets must be handled in the JavaScript layout.
    WindowCompat.setDecorFitsSystemWindows(window, false);

  }

  /**
   * Returns the instance of the [ReactActivityDelegate]. There the RootView is created and
   * you can specify the renderer you wish to use - the new renderer (Fabric) or the old renderer
   * (Paper).
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(
          this,
          mainComponentName,
          // If you opted-in for the New Architecture, we enable the Fabric Renderer.
          DefaultNewArchitectureEntryPoint.fabricEnabled, // fabricEnabled
          // If you opted-in for the New Architecture, we enable Concurrent React.
          DefaultNewArchitectureEntryPoint.concurrentReactEnabled // concurrentRootEnabled
      )
}

// Stand-in for React Native's default host, delegate and new-architecture entry point (see README).
package com.facebook.react.defaults

import android.app.Application
import android.content.Context
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

object DefaultNewArchitectureEntryPoint {
  var fabricEnabled = false
    private set
  var concurrentReactEnabled = false
    private set

  /**
   * Only sets the two flags; React Native's also loads its new-architecture native library.
   */
  fun load() {
    fabricEnabled = true
    concurrentReactEnabled = true
  }
}

abstract class DefaultReactNativeHost protected constructor(application: Application) : ReactNativeHost(application) {
  protected open val isNewArchEnabled = false
  protected open val isHermesEnabled = false
}

object DefaultReactHost {
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost = object : ReactHost {}
}

open class DefaultReactActivityDelegate(
  activity: ReactActivity,
  mainComponentName: String,
  fabricEnabled: Boolean,
  concurrentReactEnabled: Boolean
) : ReactActivityDelegate(activity, mainComponentName)

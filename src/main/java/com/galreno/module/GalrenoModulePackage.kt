/*
 * Gives React Native a single GalrenoModule, built on the app's React context, as this package's
 * only native module, and no view managers; JS then reaches it by the name GalrenoNative.
 */
package com.galreno.module

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Hands the GalrenoNative module to React Native.
 */
class GalrenoModulePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return listOf(GalrenoModule(reactContext))
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> {
    return emptyList()
  }
}

/*
 * Gives React Native a single PersonWrapperViewManager and no native modules; JS creates its web
 * views through that manager by the name GalrenoWrapperView, which the manager reports as its own.
 */
package com.galreno.viewmanager

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Hands the GalrenoWrapperView manager to React Native.
 */
class ReactWebViewPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return emptyList()
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> {
    return listOf(PersonWrapperViewManager(reactContext))
  }
}

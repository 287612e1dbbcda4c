// Stand-in for React Native's host (see README): the instance manager makes the context, the
// packages' native modules and view managers, and the views that JS asks for.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.appregistry.AppRegistry
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost?
}

interface ReactHost

abstract class ReactNativeHost protected constructor(private val application: Application) {
  val reactInstanceManager by lazy { ReactInstanceManager(application, getPackages()) }

  abstract fun getPackages(): List<ReactPackage>

  abstract fun getJSMainModuleName(): String

  abstract fun getUseDeveloperSupport(): Boolean
}

open class ReactActivityDelegate(private val activity: Activity, private val mainComponentName: String) {
  fun onCreate() {
    (activity.application as ReactApplication).reactNativeHost.reactInstanceManager
      .startReactApplication(activity, mainComponentName)
  }
}

class ReactInstanceManager(application: Application, packages: List<ReactPackage>) {
  /**
   * Context, modules and view managers are all built here, when the manager is made; React
   * Native's manager builds its context on a background thread once the app starts.
   */
  val currentReactContext = ReactApplicationContext(application)
  private val nativeModules = packages.flatMap { it.createNativeModules(currentReactContext) }
  private val viewManagers = packages.flatMap { it.createViewManagers(currentReactContext) }
  private var nextTag = 1

  fun getNativeModule(name: String): NativeModule? = nativeModules.find { it.getName() == name }

  fun getViewManager(name: String): ViewManager<*>? = viewManagers.find { it.getName() == name }

  /** Creates the view that JS asks for by its manager's name, with the next React tag as its id. */
  fun createView(name: String): View = getViewManager(name)!!.createView(nextTag++, ThemedReactContext(currentReactContext))

  fun startReactApplication(activity: Activity, appKey: String) {
    currentReactContext.onHostResume(activity)
    currentReactContext.getJSModule(AppRegistry::class.java).runApplication(appKey, Arguments.createMap())
  }
}

// Stand-in for React Native's view managers (see README).
package com.facebook.react.uimanager

import android.view.View
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

class ThemedReactContext(reactContext: ReactApplicationContext) : ReactContext(reactContext, reactContext.jsCalls)

interface ViewManagerDelegate<T : View>

abstract class ViewManager<T : View> {
  abstract fun getName(): String

  protected abstract fun createViewInstance(context: ThemedReactContext): T

  open fun getDelegate(): ViewManagerDelegate<T>? = null

  open fun getExportedCustomDirectEventTypeConstants(): Map<String, Any>? = null

  /**
   * Unlike React Native, no props are applied here, only the id.
   */
  fun createView(reactTag: Int, context: ThemedReactContext): T = createViewInstance(context).apply { id = reactTag }
}

abstract class SimpleViewManager<T : View> : ViewManager<T>()

/*
 * Registers GalrenoWebView with React Native under the name GalrenoWrapperView, creating one view
 * per mounted component and routing props through the generated delegate. It also maps each native
 * event name the view emits to the JS prop that receives it.
 */
package com.galreno.viewmanager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.viewmanagers.PersonyzeWrapperViewManagerDelegate
import com.facebook.react.viewmanagers.PersonyzeWrapperViewManagerInterface

@ReactModule(name = PersonWrapperViewManager.NAME)
class PersonWrapperViewManager internal constructor(private val reactAppContext: ReactApplicationContext) :
  SimpleViewManager<GalrenoWebView>(),
  PersonyzeWrapperViewManagerInterface<GalrenoWebView> {

  /**
   * The generated delegate calls back into this manager through the interface it implements, and
   * it is created once per manager.
   */
  private val delegate: ViewManagerDelegate<GalrenoWebView> =
    PersonyzeWrapperViewManagerDelegate(this)

  override fun getDelegate(): ViewManagerDelegate<GalrenoWebView> {
    return delegate
  }

  override fun getName(): String {
    return NAME
  }

  /**
   * Each mounted component gets a new view, which starts its own tracker result request.
   */
  override fun createViewInstance(context: ThemedReactContext): GalrenoWebView {
    return GalrenoWebView(context)
  }

  /**
   * Every name passed to emitEvent in GalrenoWebView must be listed here with its JS prop. An
   * unlisted name never reaches JS.
   */
  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
    // Each key matches its registration name, so the JS prop has the same name as the emitted
    // event, such as onAction.
    return mapOf(
      "onLoad" to mapOf("registrationName" to "onLoad"),
      "onError" to mapOf("registrationName" to "onError"),
      "onContentHeight" to mapOf("registrationName" to "onContentHeight"),
      "onActionFound" to mapOf("registrationName" to "onActionFound"),
      "onAction" to mapOf("registrationName" to "onAction")
    )
  }

  companion object {
    const val NAME = "GalrenoWrapperView"
  }
}

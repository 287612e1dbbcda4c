package com.galreno.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.galreno.androidsdk.GalrenoTracker
import com.galreno.utils.GalrenoObject
import com.personyzenative.NativeGalrenoModuleSpec

class GalrenoModule internal constructor(val reactContext: ReactApplicationContext) :
  NativeGalrenoModuleSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }
  override fun navigateScreen(screenName: String) {
    // postValue may be called from the bridge thread; repeated calls before dispatch deliver
    // only the last value.
    GalrenoObject.navigateScreen.postValue(screenName)
  }
  /**
   * An empty field or value is dropped without calling the tracker; the else branch only yields
   * Unit.
   */
  override fun logUserData(field: String, value: String) = if(field != "" && value != "") GalrenoTracker.inst.logUserData(field, value) else {}

  override fun filterAction(fields: ReadableArray?) {
    // Replaced whole, so a null array leaves no filters instead of keeping the old ones, and a
    // result checked on another thread never sees a part-filled list.
    val allFilters = arrayListOf<String>()
    fields?.let { data ->
      (0 until data.size()).forEach { index ->
        data.getString(index)?.takeIf { it.isNotEmpty() }?.let {
          allFilters.add(it)
        }
      }
    }
    GalrenoObject.filteredActions = allFilters
  }

  override fun startNewSession() {
    GalrenoObject.startNewSession.postValue(true)
  }

  override fun galrenoBaseUrl(url: String?) {
    // A null URL is stored as an empty string.
    GalrenoObject.galrenoBaseUrl = url.orEmpty()
  }

  companion object {
    const val NAME = "GalrenoNative"
  }
}

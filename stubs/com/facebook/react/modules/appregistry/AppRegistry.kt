// Stand-in for React Native's AppRegistry JS module (see README).
package com.facebook.react.modules.appregistry

import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.WritableMap

interface AppRegistry : JavaScriptModule {
  fun runApplication(appKey: String, appParameters: WritableMap)
}

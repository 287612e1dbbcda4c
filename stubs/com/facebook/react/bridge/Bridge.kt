// Stand-in for React Native's bridge (see README): calls into JS are recorded in jsCalls, as the
// JS side receives them.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Proxy

interface JavaScriptModule

interface NativeModule {
  fun getName(): String
}

annotation class ReactMethod

interface ReadableArray {
  fun size(): Int

  fun getString(index: Int): String?
}

class WritableMap : HashMap<String, Any?>() {
  fun putString(key: String, value: String?) {
    put(key, value)
  }
}

object Arguments {
  fun createMap() = WritableMap()
}

open class ReactContext(base: Context, val jsCalls: MutableList<List<Any?>> = mutableListOf()) : ContextWrapper(base) {
  var currentActivity: Activity? = null
    private set

  /**
   * Only stores the activity; React Native's also marks the host as resumed and calls its
   * lifecycle listeners.
   */
  fun onHostResume(activity: Activity) {
    currentActivity = activity
  }

  fun <T : JavaScriptModule> getJSModule(type: Class<T>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
      jsCalls.add(listOf(method.name) + args.orEmpty())
      null
    })

  fun runOnUiQueueThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post(runnable)
  }
}

class ReactApplicationContext(context: Context) : ReactContext(context)

abstract class ReactContextBaseJavaModule(private val context: ReactApplicationContext) : NativeModule {
  protected val currentActivity: Activity?
    get() = context.currentActivity
}

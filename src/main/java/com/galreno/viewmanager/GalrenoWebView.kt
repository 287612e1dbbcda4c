/*
 * A WebView that React Native mounts as a native component. Each constructor configures it,
 * turning page load, error and content height callbacks and the tracker result binding into events
 * sent to JS under this view's id. Both error sources share the onError event name, so JS cannot
 * tell page errors from result failures.
 */
package com.galreno.viewmanager

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.galreno.utils.bindGalrenoResultToWebView
import com.galreno.utils.setWebView

class GalrenoWebView : WebView {
  constructor(context: Context) : super(context) {
    configureComponent(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    configureComponent(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    configureComponent(context)
  }

  /**
   * This runs in every constructor, so each view instance requests its own tracker result as soon
   * as it is created.
   */
  private fun configureComponent(currentContext: Context) {
    this.apply {
      setWebView(
        onLoad = { _ ->
          val event = Arguments.createMap().apply {
            putString("message", "success")
          }
          emitEvent(event, "onLoad")
        },
        onError = { message ->
          val event = Arguments.createMap().apply {
            putString("message", message)
          }
          emitEvent(event, "onError")
        },
        onContentHeight = { contentHeight ->
          val event = Arguments.createMap().apply {
            // The height is sent as a string, so JS gets "840" rather than a number.
            putString("message", contentHeight.toString())
          }
          emitEvent(event, "onContentHeight")
        }
      )
      bindGalrenoResultToWebView(
        onActionFound = { message ->
          val event = Arguments.createMap().apply {
            // Unlike the other events, the key is onActionFound, not message, and the value is "1"
            // or "0".
            putString("onActionFound", message.toString())
          }
          emitEvent(event, "onActionFound")
        },
        onError = { message ->
          val event = Arguments.createMap().apply {
            putString("message", message)
          }
          emitEvent(event, "onError")
        },
        onClick = { message ->
          val map = Arguments.createMap().apply {
            putString("value", message)
          }
          emitEvent(map, "onAction")
        }
      )
    }
  }

  private fun emitEvent(event: WritableMap, name: String) {
    // The cast needs a view created with a ReactContext, as the view manager does with
    // ThemedReactContext; any other context throws ClassCastException.
    val context = context as ReactContext
    // The id is read now, on the calling thread, and captured for the queued UI-thread dispatch.
    val id = id
    context.runOnUiQueueThread {
      context.getJSModule(RCTEventEmitter::class.java).receiveEvent(id, name, event)
    }
  }
}

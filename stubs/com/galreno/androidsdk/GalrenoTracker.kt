// Replacement for the Galreno tracker SDK and its server (see README): it keeps what the app hands
// it, and its result holds the campaign actions that the server would send.
package com.galreno.androidsdk

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GalrenoTracker {
  var apiKey: String? = null
  val screens = mutableListOf<String>()
  var sessions = 0
    private set
  val userData = mutableMapOf<String, String>()
  val clickedActions = mutableListOf<ClickedAction>()

  /** The campaign, as the server would send it. */
  val campaign = mutableListOf<Action>()

  fun initialize(context: Context, apiKey: String, debug: Boolean) {
    this.apiKey = apiKey
  }

  fun navigate(screenName: String) {
    screens.add(screenName)
  }

  fun startNewSession(context: Context) {
    sessions++
  }

  fun logUserData(field: String, value: String) {
    userData[field] = value
  }

  fun reportActionClicked(context: Context, action: ClickedAction) {
    clickedActions.add(action)
  }

  fun getResult(context: Context): Task<Result> =
    if (apiKey == null) Tasks.forException(IllegalStateException("Galreno is not initialized"))
    else Tasks.forResult(Result(campaign.toList()))

  companion object {
    val inst = GalrenoTracker()
  }
}

class Result(val actions: List<Action>?)

class ClickedAction(val status: String?, val href: String?)

class Action(val name: String, val contentType: String, val content: String) {
  /** Loads the content, whose page reports a click through Galreno.onClick(status, href). */
  fun renderOnWebView(context: Context, webView: WebView, onClick: (ClickedAction) -> Unit) {
    webView.addJavascriptInterface(ClickInterface(onClick), "Galreno")
    webView.loadDataWithBaseURL(null, content, contentType, "utf-8", null)
  }
}

class ClickInterface(private val onClick: (ClickedAction) -> Unit) {
  @JavascriptInterface
  fun onClick(status: String?, href: String?) = onClick(ClickedAction(status, href))
}

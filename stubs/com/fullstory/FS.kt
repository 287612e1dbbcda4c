// Stand-in for the FullStory session recording service (see README): nothing is recorded, and once
// init has run a ready listener is told of a session that has no recording URL.
package com.fullstory

import android.app.Application
import android.content.Context
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

interface FSOnReadyListener {
  fun onReady(sessionData: FSSessionData)
}

class FSSessionData(val currentSessionURL: String?)

object FS {
  private var session: FSSessionData? = null

  fun init(application: Application, context: Context) {
    session = FSSessionData(null)
  }

  fun setReadyListener(listener: FSOnReadyListener) {
    session?.let(listener::onReady)
  }

  fun log_d(tag: String, message: String) {
    Log.d(tag, message)
  }

  fun setWebViewClient(view: WebView, client: WebViewClient) {
    view.webViewClient = client
  }
}

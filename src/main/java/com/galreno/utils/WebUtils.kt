package com.galreno.utils

import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.fullstory.FS

fun WebView.setWebView(
  onLoad: (String) -> Unit,
  onError: (String) -> Unit,
  onContentHeight: (Int) -> Unit
) {
  // The view starts at zero height, so nothing is visible until its height changes.
  layoutParams = LinearLayout.LayoutParams(
    LinearLayout.LayoutParams.MATCH_PARENT,
    0
  )
  setBackgroundColor(Color.TRANSPARENT)

  overScrollMode = View.OVER_SCROLL_NEVER

  settings.apply {
    // Action HTML is rendered here, and it needs script and DOM storage.
    javaScriptEnabled = true
    domStorageEnabled = true
    cacheMode = WebSettings.LOAD_DEFAULT
  }

  // Software rendering is set together with the transparent background above.
  setLayerType(View.LAYER_TYPE_SOFTWARE, null)
  FS.setWebViewClient(this, object : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
      onLoad(url.toString())
      // The page reports its content height, so JS can size the view.
      view?.evaluateJavascript(
        "(function() {\n  return document.body.scrollHeight;\n})();"
      ) { height -> height.toIntOrNull()?.let(onContentHeight) }
    }

    // Called for errors of the page itself, not of what it loads.
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
      onError(description.toString())
    }
  })
}

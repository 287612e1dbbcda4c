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
      view?.evaluateJavascript(
        "(function() {\n})();", null
      )
    }
  })
}

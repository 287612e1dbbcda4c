/*
 * Requests a tracker result and reports through onActionFound whether the first action's name
 * contains any stored filter (1 or 0). It renders that action into this WebView when it is HTML
 * and forwards clicks through onClick. Failures go to onError.
 */
package com.galreno.utils

import android.webkit.WebView
import com.fullstory.FS
import com.galreno.androidsdk.GalrenoTracker

fun WebView.bindGalrenoResultToWebView(
  onActionFound: (Int) -> Unit,
  onError: (String) -> Unit,
  onClick: (String) -> Unit
) {
  GalrenoTracker.inst.getResult(context).addOnCompleteListener { task ->
    task
      .addOnSuccessListener { result ->
        result?.let {
          // Only the first action is used; a null result or an empty list triggers no callback at
          // all.
          if (!it.actions.isNullOrEmpty()) {
            FS.log_d("GALRENO!", "Actions is not empty")
            val action = it.actions[0]
            // This is a substring match, so filter "promo" matches action "summer-promo-banner";
            // an empty filter list always gives 0.
            val filterFound = GalrenoObject.filteredActions.any { filter -> action.name.contains(filter) }
            if (filterFound) {
              FS.log_d("GALRENO!", "filter found")
              onActionFound(1)
            } else {
              FS.log_d("GALRENO!", "No filter found")
              onActionFound(0)
            }

            if (action.contentType == "text/html") {
              action.renderOnWebView(context, this) { clickedAction ->
                GalrenoTracker.inst.reportActionClicked(context, clickedAction)
                val status = clickedAction.status
                val href = clickedAction.href
                status?.let { value ->
                  if (value == "target" && href != null) {
                    onClick(href)
                    return@renderOnWebView
                  }
                  onClick(value)
                }
              }
            }
          }
        }
      }
      .addOnFailureListener {
        onError(it.message.toString())
        FS.log_d("GALRENO!", it.message.toString())
      }
  }
}

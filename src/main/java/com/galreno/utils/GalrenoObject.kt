/*
 * Holds process-wide state that the React Native module writes; the result binding reads
 * filteredActions to classify the first action.
 */
package com.galreno.utils

import androidx.lifecycle.MutableLiveData

object GalrenoObject {
  @Volatile var filteredActions = arrayListOf<String>()
  var galrenoBaseUrl = ""
  var navigateScreen: MutableLiveData<String> = MutableLiveData("")
  var startNewSession: MutableLiveData<Boolean> = MutableLiveData(false)
  var logData = hashMapOf<String, String>()
}

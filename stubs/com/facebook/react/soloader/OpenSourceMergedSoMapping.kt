// Stand-in for React Native's mapping of its merged native libraries (see README): there are no
// native libraries on the JVM, so names stay as they are.
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

object OpenSourceMergedSoMapping : ExternalSoMapping {
  override fun mapLibName(input: String) = input

  override fun invokeJniOnload(libraryName: String) {}
}

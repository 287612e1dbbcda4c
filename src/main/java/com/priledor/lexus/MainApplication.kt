/*
 * Sets up the React Native host and native libraries for the app and starts FullStory early.
 * reactNativeHost supplies the autolinked packages plus two Galreno packages, the "index" JS entry
 * module and build flags, and reactHost is built from it. Android calls attachBaseContext before
 * onCreate, so FS.init runs before SoLoader starts and before the FullStory ready listener is set.
 */
package com.priledor.lexus

import android.app.Application
import android.content.Context
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.fullstory.FS
import com.fullstory.FSOnReadyListener
import com.fullstory.FSSessionData
import com.galreno.module.GalrenoModulePackage
import com.galreno.viewmanager.ReactWebViewPackage

class MainApplication : Application(), ReactApplication {
    override val reactNativeHost: ReactNativeHost =
        object : DefaultReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
                // The two Galreno packages are appended after the autolinked ones.
                val packages=PackageList(this).packages
          packages.add(GalrenoModulePackage())
          packages.add(ReactWebViewPackage())

                return packages
            }

            override fun getJSMainModuleName(): String = "index"

            override fun getUseDeveloperSupport(): Boolean = BuildConfig.DEBUG

            override val isNewArchEnabled: Boolean = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED
            override val isHermesEnabled: Boolean = BuildConfig.IS_HERMES_ENABLED
        }

    /**
     * Each read asks DefaultReactHost for a host built from reactNativeHost and the application
     * context.
     */
    override val reactHost: ReactHost
        get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

    override fun onCreate() {
        super.onCreate()
        // SoLoader must be initialised before the native entry point is loaded just below.
        SoLoader.init(this, OpenSourceMergedSoMapping)
        if (BuildConfig.IS_NEW_ARCHITECTURE_ENABLED) {
            // If you opted-in for the New Architecture, we load the native entry point for this app.
            DefaultNewArchitectureEntryPoint.load()
        }
      // Log the session URL once FullStory reports that it is ready.
      FS.setReadyListener(object : FSOnReadyListener {
        override fun onReady(sessionData: FSSessionData) {
          // The URL is nullable, so the log may read "null".
          val sessionUrl: String? = sessionData.currentSessionURL
          FS.log_d("FullStory", "Session URL is: $sessionUrl")
        }
      })


    }

    public override fun attachBaseContext(base: Context) {
        // FullStory is initialised before the base context is attached.
        FS.init(this,base)
        super.attachBaseContext(base)

    }
}

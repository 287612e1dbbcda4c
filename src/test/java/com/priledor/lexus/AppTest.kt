/*
 * Starts MainActivity under Robolectric and checks the Galreno module and web-view manager through
 * the app's React instance manager. Results are read from the tracker singleton, from
 * GalrenoObject and from the JS calls that the context records. That state outlives one test, so
 * tests clear it or count from a baseline first. Posted work runs only when idle drains the main
 * looper, so launch, view and events idle before anything is read.
 */
package com.priledor.lexus

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.soloader.SoLoader
import com.galreno.androidsdk.Action
import com.galreno.androidsdk.ClickInterface
import com.galreno.androidsdk.GalrenoTracker
import com.galreno.module.GalrenoModule
import com.galreno.utils.GalrenoObject
import com.galreno.viewmanager.PersonWrapperViewManager
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The app as it joins itself; the tests play the JavaScript side through its React host. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppTest {
  private val tracker = GalrenoTracker.inst
  private lateinit var activity: ActivityController<MainActivity>
  private lateinit var host: ReactInstanceManager
  private val module get() = host.getNativeModule("GalrenoNative") as GalrenoModule

  @Before
  fun launch() {
    // The app has no native library folder here, so SoLoader is put in its own test mode first.
    SoLoader.setInTestMode()
    activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    host = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.reactInstanceManager
    idle()
  }

  @After
  fun finish() {
    activity.destroy()
  }

  /**
   * Robolectric's main looper is paused, so posted work, such as runOnUiQueueThread's, runs only
   * when this drains the queue.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun array(vararg items: String) = object : ReadableArray {
    override fun size() = items.size
    override fun getString(index: Int) = items[index]
  }

  /**
   * Sets what getResult will return, then makes a view whose id is the next React tag, and idles
   * before handing it back.
   */
  private fun view(vararg campaign: Action): WebView {
    tracker.campaign.clear()
    tracker.campaign.addAll(campaign)
    return (host.createView("GalrenoWrapperView") as WebView).also { idle() }
  }

  /** The events that JS received from the view; each must be exported by the view manager. */
  private fun events(view: View): List<String> {
    idle()
    val exported = host.getViewManager("GalrenoWrapperView")!!.getExportedCustomDirectEventTypeConstants()!!
    // Each jsCalls entry is a method name followed by its arguments, so receiveEvent gives
    // [receiveEvent, tag, name, map]. Keeping only this view's tag drops other views' events, and
    // each result reads like onLoad {message=success}, from the map's toString.
    return host.currentReactContext.jsCalls.filter { it[0] == "receiveEvent" && it[1] == view.id }.map { (_, _, name, event) ->
      assertEquals(mapOf("registrationName" to name), exported[name])
      "$name $event"
    }
  }

  @Test
  fun launches() {
    val logs = ShadowLog.getLogs().map { it.tag to it.msg }
    assertTrue(logs.contains("FullStory" to "Session URL is: null"))
    assertTrue(logs.contains("SoLoader" to "SoLoader already initialized"))
    assertTrue(DefaultNewArchitectureEntryPoint.fabricEnabled && DefaultNewArchitectureEntryPoint.concurrentReactEnabled)
    val splash = ShadowDialog.getLatestDialog()
    assertTrue(splash.isShowing)
    val screen = splash.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    // The literal is above Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps its low 32 bits
    // to match ColorDrawable's int colour.
    assertEquals(0xFF1A237E.toInt(), (screen.background as ColorDrawable).color)
    assertEquals("YOUR_GALRENO_API_KEY", tracker.apiKey)
    assertEquals(listOf("runApplication", "LexusMobileApp", mapOf<String, Any>()), host.currentReactContext.jsCalls[0])
    assertTrue(host.getNativeModule("SplashScreen") != null)
    assertTrue(host.getViewManager("GalrenoWrapperView") is PersonWrapperViewManager)
  }

  @Test
  fun navigateScreenReachesTrackerUnlessEmpty() {
    val before = tracker.screens.size
    // Counting from before leaves out names recorded earlier; the empty name must not reach the
    // tracker.
    for (screen in listOf("Home", "Cart", "")) module.navigateScreen(screen).also { idle() }
    assertEquals(listOf("Home", "Cart"), tracker.screens.drop(before))
  }

  @Test
  fun startNewSessionStartsOneSessionAndResets() {
    val before = tracker.sessions
    module.startNewSession().also { idle() }
    assertEquals(before + 1, tracker.sessions)
    assertEquals(false, GalrenoObject.startNewSession.value)
    assertTrue(ShadowLog.getLogsForTag("GALRENO TAG!").any { it.msg == "Session Started" })
  }

  @Test
  fun logUserDataDropsEmptyFieldOrValue() {
    tracker.userData.clear()
    module.logUserData("email", "a@b.c")
    module.logUserData("", "x")
    module.logUserData("name", "")
    // The assertion runs without idle, so the data must reach the tracker on the calling thread; a
    // pair with an empty field or value is dropped.
    assertEquals(mapOf("email" to "a@b.c"), tracker.userData)
  }

  @Test
  fun filterActionSkipsEmptyItemsAndNullClears() {
    module.filterAction(array("promo", "", "vip"))
    assertEquals(listOf("promo", "vip"), GalrenoObject.filteredActions)
    module.filterAction(null)
    assertEquals(listOf<String>(), GalrenoObject.filteredActions)
    // A result checked while the bridge thread sets filters sees a whole list.
    module.filterAction(array("promo"))
    val bridge = Thread { repeat(100000) { module.filterAction(array("promo")) } }.apply { start() }
    // An empty or half-built list seen here would lack promo and fail the loop.
    while (bridge.isAlive) assertTrue(GalrenoObject.filteredActions.any { "summer_promo".contains(it) })
  }

  @Test
  fun galrenoBaseUrlStoresNullAsEmpty() {
    module.galrenoBaseUrl("https://x.test/")
    assertEquals("https://x.test/", GalrenoObject.galrenoBaseUrl)
    module.galrenoBaseUrl(null)
    assertEquals("", GalrenoObject.galrenoBaseUrl)
  }

  @Test
  fun webViewRendersMatchingActionAndReportsClicks() {
    val html = "<a href='https://x.test/p'>Go</a>"
    module.filterAction(array("promo"))
    // Filter promo matches summer_promo but not other, so summer_promo's html is the page loaded
    // and one action counts as found.
    val view = view(Action("summer_promo", "text/html", html), Action("other", "text/html", "<p>"))
    assertEquals(html, shadowOf(view).lastLoadDataWithBaseURL.data)
    val page = shadowOf(view).getJavascriptInterface("Galreno") as ClickInterface
    val clicks = tracker.clickedActions.size
    for ((status, href) in listOf("target" to "https://x.test/p", "target" to null, "close" to "https://x.test/p", null to "x")) {
      page.onClick(status, href)
    }
    assertEquals(clicks + 4, tracker.clickedActions.size)
    val found = "onActionFound {onActionFound=1}"
    // All four clicks reach the tracker, but JS gets no onAction for the null status; a target
    // click sends its href, or the status when href is null, and close sends the status even with
    // an href.
    assertEquals(listOf(found, "onAction {value=https://x.test/p}", "onAction {value=target}", "onAction {value=close}"), events(view))
  }

  @Test
  fun webViewWithoutMatchOrHtmlOrTracker() {
    module.filterAction(array("vip"))
    // The action is neither html nor matched by vip, so the view reports 0 found and loads
    // nothing.
    val plain = view(Action("summer_promo", "image/png", "x"))
    assertEquals(listOf("onActionFound {onActionFound=0}"), events(plain))
    assertNull(shadowOf(plain).lastLoadDataWithBaseURL)
    // With no API key getResult fails, and the failure's message goes to JS as onError instead of
    // onActionFound.
    tracker.apiKey = null
    val failed = view()
    assertEquals(listOf("onError {message=Galreno is not initialized}"), events(failed))
  }

  @Test
  fun pageEventsReachJs() {
    val view = view()
    val client = shadowOf(view).webViewClient
    // Finishing the page sends onLoad success and evaluates script for the content height; 640 fed
    // to that script's callback then reaches JS as onContentHeight.
    client.onPageFinished(view, "about:blank")
    shadowOf(view).lastEvaluatedJavascriptCallback.onReceiveValue("640")
    // The deprecated four-argument onReceivedError passes its description to JS as the onError
    // message.
    @Suppress("DEPRECATION")
    client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://x.test/")
    val error = "onError {message=net::ERR_NAME_NOT_RESOLVED}"
    assertEquals(listOf("onLoad {message=success}", "onContentHeight {message=640}", error), events(view))
  }
}

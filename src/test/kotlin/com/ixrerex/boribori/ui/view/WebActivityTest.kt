/*
 * Checks that the links Utils.startWebActivity and startWebActivityWithRef start from a host
 * activity end up as the URL WebActivity's web view loads, and how that screen handles later
 * links, back presses and app links. Each test calls a Utils method on the lazily built host, then
 * startedWebScreen takes the intent the host recorded, builds a WebActivity from it and drains the
 * main looper. Shop URLs come out wrapped in /nativeGate with their path in href plus slot,
 * reference and session parameters, while outside URLs load unchanged. tapped builds a request
 * that is fed straight into the web view's client, as a user tap would be.
 */
package com.ixrerex.boribori.ui.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** A tap on a link in a page, as the web view hands it to its client. */
internal fun tapped(url: String) = object : WebResourceRequest {
    // Parsed on each call from the string it was given.
    override fun getUrl(): Uri = Uri.parse(url)
    // Top frame, not a redirect, with a user gesture: the request looks like a direct tap on a
    // link.
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** The web screen: what Utils.startWebActivity asks for is what its web view loads. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /**
     * Cast so the tests can set channel and userKey and read lastActivity and environment.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    /** The screen a link is opened from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Must follow a Utils start call: nextStartedActivity consumes the host's recorded intent, and
     * without one the component lookup throws a NullPointerException.
     */
    private fun startedWebScreen(): ActivityController<WebActivity> {
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(WebActivity::class.java, intent).setup()
        // Runs tasks posted during setup so the load has happened before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Parsed so the tests can read path and query parameters one by one.
     */
    private fun loadedUrl(activity: WebActivity): Uri = Uri.parse(shadowOf(activity.webView as WebView).lastLoadedUrl)

    @Test
    fun aShopPageGoesThroughNativeGateWithItsSlotAndSession() {
        // These two values reappear in the URL as data_session_info and data_cookie_info.
        app.channel = "session16chars00"
        app.userKey = "ad-id"
        // The trailing arguments come back as slotTitle, slotNm, ref_key, ref_value and
        // data_ref_history, in that order.
        Utils.startWebActivityWithRef(host, "https://m.shop.example/product/123", "Best", "slot 1", "best", "deal", "home")
        val activity = startedWebScreen().get()
        val url = loadedUrl(activity)
        assertEquals("/nativeGate", url.path)
        assertEquals("/product/123", url.getQueryParameter("href"))
        assertEquals("Best", url.getQueryParameter("slotTitle"))
        assertEquals("slot 1", url.getQueryParameter("slotNm"))
        assertEquals("best", url.getQueryParameter("ref_key"))
        assertEquals("deal", url.getQueryParameter("ref_value"))
        assertEquals("home", url.getQueryParameter("data_ref_history"))
        assertEquals("session16chars00", url.getQueryParameter("data_session_info"))
        assertEquals("ad-id", url.getQueryParameter("data_cookie_info"))
        // partnerId is not passed by the caller, so every gated URL carries this fixed value.
        assertEquals("b_hybrid_m", url.getQueryParameter("partnerId"))
        // the resumed web screen is the one other screens hand their links to
        assertSame(activity, app.lastActivity)
        assertEquals("home", app.environment)
    }

    @Test
    fun outsidePagesOpenAsTheyAreAndLaterLinksLoadInTheSameScreen() {
        // An outside host: the assertion below expects it loaded exactly as given, with no gate
        // around it.
        Utils.startWebActivity(host, "https://pf.kakao.com/_example/chat", "", "", "")
        val controller = startedWebScreen()
        val activity = controller.get()
        assertEquals("https://pf.kakao.com/_example/chat", shadowOf(activity.webView as WebView).lastLoadedUrl)

        // A shop URL loaded later in the same screen is wrapped again, with /cart as href.
        activity.loadCurrentUrl("https://m.shop.example/cart")
        assertEquals("/cart", loadedUrl(activity).getQueryParameter("href"))

        // a link that reaches the screen again (single top) loads there too
        controller.newIntent(Intent(app, WebActivity::class.java).putExtra("WebActivity", "https://m.shop.example/mypage"))
        assertEquals("/mypage", loadedUrl(activity).getQueryParameter("href"))
    }

    @Test
    fun backGoesThroughTheWebHistoryBeforeClosing() {
        Utils.startWebActivity(host, "https://m.shop.example/brand/", "", "", "")
        val activity = startedWebScreen().get()
        // A freshly loaded page has no history to go back through, so the first back press
        // finishes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAppLinkToAMissingAppOnADeviceWithNoStoreLeavesTheScreenOpen() {
        Utils.startWebActivity(host, "https://m.shop.example/event/", "", "", "")
        val activity = startedWebScreen().get()
        val view = activity.webView as WebView
        // from here no activity takes the app's link nor the store's market: link
        shadowOf(app).checkActivities(true)
        val link = tapped("intent://open#Intent;scheme=sunnyapp;package=com.example.sunnyapp;end")
        // Same check as the web tab's: when no activity can take the link or the store fallback,
        // the client returns false and the screen stays open.
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link))
        assertFalse(activity.isFinishing)
    }
}

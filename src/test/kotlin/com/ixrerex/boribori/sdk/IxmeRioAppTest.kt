package com.ixrerex.boribori.sdk

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioPlayerActivity
import cloud.ixmerio.sdk.IxmeRioPreview
import cloud.ixmerio.sdk.R
import cloud.ixmerio.server.IxmeRioConfigServer
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.SplashActivity
import com.ixrerex.boribori.util.IxmeRioKeyValue
import com.ixrerex.boribori.util.SingletonData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.net.URLEncoder
import java.time.Duration

/**
 * The live-commerce SDK as the app drives it from its launch: a deep link to the player opens the live player on
 * its campaign, the campaign on air (the API's ixmeRioOnairInfo) shows the preview popup on the home screen, and
 * closing either returns to the app. The shop's API and the SDK's servers are the stand-ins from stubs/.
 */
@RunWith(RobolectricTestRunner::class)
class IxmeRioAppTest {
    private lateinit var api: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // The shop API is started before the campaigns are added and the providers run.
        api = ApiServer.startForApp()
        // the shop data's on-air campaign, and another the deep link names
        IxmeRioConfigServer.shared().apply {
            addCampaign("live-winter", "Winter sale live", "ONAIR", "9:16")
            addCampaign("live-spring", "Spring live", "ONAIR", "9:16")
        }
        // Sets up every provider the manifest declares, each under its own authority, as a launch
        // would. providers is null when none are declared.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // canceled is process-wide and is set when the preview is closed. It is reset here so one
        // test's close can't hold back the next test's preview.
        SingletonData.canceled = false
    }

    @After
    fun stop() = api.stop()

    /** Starts the splash with [intent] and creates the home screen it starts, as Android would. */
    private fun launch(intent: Intent): ActivityController<MainActivity> {
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // The same timing as the splash's minimum wait in the other launch tests: 3.6 s of real
        // time and 6 s of looper time.
        repeat(12) { Thread.sleep(300); looper.idleFor(Duration.ofMillis(500)) }
        // Robolectric only records the start, so the home screen is built here from the recorded
        // intent.
        return Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java.name)).setup()
    }

    private fun started(className: String): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == className }

    @Test
    fun deepLinkToThePlayerOpensItsCampaignAndClosingReturnsHome() {
        val link = "https://m.shop.example/ixmeRioPlayer?campaignKey=live-spring"
        // The player link is URL-encoded into the deep link's url parameter.
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("boribori://open?url=" + URLEncoder.encode(link, "UTF-8")))
            .setPackage(app.packageName)).get()
        val player = Robolectric.buildActivity(IxmeRioPlayerActivity::class.java, started(IxmeRioPlayerActivity::class.java.name)).setup()
        // In the player page's URL, ck carries the campaign key and ak the access key.
        val page = Uri.parse(shadowOf(player.get().findViewById<WebView>(R.id.playerWebView)!!).lastLoadedUrl)
        assertEquals("live-spring", page.getQueryParameter("ck"))
        assertEquals(IxmeRioKeyValue.ixmeRioKey, page.getQueryParameter("ak"))
        assertTrue(SingletonData.refreshing) // the app's handler hears the player's lifecycle

        // Closing goes through the SDK, and idling the looper runs the finish it posts.
        IxmeRio.close()
        looper.idle()
        assertTrue(player.get().isFinishing)
        // The status and refreshing are checked only after the player has been destroyed.
        player.pause().stop().destroy()
        assertEquals(IxmeRio.Status.None, IxmeRio.getStatus())
        assertFalse(SingletonData.refreshing)
        assertFalse(main.isFinishing)
    }

    private fun shownPreview(main: MainActivity): IxmeRioPreview? {
        // Depth-first search for the first IxmeRioPreview in a view tree.
        fun find(v: View): IxmeRioPreview? = v as? IxmeRioPreview
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The popup sits in the window manager's views, not in the activity's layout.
        return Shadow.extract<ShadowWindowManagerImpl>(main.windowManager).views.firstNotNullOfOrNull(::find)
    }

    @Test
    fun campaignOnAirAtLaunchShowsThePreviewUntilTheUserClosesIt() {
        val home = launch(Intent(Intent.ACTION_MAIN).setClassName(app, SplashActivity::class.java.name))
        val main = home.get()
        // the home screen shows the on-air campaign (shop data's live-winter) once it has focus
        home.windowFocusChanged(true)
        looper.idle()
        // The !! fails the test when no preview window was added.
        val preview = shownPreview(main)!!
        assertTrue(IxmeRio.isShowingPreviewPopup())
        assertEquals("live-winter", preview.campaignKey)

        // its close button dismisses it, and focus coming back doesn't bring it again
        preview.findViewById<View>(R.id.viewPreviewIxmerioCloseButton)!!.performClick()
        looper.idle()
        assertFalse(IxmeRio.isShowingPreviewPopup())
        // canceled records the user's close, and it must keep the popup from returning when focus
        // comes back.
        assertTrue(SingletonData.canceled)
        // Losing and regaining focus runs again the path that first showed the preview.
        home.windowFocusChanged(false).windowFocusChanged(true)
        looper.idle()
        assertFalse(IxmeRio.isShowingPreviewPopup())
        assertFalse(main.isFinishing)
    }
}

package com.ixrerex.boribori.sdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.IxmeRio
import cloud.ixmerio.sdk.IxmeRioAppInterface
import cloud.ixmerio.sdk.IxmeRioHandler
import cloud.ixmerio.sdk.IxmeRioPlayerActivity
import cloud.ixmerio.sdk.IxmeRioPlayerData
import cloud.ixmerio.sdk.IxmeRioPreview
import cloud.ixmerio.sdk.IxmeRioPreviewData
import cloud.ixmerio.sdk.R
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.provider.IxmeRioContentProvider
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerCampaignStatus
import cloud.ixmerio.server.IxmeRioConfigServer
import com.ixrerex.boribori.util.IxmeRioKeyValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The live-commerce jobs: a link with a campaign key opens the live player on that campaign, the preview popup
 * shows the campaign that is on air, and closing either returns to the app. The SDK's config and player API are
 * the local stand-in server from stubs/.
 */
@RunWith(RobolectricTestRunner::class)
class IxmeRioLivePlayerTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Every test in every instance uses the one process-wide server.
     */
    private val server get() = liveServer
    /**
     * Player lifecycle events in the order the handler hears them. Each test instance gets a fresh
     * list.
     */
    private val lifecycles = mutableListOf<IxmeRio.PlayerLifecycle>()

    @Before
    fun setUp() {
        // Added before every test. live-spring is on air, while live-soon is READY and not yet on
        // air.
        server.addCampaign("live-spring", "Spring live", "ONAIR", "9:16")
        server.addCampaign("live-soon", "Coming soon", "READY", "9:16")
        // the SDK's provider, as the manifest starts it, hands the SDK the app context
        Robolectric.setupContentProvider(IxmeRioContentProvider::class.java, "com.ixrerex.boribori.ixmerio-provider")
        // The handler ignores navigation and only records lifecycle changes for the assertions.
        IxmeRio.setHandler(object : IxmeRioHandler() {
            override fun handleNavigation(context: Context, path: String) {}
            override fun onChangedPlayerStatus(isPipMode: Boolean, playerLifecycle: IxmeRio.PlayerLifecycle) {
                lifecycles += playerLifecycle
            }
        })
    }

    companion object {
        /** The SDK keeps the hosts it was given for the life of the process: one server for all. */
        private val liveServer by lazy { IxmeRioConfigServer.shared() }
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // A ten-second limit. check throws IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each round gives 50 ms of looper time to posted work and 20 ms of real time to other
            // threads.
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** What the app does with a link containing ixmeRioPlayer?campaignKey= (Utils.startWebView, IxmeRioUtils.playLive). */
    private fun openLink(context: Context, link: String) {
        // The campaign key is the trimmed campaignKey query value, e.g. "?campaignKey=live-spring"
        // gives "live-spring". The !! fails when the link has no such parameter.
        IxmeRioKeyValue.ixmeRioValue = Uri.parse(link).getQueryParameter("campaignKey")!!.trim()
        IxmeRio.setAccessKey(IxmeRioKeyValue.ixmeRioKey)
        IxmeRio.play(context, IxmeRioPlayerData(IxmeRioKeyValue.ixmeRioValue).apply { keepWindowStateOnPlayExecuted = false })
    }

    @Test
    fun linkWithCampaignKeyOpensTheLivePlayerOnThatCampaignAndClosingReturns() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        openLink(host, "https://m.shop.example/ixmeRioPlayer?campaignKey=live-spring")

        // The SDK starts the player from the host. Robolectric only records that start, so the
        // player is built here from the recorded intent.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(IxmeRioPlayerActivity::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(IxmeRioPlayerActivity::class.java, started).setup()
        val player = controller.get()

        // the player page is loaded for the campaign, with the access key
        val page = Uri.parse(shadowOf(player.findViewById<WebView>(R.id.playerWebView)!!).lastLoadedUrl)
        assertEquals("live-spring", page.getQueryParameter("ck"))
        assertEquals(IxmeRioKeyValue.ixmeRioKey, page.getQueryParameter("ak"))
        // the player API answers for that campaign: on air, portrait
        waitFor("campaign meta data") { player.viewModel.campaignMetaDataLiveData.value != null }
        val live = player.viewModel.campaignMetaDataLiveData.value!!
        assertEquals(IxmeRioPlayerCampaignStatus.ONAIR, live.campaignStatus)
        // The live stream URL ends with "/<campaign key>.m3u8".
        assertTrue(live.liveUrl!!.endsWith("/live-spring.m3u8"))
        // The status is Full while the player is open, and None once it has closed.
        assertEquals(IxmeRio.Status.Full, IxmeRio.getStatus())

        // closing the player returns to the app's screen
        IxmeRio.close()
        looper.idle()
        assertTrue(player.isFinishing)
        controller.pause().stop().destroy()
        // Exactly two events: CREATED on opening and DESTROYED after the controller's destroy.
        assertEquals(listOf(IxmeRio.PlayerLifecycle.CREATED, IxmeRio.PlayerLifecycle.DESTROYED), lifecycles)
        assertEquals(IxmeRio.Status.None, IxmeRio.getStatus())
        assertFalse(host.isFinishing)
    }

    @Test
    fun unknownCampaignOpensThePlayerWithoutMetaData() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        openLink(host, "https://m.shop.example/ixmeRioPlayer?campaignKey=no-such-live")
        val player = Robolectric.buildActivity(IxmeRioPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the server's 404 is caught: no meta data, the page still opens for the key
        Thread.sleep(500)
        looper.idleFor(Duration.ofMillis(200))
        assertNull(player.viewModel.campaignMetaDataLiveData.value)
        assertEquals("no-such-live", Uri.parse(shadowOf(player.findViewById<WebView>(R.id.playerWebView)!!).lastLoadedUrl).getQueryParameter("ck"))
    }

    @Test
    fun landscapeCampaignKeepsThePlayerOpenAtItsRatio() {
        // Added only in this test. A 16:9 ratio means a landscape campaign.
        server.addCampaign("live-wide", "Wide live", "ONAIR", "16:9")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        openLink(host, "https://m.shop.example/ixmeRioPlayer?campaignKey=live-wide")
        val player = Robolectric.buildActivity(IxmeRioPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the player page hands over the campaign's config, as it does once loaded
        val page = shadowOf(player.findViewById<WebView>(R.id.playerWebView)!!)
        (page.getJavascriptInterface("IxmeRioAppInterface") as IxmeRioAppInterface).SET_CONF("""{"videoAspectRatio":"16:9"}""")
        looper.idle()
        // the video takes the wide ratio in the full player: no picture-in-picture, not closed
        val video = player.findViewById<android.view.View>(R.id.videoViewContainer)!!
        // The video container takes the ratio string exactly as given in the config.
        assertEquals("16:9", (video.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        assertFalse(player.isInPictureInPictureMode)
        assertFalse(player.isFinishing)
    }

    /** What the app does for the campaign that is on air at launch (Utils.startIxmeRioCampaign, IxmeRioUtils.showPreview). */
    private fun showPreview(activity: Activity, campaignKey: String, onClose: (IxmeRioPreview) -> Unit): IxmeRioPreview? {
        IxmeRioCommon.setAccessKey(IxmeRioKeyValue.ixmeRioKey)
        IxmeRioKeyValue.ixmeRioValue = campaignKey
        val data = IxmeRioPreviewData(IxmeRioKeyValue.ixmeRioValue)
        // A 400 by 400 popup that has its own close button.
        data.useCloseButton = true
        data.width = 400
        data.height = 400
        // onClose receives the very preview that was closed.
        data.onCloseListener = IxmeRioPreview.OnCloseListener { onClose(it) }
        return IxmeRio.showPreviewPopup(activity, data)
    }

    @Test
    fun previewShowsTheOnAirCampaignAndClosingItReturnsToTheScreen() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var closed: IxmeRioPreview? = null
        val preview = showPreview(host, "live-spring") { closed = it }
        looper.idle()
        assertNotNull(preview)
        assertTrue(IxmeRio.isShowingPreviewPopup())
        assertEquals("live-spring", preview!!.campaignKey)

        // the on-air campaign's preview stream is loaded into the preview's player
        val video = preview.findViewById<IxmeRioExoPlayer>(R.id.viewPreviewIxmerioPlayerView)!!
        // The stream is set once the server answers on another thread.
        waitFor("preview stream") { (video.getMedia() as? IxmeRioExoPlayer.IxmeRioMedia.URL) != null }
        val stream = Uri.parse((video.getMedia() as IxmeRioExoPlayer.IxmeRioMedia.URL).url)
        assertTrue(stream.path!!.endsWith("/live-spring-preview.m3u8"))
        // The preview stream carries preview=1 in its query.
        assertEquals("1", stream.getQueryParameter("preview"))
        // the preview reports itself to the event trace
        waitFor("PREVIEW_SHOW trace") { server.eventTraces().any { it.contains("PREVIEW_SHOW") } }

        // the close button closes the popup and tells the app
        preview.findViewById<android.view.View>(R.id.viewPreviewIxmerioCloseButton)!!.performClick()
        looper.idle()
        // The listener was handed this same preview.
        assertEquals(preview, closed)
        assertFalse(IxmeRio.isShowingPreviewPopup())
        assertFalse(host.isFinishing)
    }

    @Test
    fun previewOfACampaignNotYetOnAirLoadsNoStream() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val preview = showPreview(host, "live-soon") {}!!
        looper.idle()
        // The trace shows the preview has already asked the server. The 200 ms after it leave room
        // for a stream that must not come.
        waitFor("PREVIEW_SHOW trace") { server.eventTraces().any { it.contains("PREVIEW_SHOW") } }
        looper.idleFor(Duration.ofMillis(200))
        // A READY campaign leaves the preview's player with no media.
        assertNull(preview.findViewById<IxmeRioExoPlayer>(R.id.viewPreviewIxmerioPlayerView)!!.getMedia())
        // Hidden through the SDK, since this test makes no close click.
        IxmeRio.hidePreviewPopup()
        looper.idle()
        assertFalse(IxmeRio.isShowingPreviewPopup())
    }
}

/*
 * Robolectric tests that build each screen with the intent extras the app itself passes, such as
 * KEY_GNB, tabPosition, SIGNAL_TAB_MOVE or a review parcel, and then check what the screen shows
 * from the ApiServer. Before each test, start() installs the manifest's content providers and then
 * starts the server, and stop() shuts the server down afterwards. Network answers arrive on other
 * threads, so the tests never assert right away: waitFor keeps advancing the main looper until a
 * condition holds. homeList and tab wrap the common case of building a host activity and waiting
 * for its first fragment of a given type.
 */
package com.ixrerex.boribori.ui.view

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BestCategoryProductListModel
import com.ixrerex.boribori.data.model.BestReviewItem
import com.ixrerex.boribori.data.model.BrandLikeItem
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.PlayerModel
import com.ixrerex.boribori.data.model.VReviewData
import com.ixrerex.boribori.databinding.ActivityVreviewDetailBinding
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderCm012
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbBrandFragment
import com.ixrerex.boribori.ui.view.setting.SettingActivity
import com.ixrerex.boribori.util.BrandLikeData
import com.ixrerex.boribori.util.PlayerData
import com.ixrerex.boribori.util.ViewType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The screens, each opened as the app opens it and showing what it fetched from the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Assigned in start() before every test and read in stop(); it is lateinit, so a failure
     * before startForApp leaves stop() throwing UninitializedPropertyAccessException.
     */
    private lateinit var server: ApiServer
    /**
     * Looked up on every access; the cast gives the tests the app's own fields such as
     * dataStoreRepository.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    /** The GNB list as the launch hands it on (display/mobile/info's gnbList). */
    private val gnbJson = """[{"dispCtgrNo":"28678","mcTmpltNo":"2147","menuNm":"홈","dsCode":"home"},
        {"dispCtgrNo":"28698","mcTmpltNo":"2150","menuNm":"베스트","dsCode":"best"},
        {"dispCtgrNo":"28681","mcTmpltNo":"2149","menuNm":"이벤트","dsCode":"event"}]"""

    @Before
    fun start() {
        // the manifest's providers, as Android installs them at start (androidx.startup, Firebase, the live-commerce SDK)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // Class.forName yields Class<*>, hence the unchecked cast; a provider class missing
            // from the test classpath throws here and fails the setup.
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // Started after the providers, so every activity built in a test already finds both in
        // place.
        server = ApiServer.startForApp()
    }

    /**
     * JUnit runs this after failed tests too, so each test starts with a fresh server from
     * start().
     */
    @After
    fun stop() = server.stop()

    /** Runs the main looper until the condition holds (the requests run on IO threads against the server). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Each round moves the looper clock 100 ms and runs what is due, then checks, then sleeps
        // 50 ms of real time so the IO threads can answer; after 100 rounds (about 5 s of real
        // sleep, 10 s of looper time) it gives up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The check comes after the idle, so even a condition already true costs one 100 ms
            // step.
            if (condition()) return
            Thread.sleep(50)
        }
        // The message carries the caller's description, so a timeout names what never appeared.
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Depth-first and in child order, so texts come out in layout order; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun homeList(): ListFragment {
        // The GNB JSON travels as the KEY_GNB extra, the way MainActivity receives it after
        // launch.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("KEY_GNB", gnbJson)).setup().get()
        lateinit var list: ListFragment
        waitFor("the home list") {
            // also assigns list only when a fragment is found, so the lateinit is set whenever
            // waitFor returns normally.
            main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull()?.also { list = it } != null
        }
        return list
    }

    /** A GNB tab as the home screen opens it: MainFullActivity with the GNB list (home left out) and the tab's position. */
    private inline fun <reified T> tab(gnb: String): T {
        // tabPosition 0 picks the first entry of the given GNB list; the tests pass one-entry
        // lists, so that entry is the tab under test.
        val full = Robolectric.buildActivity(MainFullActivity::class.java,
            Intent(app, MainFullActivity::class.java).putExtra("KEY_GNB", gnb).putExtra("tabPosition", 0)).setup().get()
        var tab: T? = null
        waitFor("the tab ${T::class.java.simpleName}") {
            // Searched again each round; T is reified, which is what lets filterIsInstance filter
            // on it.
            tab = full.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            tab != null
        }
        // waitFor only returns once tab is non-null, so this !! cannot fail.
        return tab!!
    }

    @Test
    fun theBestTabShowsTheRankingOfTheBestSearch() {
        // The best tab is requested by the SIGNAL_BEST signal rather than by a tabPosition.
        val full = Robolectric.buildActivity(MainFullActivity::class.java,
            Intent(app, MainFullActivity::class.java).putExtra("KEY_GNB", gnbJson).putExtra("SIGNAL_TAB_MOVE", "SIGNAL_BEST")).setup().get()
        lateinit var best: BestFragment
        waitFor("the best tab") {
            full.supportFragmentManager.fragments.filterIsInstance<BestFragment>().firstOrNull()?.also { best = it } != null
        }
        val rv = best.binding.rvBest
        // More than 3 rows means products arrived beyond the title, category group and filter
        // rows.
        waitFor("the ranking rows") { (rv.adapter?.itemCount ?: 0) > 3 }
        // title, category groups, hot-deal filter, then the products two a row, then the copyright row
        val types = (0 until rv.adapter!!.itemCount).map { rv.adapter!!.getItemViewType(it) }
        // Rows report ViewType ordinals as their view types, so the enum's ordinals are compared.
        assertEquals(ViewType.BEST_TITLE.ordinal, types.first())
        assertEquals(ViewType.COPYRIGHT.ordinal, types.last())
        assertTrue(types.count { it == ViewType.BEST_ITEM.ordinal } > 0)
    }

    @Test
    fun aGnbListTabShowsTheCornersOfItsCategory() {
        // One GNB entry with dispCtgrNo 28679 gives a list tab whose categoryCode2 should be that
        // number.
        val list = tab<ListFragment>("""[{"dispCtgrNo":"28679","mcTmpltNo":"2151","menuNm":"선물","dsCode":"gift"}]""")
        waitFor("the gift template") { list.listAdapter.items.size > 1 }
        assertEquals("28679", list.categoryCode2)
        assertEquals(listOf(ViewType.BM_GS_035, ViewType.COPYRIGHT).map { it.ordinal }, list.listAdapter.items.map { it.value })
        // Drills to the first product of the first group's first content; an index missing from
        // the template's data would throw here.
        val gift = (list.listAdapter.items[0] as CornerListModel).cornerList.cornerGroupList[0].cornerContentList[0].detailList[0]
        // Items change before rows are bound, so the rendered texts are polled separately for the
        // heading and that product's name.
        waitFor("the corner's products") { texts(list.binding.rvList).containsAll(listOf("Gifts for kids", gift.productSummary.prdNm)) }
    }

    @Test
    fun theWebTabOpensThePageItsTemplateNamesThroughNativeGate() {
        val web = tab<InAppFragment>("""[{"dispCtgrNo":"32424","mcTmpltNo":"2160","menuNm":"게이트","dsCode":"gate"}]""")
        // lastLoadedUrl stays null until the fragment's load call runs.
        waitFor("the page") { shadowOf(web.webView as WebView).lastLoadedUrl != null }
        val loaded = Uri.parse(shadowOf(web.webView as WebView).lastLoadedUrl)
        assertEquals("/nativeGate", loaded.path)
        // The template's path and query are passed inside href, and the tab's dsCode goes into
        // data_ref_history.
        assertEquals("/gate/main?isInAppNewWeb=true", loaded.getQueryParameter("href"))
        assertEquals("gate", loaded.getQueryParameter("data_ref_history"))
    }

    @Test
    fun anAppLinkInTheWebTabToAMissingAppOnADeviceWithNoStoreLeavesTheTabOpen() {
        val web = tab<InAppFragment>("""[{"dispCtgrNo":"32424","mcTmpltNo":"2160","menuNm":"게이트","dsCode":"gate"}]""")
        val view = web.webView as WebView
        waitFor("the page") { shadowOf(view).lastLoadedUrl != null }
        // from here no activity takes the app's link nor the store's market: link
        shadowOf(app).checkActivities(true)
        // An intent: URL naming a scheme and package; with checkActivities on, neither that app
        // nor the store link resolves.
        val link = tapped("intent://open#Intent;scheme=sunnyapp;package=com.example.sunnyapp;end")
        // false means the client leaves the URL to the web view; the tab must also still be added
        // afterwards.
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link))
        assertTrue(web.isAdded)
    }

    @Test
    fun theFilterDialogShowsTheFiltersAndTheResultCountOfTheSearch() {
        val full = Robolectric.buildActivity(MainFullActivity::class.java,
            Intent(app, MainFullActivity::class.java).putExtra("KEY_GNB", gnbJson)).setup().get()
        // Opened on a bare MainFullActivity; the filter loads its sections and count through its
        // own search request.
        val dialog = DialogHelper.instance.showFilter(full.supportFragmentManager, null, "", "", "0")
        waitFor("the filter sections") { dialog.isAdded && dialog.filterAdapter.items.isNotEmpty() }
        // The count starts as "0", so a change shows the search answer was applied.
        waitFor("the result count") { dialog.binding.tvResult.text.toString() != "0" }
        // the main search's aggregations give the sections; every product of the shop matches no filter
        assertTrue(dialog.filterAdapter.items.isNotEmpty())
        // resultCount should be the search's hit total, not just a number of loaded items.
        assertEquals(dialog.searchData!!.result.hits.total!!.value, dialog.resultCount)
    }

    @Test
    fun aReviewCardOpensTheReviewScreenWithThatReview() {
        // Built by hand rather than fetched, so the screen is checked against known values;
        // reviewStar 5 should light ivStar5.
        val review = BestReviewItem(prdNo = 109, prdNm = "Plush bear", prdReviewQty = "88", prdReviewStar = "4.9",
            reviewStar = 5, reviewText = "Soft and big", userNm = "mi***", reviewCreateDt = "2026-11-20",
            appPrdDtlUrl = "https://m.shop.example/product/109")
        // Passed under the holder's key as the review card would, with the home dsCode.
        val intent = Intent(app, VReviewDetailActivity::class.java)
            .putExtra(DisplayVpHolderCm012.REVIEW_DATA_KEY, VReviewData(itemPosition = 0, listPosition = 0, reviewItem = review))
            .putExtra("KEY_DS_CODE", "home")
        val screen = Robolectric.buildActivity(VReviewDetailActivity::class.java, intent).setup().get()
        // getBinding returns a general type; the cast reaches this layout's views.
        val b = screen.getBinding() as ActivityVreviewDetailBinding
        assertEquals("Plush bear", b.tvProductName.text.toString())
        assertEquals("Soft and big", b.tvReviewContent.text.toString())
        assertTrue(b.ivStar5.isSelected)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap comes a while after the screen opens
        b.rlProductInfo.performClick()
        // Only the started activity's class is checked, not its URL.
        assertEquals(WebActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theBrandTabOfAMemberWithoutFavouritesLeavesNoBrandLiked() {
        // Pre-filled so that an empty list later proves the fragment replaced it, not that it was
        // empty to begin with.
        BrandLikeData.replaceBrands(listOf(BrandLikeItem("B002", "Bear Kids"))) // the account before liked one
        // A stored member with auto-login, so the brand fragment asks the server for this member's
        // liked brands.
        runBlocking { app.dataStoreRepository.putString("key_user_data", """{"memNo":"1002","userId":"joon","jwt":"jwt-joon-1002","loginYn":1,"isAutoLogin":true}""") }
        // SettingActivity only serves as a host; the fragment is put straight into
        // android.R.id.content.
        val host = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        // commitNow attaches the fragment at once, so its fetch has started before waitFor begins.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LnbBrandFragment.newInstance(null)).commitNow()
        waitFor("the member's (no) favourite brands") { BrandLikeData.likedBrands.isEmpty() }
    }

    @Test
    fun leavingATabScreenLeavesNoneOfItsVideoViewsHeld() {
        // The controller is kept rather than the activity, so the lifecycle can be driven to
        // destroy later.
        val full = Robolectric.buildActivity(MainFullActivity::class.java,
            Intent(app, MainFullActivity::class.java).putExtra("KEY_GNB", gnbJson)).setup()
        // a short-form card of the tab registers its video and prepares its player, as DisplayVpHolderGs085 does
        val video = PlayerModel(0, ViewType.BM_GS_085, PlayerView(full.get()), null, null, null,
            "https://m.shop.example/short.mp4", null, "28679", null)
        // Registered and initialized under category 28679 at position 0, the same key the
        // assertions look up after destruction.
        PlayerData.addPlayerList(video, "28679")
        PlayerData.initializePlayerList(full.get(), 0, false, "28679")
        // Pause, stop and destroy in order, as leaving the screen would; the checks below only
        // hold once destroy has run.
        full.pause().stop().destroy()
        // the player is released and the process-wide list no longer holds the view, nor the screen through it
        assertNull(video.player)
        assertTrue(PlayerData.playerListModelList.none { it.categoryNo == "28679" })
    }
}

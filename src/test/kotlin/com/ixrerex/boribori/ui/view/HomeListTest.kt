/*
 * Robolectric tests open the home list and a product from it the way the app does, against an
 * ApiServer started for each test. Before each test, the manifest's providers are installed and
 * then the server is started. waitFor alternates looper idling with real sleeps until a condition
 * holds. homeList seeds the group categories in prefs and builds MainActivity with the GNB JSON,
 * then waits for its first ListFragment. The tests compare the adapter's items with the text
 * actually rendered in the RecyclerView.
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
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BestCategoryProductListModel
import com.ixrerex.boribori.data.model.BestReviewItem
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.VReviewData
import com.ixrerex.boribori.databinding.ActivityVreviewDetailBinding
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderCm012
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.util.ViewType
import org.junit.After
import org.junit.Assert.assertEquals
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
class HomeListTest {
    /**
     * Started in start and stopped in stop, once per test.
     */
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    /** The GNB list as the launch hands it on (display/mobile/info's gnbList). */
    private val gnbJson = """[{"dispCtgrNo":"28678","mcTmpltNo":"2147","menuNm":"홈","dsCode":"home"},
        {"dispCtgrNo":"28698","mcTmpltNo":"2150","menuNm":"베스트","dsCode":"best"},
        {"dispCtgrNo":"28681","mcTmpltNo":"2149","menuNm":"이벤트","dsCode":"event"}]"""

    @Before
    fun start() {
        // the manifest's providers, as Android installs them at start (androidx.startup, Firebase, the live-commerce SDK)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // Class.forName returns Class<*>, so the cast to a ContentProvider class is unchecked.
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // The server starts only after every provider is installed.
        server = ApiServer.startForApp()
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper until the condition holds (the requests run on IO threads against the server). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 100 rounds of 100 ms looper time and a 50 ms sleep, about 5 s of wall time, before
        // the AssertionError. The condition is checked only after idling, so even a condition that
        // already holds costs one round.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Depth-first in child order: each TextView gives its text, each ViewGroup joins its
     * children's texts, and any other view gives none.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The group categories are put in prefs before MainActivity is built, so the launch finds them
     * when it sets up the home corners.
     */
    private fun homeList(): ListFragment {
        // the launch keeps the group categories of the app template's BM_BF_039 corner, whose best products GS_057 shows
        app.prefsRepository.putPreference("BORI_GROUP_CATEGORY", arrayListOf(
            GroupCategoryItem("전체", "", null, "226759"), GroupCategoryItem("Clothes", "C0101,C0102", null, "")))
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("KEY_GNB", gnbJson)).setup().get()
        lateinit var list: ListFragment
        waitFor("the home list") {
            // also stores the fragment in list as a side effect while the lambda returns whether
            // one was found.
            main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull()?.also { list = it } != null
        }
        return list
    }

    /** A GNB tab as the home screen opens it: MainFullActivity with the GNB list (home left out) and the tab's position. */
    private inline fun <reified T> tab(gnb: String): T {
        // The tab is opened at position 0 of the given GNB list.
        val full = Robolectric.buildActivity(MainFullActivity::class.java,
            Intent(app, MainFullActivity::class.java).putExtra("KEY_GNB", gnb).putExtra("tabPosition", 0)).setup().get()
        var tab: T? = null
        // tab is assigned inside the condition, so the last found fragment is returned.
        waitFor("the tab ${T::class.java.simpleName}") {
            tab = full.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            tab != null
        }
        return tab!!
    }

    @Test
    fun theHomeListShowsTheCornersOfTheHomeTemplateWithTheirProducts() {
        val list = homeList()
        // The wait ends only once the first best product's name is rendered, not merely when the
        // data has arrived.
        waitFor("the best sellers of the GS_057 corner") {
            (list.listAdapter.items.getOrNull(1) as? BestCategoryProductListModel)?.products?.firstOrNull()?.prdNm in texts(list.binding.rvList)
        }
        // the home template's corners in its order, then the copyright row
        assertEquals(listOf(ViewType.BM_FM_023, ViewType.BM_GS_057, ViewType.BM_GS_039, ViewType.COPYRIGHT).map { it.ordinal },
            list.listAdapter.items.map { it.value })
        // Index 1 is the BM_GS_057 corner in the order asserted just above.
        val best = (list.listAdapter.items[1] as BestCategoryProductListModel).products!!
        assertEquals("Best sellers", (list.listAdapter.items[1] as BestCategoryProductListModel).title)
        assertTrue(texts(list.binding.rvList).contains(best.first().prdNm))
    }

    @Test
    fun aProductOfTheHomeListOpensTheWebScreenOnItsPage() {
        val list = homeList()
        waitFor("the product rows") {
            (list.listAdapter.items.getOrNull(1) as? BestCategoryProductListModel)?.products?.firstOrNull()?.prdNm in texts(list.binding.rvList)
        }
        val best = (list.listAdapter.items[1] as BestCategoryProductListModel).products!!.first()
        fun find(v: View): View? = if (v is TextView && v.text.toString() == best.prdNm) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var clickable = find(list.binding.rvList)!!
        // This climbs from the name's TextView up to the nearest ancestor that has a click
        // listener, such as the product row.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        val intent = shadowOf(list.requireActivity()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val loaded = android.net.Uri.parse(shadowOf(web.webView as WebView).lastLoadedUrl)
        // The web screen's loaded URL carries the product path in its href query parameter, for
        // example /product/ followed by the product's prdNo.
        assertEquals("/product/${best.prdNo}", loaded.getQueryParameter("href"))
    }

}

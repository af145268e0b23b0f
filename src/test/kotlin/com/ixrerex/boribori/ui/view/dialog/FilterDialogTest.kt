/*
 * Robolectric tests that open the app's filter, more and navigation dialogs on a SettingActivity
 * host and check them against a local ApiServer, which answers the searches and records the latest
 * query. Each test starts its own server and stops it afterward. Interaction goes through waitFor,
 * which advances the main looper and polls, because the dialog's sections and its live result
 * count arrive from asynchronous searches. The filter tests each use a different group code, so
 * parameters kept for one group cannot carry into another test.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.MoreDataModel
import com.ixrerex.boribori.data.model.RecommendProductListModel
import com.ixrerex.boribori.databinding.LayoutFilterPriceBinding
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.adapter.FilterRvAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.PriceRangeFilter
import com.ixrerex.boribori.ui.view.navigation.NavigationDialogFragment
import com.ixrerex.boribori.ui.view.setting.SettingActivity
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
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
import java.time.Duration

/** The filter dialog of a product group's list: its sections and live count come from searches/prdList/. */
@RunWith(RobolectricTestRunner::class)
class FilterDialogTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    @Before
    fun start() {
        // Both content providers are set up before the server starts, in place of the manifest
        // providers Android would install at launch.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.ixrerex.boribori.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrerex.boribori.androidx-startup")
        server = ApiServer.startForApp()
    }

    @After
    fun stop() = server.stop()

    /**
     * Each of up to 100 rounds advances the main looper by 100 ms of virtual time and then checks
     * the condition. It also sleeps 50 ms of real time so background threads can answer. The wait
     * gives up after about 5 s of real time and 10 s of looper time, naming what it was waiting
     * for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Each test takes its own group: a group's parameters are kept process-wide (FilterCache). */
    private fun groupDialog(group: String): FilterDialogFragment {
        // any of the app's Hilt screens holds the activity's MainViewModel (MainFullActivity needs Crashlytics' component)
        val host = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val dialog = DialogHelper.instance.showFilter(host.supportFragmentManager, null, "", group, "0")
        // Being added is not enough, because the sections appear only once the group's search has
        // answered and filled the adapter.
        waitFor("the filter sections") { dialog.isAdded && dialog.filterAdapter.items.isNotEmpty() }
        return dialog
    }

    @Test
    fun aGroupsFilterListsTheFacetsOfItsProductsAndCountsThemAll() {
        val dialog = groupDialog("G1")
        // Each section's value holds the ordinal of its FilterType, so a facet is present when its
        // ordinal appears among the values.
        val types = dialog.filterAdapter.items.map { it.value }
        listOf(FilterType.PRODUCT_TYPE, FilterType.BENEFIT, FilterType.CATEGORY, FilterType.PRICE, FilterType.COLOR,
            FilterType.BRAND, FilterType.GENDER, FilterType.SEASON).forEach { assertTrue(it.name, it.ordinal in types) }
        // single() fails if the group yields no category section or more than one.
        val category = dialog.filterAdapter.items.filterIsInstance<FilterModel.CategoryFilterModel>().single()
        assertTrue(category.categoryList.any { it.depth == 2 && it.parentCategoryCd1 == "C03" && it.categoryName == "Sneakers" })
        // The result text is built with the same formatter, so 12 matching products reads exactly
        // as formatWon(12, false).
        waitFor("the count of all products") { dialog.binding.tvResult.text.toString() == Utils.formatWon(12, false) }
    }

    @Test
    fun choosingAValueNarrowsTheCountAndTappingItAgainRestoresIt() {
        val dialog = groupDialog("G2")
        dialog.onFilterItemClick(FilterModel.BrandFilterItem("B003", "Sunny Shoes"))
        // Choosing brand B003 alone narrows the count to 3.
        waitFor("the count of one brand") { dialog.binding.tvResult.text.toString() == Utils.formatWon(3, false) }
        // lastQuery is the query of the server's latest request, so it shows the brand went into
        // the search.
        assertTrue(server.lastQuery, server.lastQuery.contains("brandCd=B003"))

        dialog.onFilterItemClick(FilterModel.PriceFilterModel(10000, 30000, "1만원 ~ 3만원"))
        // Brand plus the price range narrows the count to 2.
        waitFor("the count of the brand in the price range") { dialog.binding.tvResult.text.toString() == Utils.formatWon(2, false) }

        // Tapping the same brand again deselects it, which leaves the price range alone at 5.
        dialog.onFilterItemClick(FilterModel.BrandFilterItem("B003", "Sunny Shoes"))
        waitFor("the count of the price range") { dialog.binding.tvResult.text.toString() == Utils.formatWon(5, false) }
        // The selections are kept under the group code, and only the price label remains after the
        // brand is removed.
        assertEquals(listOf("1만원 ~ 3만원"), dialog.mainViewModel.selectFilterFlow("G2").value.map { it.selectFilter })
    }

    @Test
    fun theCustomPriceChipTappedAgainLocksItsRangeFieldsAgain() {
        val dialog = groupDialog("G3")
        val position = dialog.filterAdapter.items.indexOfFirst { it.value == FilterType.PRICE.ordinal }
        // The holder exists only once the RecyclerView has laid out that position.
        waitFor("the price section") { dialog.binding.rvFilter.findViewHolderForAdapterPosition(position) != null }
        val price = LayoutFilterPriceBinding.bind(dialog.binding.rvFilter.findViewHolderForAdapterPosition(position)!!.itemView)
        // The chips sit in PriceRangeFilter order, so the CUSTOM chip is the child at its ordinal.
        val custom = LayoutRoundToggleBinding.bind(price.fblFilter.getChildAt(PriceRangeFilter.CUSTOM.ordinal))
        // the chips ignore a second tap within 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        custom.llToggle.performClick()
        // The first tap selects the custom chip and unlocks the minimum field.
        assertTrue(price.etMinPrice.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        custom.llToggle.performClick()
        assertFalse(custom.llToggle.isSelected)
        assertFalse(price.etMinPrice.isEnabled)
    }

    @Test
    fun aRecycledSectionShowsTheNewItemClosed() {
        val host = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        val adapter = FilterRvAdapter(true, {}, {}, "")
        adapter.replaceItems(listOf("S", "M").map { FilterModel.DefaultFilterModel(listOf(it), viewType = FilterType.DEFAULT.ordinal) })
        // One holder is bound to position 0 and then to position 1, as RecyclerView does when it
        // recycles a view.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), FilterType.DEFAULT.ordinal)
        val section = LayoutFilterToggleBinding.bind(holder.itemView)
        adapter.onBindViewHolder(holder, 0)
        // Tapping the header opens the section's content.
        section.incHeader.clHeader.performClick()
        assertTrue(section.llContent.isVisible)
        // The content must close on rebind, or the new item would open as the old one was left.
        adapter.onBindViewHolder(holder, 1)
        assertFalse(section.llContent.isVisible)
    }

    @Test
    fun aTappedSortOptionOrdersTheSearchAndIsTheOnlyOneSelected() {
        val dialog = groupDialog("G5")
        // This holder is of the DELIVERY view type but is bound to a sort model below.
        val holder = dialog.filterAdapter.onCreateViewHolder(dialog.binding.rvFilter, FilterType.DELIVERY.ordinal)
        val sorts = listOf(FilterModel.SortFilterItem("3", "낮은 가격순"), FilterModel.SortFilterItem("4", "높은 가격순"))
        holder.bindItem(dialog.requireContext(), listOf(), FilterModel.SortFilterModel(sorts, viewType = FilterType.DELIVERY.ordinal), 0, 0, null, null, null)
        val section = LayoutFilterToggleBinding.bind(holder.itemView)
        // The header is opened first so the option chips are shown.
        section.incHeader.clHeader.performClick()
        // The chips are laid out in the order of the sort items, low price first.
        val (low, high) = (0..1).map { LayoutRoundToggleBinding.bind(section.fblFilter.getChildAt(it)) }
        // the options ignore a second tap within 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        low.llToggle.performClick()
        // orEmpty() covers a null lastQuery before any request has been made.
        waitFor("the search in rising price") { server.lastQuery.orEmpty().contains("sortSeq=3") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        high.llToggle.performClick()
        waitFor("the search in falling price") { server.lastQuery.orEmpty().contains("sortSeq=4") }
        // Only one sort option stays selected, because tapping the high option clears the low one.
        assertFalse(low.llToggle.isSelected)
        assertTrue(high.llToggle.isSelected)
    }

    @Test
    fun aMoreDialogRecreatedWithoutItsItemsClosesItself() {
        val host = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        // The more dialog is opened with an empty product list.
        val more = RecommendProductListModel("Picks", null, null, "", listOf(), ViewType.BM_GS_089.ordinal)
        DialogHelper.instance.showMore(host.get().supportFragmentManager, MoreDataModel(ViewType.BM_GS_089.ordinal, "Picks", null, null, 0, more), null, "home")
        // This is a lambda so that each check reads the fragment manager of host.get(), which
        // after recreate() is the new activity's.
        val shown = { host.get().supportFragmentManager.findFragmentByTag(MoreDialogFragment::class.java.name) }
        waitFor("the more dialog") { shown()?.isAdded == true }
        // Recreating restores the dialog fragment by its class, without the data that showMore
        // handed it, and the wait expects it then to dismiss itself.
        host.recreate()
        waitFor("the recreated dialog to close") { shown() == null }
    }

    @Test
    fun aNavigationDialogRecreatedWithoutItsListsClosesItself() {
        val host = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        // The navigation dialog is opened with four empty lists, and the same recreate check
        // follows.
        DialogHelper.instance.showNavigation(host.get().supportFragmentManager, arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())
        val shown = { host.get().supportFragmentManager.findFragmentByTag(NavigationDialogFragment::class.java.name) }
        waitFor("the navigation dialog") { shown()?.isAdded == true }
        host.recreate()
        waitFor("the recreated dialog to close") { shown() == null }
    }
}

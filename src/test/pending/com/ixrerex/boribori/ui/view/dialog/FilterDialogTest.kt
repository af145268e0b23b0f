package com.ixrerex.boribori.ui.view.dialog

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.Utils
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

/** The filter dialog of a product group's list: its sections and live count come from searches/prdList/. */
@RunWith(RobolectricTestRunner::class)
class FilterDialogTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixrerex.boribori.androidx-startup")
        server = ApiServer.startForApp()
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun groupDialog(): FilterDialogFragment {
        val full = Robolectric.buildActivity(MainFullActivity::class.java, Intent(app, MainFullActivity::class.java)).setup().get()
        val dialog = DialogHelper.instance.showFilter(full.supportFragmentManager, null, "", "G1", "0")
        waitFor("the filter sections") { dialog.isAdded && dialog.filterAdapter.items.isNotEmpty() }
        return dialog
    }

    @Test
    fun aGroupsFilterListsTheFacetsOfItsProductsAndCountsThemAll() {
        val dialog = groupDialog()
        val types = dialog.filterAdapter.items.map { it.value }
        listOf(FilterType.PRODUCT_TYPE, FilterType.BENEFIT, FilterType.CATEGORY, FilterType.PRICE, FilterType.COLOR,
            FilterType.BRAND, FilterType.GENDER, FilterType.SEASON).forEach { assertTrue(it.name, it.ordinal in types) }
        val category = dialog.filterAdapter.items.filterIsInstance<FilterModel.CategoryFilterModel>().single()
        assertTrue(category.categoryList.any { it.depth == 2 && it.parentCategoryCd1 == "C03" && it.categoryName == "Sneakers" })
        waitFor("the count of all products") { dialog.binding.tvResult.text.toString() == Utils.formatWon(12, false) }
    }

    @Test
    fun choosingAValueNarrowsTheCountAndTappingItAgainRestoresIt() {
        val dialog = groupDialog()
        dialog.onFilterItemClick(FilterModel.BrandFilterItem("B003", "Sunny Shoes"))
        waitFor("the count of one brand") { dialog.binding.tvResult.text.toString() == Utils.formatWon(3, false) }
        assertTrue(server.lastQuery, server.lastQuery.contains("brandCd=B003"))

        dialog.onFilterItemClick(FilterModel.PriceFilterModel(10000, 30000, "1만원 ~ 3만원"))
        waitFor("the count of the brand in the price range") { dialog.binding.tvResult.text.toString() == Utils.formatWon(2, false) }

        dialog.onFilterItemClick(FilterModel.BrandFilterItem("B003", "Sunny Shoes"))
        waitFor("the count of the price range") { dialog.binding.tvResult.text.toString() == Utils.formatWon(5, false) }
        assertEquals(listOf("1만원 ~ 3만원"), dialog.mainViewModel.selectFilterFlow("G1").value.map { it.selectFilter })
    }
}

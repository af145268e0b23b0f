package com.ixrerex.boribori.ui.view.adapter

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandProductListModel
import com.ixrerex.boribori.data.model.BrandInfoList
import com.ixrerex.boribori.data.model.CategoryBestProductList
import com.ixrerex.boribori.data.model.CategoryBestProductListModel
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DefaultModel
import com.ixrerex.boribori.data.model.DetailDataTabListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.GroupSubCategoryItem
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.data.model.PopularProductListModel
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.data.model.Source
import com.ixrerex.boribori.databinding.ItemHolderGs099Binding
import com.ixrerex.boribori.server.ApiServer
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.WebActivity
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestTitleHolder
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf026
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs041
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs043
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs055
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs060
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs078
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs083
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs099
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs109
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.ViewType
import com.ixderex.common.adapter.BasicListAdapter
import kotlinx.coroutines.runBlocking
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
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * The display corners of the replacement server's templates, bound as the app binds them: MainActivity shows the
 * home list, MainFullActivity a GNB tab's (ListFragment, ListRvAdapter, the corner holders, their DisplayVpAdapter pages).
 */
@RunWith(RobolectricTestRunner::class)
class CornersTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    /** The GNB tabs as MainActivity hands them on to MainFullActivity (home aside): the outlet tab's template is 28680. */
    private val tabsJson = """[{"dispCtgrNo":"28680","mcTmpltNo":"2148","menuNm":"아울렛","dsCode":"outlet"}]"""

    @Before
    fun start() {
        server = ApiServer.startForApp()
        // the manifest's providers, which Android installs at start (androidx.startup, Firebase's)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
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

    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    private fun clickable(v: View): View {
        var c = v
        while (!c.hasOnClickListeners()) c = c.parent as View
        return c
    }

    /** The home list as MainActivity shows it, or a GNB tab's list as MainFullActivity shows it. */
    private fun list(category: String): ListFragment {
        val main = if (category == "28678") Robolectric.buildActivity(MainActivity::class.java).setup().get()
        else Robolectric.buildActivity(MainFullActivity::class.java,
            Intent(app, MainFullActivity::class.java).putExtra("KEY_GNB", tabsJson).putExtra("tabPosition", 0)).setup().get()
        lateinit var list: ListFragment
        waitFor("the list of $category") {
            main.supportFragmentManager.fragments.filterIsInstance<ListFragment>()
                .firstOrNull { it.categoryCode2 == category && it.view != null }?.also { list = it } != null
        }
        return list
    }

    private fun row(list: ListFragment, type: ViewType): View {
        lateinit var row: View
        waitFor("the ${type.name} row") {
            val index = list.listAdapter.indexOfViewType(type.ordinal)
            index >= 0 && list.binding.rvList.findViewHolderForAdapterPosition(index)?.itemView?.also { row = it } != null
        }
        return row
    }

    @Test
    fun theBestSellersCornerFetchesTheBestProductsOfItsGroupWhenNoneAreKept() {
        // the launch keeps the group categories of the app template's BM_BF_039 corner; the home GS_057 corner's
        // banner names its group by index (imgAlt)
        app.prefsRepository.putPreference("BORI_GROUP_CATEGORY", arrayListOf(
            GroupCategoryItem("전체", "", null, "226759"), GroupCategoryItem("Clothes", "C0101,C0102", null, "")))
        assertEquals(null, app.bestProducts)
        val row = row(list("28678"), ViewType.BM_GS_057)
        // its pages show what it fetched: the products appear only once the holder has asked for its category's
        waitFor("the best products") { app.bestProducts?.isNotEmpty() == true && texts(row).contains(app.bestProducts!![0].prdNm) }
    }

    @Test
    fun theMainBannerRowPagesThroughItsBannersAndOpensTheOneTapped() {
        val row = row(list("28678"), ViewType.BM_FM_023)
        val pager = views(row).filterIsInstance<ViewPager2>().first()
        val first = pager.currentItem
        waitFor("the banners' auto-scroll") { pager.currentItem == first + 1 }
        clickable(views(pager).filterIsInstance<TextView>().first { it.text == "Toys week" }).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.extras.toString(), intent.extras.toString().contains("/plan/2"))
    }

    @Test
    fun aTabOfTheBrandBestCornerShowsTheProductsOfItsCategory() {
        val list = list("28680")
        // the row's tabs are the categories of its product group's search; a changed row is bound anew
        waitFor("the tabs") { texts(row(list, ViewType.BM_GS_112)).containsAll(listOf("Clothes", "Shoes", "Cotton T-shirt")) }
        clickable(views(row(list, ViewType.BM_GS_112)).filterIsInstance<TextView>().first { it.text == "Shoes" }).performClick()
        waitFor("the shoes") {
            texts(row(list, ViewType.BM_GS_112)).let { it.containsAll(listOf("Sneakers", "Rain boots", "Ballet flats")) && "Cotton T-shirt" !in it }
        }
    }

    @Test
    fun aLoopingBannerPagerWithNoBannersHasNoPages() {
        // a looping banner corner whose content list is empty: a page count past zero would fold pages by % 0
        val list = list("28678")
        val pager = DisplayVpAdapter(arrayListOf(), false, true, list.mainViewModel, list.dataStoreViewModel,
            null, null, null, null, null, null, null, 0, null)
        assertEquals(0, pager.itemCount)
    }

    @Test
    fun aTabbedCornerWithNoGroupOfThreeProductsBindsWithNoPages() {
        // a GS_083 corner whose only group holds two products: no group makes a tab, so there is no tab to show
        val list = list("28678")
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_083.ordinal) as DisplayHolderGs083
        val group = CornerGroupList(listOf(CornerContentList(MutableList(2) { DetailList().apply { contsTypCd = "01" } })))
        val corner = CornerListModel(CornerList().apply { cornerGroupList = listOf(group) }, ViewType.BM_GS_083.ordinal)
        holder.bindItem(list.requireContext(), listOf(corner), corner, 0, 1, "28678", null, null)
        assertEquals(0, holder.binding.vpProduct.adapter!!.itemCount)
    }

    @Test
    fun aPlanPageShowsAHalfStarRatingOfItsProduct() {
        // a GS_033 page as DisplayHolderGs033 hands it to its pager: one product rated 4.5 by 12 reviews
        val list = list("28678")
        val product = DetailList().apply {
            contsTypCd = "01"
            productSummary = ProductSummary().apply { prdNm = "Plush bear"; evalPnt = "4.5"; evalPntCnt = "12" }
        }
        val page = CornerGroupListModel(CornerGroupList(listOf(CornerContentList(mutableListOf(product)))), ViewType.BM_GS_033.ordinal)
        val pager = DisplayVpAdapter(arrayListOf(page), false, false, list.mainViewModel, list.dataStoreViewModel,
            null, null, null, null, null, null, null, 0, null)
        val holder = pager.onCreateViewHolder(FrameLayout(list.requireContext()), ViewType.BM_GS_033.ordinal)
        pager.onBindViewHolder(holder, 0)
        assertEquals("4.5 (12)", holder.itemView.findViewById<TextView>(R.id.tv_review1).text.toString())
    }

    @Test
    fun theHeartOfABrandBestProductTogglesTheMembersWish() {
        runBlocking { app.dataStoreRepository.putString("key_user_data", "{\"jwt\":\"jwt-joon-1002\",\"loginYn\":1,\"isAutoLogin\":true}") }
        val list = list("28680")
        waitFor("the products") { texts(row(list, ViewType.BM_GS_112)).contains("Plush bear") }
        val heart = views(row(list, ViewType.BM_GS_112)).first { it.id == R.id.iv_like1 } // the top seller's, Plush bear
        val wish = list.mainViewModel.getWishResult()
        heart.performClick()
        waitFor("the wish") { wish.value is NetworkResult.Success }
        assertEquals("PUT order/wishes: added", 1, wish.value!!.data!!.data!!.message)
        assertTrue(heart.isSelected)
        heart.performClick()
        waitFor("the wish removed") { wish.value!!.data!!.data!!.message == 2 }
        assertFalse(heart.isSelected)
    }

    @Test
    fun theListsPageViewAndAProductTapsClickReachTheLogServer() {
        val list = list("28680")
        fun logged(kind: String) = synchronized(server.loggedEvents) { server.loggedEvents.filter { it.get("kind").asString == kind } }
        // the tab's list on screen: a page view of its code (ListFragment.onResume)
        waitFor("the page view") { logged("pageView").any { it.get("now").asString.endsWith("/outlet") } }
        // a tap on a brand-best product: a select_content click naming the product, from the page it was on
        waitFor("the products") { texts(row(list, ViewType.BM_GS_112)).contains("Plush bear") }
        clickable(views(row(list, ViewType.BM_GS_112)).filterIsInstance<TextView>().first { it.text == "Plush bear" }).performClick()
        waitFor("the click") { logged("click").any { it.getAsJsonObject("event").get("event").asString == "select_content" } }
        val click = logged("click").last { it.getAsJsonObject("event").get("event").asString == "select_content" }
        val info = click.getAsJsonObject("event").getAsJsonObject("event_info")
        assertEquals(listOf("109", "Plush bear", "https://m.shop.example/outlet"),
            listOf(info.get("event_item_id").asString, info.get("event_item_name").asString, click.get("now").asString))
    }

    @Test
    fun aPopularProductTapsClickNamesTheProductNumber() {
        // a GS_055 row of one popular product, number 109 with 12 reviews: its click names the product by its number
        val list = list("28678")
        app.searchHits = listOf(Hits().apply { source = Source().apply { prdNo = 109; prdNm = "Lamb doll"; reviewQty = "12" } })
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_055.ordinal) as DisplayHolderGs055
        val row = PopularProductListModel("Popular", "GS_055", "BM_GS_055", "", "", null, ViewType.BM_GS_055.ordinal)
        holder.bindItem(list.requireContext(), listOf(row), row, 0, 1, "28678", null, null)
        clickable(views(holder.itemView).filterIsInstance<TextView>().first { it.text == "Lamb doll" }).performClick()
        fun clicks() = synchronized(server.loggedEvents) { server.loggedEvents.filter { it.get("kind").asString == "click" } }
            .map { it.getAsJsonObject("event").getAsJsonObject("event_info") }.filter { it.get("event_item_name")?.asString == "Lamb doll" }
        waitFor("the click") { clicks().isNotEmpty() }
        assertEquals("109", clicks().last().get("event_item_id").asString)
    }

    @Test
    fun aRecycledBannerCornerStartsOnTheFirstOfItsOwnBanners() {
        // a BF_026 row bound to three banners, then recycled for a corner of two: its pager starts on the first banner
        // of the middle copy (page 2), and the earlier bind's page callback no longer moves it
        val list = list("28678")
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_BF_026.ordinal) as DisplayHolderBf026
        fun corner(banners: Int) = CornerListModel(CornerList().apply {
            cornerGroupList = listOf(CornerGroupList(listOf(CornerContentList(MutableList(banners) { DetailList() }))))
        }, ViewType.BM_BF_026.ordinal)
        listOf(corner(3), corner(2)).forEach { holder.bindItem(list.requireContext(), listOf(it), it, 0, 1, "28678", null, null) }
        assertEquals(2, views(holder.itemView).filterIsInstance<ViewPager2>().first().currentItem)
    }

    /** A BM_GS_078 row (the best products of a category, with category tabs), bound for the first time. */
    private fun bestCategoryRow(list: ListFragment): DisplayHolderGs078 {
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_078.ordinal) as DisplayHolderGs078
        val row = CategoryBestProductListModel("Category best", null, null, "", null, ViewType.BM_GS_078.ordinal)
        holder.bindItem(list.requireContext(), listOf(row), row, 0, 1, "28678", null, null)
        return holder
    }

    @Test
    fun aBestCategoryRowFirstBoundToAnEmptyLoadedListShowsItsEmptyView() {
        // the category best list loaded empty, so no tab was built before this first bind
        val list = list("28678")
        app.categoryBestProducts = arrayListOf()
        SingletonData.listLoaded = true
        assertEquals(View.VISIBLE, bestCategoryRow(list).binding.llErrorEmpty.visibility)
    }

    @Test
    fun aNewBestCategoryRowsSubTabOfNoCodeAsksForTheSelectedTopTab() {
        // the top tab 패션 (the second) was chosen in an earlier row; this new row's sub-tab "All" has no code of its own
        val list = list("28678")
        app.prefsRepository.putPreference("BORI_GROUP_CATEGORY", arrayListOf(GroupCategoryItem("전체", "", null, ""),
            GroupCategoryItem("패션", "F01", arrayListOf(GroupSubCategoryItem("All", "", ""), GroupSubCategoryItem("Shirts", "F0101", "")), "")))
        app.categoryBestProducts = arrayListOf(CategoryBestProductList(detailList = null), CategoryBestProductList(detailList = null))
        SingletonData.lastIndex = 1
        val holder = bestCategoryRow(list)
        val asked = mutableListOf<String>()
        holder.onGs078TabClickListener = object : DisplayHolderGs078.OnGs078TabClickListener {
            override fun onTabClick(code: String) { asked += code }
        }
        holder.binding.llBestTab.getChildAt(0).performClick()
        assertEquals(listOf("F01"), asked)
    }

    @Test
    fun theBestTabsTellTheListWhichTabWasTapped() {
        // the best list's product/brand tab row: each tap hands its tab to the list, which loads it and binds the row anew
        val tapped = mutableListOf<String>()
        val adapter = BestRvAdapter(null, null).apply {
            setOnTabClickListener(object : BestTitleHolder.OnTabClickListener {
                override fun onTabSelected(tabName: String) { tapped += tabName }
            })
        }
        val holder = adapter.onCreateViewHolder(FrameLayout(app), ViewType.BEST_TAB.ordinal)
        holder.bindItem(app, emptyList(), DefaultModel(ViewType.BEST_TAB.ordinal), 0, 0, null, null, null)
        holder.itemView.findViewById<TextView>(R.id.tv_brand_tab).performClick()
        holder.itemView.findViewById<TextView>(R.id.tv_product_tab).performClick()
        assertEquals(listOf("bestBrand", "bestProduct"), tapped)
    }

    /** A BM_GS_099 corner (tabs of a banner and products): one group per product list, with its tab title. */
    private fun tabbedCorner(vararg groups: List<PlanProductList>) = CornerListModel(CornerList().apply {
        cornerTitle = "Weekly picks"
        dispCornerCd = "BM_GS_099"
        cornerGroupList = groups.mapIndexed { i, products ->
            CornerGroupList(listOf(CornerContentList(mutableListOf(
                DetailList().apply { contsTypCd = "05"; textCont = "Tab ${i + 1}" },
                DetailList().apply { contsTypCd = "07"; planProductList = products }))))
        }
    }, ViewType.BM_GS_099.ordinal)

    private fun product(name: String, rating: String) =
        PlanProductList().apply { prdNm = name; evalPnt = rating; evalPntCnt = "12" }

    /** The corner's row as the list binds it, shown on the list's screen. */
    private fun tabbedRow(list: ListFragment, corner: CornerListModel): View {
        val activity = list.requireActivity()
        val binding = ItemHolderGs099Binding.inflate(LayoutInflater.from(activity), list.binding.rvList, false)
        DisplayHolderGs099(binding, list.mainViewModel, list.dataStoreViewModel, WeakReference(list), null)
            .bindItem(activity, listOf(corner), corner, 0, 1, "28678", null, null)
        activity.addContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return binding.root
    }

    @Test
    fun aTabbedCornersProductsShowTheirDecimalRatings() {
        val row = tabbedRow(list("28678"), tabbedCorner(
            listOf(product("Rain coat", "4.5"), product("Boots", "3.5"), product("Hat", "5.0")),
            listOf(product("Scarf", "4.0"), product("Gloves", "4.0"), product("Socks", "4.0"))))
        waitFor("the ratings") { texts(row).containsAll(listOf("\$4.5 (12)", "\$3.5 (12)", "\$5.0 (12)")) }
    }

    @Test
    fun aTabbedCornerWithNoGroupOfThreeProductsStillShowsItsHeader() {
        val row = tabbedRow(list("28678"), tabbedCorner(listOf(product("Rain coat", "4.5"), product("Boots", "3.5"))))
        waitFor("the header") { texts(row).contains("Weekly picks") }
    }

    @Test
    fun aGs109CornerWithNoGroupOfThreeProductsStillShowsItsHeader() {
        // the same corner as a BM_GS_109 row: no group makes a tab, so there is no banner or product list to bind
        val list = list("28678")
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_109.ordinal) as DisplayHolderGs109
        val corner = tabbedCorner(listOf(product("Rain coat", "4.5"), product("Boots", "3.5")))
        holder.bindItem(list.requireContext(), listOf(corner), corner, 0, 1, "28678", null, null)
        assertTrue(texts(holder.itemView).contains("Weekly picks"))
    }

    @Test
    fun cornersWhoseFirstGroupHoldsNoContentShowTheirTitles() {
        // the slide corner (GS_045) and the others that read the first group's first content
        val list = list("28678")
        listOf(ViewType.BM_GS_045, ViewType.BM_GS_041, ViewType.BM_GS_043, ViewType.BM_GS_048).forEach { type ->
            val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, type.ordinal)
            val corner = CornerListModel(CornerList().apply { cornerTitle = "Slide picks"; cornerGroupList = listOf(CornerGroupList(emptyList())) },
                type.ordinal)
            holder.bindItem(list.requireContext(), listOf(corner), corner, 0, 1, "28678", null, null)
            assertTrue(type.name, texts(holder.itemView).contains("Slide picks"))
        }
    }

    @Test
    fun aGs043TabShowsTheProductsOfTheGroupItsLabelComesFrom() {
        // a GS_043 corner whose first group has no tab label: its only tab, "Tab B", is the second group's
        val list = list("28678")
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_043.ordinal) as DisplayHolderGs043
        fun entry(type: String, text: String) =
            DetailList().apply { contsTypCd = type; textCont = text; productSummary = ProductSummary().apply { prdNm = text } }
        val corner = CornerListModel(CornerList().apply {
            cornerGroupList = listOf(
                CornerGroupList(listOf(CornerContentList(mutableListOf(entry("01", "Rain coat"))))),
                CornerGroupList(listOf(CornerContentList(mutableListOf(entry("05", "Tab B"), entry("01", "Boots"))))))
        }, ViewType.BM_GS_043.ordinal)
        holder.bindItem(list.requireContext(), listOf(corner), corner, 0, 1, "28678", null, null)
        @Suppress("UNCHECKED_CAST")
        val products = holder.binding.rvProduct.adapter as BasicListAdapter<DetailDataTabListModel, *>
        assertEquals(listOf("Boots"), products.currentList.flatMap { page -> page.detailList.map { it.productSummary.prdNm } })
    }

    @Test
    fun aRecycledGs109RowShowsTheCornerItIsBoundTo() {
        // a BM_GS_109 row bound to one corner, then recycled for another: its header and products are the second's
        val list = list("28678")
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_109.ordinal) as DisplayHolderGs109
        val first = tabbedCorner(listOf(product("Rain coat", "4.5"), product("Boots", "3.5"), product("Hat", "5.0")))
        val second = tabbedCorner(listOf(product("Scarf", "4.0"), product("Gloves", "4.0"), product("Socks", "4.0")))
            .apply { cornerList.cornerTitle = "Rainy days" }
        listOf(first, second).forEach { holder.bindItem(list.requireContext(), listOf(it), it, 0, 1, "28678", null, null) }
        @Suppress("UNCHECKED_CAST")
        val products = holder.itemView.findViewById<RecyclerView>(R.id.rv_product).adapter as BasicListAdapter<PlanProductList, *>
        assertTrue(texts(holder.itemView).contains("Rainy days"))
        assertEquals(listOf("Scarf", "Gloves", "Socks"), products.currentList.map { it.prdNm })
    }

    @Test
    fun twoBrandSectionsKeepTheProductsOfTheirOwnBrands() {
        // two BM_GS_060 sections of different keys, each on its first brand: the outlet's (28680) Little Bear and
        // another key's Moon Kids; each fetches its brand's products into the view model's one shared result
        val list = list("28678")
        val bears = arrayListOf(BrandInfoList("B001", "Little Bear", detailList = null))
        val moons = arrayListOf(BrandInfoList("B002", "Moon Kids", detailList = null))
        app.brandInfos = bears
        app.brandInfosPromo = moons
        SingletonData.levelCount = 0
        SingletonData.limit = 0
        listOf("28680" to bears, "28678" to moons).forEach { (key, brands) ->
            val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_060.ordinal) as DisplayHolderGs060
            val section = BestBrandProductListModel("Brands", "", "", "", brands, list.viewLifecycleOwner, ViewType.BM_GS_060.ordinal)
            holder.bindItem(list.requireContext(), listOf(section), section, 0, 1, key, null, null)
        }
        fun brandsOf(brand: BrandInfoList) = brand.detailList?.map { it.source?.brandCd }?.toSet()
        waitFor("each brand's products") { brandsOf(bears[0]) == setOf("B001") && brandsOf(moons[0]) == setOf("B002") }
    }

    /** A BM_GS_041 corner (a live broadcast banner and its products): one group of the given entries, bound to the holder. */
    private fun bindLiveCorner(list: ListFragment, holder: DisplayHolderGs041, vararg entries: DetailList) {
        val corner = CornerListModel(CornerList().apply {
            cornerGroupList = listOf(CornerGroupList(listOf(CornerContentList(entries.toMutableList()))))
        }, ViewType.BM_GS_041.ordinal)
        holder.bindItem(list.requireContext(), listOf(corner), corner, 0, 1, "28678", null, null)
    }

    @Test
    fun aRecycledLiveCornerShowsThePlusCountOfItsProducts() {
        // bound with one product, then recycled for a corner of three
        val list = list("28678")
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_041.ordinal) as DisplayHolderGs041
        fun product() = DetailList().apply { contsTypCd = "01" }
        bindLiveCorner(list, holder, product())
        bindLiveCorner(list, holder, product(), product(), product())
        assertTrue(texts(holder.itemView).contains("+3"))
    }

    @Test
    fun aRecycledLiveCornerShowsTheTextsOfItsBroadcast() {
        // bound with no broadcast texts, then with a content alone (padded for the missing title), then with both
        val list = list("28678")
        val holder = list.listAdapter.onCreateViewHolder(list.binding.rvList, ViewType.BM_GS_041.ordinal) as DisplayHolderGs041
        listOf("" to "", "" to "Join us", "Live now" to "Join us").forEach { (title, content) ->
            bindLiveCorner(list, holder, DetailList().apply { contsTypCd = "12"; textCont = title; textCont2 = content })
        }
        assertTrue(texts(holder.itemView).containsAll(listOf("Live now", "Join us")))
        assertEquals(0, holder.itemView.findViewById<TextView>(R.id.tv_broadcasting_content).paddingTop)
    }
}

/*
 * Keeps screen state in one object for the whole process: sort labels, paging and grid counters,
 * search text, scroll positions, and the position and index lists for MainActivity and
 * MainFullActivity. resetAll runs in a fixed order. It first clears the search text and scroll
 * offset. Then resetState handles counters, labels and small lists. Last, resetListsForActivity
 * handles the lists tied to the calling screen. filterByCategory removes one category's entries
 * from the same six lists.
 */
package com.ixrerex.boribori.util

import android.app.Activity
import android.widget.VideoView
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.DropdownOpenItem
import com.ixrerex.boribori.data.model.ExpandData
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.IndexModel
import com.ixrerex.boribori.data.model.PositionItem
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter.CategoryTextData
import java.text.SimpleDateFormat
import java.util.Locale

object SingletonData {
    /**
     * No reset method here touches this field, sortCode, sortMode, searched, loaded or the two
     * default sizes, so they keep their values until assigned elsewhere.
     */
    var totalCount: Int = 0

    /**
     * All four sort labels start with the same text, and resetState restores it; periodLabel is
     * never reset here.
     */
    var recommendLabel: String = "추천순"
    var popularLabel: String = "추천순"
    var priceLabel: String = "추천순"
    var rankLabel: String = "추천순"
    var periodLabel: String = "1일 기준"
    var sortCode: String = "N"

    var canceled = false
    var searched = false

    var sortMode: Int = 0
    var loaded = false

    var tags: MutableList<String> = ArrayList()
    var refreshing = false
    var defaultSize = 12
    var defaultLimit = 12

    /**
     * Filled by updateCurrentTime as four 24-hour digits, e.g. 14:07 gives "1407". It stays empty
     * until that method first succeeds.
     */
    var currentTime: String = ""

    var listCount: Int = 0

    var positionItems: MutableList<PositionItem> = ArrayList()

    var spanCount: Int = 0

    var filterApplied = false

    var selectedCategory: Int = -1

    var scrollIndex: Int = 0

    var lastIndex: Int = 0

    var indexList: MutableList<IndexModel.IndexListItem> = ArrayList()

    var listLoaded: Boolean = false

    var subPositions: MutableList<PositionItem> = ArrayList()

    var mainPositions: MutableList<PositionItem> = ArrayList()

    var expandData: List<ExpandData> = ArrayList()

    var scrollOffset: Int = 0

    /**
     * Both the MainFullActivity branch of resetListsForActivity and filterByCategory set
     * firstIndex and selectedPosition back to -1.
     */
    var firstIndex: Int = -1

    var filteredIndexList: MutableList<IndexModel.IndexListItem> = ArrayList()

    var selectedPosition: Int = -1

    var indexListItems: MutableList<IndexModel.IndexListItem> = ArrayList()

    var gridSize: Int = 0

    var searchText = ""

    var stepCount: Int = 0

    var selectedIndex: Int = 0

    var pageIndex: Int = 0

    var videoViews: MutableList<VideoView> = ArrayList()

    var levelCount: Int = 0

    var limit: Int = 0

    var rows: Int = 0

    var itemCount: Int = 0

    var displayed = false

    var brands: ArrayList<BrandItem> = ArrayList()

    var columns: Int = 0

    var rowCount: Int = 0

    var pageSize: Int = 0

    var bestProductKey: String = "bestProduct"

    var groupCount: Int = 0

    /**
     * LinkedHashMap keeps keys in insertion order; no reset method here clears this map or
     * categoryFilterMap.
     */
    var categoryTextMap: MutableMap<String, MutableList<CategoryTextData>> = LinkedHashMap()

    var columnCount: Int = 0


    var minCount: Int = 0

    var maxCount: Int = 0

    var integerList: MutableList<Int> = ArrayList()

    var hasBanner: Boolean = false

    var groupCategory: GroupCategoryItem = GroupCategoryItem("전체", "", null, "226759")

    var selectedBrand: String = ""

    var selectedCategoryName: String = ""

    var sorted = false

    /** Whether the web screens are logged in; cleared on logout (Utils.setLogoutData). */
    var isWebLoggedIn = false

    var dropdownItems: MutableList<DropdownOpenItem> = ArrayList()

    var dropdownOpenItems: MutableList<DropdownOpenItem> = ArrayList()

    var selectedCount: Int = 0

    var hasPromotion: Boolean = false

    /** True while the home's GNB holds the deal category (29176); MainActivity sets it, the display corners read it. */
    var searching: Boolean = false

    var limitCount: Int = 0

    var categoryTexts: MutableList<CategoryTextData> = ArrayList()

    var categoryFilterLists: MutableList<List<FilterModel.CategoryFilterItem>> = ArrayList()

    var categoryFilterMap: MutableMap<String, MutableList<List<FilterModel.CategoryFilterItem>>> = LinkedHashMap()


    /**
     * Zeroes the counters, restores the default labels and groupCategory, and assigns new empty
     * lists instead of clearing the old ones, so any code still holding an old list keeps its
     * contents. Position and index lists, search text and scrollOffset are left to the other reset
     * methods.
     */
    fun resetState() {
        selectedCount = 0
        dropdownItems = ArrayList()
        spanCount = 0
        minCount = 0
        categoryFilterLists = ArrayList()
        listCount = 0
        itemCount = 0
        groupCount = 0
        maxCount = 0
        rankLabel = "추천순"
        recommendLabel = "추천순"
        popularLabel = "추천순"
        priceLabel = "추천순"
        stepCount = 0
        pageIndex = 0
        levelCount = 0
        limit = 0
        selectedIndex = 0
        videoViews = ArrayList()
        expandData = ArrayList()
        tags = ArrayList()
        rowCount = 0
        filterApplied = false
        groupCategory = GroupCategoryItem("전체", "", null, "226759")
    }

    /**
     * The Activity type picks the strategy. MainActivity gets new empty lists and zeroed lastIndex
     * and scrollIndex. MainFullActivity has its lists filtered in place, visible through any
     * shared reference, and keeps lastIndex and scrollIndex. Any other Activity changes nothing.
     */
    fun resetListsForActivity(activity: Activity) {
        if (activity is MainActivity) {
            mainPositions = ArrayList()
            indexListItems = ArrayList()
            subPositions = ArrayList()
            lastIndex = 0
            scrollIndex = 0
            indexList = ArrayList()
            listLoaded = false
            filteredIndexList = ArrayList()
            positionItems = ArrayList()
        } else if (activity is MainFullActivity) {
            // Keep only the items of category 28678
            mainPositions.removeAll { it.categoryNo != "28678" }
            indexListItems.removeAll { it.categoryNo != "28678" }
            subPositions.removeAll { it.categoryNo != "28678" }
            indexList.removeAll { it.categoryNo != "28678" }
            firstIndex = -1
            selectedPosition = -1
            listLoaded = false
            filteredIndexList.removeAll { it.categoryNo != "28678" }
            positionItems.removeAll { it.categoryNo != "28678" }
        }
    }

    /**
     * Does the opposite of the MainFullActivity branch: it removes, in place, each entry whose
     * categoryNo equals the argument from the six lists, and resets firstIndex and
     * selectedPosition.
     */
    fun filterByCategory(categoryNo: String) {
        mainPositions.removeAll { it.categoryNo == categoryNo }
        indexList.removeAll { it.categoryNo == categoryNo }
        firstIndex = -1
        selectedPosition = -1
        // Scroll positions are zeroed only for "28678"; removing any other category keeps
        // lastIndex and scrollIndex.
        if (categoryNo == "28678") {
            lastIndex = 0
            scrollIndex = 0
        }
        filteredIndexList.removeAll { it.categoryNo == categoryNo }
        subPositions.removeAll { it.categoryNo == categoryNo }
        positionItems.removeAll { it.categoryNo == categoryNo }
        indexListItems.removeAll { it.categoryNo == categoryNo }
    }

    fun resetScrollOffset() {
        scrollOffset = 0
    }

    /**
     * Builds a new formatter on each call; any exception is caught, and currentTime keeps its
     * previous value.
     */
    fun updateCurrentTime() {
        try {
            val sdf = SimpleDateFormat("HHmm", Locale.KOREA)
            val now = System.currentTimeMillis()
            val currentTime = sdf.format(now)
            this.currentTime = currentTime
        } catch (e: java.lang.Exception) {

        }
    }

    fun resetAll(activity: Activity) {
        /**
         * Search Clear
         */
        searchText = ""

        canceled = false

        scrollOffset = 0
        // resetState runs before resetListsForActivity, and the two touch separate fields;
        // selectedBrand and selectedCategoryName are cleared last.
        resetState()
        resetListsForActivity(activity)

        selectedBrand = ""
        selectedCategoryName = ""
    }

    /**
     * Clears only the two search fields that resetAll also clears, leaving lists, counters and
     * scroll state as they are.
     */
    fun resetSearch() {
        searchText = ""
        canceled = false
    }
}

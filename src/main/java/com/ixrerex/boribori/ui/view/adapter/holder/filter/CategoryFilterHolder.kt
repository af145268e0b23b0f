/*
 * Shows a collapsible category filter as a grid of tappable labels for one category level, plus a
 * horizontal breadcrumb (SelectCategoryAdapter) that steps back up the levels. bindItem sets up
 * the header toggle, the breadcrumb adapter and the first grid once. After that,
 * renderCategoryGrid redraws the grid whenever a label or breadcrumb entry is chosen;
 * filterCategoryItems decides which items it shows, and setCategoryGroupList records each drawn
 * level. The recorded levels and breadcrumb texts live in SingletonData: in one global list, or,
 * when isMenuFilter is set, in maps keyed by gs113PrdGroupCd, so they outlive this holder and are
 * shared with other holders using the same storage. Each accepted tap on a label or breadcrumb
 * entry is reported upward through onItemClick as a FilterModel.CategoryFilterItem.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.SelectCategoryModel
import com.ixrerex.boribori.databinding.ItemCategoryFilterBinding
import com.ixrerex.boribori.databinding.LayoutFilterCategoryBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter.CategoryTextData
import com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter.SelectCategoryAdapter
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.select
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.util.unSelect

/**
 * View holder for the category section. The header toggle writes expanded, and the first bind
 * reads it together with item.isOpened. isMenuFilter and gs113PrdGroupCd choose which
 * SingletonData storage holds the recorded levels and breadcrumb texts; see getCategoryGroups.
 */
class CategoryFilterHolder(
    private val binding: LayoutFilterCategoryBinding,
    onItemClickEvent: (FilterModel) -> Unit,
    var expanded: Boolean = false,
    onTitleClickEvent: (Int) -> Unit,
    var isMenuFilter: Boolean = false,
    var gs113PrdGroupCd: String
) : BaseViewHolder<FilterModel.CategoryFilterModel>(binding) {

    /**
     * Kept as a field so the header click lambda created in bindItem calls the callback passed at
     * construction.
     */
    private var onTitleClick: (Int) -> Unit = onTitleClickEvent
    /**
     * Called by both the breadcrumb callback and every grid label click to report the chosen
     * category.
     */
    private var onItemClick: (FilterModel) -> Unit = onItemClickEvent
    /**
     * Level the grid currently shows. renderCategoryGrid sets it, and filterCategoryItems may
     * lower it by one when it restores a stored level. It is also the default depth parameter of
     * both functions.
     */
    private var depth = 1
    /**
     * CategoryFilterItem entries taken from the bound list on the first bind. Its first entry is
     * treated as the current selection when building the breadcrumb and when deciding which label
     * starts highlighted.
     */
    private var categoryItems = mutableListOf<FilterModel.CategoryFilterItem>()
    /**
     * Grid label drawn in the selected colour. Before another label takes the highlight, this one
     * is reset to the default colour, so through this reference only one label is highlighted.
     * Breadcrumb taps set it to null.
     */
    private var selectedView: TextView? = null
    /**
     * Becomes true after the first bind without a query. Later binds without a query then skip all
     * setup, so the grid and breadcrumb keep whatever state taps have put them in.
     */
    private var isBinding: Boolean = false
    /**
     * Created on the first bind without a query. Code that can run before that, such as a query
     * bind or a label click on a grid drawn by it, checks isInitialized first.
     */
    private lateinit var selectCategoryAdapter: SelectCategoryAdapter

    override fun bindItem(
        context: Context,
        list: List<FilterModel.CategoryFilterModel>,
        item: FilterModel.CategoryFilterModel,
        index: Int,
        totalSubLeftPosition: Int,
        query: String?,
        subQuery: String?,
        analytics: FirebaseAnalytics?
    ) {
        // When a query is present, only the top level is shown and the breadcrumb is emptied. The
        // adapter is cleared only if an earlier bind without a query already created it.
        if (query != null) {
            // With depth 1 and no parent codes this lists every depth-1 item. The exception is
            // when more than one level is stored: then filterCategoryItems returns the last stored
            // level instead.
            renderCategoryGrid(item.categoryList, depth = 1)

            if (::selectCategoryAdapter.isInitialized) selectCategoryAdapter.setData(emptyList())
            binding.listContent.gone()

        } else {
            if (!isBinding) {
                // filterIsInstance keeps only CategoryFilterItem entries. If none are present, the
                // breadcrumb setup further down is skipped because categoryItems.firstOrNull() is
                // null.
                categoryItems = list
                    .filterIsInstance(FilterModel.CategoryFilterItem::class.java).toMutableList()
                binding.incHeader.tvTitle.text = "카테고리"

                // onTitleClick(index) fires only when opening, because the check reads the chevron
                // before it is flipped. Closing just hides the layout.
                binding.incHeader.root.setOnClickListener {
                    if (!binding.incHeader.ivChevron.isSelected) {
                        onTitleClick(index)
                    }
                    binding.incHeader.ivChevron.isSelected = !binding.incHeader.ivChevron.isSelected
                    if (binding.incHeader.ivChevron.isSelected) {
                        binding.categoryLayout.visible()
                        expanded = true
                    } else {
                        binding.categoryLayout.gone()
                        expanded = false
                    }
                }
                // Either the constructor flag or the model's isOpened is enough to start the
                // section open.
                if (expanded || item.isOpened) {
                    binding.categoryLayout.visible()
                    binding.incHeader.ivChevron.select()
                } else {
                    binding.categoryLayout.gone()
                    binding.incHeader.ivChevron.unSelect()
                }

                // The grid is drawn here only when empty, so labels already drawn by an earlier
                // query bind are kept.
                if (binding.categoryGrid.childCount == 0) {
                    // 처음 화면을 위한 카테고리 렌더링
                    renderCategoryGrid(item.categoryList)
                }

                binding.selectList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The callback receives the tapped breadcrumb model and whether it is selected. A
                // selected entry other than "전체" only reports that category. Every other tap
                // rewinds the grid: "전체" wipes the stored levels and texts and returns to depth 1,
                // while any other entry trims the stored levels and redraws the one kept for its
                // depth.
                if (!::selectCategoryAdapter.isInitialized) selectCategoryAdapter = SelectCategoryAdapter(gs113PrdGroupCd){ category, selected ->
                    if (category.categoryName != "전체" && selected) {
                        // 필터 라벨 선택
                        selectedView?.setTextColor(ContextCompat.getColor(context, R.color.default_text))
                        selectedView = null
                        // Builds the reported item from the breadcrumb model, turning a null code
                        // or name into an empty string.
                        this.onItemClick(
                            FilterModel.CategoryFilterItem(
                                depth = category.depth,

                                categoryCd = category.categoryCd ?: "",
                                categoryName = category.categoryName ?: "",

                                parentCategoryCd1 = category.parentCategoryCd1,
                                parentCategoryName1 = category.parentCategoryName1,

                                parentCategoryCd2 = category.parentCategoryCd2,
                                parentCategoryName2 = category.parentCategoryName2
                            )
                        )
                    } else {
                        // Emptying categoryItems stops renderCategoryGrid from highlighting labels
                        // against the earlier selection.
                        categoryItems.clear()
                        if (category.categoryName == "전체") {
                            // 전체 선택
                            // depth로만 앞선 카테고리 구해서 그려줌
                            getCategoryGroups(gs113PrdGroupCd).clear()

                            if(isMenuFilter) {
                                SingletonData.categoryTextMap[gs113PrdGroupCd] = mutableListOf()
                            } else {
                                SingletonData.categoryTexts = mutableListOf()
                            }
                            // Because the stored levels are now empty, this depth-1 render makes
                            // setCategoryGroupList record its list as the first level again.
                            renderCategoryGrid(item.categoryList, 1)

                            // parentCategoryCd1 and parentCategoryCd2 are not passed here, unlike
                            // the other two reports, so they take whatever defaults
                            // CategoryFilterItem declares.
                            this.onItemClick(
                                FilterModel.CategoryFilterItem(
                                    depth = category.depth,

                                    categoryCd = category.categoryCd ?: "",
                                    categoryName = category.categoryName ?: "",

                                    parentCategoryName1 = category.parentCategoryName1,

                                    parentCategoryName2 = category.parentCategoryName2
                                )
                            )
                            binding.listContent.gone()
                        } else {
                            // Shadows the depth field. The field itself is changed only by the
                            // renderCategoryGrid call below.
                            val depth = category.depth
                            this.onItemClick(
                                FilterModel.CategoryFilterItem(
                                    depth = depth,

                                    categoryCd = category.categoryCd ?: "",
                                    categoryName = category.categoryName ?: "",

                                    parentCategoryCd1 = category.parentCategoryCd1,
                                    parentCategoryName1 = category.parentCategoryName1,

                                    parentCategoryCd2 = category.parentCategoryCd2,
                                    parentCategoryName2 = category.parentCategoryName2
                                )
                            )
                            // 컨텐츠 리스트 표기
                            binding.listContent.visible()

                            // Number of stored levels to keep. Tapping a depth-1 entry keeps two,
                            // for example, and the isPrevList render below then shows the level
                            // stored at index 1.
                            val prevDepth = depth + 1

                            // Debug logging only; these reads do not change the stored lists.
                            Log.d("Test", "categoryGroupList.size :${SingletonData.categoryFilterLists.sortedBy { it.size }.toList().size}")
                            Log.d("Test", "depth :${category.depth}")

                            // Trimming happens only when more levels are stored than prevDepth.
                            // For example, 3 stored levels with prevDepth 2 keep the first 2. The
                            // subList is copied with toMutableList, so the stored list no longer
                            // shares storage with the old one.
                            if (getCategoryGroups(gs113PrdGroupCd).toList().size > prevDepth) {
                                if(isMenuFilter) {
                                    SingletonData.categoryFilterMap[gs113PrdGroupCd] = getCategoryGroups(gs113PrdGroupCd).toList().subList(0, prevDepth).toMutableList()
                                } else {
                                    SingletonData.categoryFilterLists = getCategoryGroups(gs113PrdGroupCd).toList().subList(0, prevDepth).toMutableList()
                                }
                            }

                            // 앞선 카테고리 구해서 그려줌
                            renderCategoryGrid(item.categoryList, prevDepth, isPrevList = true)
                        }
                        // Both rewinding branches redraw the grid, so the earlier highlighted
                        // label is no longer in it; dropping the reference prevents later
                        // recolouring of that detached view.
                        selectedView = null
                    }
                }
                binding.selectList.adapter = selectCategoryAdapter
                // Hidden while the breadcrumb has no entries; a current selection below makes it
                // visible again.
                if (selectCategoryAdapter.currentList.size == 0) binding.listContent.gone() else binding.listContent.visible()
                binding.selectList.itemAnimator = null

                // Builds the breadcrumb for the current selection: "전체", the level-1 parent name,
                // the level-2 parent name, then the item's own name. Entries with null names are
                // dropped, and the list is cut to min(depth + 1, 3) entries, with depth raised to
                // 1 if below it. For example, a depth-2 item with parent name "A", no second
                // parent and name "B" gives [전체, A, B]. A depth-3 item gives [전체, parent1,
                // parent2], without its own name.
                categoryItems.firstOrNull()?.let {
                    val selectCategories = listOf(
                        SelectCategoryModel(
                            categoryName = "전체",
                            categoryCd = "",
                            parentCategoryCd1 = if (it.depth == 1) it.categoryCd else it.parentCategoryCd1,
                            parentCategoryCd2 = if (it.depth == 2) it.categoryCd else it.parentCategoryCd2,
                            parentCategoryName1 = if (it.depth == 2) it.categoryName else it.parentCategoryName1,
                            parentCategoryName2 = if (it.depth == 2) it.categoryName else it.parentCategoryName2,
                            depth = 1
                        ),
                        SelectCategoryModel(
                            categoryName = it.parentCategoryName1,
                            categoryCd = it.categoryCd,
                            parentCategoryCd1 = if (it.depth == 1) it.categoryCd else it.parentCategoryCd1,
                            parentCategoryCd2 = if (it.depth == 2) it.categoryCd else it.parentCategoryCd2,
                            parentCategoryName1 = if (it.depth == 2) it.categoryName else it.parentCategoryName1,
                            parentCategoryName2 = if (it.depth == 2) it.categoryName else it.parentCategoryName2,
                            depth = 2
                        ),
                        SelectCategoryModel(
                            categoryName = it.parentCategoryName2,
                            categoryCd = it.categoryCd,
                            parentCategoryCd1 = if (it.depth == 1) it.categoryCd else it.parentCategoryCd1,
                            parentCategoryCd2 = if (it.depth == 2) it.categoryCd else it.parentCategoryCd2,
                            parentCategoryName1 = if (it.depth == 2) it.categoryName else it.parentCategoryName1,
                            parentCategoryName2 = if (it.depth == 2) it.categoryName else it.parentCategoryName2,
                            depth = 3
                        ),
                        SelectCategoryModel(
                            categoryName = it.categoryName,
                            categoryCd = it.categoryCd,
                            parentCategoryCd1 = if (it.depth == 1) it.categoryCd else it.parentCategoryCd1,
                            parentCategoryCd2 = if (it.depth == 2) it.categoryCd else it.parentCategoryCd2,
                            parentCategoryName1 = if (it.depth == 2) it.categoryName else it.parentCategoryName1,
                            parentCategoryName2 = if (it.depth == 2) it.categoryName else it.parentCategoryName2,
                            depth = 1
                        ),
                    ).filter { it.categoryName != null }
                        .subList(0, minOf((if (it.depth < 1) 1 else it.depth) + 1, 3))

                    // With no stored levels the breadcrumb comes from selectCategories; otherwise
                    // it shows the texts already kept for this filter in SingletonData.
                    if (getCategoryGroups(gs113PrdGroupCd).isEmpty()) {
                        selectCategoryAdapter.setData(selectCategories, true)
                    } else {
                        selectCategoryAdapter.submitList(getCategoryTexts(gs113PrdGroupCd))
                    }
                    binding.listContent.visible()

                    // True when item.categoryList holds a child of the selection. For depth 1 that
                    // is a depth-2 item whose parentCategoryCd1 is the selection's code; for depth
                    // 2 it is a depth-3 item under both its parent code and its own code. Children
                    // whose parent name equals the selection's name do not count. && binds tighter
                    // than ||, so the two depth cases are alternatives. Without a child the grid
                    // shows the selection's own level; otherwise it opens the child level.
                    if (!item.categoryList.any { filterCategoryItem -> it.depth + 1 == 2 && filterCategoryItem.depth == 2 && filterCategoryItem.parentCategoryCd1 == it.categoryCd && it.categoryName != filterCategoryItem.parentCategoryName1 || it.depth + 1 == 3 && filterCategoryItem.depth == 3 && filterCategoryItem.parentCategoryCd1 == it.parentCategoryCd1 && filterCategoryItem.parentCategoryCd2 == it.categoryCd && it.categoryName != filterCategoryItem.parentCategoryName2 }) {

                        if (getCategoryGroups(gs113PrdGroupCd).isEmpty()) {
                            selectCategoryAdapter.setData(selectCategories, false)
                        } else {
                            selectCategoryAdapter.submitList(getCategoryTexts(gs113PrdGroupCd))
                        }

                        // Finds the selection in the full list by depth and code. If it is absent,
                        // this branch leaves the grid as already drawn.
                        val sameLevelItem = categoryItems.first().let { c -> item.categoryList.find { f -> f.depth == c.depth && f.categoryCd == c.categoryCd } }

                        sameLevelItem?.let { found ->
                            renderCategoryGrid(
                                item.categoryList,
                                found.depth,
                                found.parentCategoryCd1,
                                found.parentCategoryCd2,
                                false
                            )
                        }
                    } else {

                        // 하단문구 띄우기
                        renderCategoryGrid(
                            item.categoryList,
                            categoryItems.first().depth + 1,
                            if (categoryItems.first().depth == 1) categoryItems.first().categoryCd else categoryItems.first().parentCategoryCd1,
                            if (categoryItems.first().depth == 2) categoryItems.first().categoryCd else categoryItems.first().parentCategoryCd2,
                            false
                        )
                        isBinding = true
                    }
                }

                isBinding = true
            }
        }



    }

    /**
     * Returns the stored levels, each being the list one grid render showed. For a menu filter the
     * list lives in categoryFilterMap under the key; getOrPut creates and stores an empty one on
     * first use, so changes to the returned list persist. Otherwise the single global
     * categoryFilterLists is returned. Every call here passes the holder's gs113PrdGroupCd.
     */
    fun getCategoryGroups(gs113PrdGroupCd: String = ""): MutableList<List<FilterModel.CategoryFilterItem>> {
        return if(isMenuFilter) {
            SingletonData.categoryFilterMap.getOrPut(key = gs113PrdGroupCd) {mutableListOf()}
        } else {
            SingletonData.categoryFilterLists
        }
    }

    /**
     * Same choice as getCategoryGroups, but for breadcrumb texts: categoryTextMap per key for a
     * menu filter, otherwise the global categoryTexts.
     */
    fun getCategoryTexts(gs113PrdGroupCd: String = ""): MutableList<CategoryTextData> {
        return if(isMenuFilter) {
            SingletonData.categoryTextMap.getOrPut(key = gs113PrdGroupCd) {mutableListOf()}
        } else {
            SingletonData.categoryTexts
        }
    }

    /**
     * Clears the grid and adds one label per item from filterCategoryItems. Each label's click
     * reports its item and moves the grid and breadcrumb down a level. The drawn list is then
     * recorded through setCategoryGroupList. parentCategoryCd1 and parentCategoryCd2 narrow levels
     * 2 and 3 to one branch, and isPrevList asks for a stored level instead of filtering.
     */
    fun renderCategoryGrid(categoryItem: List<FilterModel.CategoryFilterItem>, depth: Int = this.depth, parentCategoryCd1: String? = null, parentCategoryCd2: String? = null, isPrevList: Boolean = false) {
        binding.categoryGrid.removeAllViews()
        // Set before filtering; filterCategoryItems can still lower it when isPrevList restores a
        // stored level.
        this.depth = depth
        // Depth 0 leaves the grid empty and hides the breadcrumb without recording anything.
        if(depth == 0) {
            binding.listContent.gone()
            return
        }
        Log.d("Category", "categoryGroupList Size: ${SingletonData.categoryFilterLists.size}, isPrevList: $isPrevList")
        // A null result, which happens when no level is stored at the requested index, draws an
        // empty grid and records an empty list.
        val categoryFilterList: List<FilterModel.CategoryFilterItem> = filterCategoryItems(categoryItem, depth, parentCategoryCd1, parentCategoryCd2, isPrevList) ?: emptyList()

        for (item in categoryFilterList) {
            // Labels are inflated without being attached; each is added to the grid only after its
            // text, colour and click handling are set.
            val categoryItemBinding = ItemCategoryFilterBinding.inflate(LayoutInflater.from(binding.categoryGrid.context), binding.categoryGrid, false)
            // Width 0 with column weight 1 makes the grid's columns share the row width equally.
            categoryItemBinding.tvCategory.layoutParams = GridLayout.LayoutParams().apply {
                width = 0
                height = GridLayout.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            }
            categoryItemBinding.tvCategory.text = item.categoryName
            // Only a depth-3 label whose name matches the current selection starts highlighted.
            if (this.categoryItems.firstOrNull()?.categoryName == item.categoryName && item.depth == 3) {
                categoryItemBinding.tvCategory.setTextColor(ContextCompat.getColor(binding.root.context, R.color.selected_text))
                selectedView = categoryItemBinding.tvCategory
            }
            // Each click first clears the breadcrumb selection. Tapping the label that is already
            // selected or highlighted does nothing further.
            categoryItemBinding.root.setOnSingleClickListener { view ->

                if (::selectCategoryAdapter.isInitialized) selectCategoryAdapter.clearSelection()

                if (view.isSelected || selectedView == view) {

                } else {
                    binding.listContent.visible()
                    this.onItemClick(item)

                    Log.d("Category", "depth + 1: ${depth + 1}, parentCategoryCd1: $parentCategoryCd1,item.categoryCd: ${item.categoryCd} ")

                    // 하단문구 클릭시 체크된 부분으로
                    val check = categoryItem.any { filterCategoryItem ->
                        when (item.depth + 1) {
                            2 -> filterCategoryItem.depth == 2 && filterCategoryItem.parentCategoryCd1 == item.categoryCd
                            3 -> {
                                filterCategoryItem.depth == 3 && filterCategoryItem.parentCategoryCd1 == (parentCategoryCd1 ?: item.parentCategoryCd1) && filterCategoryItem.parentCategoryCd2 == item.categoryCd
                            }
                            else -> false
                        }
                    }

                    if (::selectCategoryAdapter.isInitialized) {

                        // Looks up the child level with the same parent codes as check. If exactly
                        // one child exists and it carries its parent's name, the click only moves
                        // the highlight to this label and returns, leaving the grid and breadcrumb
                        // as they are. When more levels are stored than item.depth + 1, the last
                        // stored level is returned here instead of the children.
                        val selectCategoryModels = filterCategoryItems(
                            categoryItem,
                            item.depth + 1,
                            if (item.depth == 1) item.categoryCd else parentCategoryCd1 ?: item.parentCategoryCd1,
                            if (item.depth == 2) item.categoryCd else parentCategoryCd2 ?: item.parentCategoryCd2
                        )?.also { filterList ->
                            if (filterList.size == 1) {
                                val filterCategoryItem = filterList.first()
                                when (item.depth + 1) {
                                    3 -> {
                                        if (filterCategoryItem.parentCategoryName2 == filterCategoryItem.categoryName) {
                                            selectedView?.setTextColor(ContextCompat.getColor(binding.categoryGrid.context, R.color.default_text))
                                            categoryItemBinding.tvCategory.setTextColor(ContextCompat.getColor(binding.root.context, R.color.selected_text))
                                            selectedView = categoryItemBinding.tvCategory
                                            selectCategoryAdapter.clearSelection()
                                            return@setOnSingleClickListener
                                        }
                                    }
                                    2 -> {
                                        if (filterCategoryItem.parentCategoryName1 == filterCategoryItem.categoryName) {
                                            selectedView?.setTextColor(ContextCompat.getColor(binding.categoryGrid.context, R.color.default_text))
                                            categoryItemBinding.tvCategory.setTextColor(ContextCompat.getColor(binding.root.context, R.color.selected_text))
                                            selectedView = categoryItemBinding.tvCategory
                                            selectCategoryAdapter.clearSelection()
                                            return@setOnSingleClickListener
                                        }
                                    }
                                }
                            }
                        }
                        // Breadcrumb for the tapped item: "전체", parent name 1, parent name 2 and
                        // the item's own name, each carrying the item's parent codes.
                        selectCategoryAdapter.setData(listOf(
                            SelectCategoryModel(
                                categoryName = "전체",
                                categoryCd = "",
                                parentCategoryCd1 = item.parentCategoryCd1,
                                parentCategoryCd2 = item.parentCategoryCd2,
                                parentCategoryName1 = item.parentCategoryName1,
                                parentCategoryName2 = item.parentCategoryName2,
                                depth = 1
                            ),
                            SelectCategoryModel(
                                categoryName = item.parentCategoryName1,
                                categoryCd = item.parentCategoryCd2 ?: item.parentCategoryCd1 ?: item.categoryCd,
                                parentCategoryCd1 = item.parentCategoryCd1,
                                parentCategoryCd2 = null,
                                parentCategoryName1 = item.parentCategoryName1,
                                parentCategoryName2 = item.parentCategoryName2,
                                depth = 2
                            ),
                            SelectCategoryModel(
                                categoryName = item.parentCategoryName2,
                                categoryCd = item.parentCategoryCd2 ?: item.parentCategoryCd1 ?: item.categoryCd,
                                parentCategoryCd1 = item.parentCategoryCd1,
                                parentCategoryCd2 = item.parentCategoryCd2,
                                parentCategoryName1 = item.parentCategoryName1,
                                parentCategoryName2 = item.parentCategoryName2,
                                depth = 3
                            ),
                            SelectCategoryModel(
                                categoryName = item.categoryName,
                                categoryCd = item.categoryCd,
                                parentCategoryCd1 = item.parentCategoryCd1,
                                parentCategoryCd2 = item.parentCategoryCd2,
                                parentCategoryName1 = item.parentCategoryName1,
                                parentCategoryName2 = item.parentCategoryName2,
                                depth = 1
                            ),
                        ))
                        // With children, the grid moves down to them. The parent codes come from
                        // the tapped item when it sits at that level, and otherwise from this
                        // grid's codes or the item's.
                        if (check) {

                            Log.d("Category", "parentCategoryCd1: $parentCategoryCd1, parentCategoryCd2: $parentCategoryCd2,item: $item ")

                            renderCategoryGrid(
                                categoryItem,
                                item.depth + 1,
                                if (item.depth == 1) item.categoryCd else parentCategoryCd1 ?: item.parentCategoryCd1,  // 첫번째 카테고리
                                if (item.depth == 2) item.categoryCd else parentCategoryCd2 ?: item.parentCategoryCd2   // 두번째 카테고리
                            )
                        } else {

                            // Without children the breadcrumb is replaced again, this time with a
                            // nameless last entry and false as the second argument. The tapped
                            // label takes the highlight, since the grid stays on this level.
                            selectCategoryAdapter.setData(
                                listOf(
                                    SelectCategoryModel(
                                        categoryName = "전체",
                                        categoryCd = "",
                                        parentCategoryCd1 = item.parentCategoryCd1,
                                        parentCategoryCd2 = item.parentCategoryCd2,
                                        parentCategoryName1 = item.parentCategoryName1,
                                        parentCategoryName2 = item.parentCategoryName2,
                                        depth = 1
                                    ),
                                    SelectCategoryModel(
                                        categoryName = item.parentCategoryName1,
                                        categoryCd = item.parentCategoryCd2 ?: item.parentCategoryCd1 ?: item.categoryCd,
                                        parentCategoryCd1 = item.parentCategoryCd1,
                                        parentCategoryCd2 = null,
                                        parentCategoryName1 = item.parentCategoryName1,
                                        parentCategoryName2 = item.parentCategoryName2,
                                        depth = 2
                                    ),
                                    SelectCategoryModel(
                                        categoryName = item.parentCategoryName2,
                                        categoryCd = item.parentCategoryCd2 ?: item.parentCategoryCd1 ?: item.categoryCd,
                                        parentCategoryCd1 = item.parentCategoryCd1,
                                        parentCategoryCd2 = item.parentCategoryCd2,
                                        parentCategoryName1 = item.parentCategoryName1,
                                        parentCategoryName2 = item.parentCategoryName2,
                                        depth = 3
                                    ),
                                    SelectCategoryModel(
                                        categoryName = null,
                                        categoryCd = null,
                                        parentCategoryCd1 = item.parentCategoryCd1,
                                        parentCategoryCd2 = item.parentCategoryCd2,
                                        parentCategoryName1 = item.parentCategoryName1,
                                        parentCategoryName2 = item.parentCategoryName2,
                                        depth = 1
                                    ),
                                ),
                                false
                            )
                            selectedView?.setTextColor(ContextCompat.getColor(binding.categoryGrid.context, R.color.default_text))
                            categoryItemBinding.tvCategory.setTextColor(ContextCompat.getColor(binding.root.context, R.color.selected_text))
                            selectedView = categoryItemBinding.tvCategory
                        }
                    }
                }
            }
            // 하위 카테고리가 하나뿐이고 그 이름이 첫 카테고리와 같으면 선택 표시
            val isSelectedCategory = if (::selectCategoryAdapter.isInitialized) {
                // Uses the same child lookup as the click handler. It runs only once the
                // breadcrumb adapter exists, so a grid drawn before that never gets a highlight
                // this way.
                val filterList = filterCategoryItems(
                    categoryItem,
                    item.depth + 1,
                    if (item.depth == 1) item.categoryCd else parentCategoryCd1 ?: item.parentCategoryCd1,
                    if (item.depth == 2) item.categoryCd else parentCategoryCd2 ?: item.parentCategoryCd2
                ) ?: emptyList()
                if (filterList.size == 1) {
                    val filterCategoryItem = filterList.first()
                    // For a depth-1 item the single child must be named like its
                    // parentCategoryName1, and for depth 2 like its parentCategoryName2; a depth-3
                    // item never qualifies.
                    val isSameName = when (item.depth + 1) {
                        2 -> filterCategoryItem.categoryName == filterCategoryItem.parentCategoryName1
                        3 -> filterCategoryItem.categoryName == filterCategoryItem.parentCategoryName2
                        else -> false
                    }
                    isSameName && filterCategoryItem.categoryName == this.categoryItems.firstOrNull()?.categoryName
                } else {
                    false
                }
            } else {
                false
            }
            if (isSelectedCategory) {
                // The new highlight replaces the earlier one, so when several labels match, the
                // last one drawn keeps it.
                selectedView?.setTextColor(ContextCompat.getColor(binding.categoryGrid.context, R.color.default_text))
                categoryItemBinding.tvCategory.setTextColor(ContextCompat.getColor(binding.root.context, R.color.selected_text))
                selectedView = categoryItemBinding.tvCategory
            }
            binding.categoryGrid.addView(categoryItemBinding.root)
        }
        // Records the list under the requested depth, even when filterCategoryItems lowered
        // this.depth.
        setCategoryGroupList(categoryFilterList, depth)
    }

    /**
     * Chooses a level's items in priority order. First, with isPrevList and depth other than 1,
     * the stored level at index depth - 1. Next, when more levels are stored than depth, the last
     * stored level. Otherwise, the items of categoryItem at that depth whose parent codes match.
     * Example: depth 2 with 3 stored levels and isPrevList false returns the third stored level,
     * ignoring the parent codes. Null comes back only from the first case, when no level exists at
     * that index.
     */
    fun filterCategoryItems(categoryItem: List<FilterModel.CategoryFilterItem>, depth: Int = this.depth, parentCategoryCd1: String? = null, parentCategoryCd2: String? = null, isPrevList: Boolean = false) : List<FilterModel.CategoryFilterItem>? {
        val categoryFilterList: List<FilterModel.CategoryFilterItem>? = if (isPrevList && depth != 1) {
            getCategoryGroups(gs113PrdGroupCd).toList().getOrNull(depth - 1)?.also {
                // The restored level sits one below depth: depth 2 restores index 1 and sets
                // this.depth to 1.
                this.depth = if (depth - 1 < 1) 1 else depth - 1
            }
        } else if (getCategoryGroups(gs113PrdGroupCd).toList().size > depth) {
            getCategoryGroups(gs113PrdGroupCd).toList().last()
        } else {
            // Depths other than 1, 2 and 3 match nothing and give an empty list.
            categoryItem.filter {
                when (depth) {
                    1 -> it.depth == 1
                    2 -> it.depth == 2 && it.parentCategoryCd1 == parentCategoryCd1
                    3 -> it.depth == 3 && it.parentCategoryCd1 == parentCategoryCd1 && it.parentCategoryCd2 == parentCategoryCd2
                    else -> false
                }
            }
        }

        return categoryFilterList
    }

    /**
     * @param categoryFilterList 추출된 필터 리스트
     * @param depth 선택된 뎁스. 1차면 1, 2차면 2..
     */
    fun setCategoryGroupList(categoryFilterList: List<FilterModel.CategoryFilterItem>, depth: Int) {
        // Appends the drawn list as a new stored level unless an equal list is already stored;
        // List equality compares elements, so redrawing a level does not duplicate it. A depth-1
        // draw with nothing stored starts fresh: the breadcrumb texts are reset and the list
        // becomes the first level. Any exception thrown inside is caught and ignored.
        try {
            if (depth == 1 && getCategoryGroups(gs113PrdGroupCd).isEmpty()) {
                getCategoryGroups(gs113PrdGroupCd).clear()
                if(isMenuFilter) {
                    SingletonData.categoryTextMap[gs113PrdGroupCd] = mutableListOf()
                } else {
                    SingletonData.categoryTexts = mutableListOf()
                }
                getCategoryGroups(gs113PrdGroupCd).add(categoryFilterList)
            } else {
                // A depth-1 draw while levels are already stored also lands here and is appended
                // if it is new.
                if (getCategoryGroups(gs113PrdGroupCd).contains(categoryFilterList).not()) {
                    getCategoryGroups(gs113PrdGroupCd).add(categoryFilterList)
                    if(isMenuFilter) {
                        SingletonData.categoryFilterMap[gs113PrdGroupCd]?.sortedBy { it.size }?.toList()?.toMutableList()
                    } else {
                        // The stored levels keep the order they were visited, so their index
                        // follows the depth.
                        SingletonData.categoryFilterLists = getCategoryGroups(gs113PrdGroupCd).toList().toMutableList()
                    }

                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This holder ignores the highlight state passed in.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }
}

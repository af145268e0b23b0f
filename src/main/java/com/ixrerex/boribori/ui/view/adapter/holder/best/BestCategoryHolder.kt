/*
 * Builds and maintains a two-row horizontal tab strip for a best-items list: a category row built
 * from bestCategoryDTOList, and a sub-category row built only from the category titled "패션".
 * bindItem creates the tab views only while a container holds at most one child. On later binds it
 * just restyles the stored bindings from the bound index and SingletonData.selectedIndex. Tab
 * clicks update holder fields and shared SingletonData values, then hand the selection to
 * OnCategoryTabClickListener, and the visible restyle waits for the next bind. Scroll requests are
 * read from SingletonData.firstIndex and selectedPosition after layout and cleared once applied.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BestCategoryHeaderListModel
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.GroupSubCategoryItem
import com.ixrerex.boribori.databinding.ItemHolderBestCategoryBinding
import com.ixrerex.boribori.databinding.LayoutCategoryTabBinding
import com.ixrerex.boribori.databinding.LayoutSubCategoryTabBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils

/**
 * 베스트 홈 화면의 카테고리 탭 + 서브 카테고리 탭 UI를 담당하는 Holder
 *
 * 책임:
 *  - 카테고리 탭(첫번째 행) 생성 및 선택 상태 관리
 *  - 서브 카테고리 탭(두번째 행, '패션' 카테고리 선택 시에만 노출) 생성 및 선택 상태 관리
 *  - 선택된 탭이 화면 중앙에 오도록 자동 스크롤 처리
 *  - 탭 클릭 시 리스너로 이벤트 위임
 */
class BestCategoryHolder(
    private val binding: ItemHolderBestCategoryBinding,
    private val onCategoryTabClickListener: OnCategoryTabClickListener
) : BaseViewHolder<BestCategoryHeaderListModel>(binding) {

    /**
     * Receives the holder's bound position, one of the two tab-name constants, the category index
     * (or, for sub tabs, SingletonData.selectedIndex), the group or sub-group code, and the
     * template corner number or an empty string.
     */
    interface OnCategoryTabClickListener {
        fun onTabSelected(
            parentIndex: Int,
            tabName: String,
            itemIndex: Int,
            groupCode: String,
            layoutCode: String
        )
    }

    /**
     * Adapter position from the last bind, passed back unchanged in every listener call.
     */
    private var parentIndex = 0
    /**
     * Category index shown as selected; set from the bound index on each bind and overwritten
     * locally by a category click.
     */
    private var currentSelectedCategoryIndex = 0
    /**
     * Bindings of created category tabs in creation order; bindItem restyles them by their
     * position in this list.
     */
    private val categoryTabViews = mutableListOf<LayoutCategoryTabBinding>()
    private val subCategoryTabViews = mutableListOf<LayoutSubCategoryTabBinding>()
    private var subCategoryList = ArrayList<GroupSubCategoryItem>()
    /**
     * Set to the constant of the row that was clicked last, just before the listener is called.
     */
    private var tabName = CATEGORY_TAB

    // -------------------------------------------------------------------------
    // Holder 공통 진입점
    // -------------------------------------------------------------------------

    override fun bindItem(
        context: Context,
        items: List<BestCategoryHeaderListModel>,
        item: BestCategoryHeaderListModel,
        position: Int,
        index: Int,
        layoutCode: String?,
        groupCode: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Any exception from the steps below is reported to CrashReporter, and the remaining steps
        // of this bind are skipped.
        try {
            parentIndex = position
            currentSelectedCategoryIndex = index

            // 기존 탭 선택 상태 업데이트를 위한 초기화
            categoryTabViews.forEachIndexed { idx, view -> setCategoryTabStyle(view, currentSelectedCategoryIndex == idx) }
            // Sub tab selection comes from the shared SingletonData.selectedIndex rather than a
            // bound argument, so it persists across rebinds and holders.
            subCategoryTabViews.forEachIndexed { idx, binding -> setSubCategoryTabStyle(binding.tvTab, SingletonData.selectedIndex == idx) }

            // 카테고리 탭 생성
            if (binding.llCategoryTab.childCount <= 1) {
                // Reached only with zero or one child, so at most a single leftover view is
                // discarded before the full row is built; with two or more children the existing
                // tabs are kept and only restyled by the loops above.
                binding.llCategoryTab.removeAllViews()
                item.bestCategoryDTOList?.forEachIndexed { categoryIndex, category ->
                    category.groupTitle?.let { title ->
                        createAndAddCategoryTab(context, item.bestCategoryDTOList, title, categoryIndex)
                    }
                }
            }

            // 서브 카테고리 탭 생성
            if (binding.llSubCategoryTab.childCount <= 1) {
                binding.llSubCategoryTab.removeAllViews()
                item.bestCategoryDTOList?.forEachIndexed { categoryIndex, category ->
                    if (category.groupTitle == "패션") {
                        // If several categories carry this title, the last one's list is kept.
                        this.subCategoryList = category.groupSubCategoryList ?: ArrayList()
                    }
                    category.groupSubCategoryList?.forEachIndexed { subIndex, subCategory ->
                        if (category.groupTitle == "패션") {
                            // The leading "전체" sub tab is given the parent category's groupCode,
                            // so clicking it reports the whole category's code to the listener.
                            if (subCategory.groupSubTitle == "전체" && subIndex == 0) {
                                subCategory.groupSubCode = category.groupCode
                            }
                            // A null groupSubTitle throws here; the catch below reports it, and
                            // the scroll and visibility steps of this bind do not run.
                            createAndAddSubCategoryTab(context, subCategory, category.groupSubCategoryList!!.size, subCategory.groupSubTitle!!, subIndex, category.tmpltCornerMapNo ?: "")
                        }
                    }
                }
            }

            // 선택된 탭이 화면에 보이도록 레이아웃 렌더링 후 스크롤 처리
            binding.llCategoryTab.post { 
                // firstIndex acts as a one-shot request: scrollTabIntoView sets it to -1 after
                // scrolling, so later binds skip this until something sets it again.
                if (SingletonData.firstIndex > 0) {
                    scrollTabIntoView(SingletonData.firstIndex, CATEGORY_TAB)
                }
            }
            binding.llSubCategoryTab.post { 
                // Same one-shot pattern for the sub row, keyed on selectedPosition above -1.
                if (SingletonData.selectedPosition > -1) {
                    scrollTabIntoView(SingletonData.selectedPosition, CATEGORY_SUB_TAB)
                }
            }

            // '패션' 카테고리 선택 시에만 서브 카테고리 영역 노출
            val isFashion = item.bestCategoryDTOList?.get(currentSelectedCategoryIndex)?.groupTitle == "패션"
            // Visibility follows the bound category index, not a click. An index outside
            // bestCategoryDTOList throws and is handled by the catch.
            binding.llSubCategory.visibility = if (isFashion) View.VISIBLE else View.GONE
            binding.llSubCategoryTab.visibility = if (isFashion) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            CrashReporter.reportException(e, "BestCategoryHolder Exception", e)
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        // 베스트 카테고리 탭은 하이라이트 로직이 불필요함
    }

    // -------------------------------------------------------------------------
    // 내부 헬퍼 로직 (스크롤 및 탭 생성)
    // -------------------------------------------------------------------------

    /**
     * 선택된 탭이 화면 중앙에 오도록 가로 스크롤 처리
     * @param position 탭의 인덱스
     * @param key 탭의 구분 키 (카테고리/서브카테고리)
     */
    private fun scrollTabIntoView(position: Int, key: String) {
        val isSubTab = key == CATEGORY_SUB_TAB
        val horizontalScrollView = if (isSubTab) binding.hScrollSubCategory else binding.hScrollCategoryTab
        val tabContainer = if (isSubTab) binding.llSubCategoryTab else binding.llCategoryTab

        // Category requests arrive only when firstIndex is above 0, and sub-tab requests only when
        // selectedPosition is above -1.
        val minIndex = if (isSubTab) -1 else 0
        if (position in minIndex until tabContainer.childCount) {
            val tabView = tabContainer.getChildAt(position)
            // Centers the tab in the visible width. Example: a tab with left 400 and width 100 in
            // a 360-wide scroll view gives 400 - 180 + 50 = 270.
            val scrollX = tabView.left - (horizontalScrollView.width / 2) + (tabView.width / 2)
            // Requests outside the child range leave the SingletonData value untouched, so it is
            // checked again on the next bind.
            horizontalScrollView.scrollTo(scrollX, 0)
            
            // 스크롤 후 저장된 위치 인덱스 초기화
            if (isSubTab) SingletonData.selectedPosition = -1 else SingletonData.firstIndex = -1
        }
    }

    /**
     * 카테고리 탭 아이템 생성 및 추가
     */
    private fun createAndAddCategoryTab(
        context: Context,
        items: ArrayList<GroupCategoryItem>?,
        title: String,
        index: Int
    ) {
        // Inflated without a parent, so the root carries no layout params from XML; they are
        // assigned explicitly below.
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tabBinding = LayoutCategoryTabBinding.inflate(inflater).apply {
            tvTab.text = title
            setCategoryTabStyle(this, currentSelectedCategoryIndex == index)
        }
        categoryTabViews.add(tabBinding)

        // Params depend on the total category count and this tab's index. When items is null, null
        // is assigned.
        tabBinding.llTab.layoutParams = items?.size?.let {
            Utils.createSpacedLayoutParams(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, it, index, 20f, 27f)
        }

        tabBinding.llTab.setOnClickListener { 
            tabName = CATEGORY_TAB
            // Clicking the tab that is already selected does nothing and sends no callback.
            if (currentSelectedCategoryIndex != index) {
                // Changing category resets the sub-tab selection to the first sub tab.
                SingletonData.selectedIndex = 0
                currentSelectedCategoryIndex = index
                val categoryItem = items?.get(index)
                val groupCode = items?.get(currentSelectedCategoryIndex)?.groupCode
                val layoutCode = items?.get(currentSelectedCategoryIndex)?.tmpltCornerMapNo ?: ""
                
                // SingletonData.groupCategory is updated and the listener notified only when the
                // category has a groupCode. No tab style changes here; the next bindItem applies
                // the new index.
                if (groupCode != null) {
                    categoryItem?.let { SingletonData.groupCategory = it }
                    onCategoryTabClickListener.onTabSelected(parentIndex, tabName, currentSelectedCategoryIndex, groupCode, layoutCode)
                }
            }
        }
        binding.llCategoryTab.addView(tabBinding.root)
    }

    /**
     * 사용자가 선택한 카테고리 탭의 상태를 반영하고 업데이트
     */
    private fun setCategoryTabStyle(binding: LayoutCategoryTabBinding, isSelected: Boolean): LayoutCategoryTabBinding {
        with(binding.tvTab) {
            // Text color is the same in both states; selection is shown only by the bold font and
            // the visible underline view.
            setTextColor(ContextCompat.getColor(context, AppResources.color.defaultText))
            includeFontPadding = false
            typeface = ResourcesCompat.getFont(context, if (isSelected) AppResources.font.bold else AppResources.font.regular)
        }
        binding.viewLine.visibility = if (isSelected) View.VISIBLE else View.GONE
        return binding
    }

    /**
     * 서브 카테고리 탭 아이템 생성 및 추가
     */
    private fun createAndAddSubCategoryTab(
        context: Context,
        item: GroupSubCategoryItem,
        count: Int,
        title: String,
        index: Int,
        layoutCode: String
    ) {
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val subTabBinding = LayoutSubCategoryTabBinding.inflate(inflater).apply {
            tvTab.text = Utils.removeBrTags(title)
            // Initial selected state comes from the shared sub-tab index, matching the restyle
            // loop in bindItem.
            val isSelected = SingletonData.selectedIndex == index
            tvTab.isSelected = isSelected
            tvTab.setTextColor(ContextCompat.getColor(context, if (isSelected) AppResources.color.selectedText else AppResources.color.defaultText))
        }
        subCategoryTabViews.add(subTabBinding)

        // Same spacing helper as category tabs, with this row's own count and index and different
        // float arguments.
        subTabBinding.clSubTab.layoutParams = Utils.createSpacedLayoutParams(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, count, index, 20f, 6f)

        subTabBinding.clSubTab.setOnClickListener { 
            // Only the clicked tab's selected flag changes immediately; other tabs and text colors
            // update on the next bind through setSubCategoryTabStyle.
            subTabBinding.tvTab.isSelected = true
            tabName = CATEGORY_SUB_TAB
            SingletonData.selectedIndex = index
            val subCode = item.groupSubCode
            val cornerCode = item.tmpltCornerMapNo ?: ""
            // No callback when the sub item has no groupSubCode, although selectedIndex has
            // already been changed.
            subCode?.let { 
                onCategoryTabClickListener.onTabSelected(parentIndex, tabName, SingletonData.selectedIndex, it, cornerCode) 
            }
        }
        binding.llSubCategoryTab.addView(subTabBinding.root)
    }

    /**
     * 사용자가 선택한 서브 카테고리 탭의 상태를 반영하고 업데이트
     */
    private fun setSubCategoryTabStyle(view: TextView, isSelected: Boolean) {
        view.isSelected = isSelected
        view.setTextColor(ContextCompat.getColor(view.context, if (isSelected) AppResources.color.selectedText else AppResources.color.defaultText))
    }

    // -------------------------------------------------------------------------
    // 상수 정의
    // -------------------------------------------------------------------------
    companion object {
        /**
         * Both values are sent to the listener as tabName and used by scrollTabIntoView to pick
         * the row.
         */
        const val CATEGORY_TAB = "categoryTab"
        const val CATEGORY_SUB_TAB = "categorySubTab"
    }
}

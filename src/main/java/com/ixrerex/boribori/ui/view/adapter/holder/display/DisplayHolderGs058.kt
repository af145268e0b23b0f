/*
 * Shows a corner title over a row of text tabs built from the corner's groups. bindItem gathers
 * tab titles from groups at positions 2 through 7, then clears the tab container and calls addTab
 * once per title. addTab inflates a tab view, spaces it by its position in the row and appends it.
 * addTab reads the context field that bindItem sets, so a bind has to run first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderGs058Binding
import com.ixrerex.boribori.databinding.LayoutCustomTabBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils

class DisplayHolderGs058(
    private val binding: ItemHolderGs058Binding
) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Set at the start of each bind. addTab reads it for layout params, so calling addTab before
     * any bind throws for an uninitialized lateinit.
     */
    lateinit var context: Context

    companion object {
        /**
         * Exclusive upper bound on group index. Groups 0 and 1 are skipped and only indices 2 to 7
         * can yield tabs, so a list of 10 groups contributes six of them.
         */
        private const val MAX_TABS = 8

        @JvmStatic
        fun onTabClicked(view: View) {
            // 필요 시 탭 이벤트 처리
        }

        @JvmStatic
        fun onPlaceholderClicked(view: View) {
        }
    }

    /**
     * This list is cleared at the start of each bind, so it holds only the current item's titles.
     */
    private val tabTitles: MutableList<String> = mutableListOf()
    /**
     * Holds the binding of each tab inflated by addTab, in order. It is cleared together with the
     * container on rebind.
     */
    private val tabBindings: MutableList<LayoutCustomTabBinding> = mutableListOf()

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        pageSize:Int,
        index:Int,
        clickEvent: String?,
        viewEvent: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        val cornerList = item.cornerList
        binding.tvTitle.text = Utils.replaceBrWithBs(cornerList.cornerTitle)
        tabTitles.clear()

        // Only the first content entry of each group in range is read, so such a group with an
        // empty cornerContentList throws. Entries with contsTypCd "05" become tab titles in their
        // order. For example, groups 2 and 3 holding two and one such entries give three tabs.
        cornerList.cornerGroupList.forEachIndexed { i, it ->
            if (i in 2 until MAX_TABS) {
                val naviList = mutableListOf<DetailList>()
                val dropDownList = mutableListOf<DetailList>()
                val detailList: List<DetailList> =  it.cornerContentList[0].detailList
                detailList.forEach { detail ->
                    when (detail.contsTypCd) {
                        "01" -> {
                            dropDownList.add(detail)
                        }
                        "05" -> {
                            naviList.add(detail)
                        }
                    }
                }
                naviList.forEach { navi ->
                    tabTitles.add(navi.textCont)
                }
            }
        }

        // The container is emptied first, so rebinding a recycled holder replaces the tab views
        // already inflated instead of duplicating them.
        binding.llTabContainer.removeAllViews()
        tabBindings.clear()
        if (binding.llTabContainer.childCount <= 0) {
            for ((index, title) in tabTitles.withIndex()) {
                // The total and the position let Utils space each tab relative to the whole row.
                addTab(title, tabTitles.size, index)
            }
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    // 탭 추가 함수
    fun addTab(text: String, total:Int, index:Int) {
        // Inflated without a parent. The view joins the container only at the end of this method.
        val tabBinding = LayoutCustomTabBinding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        tabBinding.tvTab.text = text
        tabBinding.tvTab.layoutParams = Utils.createSpacedLayoutParams(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, total, index,20f, 20f)
        tabBinding.tvTab.setOnClickListener(DisplayHolderGs058TabClickListener(0)) // 탭 모듈 클릭 리스너 설정
        tabBindings.add(tabBinding) // 탭 바인딩을 리스트에 추가
        binding.llTabContainer.addView(tabBinding.root) // 루트 뷰 추가
    }
}

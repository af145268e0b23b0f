/*
 * Renders a display corner as a header plus a grid of category tiles laid out two per row, and
 * turns tile taps into web-view navigation followed by analytics tagging. bindItem pulls the
 * detail list from the first content of the first group in the corner and hands it to setData,
 * which rebuilds the header and the row container from scratch. Each pair of details becomes one
 * inflated row whose tiles get an image, a caption and a click handler. The context stored during
 * binding is reused later by click handlers and row layout, so taps only work on a holder that has
 * been bound at least once.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf025Binding
import com.ixrerex.boribori.databinding.LayoutCategoryDoubleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The view models and section code are kept for the click handlers; sectionCode is also passed to
 * the header helper and the web-view launcher.
 */
class DisplayHolderBf025(
    binding: ItemHolderBf025Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sectionCode: String?
) : BaseViewHolder<CornerListModel>(binding) {
    /**
     * Assigned on each bind and read later by the click handlers and the row layout helper, so it
     * must be set before any tile click runs.
     */
    private lateinit var itemContext: Context
    private var itemBinding: ItemHolderBf025Binding = binding

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        superIdx: Int,
        rank: Int,
        dispCateCode: String?,
        m1depth: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        itemContext = context

        // Only the first group's first content is shown; an empty cornerGroupList or
        // cornerContentList makes this indexing throw, so both must hold at least one entry.
        val detailLists: List<DetailList> = item.cornerList.cornerGroupList[0].cornerContentList[0].detailList

        with(itemBinding) {
            setData(
                context = context,
                title = item.cornerList.cornerTitle,
                subTitle = item.cornerList.dispCornerDesc,
                linkCode = item.cornerList.dispCornerCd,
                spaceName = item.cornerList.cornerMoreUrl,
                detailList = detailLists,
                parentPosition = superIdx,
                dispCateCode = dispCateCode,
                firebaseAnalytics = firebaseAnalytics,
                m1depth = m1depth
            )
        }
    }

    private fun ItemHolderBf025Binding.setData(
        context: Context,
        title: String?,
        subTitle: String?,
        linkCode: String?,
        spaceName: String?,
        detailList: List<DetailList>,
        parentPosition: Int,
        dispCateCode: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        m1depth: String?
    ) {
        // 헤더 타이틀 처리
        Utils.bindHeaderTitle(context, title, incHeader, spaceName ?: "", false, sectionCode)
        // 카테고리 아이템 추가
        llCategoryContainer.removeAllViews()
        // The container was emptied just above, so a recycled holder never keeps rows from an
        // earlier item and the rows are rebuilt on every bind.
        if (llCategoryContainer.childCount <=0) {
            // detailList를 2개씩 묶어서 처리
            val chunkedList = Utils.chunkList(detailList, 2)
            // With rows of two, the left tile's rank is index * 2: for 5 details the rows are
            // [0,1], [2,3] and [4], with currentRank 0, 2 and 4.
            chunkedList.forEachIndexed { index, chunk ->
                bindCategoryRow(
                    details = chunk,
                    totalRows = chunkedList.size,
                    rowIndex = index,
                    m1depth = m1depth,
                    dispCateCode = dispCateCode,
                    firebaseAnalytics = firebaseAnalytics,
                    title = title,
                    linkCode = linkCode,
                    subTitle = subTitle,
                    parentPosition = parentPosition,
                    currentRank = index * 2
                )
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindCategoryRow(
        details: List<DetailList>,
        totalRows: Int,
        rowIndex: Int,
        m1depth: String?,
        dispCateCode: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        title: String?,
        linkCode: String?,
        subTitle: String?,
        parentPosition: Int,
        currentRank: Int
    ) {
        // The row is inflated without a parent, which is why its root is given layout params
        // explicitly below before it is added to the container.
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val categoryBinding = LayoutCategoryDoubleBinding.inflate(inflater)

        // Only positions 0 and 1 are filled, since a row holds at most two details; each tile's
        // click handler captures its own detail together with the row's currentRank.
        details.forEachIndexed { detailIndex, detail ->
            when (detailIndex) {
                0 -> {
                    categoryBinding.ivCategory1.loadImage(detail.imageUrl)
                    categoryBinding.tvCategoryName1.text = detail.dispDesc
                    categoryBinding.llCategory1.setOnSingleClickListener {
                        onFirstCategoryClick(
                            dispCateCode,
                            detail,
                            linkCode,
                            subTitle,
                            title,
                            parentPosition,
                            currentRank,
                            firebaseAnalytics,
                            m1depth
                        )
                    }
                }
                1 -> {
                    categoryBinding.ivCategory2.loadImage(detail.imageUrl)
                    categoryBinding.tvCategoryName2.text = detail.dispDesc
                    categoryBinding.llCategory2.setOnSingleClickListener {
                        onSecondCategoryClick(
                            dispCateCode,
                            detail,
                            linkCode,
                            subTitle,
                            title,
                            parentPosition,
                            currentRank,
                            firebaseAnalytics,
                            m1depth
                        )
                    }
                }
            }
        }

        // Row placement comes from the shared helper, given the total row count and this row's
        // index.
        categoryBinding.clCategory.layoutParams = Utils.createConstraintParams(
            itemContext,
            -1,
            -2,
            totalRows,
            rowIndex,
            0f,
            18f
        )

        // A last row with a single detail hides the second tile with INVISIBLE rather than GONE,
        // so the empty slot still takes up its space in the layout.
        if (details.size < 2) {
            categoryBinding.llCategory2.visibility = View.INVISIBLE
        }
        // Rows are appended in chunk order, so the order of views in the container matches the
        // rank order used for tagging.
        itemBinding.llCategoryContainer.addView(categoryBinding.root)
    }

    /**
     * Handles a tap on a row's left tile: the web view is launched first and the tap is tagged
     * afterwards, so a tagging failure cannot stop the navigation.
     */
    private fun onFirstCategoryClick(
        dispCateCode: String?,
        detail: DetailList,
        linkCode: String?,
        subTitle: String?,
        title: String?,
        parentPosition: Int,
        currentRank: Int,
        firebaseAnalytics: FirebaseAnalytics?,
        m1depth: String?
    ) {
        Utils.run {
            startWebViewWithRef(
                itemContext,
                detail.connUrl,
                linkCode,
                subTitle,
                dataStoreViewModel,
                Utils.getGnbPageType(dispCateCode),
                "",
                sectionCode
            )
            // Firebase Analytics
            try {
                // Positions are sent 1-based: a tap on the left tile of the second row in the
                // first section (parentPosition 0, currentRank 2) is sent as section 1, rank 3. A
                // plan number of "0" and a blank title or caption are sent as null.
                Utils.sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    title.takeIf { it != "" },
                    itemContext.getString(R.string.n),
                    linkCode,
                    parentPosition + 1,
                    currentRank + 1,
                    if (detail.planNo == "0") null else detail.planNo,
                    detail.dispDesc.takeIf { it != "" },
                    itemContext.getString(R.string.w1),
                    m1depth,
                    itemContext,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // Exceptions from tagging are reported and swallowed, leaving the navigation that
                // already started unaffected.
                CrashReporter.reportException(e, "DisplayHolderBf025_1 FirebaseAnalytics Exception", e)
            }
        }
    }

    /**
     * Follows the same flow as the left-tile handler and differs only in the reported rank and the
     * crash-report label.
     */
    private fun onSecondCategoryClick(
        dispCateCode: String?,
        detail: DetailList,
        linkCode: String?,
        subTitle: String?,
        title: String?,
        parentPosition: Int,
        currentRank: Int,
        firebaseAnalytics: FirebaseAnalytics?,
        m1depth: String?
    ) {
        Utils.startWebViewWithRef(
            itemContext,
            detail.connUrl,
            linkCode,
            subTitle,
            dataStoreViewModel,
            Utils.getGnbPageType(dispCateCode),
            "",
            sectionCode
        )
        // Firebase Analytics
        try {
            // The right tile's rank is currentRank + 2, so in a row with currentRank 2 it is sent
            // as 4, right after the left tile's 3.
            Utils.sendGA4LocalDBBrandTagging(
                firebaseAnalytics,
                title.takeIf { it != "" },
                itemContext.getString(R.string.n),
                linkCode,
                parentPosition + 1,
                currentRank + 2,
                if (detail.planNo == "0") null else detail.planNo,
                detail.dispDesc.takeIf { it != "" },
                itemContext.getString(R.string.w1),
                m1depth,
                itemContext,
                dataStoreViewModel,
                mainViewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            CrashReporter.reportException(e, "DisplayHolderBf025_2 FirebaseAnalytics Exception", e)
        }
    }

    /**
     * Highlighting has no visual effect on this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {

    }

    /**
     * onProductClick delegates to the given holder's left-tile handler, so the reported rank is
     * currentRank + 1, and that holder must already have been bound so that its context is set.
     */
    companion object {
        /** A tap on a tile whose 0-based rank in the grid is currentRank. */
        @JvmStatic
        fun onProductClick(dispCateCode: String?, holder: DisplayHolderBf025, detail: DetailList, linkCode: String?, subTitle: String?, title: String?, parentPosition: Int, currentRank: Int, firebaseAnalytics: FirebaseAnalytics?, m1depth: String?, view: View) =
            holder.onFirstCategoryClick(dispCateCode, detail, linkCode, subTitle, title, parentPosition, currentRank, firebaseAnalytics, m1depth)
    }
}

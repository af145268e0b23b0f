/*
 * Binds a corner model into at most two horizontal rows of product tiles: row one comes from the
 * first entry of cornerGroupList and row two from the second. For each row, getFilteredDetails
 * keeps the details of type "15" from that group's first content. bindItem then either hides the
 * row's container or clears it and inflates up to five tiles through addProductView. A tapped tile
 * opens its connUrl and then sends a tagging event through trackClick, with positions numbered
 * across both rows. The context field is set in bindItem and read when tiles are built and
 * clicked, so bindItem must run first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf063Binding
import com.ixrerex.boribori.databinding.ProductBf063Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderBf063(
    private val binding: ItemHolderBf063Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val screenName: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Assigned on every bindItem call; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        adPosition: Int,
        mainCategoryCode: String?,
        screenName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        val title = item.cornerList.cornerTitle
        // Both values are passed unchanged as the colour arguments of startWebActivityWithRef and
        // the tagging call; go by their sources here, not by their names.
        val backgroundColor = item.cornerList.cornerTitle
        val titleFontColor = item.cornerList.dispCornerCd
        val details = item.cornerList.cornerGroupList

        // rowNum picks the group index that feeds the row, and maxItems caps how many tiles are
        // drawn.
        data class RowConfig(val container: LinearLayout, val rowNum: Int, val maxItems: Int)

        val rowConfigs = listOf(
            RowConfig(binding.llContainer1, 0, 5),
            RowConfig(binding.llContainer2, 1, 5)
        )
    
        rowConfigs.forEachIndexed { index, config ->
            val rowDetails = getFilteredDetails(details, config.rowNum)
            val visible = rowDetails.isNotEmpty()
            /**
             * GONE means an empty row takes no layout space.
             */
            config.container.visibility = if (visible) View.VISIBLE else View.GONE
    
            if (visible) {
                // Old tiles are removed first so that a later bind of the same holder replaces
                // them instead of adding more after them.
                config.container.removeAllViews()
                // totalItems and offset use full filtered counts, not counts capped at five. For
                // example, with 7 details in row 0, only 5 tiles show, yet spacing is computed for
                // 7 and the first tile of row 1 reports location 8.
                rowDetails.take(config.maxItems).forEachIndexed { idx, detail ->
                    addProductView(
                        container = config.container,
                        detail = detail,
                        totalItems = rowDetails.size,
                        index = idx,
                        position = position,
                        mainCategoryCode = mainCategoryCode,
                        title = title,
                        backgroundColor = backgroundColor,
                        titleFontColor = titleFontColor,
                        screenName = screenName,
                        rowNum = index,
                        offset = getFilteredDetails(details, 0).size,
                        mFirebaseAnalytics = mFirebaseAnalytics
                    )
                }
            }
        }
    }

    /**
     * Builds one tile, fills its image, text, layout params and click handler, and appends it to
     * the given row container.
     */
    private fun addProductView(
        container: LinearLayout,
        detail: DetailList,
        totalItems: Int,
        index: Int,
        position: Int,
        mainCategoryCode: String?,
        title: String?,
        backgroundColor: String?,
        titleFontColor: String?,
        screenName: String?,
        rowNum: Int,
        offset: Int,
        mFirebaseAnalytics: FirebaseAnalytics?,
    ) {
        // Inflated with no parent; the tile joins the row only through the addView call at the
        // end.
        val productBinding = ProductBf063Binding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        // An empty imageUrl gets the default drawable instead of a load attempt.
        if (detail.imageUrl.isNotEmpty()) {
            productBinding.ivImage.loadImage(url = detail.imageUrl)
        } else {
            productBinding.ivImage.setImageResource(R.drawable.img_default_square1)
        }

        // Keeps at most the first 20 characters and adds no ellipsis.
        productBinding.tvText.text = detail.textCont.take(20)

        // Spacing depends on the tile's index among totalItems, so the first and last tiles can
        // get different margins from the middle ones.
        productBinding.clCuration.layoutParams = Utils.createSpacedLayoutParams(
            context,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            totalItems,
            index,
            20f,
            4f
        )

        productBinding.clCuration.setOnSingleClickListener {
            // The holder is passed in so trackClick reads context, screenName and the view models
            // from it; the other arguments are captured at bind time.
            trackClick(
                mainCategoryCode,
                this,
                detail,
                titleFontColor,
                backgroundColor,
                rowNum,
                offset,
                index,
                title,
                position,
                mFirebaseAnalytics,
                screenName
            )
        }

        container.addView(productBinding.root)
    }

    /**
     * Highlighting has no effect for this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}

    /**
     * Static, so it can be called without a holder instance.
     */
    companion object {
        // Details of the group's first content, limited to content type "15"
        @JvmStatic
        fun getFilteredDetails(
            details: List<CornerGroupList>?,
            groupIndex: Int
        ): List<DetailList> {
            // Any null along the chain, or a groupIndex past the end, gives an empty list, which
            // hides that row. For example, with one group, index 1 yields empty.
            return details?.getOrNull(groupIndex)
                ?.cornerContentList
                ?.firstOrNull()
                ?.detailList
                ?.filter { it.contsTypCd == "15" }
                ?: emptyList()
        }
    }

    /**
     * Navigation runs first, and the tagging runs inside try, so a tagging failure never blocks
     * the screen change.
     */
    private fun trackClick(
        mainCategoryCode: String?,
        holder: DisplayHolderBf063,
        detail: DetailList,
        titleFontColor: String?,
        backgroundColor: String?,
        rowNum: Int,
        offset: Int,
        index: Int,
        title: String?,
        position: Int,
        mFirebaseAnalytics: FirebaseAnalytics?,
        screenName: String?
    ) {
        val mainCat = Utils.getGnbPageType(mainCategoryCode)
        // This uses the constructor's screenName, while the tagging below uses the screenName
        // passed to bindItem; the two may differ.
        Utils.startWebActivityWithRef(
            holder.context,
            detail.connUrl,
            titleFontColor,
            backgroundColor,
            mainCat,
            "",
            holder.screenName
        )

        // Items of the second row are numbered after those of the first row
        val tagLocation = if (rowNum == 1) offset + index + 1 else index + 1

        // With 3 tiles in row 0, those tiles report 1 to 3, and the second tile of row 1 reports 3
        // + 1 + 1 = 5.
        try {
            // The corner position is sent one-based. A blank title, a planNo of "0" and an empty
            // textCont are sent as null.
            Utils.sendGA4LocalDBBrandTagging(
                mFirebaseAnalytics,
                title?.takeIf { it != "" },
                holder.context.getString(R.string.tagging_category),
                titleFontColor,
                position + 1,
                tagLocation,
                detail.planNo?.takeIf { it != "0" },
                detail.textCont?.takeIf { it != "" },
                holder.context.getString(R.string.tagging_curation),
                screenName,
                holder.context,
                holder.dataStoreViewModel,
                holder.mainViewModel,
                BoriApplication.getInstance().linkKey,
                BoriApplication.getInstance().environment
            )
        } catch (e: Exception) {
            // The exception is reported and not rethrown, so the click still completes.
            CrashReporter.reportException(e, "HolderBf063 FirebaseAnalytics Exception", e)
        }
    }
}

/*
 * Binds one tab in a horizontal category tab row. A tab is drawn in the selected style when the
 * holder's selectedPosition equals its position. Its margins depend on whether it is the first
 * tab, the last tab or neither. A tap stores the position and forwards the item to the listener.
 * setSelectedPosition and updateSelectedPosition both only assign selectedPosition, and neither
 * restyles the tab; the style changes only on the next bindItem or a direct updateTabStyle call.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.category

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.ItemCategoryTabBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils

class CategoryTabHolder(
    private val binding: ItemCategoryTabBinding,
    private val onItemClickListener: OnItemClickListener
) : BaseViewHolder<LnbItem>(binding) {

    /**
     * Starts at 0, so before any update the tab at position 0 binds as selected.
     */
    private var selectedPosition = 0

    override fun setHighlighted(highlight: Boolean) {}
    override fun bindItem(
        context: Context,
        items: List<LnbItem>,
        item: LnbItem,
        position: Int,
        tabPosition: Int,
        baseUrl: String?,
        deviceID: String?,
        analytics: FirebaseAnalytics?
    ) {
        if (selectedPosition == position) {
            updateTabStyle(true) // Selected style
        } else {
            updateTabStyle(false) // Default style
        }
        // Bind data to the view
        binding.tvCategory.text = item.title
        // Fresh params on each bind pin the text to all four parent edges, centering it.
        binding.tvCategory.layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                val startMargin = Utils.dpToPx(context, 20f)
                val endMargin = Utils.dpToPx(context, 50f)
                val paddingInDp = Utils.dpToPx(context, 6f)
                val realTabSize = if(items.size - 1 > 0) items.size - 1 else 0
                // lastIndex is size-1 when there are at least 2 tabs, otherwise 0. With 5 tabs,
                // position 0 gets a 20 dp start margin, position 4 gets 6 dp start and 50 dp end,
                // and the others get 6 dp start. With a single tab, position 0 matches the first
                // branch, so it gets no end margin.
                val lastIndex = if(items.size > 0) realTabSize else 0

                when (position) {
                    0 -> setMargins(startMargin, 0, 0, 0) // Add 20dp to start
                    lastIndex -> setMargins(paddingInDp, 0, endMargin, 0) // Add 6dp to start and 50dp to end
                    else -> setMargins(paddingInDp, 0, 0, 0) // Add 6dp to start
                }
            }
        // Updates only this holder's selectedPosition; this tab is not restyled here.
        binding.tvCategory.setOnClickListener {
            selectedPosition = position
            onItemClickListener.onItemClick(item, position)
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun updateSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    /**
     * Selected tabs get the selected text color and background; all others get the default pair.
     */
    fun updateTabStyle(isSelected: Boolean) {
        binding.tvCategory.apply {
            if (isSelected) {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.category_tab_selected_text
                    )
                )
                setBackgroundResource(R.drawable.bg_category_tab_selected)
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.category_tab_text
                    )
                )
                setBackgroundResource(R.drawable.bg_category_tab)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: LnbItem, position: Int)
    }
}

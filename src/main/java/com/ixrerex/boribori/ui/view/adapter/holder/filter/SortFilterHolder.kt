/*
 * Builds a collapsible sort section whose chips act as a single choice. A tap leaves only the
 * tapped chip selected and reports that chip's SortFilterItem. A header tap flips the chevron and
 * content visibility. On opening, the chips are rebuilt from the item's sortList unless the item
 * was opened before and the flexbox tag already holds that same item instance. Chip state is read
 * back from the flexbox's children rather than kept in a list. The more control expands or
 * collapses the chips, with tvMore's selected state as the flag.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener

class SortFilterHolder(
    private val binding: LayoutFilterToggleBinding,
    private val onItemClickEvent: (FilterModel) -> Unit,
    private val gs113PrdGroupCd: String
) : BaseViewHolder<FilterModel.SortFilterModel>(binding) {

    private lateinit var context: Context
    private var items: List<FilterModel.SortFilterModel> = emptyList()
    override fun setHighlighted(highlighted: Boolean) {
    }

    override fun bindItem(
        context: Context,
        items: List<FilterModel.SortFilterModel>,
        item: FilterModel.SortFilterModel,
        pos: Int,
        lastPosition: Int,
        searchType: String?,
        searchValue: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.items = items.filterIsInstance<FilterModel.SortFilterModel>()
        // Any exception thrown while binding is caught and dropped, leaving the views as far as
        // the bind got.
        kotlin.runCatching {
            this.context = context

            // The header text comes from a string resource, not from the item.
            binding.incHeader.tvTitle.text =
                context.getString(AppResources.string.sort_filter_title)

            // The chevron is not reset here, so a reused holder opens or stays closed as it was
            // left for its previous item.
            binding.llContent.isVisible = binding.incHeader.ivChevron.isSelected
            binding.incHeader.clHeader.setOnClickListener {

                val isChevronSelected = binding.incHeader.ivChevron.isSelected
                binding.incHeader.ivChevron.isSelected = !isChevronSelected
                binding.llContent.isVisible = !isChevronSelected

                // The toggles are built the first time the section is expanded for this item
                if (!isChevronSelected && (!item.isOpened || binding.fblFilter.tag !== item)) {
                    // The tag is checked by reference, so a holder now showing another item
                    // rebuilds even when that item's isOpened is already true.
                    item.isOpened = true
                    binding.fblFilter.tag = item
                    binding.fblFilter.removeAllViews()
                    // For example, a sortList of three options gives three chips in list order,
                    // none of them selected.
                    item.sortList.forEachIndexed { index, bucket ->
                        addItemToggle(bucket)
                    }
                    Utils.layoutFlexboxAsync(
                        context,
                        binding.fblFilter,
                        binding.incMore.tvMore
                    )
                }
            }

            binding.incMore.llMore.setOnClickListener {
                // Selected means expanded: all chips are shown; unselected collapses them back.
                binding.incMore.tvMore.isSelected = binding.incMore.tvMore.isSelected.not()

                if (binding.incMore.tvMore.isSelected) {
                    Utils.showAllFlexItems(context, binding.fblFilter, binding.incMore.tvMore)
                } else {
                    Utils.collapseFlexItems(context, binding.fblFilter, binding.incMore.tvMore)
                }
            }

        }
    }

    /**
     * A tap selects this option alone, the one selected before being cleared, and reports it.
     */
    fun addItemToggle(item: FilterModel.SortFilterItem) {
        // Inflated without a parent, then attached to fblFilter at the end of this method.
        val toggleBinding = LayoutRoundToggleBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
        )
        toggleBinding.tvToggle.text = item.value
        // The throttled click keeps rapid repeat taps from reporting the same choice again.
        toggleBinding.llToggle.setOnSingleClickListener {
            // A chip is flipped when its state differs from whether it is the tapped one. With A
            // selected, tapping C turns A off and C on, and B is untouched. Tapping A again flips
            // nothing, though the event is still sent.
            binding.fblFilter.children.map { LayoutRoundToggleBinding.bind(it) }
                .filter { it.llToggle.isSelected != (it.root === toggleBinding.root) }
                .forEach { toggleItemSelection(it) }
            // Sent after the chips' looks have changed.
            onItemClickEvent(item)
        }
        binding.fblFilter.addView(toggleBinding.root)
    }

    /**
     * Both views get the opposite of llToggle's state, and the old state picks the text color: a
     * chip that was selected gets the unselected color.
     */
    private fun toggleItemSelection(toggleBinding: LayoutRoundToggleBinding) {
        val isSelected = toggleBinding.llToggle.isSelected
        toggleBinding.llToggle.isSelected = !isSelected
        toggleBinding.tvToggle.isSelected = !isSelected
        TextColorApplier.applyTextColor(
            toggleBinding.tvToggle,
            if (isSelected) AppResources.color.toggle_text_unselected else AppResources.color.toggle_text_selected
        )
    }
}

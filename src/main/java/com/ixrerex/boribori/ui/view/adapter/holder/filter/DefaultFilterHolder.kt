/*
 * Shows a collapsible default filter section whose content is a flexbox of round toggles, one per
 * string in the model item's list, plus a more button that shows all toggles or collapses them.
 * bindItem installs its listeners again on each bind, so they always capture the current item.
 * loadedItem records which model item the flexbox's toggles were built for, and together with the
 * item's isOpened and isLoadComplete flags it decides whether the section shows open and whether a
 * header tap must rebuild the toggles. Toggle taps only flip view state; nothing is reported out
 * of the holder.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils

class DefaultFilterHolder(
    private var binding: LayoutFilterToggleBinding,
) : BaseViewHolder<FilterModel.DefaultFilterModel>(binding) {

    lateinit var context: Context

    /**
     * Compared by identity, so an equal but distinct model object still counts as not loaded here.
     */
    private var loadedItem: FilterModel.DefaultFilterModel? = null

    override fun bindItem(
        context: Context,
        items : List<FilterModel.DefaultFilterModel>,
        item: FilterModel.DefaultFilterModel,
        position: Int,
        totalCount: Int,
        selectedItem:String?,
        actionEvent:String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
         val binding = binding
        // runCatching drops any exception thrown while binding.
        runCatching {
            this.context = context
            binding.incHeader.apply {
                tvTitle.text = context.getString(R.string.filter_default_title)

                // The chevron follows the item's own open flag, and shows it open only while this
                // holder holds its toggles.
                ivChevron.isSelected = item.isOpened && loadedItem === item
                binding.llContent.visibility = if (ivChevron.isSelected) View.VISIBLE else View.GONE

                // Example: an item with isOpened true whose toggles this holder did not build
                // shows collapsed; a tap opens it and, since loadedItem !== item, rebuilds its
                // toggles.
                clHeader.setOnClickListener {
                    ivChevron.isSelected = !ivChevron.isSelected
                    item.isOpened = ivChevron.isSelected
                    binding.llContent.visibility = if (ivChevron.isSelected) View.VISIBLE else View.GONE

                    // Toggles are built on the first expand of each model item, and again when
                    // this holder last built them for a different item.
                    if (ivChevron.isSelected && (!item.isLoadComplete || loadedItem !== item)) {
                        item.isLoadComplete = true
                        loadedItem = item

                        // Clears the previous item's toggles first, then adds one toggle per
                        // string, duplicates included.
                        binding.fblFilter.removeAllViews()
                        item.list.forEach { addToggle(it) }

                        // Called after every toggle has been added, so the layout pass sees the
                        // full set.
                        Utils.layoutFlexboxAsync(context, binding.fblFilter, binding.incMore.tvMore)
                    }
                }
            }

            binding.incMore.apply {
                llMore.setOnClickListener {
                    tvMore.isSelected = !tvMore.isSelected

                    if (tvMore.isSelected) {
                        Utils.showAllFlexItems(context, binding.fblFilter, tvMore)
                    } else {
                        Utils.collapseFlexItems(context, binding.fblFilter, tvMore)
                    }
                }
            }
        }
    }

    /**
     * Each toggle is appended to fblFilter, so callers must clear it first to avoid mixing items.
     */
    fun addToggle(text: String) {
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        LayoutRoundToggleBinding.inflate(inflater).apply {
            tvToggle.text = text
            // Selection lives only in these views: no event is sent, and a rebuild discards it.
            llToggle.setOnClickListener {
                toggleSelection(this)
            }

            binding.fblFilter.addView(root)
        }
    }

    // 뷰의 isSelected 값 변경
    private fun toggleSelection(toggleBinding: LayoutRoundToggleBinding) {
        // Both the container and its text take the same state, and the text color is then set to
        // match it.
        val isSelected = !toggleBinding.llToggle.isSelected
        toggleBinding.llToggle.isSelected = isSelected
        toggleBinding.tvToggle.isSelected = isSelected

        // 텍스트 색상 업데이트
        TextColorApplier.applyTextColor(toggleBinding.tvToggle, if (isSelected) R.color.toggle_text_selected else R.color.toggle_text_normal)
    }

    override fun setHighlighted(highlighted: Boolean) {
        TODO("Not yet implemented")
    }

}

/*
 * Binds one collapsible brand filter section, with brand name chips in a flexbox that open from
 * the header and expand or collapse through the more button. bindItem keys each chip's starting
 * selection on brandName matches between the model's brandList and the brand items in the adapter
 * list. addToggle both creates each chip and records it in toggleBindings. selectItemByTitle and
 * toggleItemSelection work only on the chips recorded there. The model's isLoadComplete flag
 * decides whether a bind reopens the section and refills an empty flexbox.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater

import androidx.core.view.isVisible

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils

class BrandFilterHolder(
    private var binding: LayoutFilterToggleBinding,
    private var onItemClickEvent: (FilterModel) -> Unit,
    private var onTitleClickEvent: (Int) -> Unit,
    private var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.BrandFilterModel>(binding) {

    /**
     * Assigned on each bind; lateinit, so any use before bindItem throws.
     */
    private lateinit var context: Context
    /**
     * Holds the chip bindings that selectItemByTitle searches and flips.
     */
    private val toggleBindings = mutableListOf<LayoutRoundToggleBinding>()
    private var filterItems: List<FilterModel.BrandFilterItem> = emptyList()

    override fun bindItem(
        context: Context,
        items: List<FilterModel.BrandFilterModel>,
        item: FilterModel.BrandFilterModel,
        position: Int,
        curCount: Int,
        selectedTitle: String?,
        title: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // This runs before filterItems is set and before chips are built in this call, so it only
        // flips chips left from an earlier bind.
        selectedTitle?.let { selectItemByTitle(it) }

        // Brand items used to choose which chips start selected.
        filterItems = items.filterIsInstance<FilterModel.BrandFilterItem>()
        // Exceptions during binding are swallowed, leaving the views as far as binding got.
        runCatching {
            this.context = context
            val toggleBinding = binding
            val headerBinding = toggleBinding.incHeader
            headerBinding.tvTitle.text = context.getString(R.string.filter_brand_title)
            with(toggleBinding) {
                // Content is shown only while the chevron is selected.
                llContent.isVisible = headerBinding.ivChevron.isSelected

                headerBinding.clHeader.setOnClickListener {
                    // The position is reported only when the section is opening.
                    if (!binding.incHeader.ivChevron.isSelected) {
                        onTitleClickEvent(position)
                    }
                    headerBinding.ivChevron.run {
                        val selected = isSelected
                        this.isSelected = !selected
                        binding.llContent.isVisible = !selected

                        // The first time the section opens on an unloaded model the flexbox is
                        // cleared and every toggle is built, then isLoadComplete is set so later
                        // opens keep the existing toggles.
                        if (!selected && !item.isLoadComplete) {
                            item.isLoadComplete = true
                            binding.fblFilter.removeAllViews()
                            toggleBindings.clear()
                            item.brandList.forEach { brandItem ->
                                val matchedItem = filterItems.find { it.brandName == brandItem.brandName }
                                addToggle(brandItem, matchedItem?.brandName)
                            }
                            Utils.layoutFlexboxAsync(context, binding.fblFilter, binding.incMore.tvMore)
                        }
                    }
                }

                // A loaded model is bound expanded; chips are added only if the flexbox has none,
                // so an already filled flexbox is left as is.
                if (item.isLoadComplete) {
                    headerBinding.ivChevron.isSelected = true
                    llContent.isVisible = true
                    if (binding.fblFilter.childCount == 0) {
                        // For example, brandList X and Y with a brand item named Y gives a
                        // selected Y chip and a plain X chip.
                        item.brandList.forEach { brandItem ->
                            val matchedItem = filterItems.find { it.brandName == brandItem.brandName }
                            addToggle(brandItem, matchedItem?.brandName)
                        }
                        Utils.layoutFlexboxAsync(context, binding.fblFilter, binding.incMore.tvMore)
                    }
                }

                incMore.run {
                    llMore.setOnClickListener {
                        // The label's selected state tracks the expanded or collapsed state of the
                        // chip list.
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
    }

    /**
     * Creates one chip without a parent view; it starts selected when selectedTitle equals its
     * brandName, and a null selectedTitle leaves it unselected.
     */
    fun addToggle(item: FilterModel.BrandFilterItem, selectedTitle: String?) {
        val toggleBinding = LayoutRoundToggleBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        )
        toggleBinding.run {
            tvToggle.text = item.brandName
            // Each click reports the brand item, then flips this chip.
            llToggle.setOnClickListener {
                onItemClickEvent(item)
                toggleItemSelection(this)
            }
            val isSelected = selectedTitle == item.brandName
            llToggle.isSelected = isSelected
            tvToggle.run {
                this.isSelected = isSelected
                TextColorApplier.applyTextColor(
                    this,
                    if (isSelected) R.color.toggle_text_selected else R.color.toggle_text_default,
                )
            }
        }
        binding.fblFilter.addView(toggleBinding.root)
        toggleBindings.add(toggleBinding)
    }

    /**
     * Reads the current selected state and sets the opposite on both views, choosing the text
     * color from the new state.
     */
    private fun toggleItemSelection(toggleBinding: LayoutRoundToggleBinding) {
        val isSelected = toggleBinding.llToggle.isSelected
        toggleBinding.llToggle.isSelected = !isSelected
        toggleBinding.tvToggle.run {
            this.isSelected = !isSelected
            TextColorApplier.applyTextColor(
                this,
                if (!isSelected) R.color.toggle_text_selected else R.color.toggle_text_default,
            )
        }
    }

    /**
     * Matches on the text shown on each chip, so every chip whose text equals title is flipped.
     */
    private fun selectItemByTitle(title: String) {
        toggleBindings.forEach { toggleBinding ->
            if (toggleBinding.tvToggle.text == title) {
                toggleItemSelection(toggleBinding)
            }
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        TODO("Not yet implemented")
    }
}

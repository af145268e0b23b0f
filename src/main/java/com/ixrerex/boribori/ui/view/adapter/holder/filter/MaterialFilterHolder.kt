/*
 * Builds a collapsible material filter section whose title and toggles come from item.sizeItem,
 * one toggle per Buckets entry in sizeList. Tapping the header opens or closes the content, and
 * the first opening for a model builds the toggles into the flexbox. Each toggle flips its
 * selected state and color when tapped, then sends a MaterialFilterItem wrapping its bucket
 * through onItemClickEvent. bindItem flips toggles matching selectedValue before wiring the header
 * and the more button, and toggleBindings and loadedItem keep the built toggles across rebinds of
 * this holder.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.Buckets
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils

class MaterialFilterHolder(
    var binding: LayoutFilterToggleBinding,
    var onItemClickEvent: (FilterModel) -> Unit,
    var onTitleClickEvent: (position: Int) -> Unit,
    var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.MaterialFilterModel>(binding) {

    /**
     * Bindings for the toggles in fblFilter, kept in step with the views: both are cleared before
     * a rebuild and both grow together in addToggle.
     */
    val toggleBindings = mutableListOf<LayoutRoundToggleBinding>()
    lateinit var context: Context
    var filterItems: List<FilterModel.MaterialFilterItem> = emptyList()
    /**
     * The last model built in this holder, checked by reference, so a newly bound model is rebuilt
     * even if another holder already marked it loaded.
     */
    private var loadedItem: FilterModel.MaterialFilterModel? = null

    private fun toggleSelection(roundBinding: LayoutRoundToggleBinding) {
        // The old state decides the new color: selected becomes unselected with the disabled
        // color, and the reverse gets the enabled color.
        val isSelected = roundBinding.llToggle.isSelected
        roundBinding.llToggle.isSelected = !isSelected
        roundBinding.tvToggle.isSelected = !isSelected

        TextColorApplier.applyTextColor(
            roundBinding.tvToggle,
            if (isSelected) AppResources.color.filterTextDisabled else AppResources.color.filterTextEnabled
        )
    }

    private fun refreshSelection(value: String) {
        // Each toggle whose label equals value is inverted rather than forced on, so repeated
        // calls with the same value alternate its state.
        toggleBindings.forEach { roundBinding ->
            if (roundBinding.tvToggle.text == value) {
                val isSelected = roundBinding.llToggle.isSelected
                roundBinding.llToggle.isSelected = !isSelected
                roundBinding.tvToggle.isSelected = !isSelected

                TextColorApplier.applyTextColor(
                    roundBinding.tvToggle,
                    if (isSelected) AppResources.color.filterTextDisabled else AppResources.color.filterTextEnabled
                )
            }
        }
    }

    private fun addToggle(buckets: Buckets, selectedName: String?) {
        val roundBinding = LayoutRoundToggleBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        roundBinding.tvToggle.text = buckets.name

        roundBinding.llToggle.setOnClickListener {
            toggleSelection(roundBinding)
            // A missing name or key is sent as an empty string, and the item carries a one-element
            // list holding this bucket.
            onItemClickEvent(FilterModel.MaterialFilterItem(
                buckets.name ?: "",
                listOf(buckets),
                buckets.key ?: ""
            ))
        }

        // If both the bucket name and selectedName are null, they compare equal and the toggle
        // starts selected.
        roundBinding.llToggle.isSelected = selectedName == buckets.name
        roundBinding.tvToggle.isSelected = roundBinding.llToggle.isSelected
        TextColorApplier.applyTextColor(
            roundBinding.tvToggle,
            if (roundBinding.llToggle.isSelected) {
                AppResources.color.filterTextEnabled
            } else {
                AppResources.color.filterTextDisabled
            }
        )

        binding.fblFilter.addView(roundBinding.root)
        toggleBindings.add(roundBinding)
    }

    override fun bindItem(
        context: Context,
        items: List<FilterModel.MaterialFilterModel>,
        item: FilterModel.MaterialFilterModel,
        position: Int,
        rank: Int,
        selectedValue: String?,
        defaultValue: String?,
        analytics: FirebaseAnalytics?
    ) {
        selectedValue?.let {
            refreshSelection(it)
        }
        filterItems = items.filterIsInstance<FilterModel.MaterialFilterItem>()
        // Errors thrown inside this block end up in an unused Result and do not propagate.
        runCatching {
            this.context = context
            with(binding) {
                with(item) {
                    incHeader.tvTitle.text = sizeItem.title

                    // The chevron's selected flag is the open state, and content visibility is
                    // reset to it on every bind because the holder is reused.
                    llContent.isVisible = incHeader.ivChevron.isSelected
                    incHeader.clHeader.setOnClickListener {
                        // onTitleClickEvent runs only on the transition from closed to open.
                        if (!incHeader.ivChevron.isSelected) {
                            onTitleClickEvent(position)
                        }
                        incHeader.ivChevron.isSelected = !incHeader.ivChevron.isSelected
                        llContent.isVisible = incHeader.ivChevron.isSelected

                        // isLoadComplete on the model and loadedItem gate a one-time build per
                        // model in this holder; removing views and clearing bindings first
                        // prevents duplicate toggles if views already exist.
                        if (incHeader.ivChevron.isSelected && (!isLoadComplete || loadedItem !== item)) {
                            isLoadComplete = true
                            loadedItem = item
                            fblFilter.removeAllViews()
                            toggleBindings.clear()
                            // A bucket starts selected when some filter item's title equals the
                            // bucket's name, so with three buckets and one matching title, exactly
                            // one toggle starts on.
                            item.sizeItem.sizeList.forEach {
                                val name = filterItems.firstOrNull { name ->
                                    name.title == it.name
                                }
                                addToggle(it, name?.title)
                            }

                            Utils.layoutFlexboxAsync(
                                context,
                                fblFilter,
                                incMore.tvMore
                            )
                        }
                    }

                    incMore.llMore.setOnClickListener {
                        // The selected flag on tvMore marks the expanded state, and each tap
                        // switches between showing all flex items and collapsing them.
                        incMore.tvMore.isSelected = !incMore.tvMore.isSelected

                        if (incMore.tvMore.isSelected) {
                            Utils.showAllFlexItems(
                                context,
                                fblFilter,
                                incMore.tvMore
                            )
                        } else {
                            Utils.collapseFlexItems(
                                context,
                                fblFilter,
                                incMore.tvMore
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setHighlighted(highlight: Boolean) {
        TODO("Not yet implemented")
    }
}

/*
 * Builds a collapsible gender filter section. A tap on the header opens or closes the content, and
 * the first opening for a given model fills the flexbox with one round toggle per value in
 * item.genderList. Each toggle flips its own selected state and text color when tapped, then
 * reports a GenderFilterItem through onItemClickEvent. toggleBindings and loadedItem keep the
 * built toggles across rebinds of this holder, and the more button switches the flexbox between
 * showing every toggle and a collapsed view.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils

class GenderFilterHolder(
    var binding: LayoutFilterToggleBinding,
    var onItemClickEvent: (FilterModel) -> Unit,
    var onTitleClickEvent: (position: Int) -> Unit,
    var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.GenderFilterModel>(binding) {

    /**
     * Bindings of the toggles now in fblFilter, in the order they were added; they are cleared
     * together with the views whenever the toggles are rebuilt.
     */
    val toggleBindings = mutableListOf<LayoutRoundToggleBinding>()
    lateinit var context: Context
    var filterItems: List<FilterModel.GenderFilterItem> = emptyList()
    /**
     * The model whose toggles were last built here, compared by identity, so a different model
     * that already has isLoadComplete set still gets its own toggles.
     */
    private var loadedItem: FilterModel.GenderFilterModel? = null

    private fun toggleSelection(roundBinding: LayoutRoundToggleBinding) {
        // Reads the old state: a selected toggle becomes unselected and gets the disabled color,
        // and an unselected one becomes selected and gets the enabled color.
        val isSelected = roundBinding.llToggle.isSelected
        roundBinding.llToggle.isSelected = !isSelected
        roundBinding.tvToggle.isSelected = !isSelected

        TextColorApplier.applyTextColor(
            roundBinding.tvToggle,
            if (isSelected) AppResources.color.filterTextDisabled else AppResources.color.filterTextEnabled
        )
    }

    private fun refreshSelection(value: String) {
        // Flips, rather than sets, each toggle whose label equals value, so a match that is
        // already selected turns off; with no toggles built yet nothing changes.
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

    fun addToggle(name: String, selectedName: String?) {
        val roundBinding = LayoutRoundToggleBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        roundBinding.tvToggle.text = name

        roundBinding.llToggle.setOnClickListener {
            toggleSelection(roundBinding)
            onItemClickEvent(FilterModel.GenderFilterItem(name))
        }

        // name is non-null, so a null selectedName leaves the toggle unselected.
        roundBinding.llToggle.isSelected = selectedName == name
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
        items: List<FilterModel.GenderFilterModel>,
        item: FilterModel.GenderFilterModel,
        position: Int,
        rank: Int,
        selectedValue: String?,
        defaultValue: String?,
        analytics: FirebaseAnalytics?
    ) {
        selectedValue?.let {
            refreshSelection(it)
        }
        filterItems = items.filterIsInstance<FilterModel.GenderFilterItem>()
        // Any exception thrown while binding is caught into a Result that is discarded, so it
        // never reaches the adapter.
        runCatching {
            this.context = context

            with(binding) {
                incHeader.tvTitle.text = context.getString(AppResources.string.genderFilterTitle)

                // The chevron's selected state serves as the expanded flag, and syncing the
                // content to it keeps a reused holder consistent with its header.
                llContent.isVisible = incHeader.ivChevron.isSelected
                incHeader.clHeader.setOnClickListener {
                    // The title callback fires only when the section opens, not when it closes.
                    if (!incHeader.ivChevron.isSelected) {
                        onTitleClickEvent(position)
                    }
                    incHeader.ivChevron.isSelected = !incHeader.ivChevron.isSelected
                    llContent.isVisible = incHeader.ivChevron.isSelected

                    // Toggles are built once per model in this holder: later opens of the same
                    // model reuse the existing views. Clearing first keeps views and
                    // toggleBindings from doubling.
                    if (incHeader.ivChevron.isSelected && (!item.isLoadComplete || loadedItem !== item)) {
                        item.isLoadComplete = true
                        loadedItem = item
                        fblFilter.removeAllViews()
                        toggleBindings.clear()
                        // A value starts selected only when filterItems holds an item with the
                        // same gender; with two values and one matching item, exactly one toggle
                        // starts selected.
                        item.genderList.forEach { value ->
                            val name = filterItems.firstOrNull { it.gender == value }
                            addToggle(value, name?.gender)
                        }

                        Utils.layoutFlexboxAsync(
                            context,
                            fblFilter,
                            incMore.tvMore
                        )
                    }
                }

                incMore.llMore.setOnClickListener {
                    // tvMore's selected state records whether all flex items are shown, so each
                    // tap alternates between showing all of them and collapsing.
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

    override fun setHighlighted(highlight: Boolean) {
        TODO("Not yet implemented")
    }
}

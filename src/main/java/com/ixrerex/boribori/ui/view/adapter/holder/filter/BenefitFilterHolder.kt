/*
 * Binds one collapsible benefit filter section: a header that opens and closes the content, a
 * flexbox of round toggle chips built from the model's benefitList, and a more button that expands
 * or collapses those chips. bindItem sets up the header and more listeners. When the model is
 * already loaded, bindItem also rebuilds the chips if the flexbox is empty. addToggle inflates
 * each chip and records its binding in toggleBindings, which selectItemByTitle and
 * toggleItemSelection later walk and flip. The model's isLoadComplete flag is the shared state:
 * the first open sets it, and later binds then show the section expanded.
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

class BenefitFilterHolder(
    private var binding: LayoutFilterToggleBinding,
    private var onItemClickEvent: (FilterModel) -> Unit,
    private var onTitleClickEvent: (Int) -> Unit,
    private var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.BenefitFilterModel>(binding) {

    /**
     * Assigned inside bindItem; reading it before the first bind throws, since it is lateinit.
     */
    private lateinit var context: Context
    /**
     * Bindings of the chips currently in fblFilter, in the order they were added; it is cleared
     * together with removeAllViews so it mirrors the flexbox.
     */
    private val toggleBindings = mutableListOf<LayoutRoundToggleBinding>()
    private var filterItems: List<FilterModel.BenefitFilterItem> = emptyList()

    override fun bindItem(
        context: Context,
        items: List<FilterModel.BenefitFilterModel>,
        item: FilterModel.BenefitFilterModel,
        position: Int,
        curCount: Int,
        selectedTitle: String?,
        title: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // A chip starts selected only when an item here has the same name as it; for example,
        // benefitList A and B with one item named B leaves only B selected.
        filterItems = items.filterIsInstance<FilterModel.BenefitFilterItem>()
        // Any exception thrown while binding is caught and dropped, so the section keeps whatever
        // state was set before the throw.
        runCatching {
            // This runs before any chip is added in this call, so it only affects chips kept from
            // an earlier bind of this holder; each match is flipped, not forced on.
            selectedTitle?.let { selectItemByTitle(it) }
            this.context = context
            val toggleBinding = binding
            val headerBinding = toggleBinding.incHeader
            headerBinding.tvTitle.text = context.getString(R.string.filter_benefit_title)
            with(toggleBinding) {
                // The chevron's selected state serves as the open flag, so content visibility
                // follows it.
                llContent.isVisible = headerBinding.ivChevron.isSelected

                headerBinding.clHeader.setOnClickListener {
                    // The title callback fires only when the section is about to open, not when it
                    // closes.
                    if (!binding.incHeader.ivChevron.isSelected) {
                        onTitleClickEvent(position)
                    }
                    headerBinding.ivChevron.run {
                        val selected = isSelected
                        this.isSelected = !selected
                        binding.llContent.isVisible = !selected

                        // Chips are built only on the first open of a model; isLoadComplete is set
                        // first, so later opens reuse the existing chips.
                        if (!selected && !item.isLoadComplete) {
                            item.isLoadComplete = true
                            binding.fblFilter.removeAllViews()
                            toggleBindings.clear()
                            item.benefitList.forEach { benefitItem ->
                                val matchedItem = filterItems.find { it.name == benefitItem.name }
                                addToggle(benefitItem, matchedItem?.name)
                            }
                            // Lays out the flexbox and updates the more label once all chips are
                            // added.
                            Utils.layoutFlexboxAsync(context, binding.fblFilter, binding.incMore.tvMore)
                        }
                    }
                }

                // A model opened earlier comes back expanded; chips are rebuilt only when the
                // flexbox is empty, as happens when the holder is bound again.
                if (item.isLoadComplete) {
                    headerBinding.ivChevron.isSelected = true
                    llContent.isVisible = true
                    if (binding.fblFilter.childCount == 0) {
                        binding.fblFilter.removeAllViews()
                        toggleBindings.clear()
                        item.benefitList.forEach { benefitItem ->
                            val matchedItem = filterItems.find { it.name == benefitItem.name }
                            addToggle(benefitItem, matchedItem?.name)
                        }
                        Utils.layoutFlexboxAsync(context, binding.fblFilter, binding.incMore.tvMore)
                    }
                }

                incMore.run {
                    llMore.setOnClickListener {
                        // tvMore's selected state records whether all chips are currently shown.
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
     * Inflates one chip with no parent, sets its label and starting selection, then appends it to
     * both the flexbox and toggleBindings.
     */
    fun addToggle(item: FilterModel.BenefitFilterItem, selectedTitle: String?) {
        val toggleBinding = LayoutRoundToggleBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        )
        toggleBinding.run {
            tvToggle.text = item.name
            // A click reports the item first, then flips the chip's own look.
            llToggle.setOnClickListener {
                item.name = item.name
                onItemClickEvent(item)
                toggleItemSelection(this)
            }
            val isSelected = selectedTitle == item.name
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
     * Flips the chip's selected state and picks the selected or default text color from the new
     * state.
     */
    fun toggleItemSelection(toggleBinding: LayoutRoundToggleBinding) {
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
     * Compares each chip's displayed text with title; every chip with that text is flipped.
     */
    fun selectItemByTitle(title: String) {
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

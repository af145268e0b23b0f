/*
 * Builds the product-type section of a filter list: a collapsible header and, once it is opened,
 * one round toggle chip per title in the model's productTypeList, laid out in a flexbox with a
 * "more" control that shows or collapses the overflow. bindItem sets the header text and wires the
 * listeners, but the chips are built lazily inside the header click, so toggleBindings and
 * loadedModel stay empty until the section is first opened. A chip click reports a one-title
 * ProductTypeFilterModel through onItemClickEvent and then flips the chip's own look. The
 * selection lives only in each chip view's isSelected flags.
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
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.Utils

class ProductTypeFilterHolder(
    var binding: LayoutFilterToggleBinding,
    private var onItemClickEvent: (FilterModel) -> Unit,
    private var onTitleClickEvent: (Int) -> Unit,
    var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.ProductTypeFilterModel>(binding) {

    /**
     * Assigned on every bind; being lateinit, reading it before the first bindItem throws.
     */
    private lateinit var context: Context
    /**
     * Chips now in fblFilter, in insertion order; it is cleared together with removeAllViews so
     * the list and the views stay in step.
     */
    private val toggleBindings = mutableListOf<LayoutRoundToggleBinding>()
    /**
     * Holds the adapter list from the latest bind; the header click, which runs later, checks
     * titles against this list rather than the one captured at bind time.
     */
    private var items = emptyList<FilterModel.ProductTypeFilterModel>()
    /** The model whose chips are now in fblFilter, or null if none were built in this holder. */
    private var loadedModel: FilterModel.ProductTypeFilterModel? = null

    /**
     * Inflates one chip with no parent, shows either text or the logo image, applies the initial
     * selected style, wires its click and appends it to both fblFilter and toggleBindings.
     */
    private fun addToggle(
        title: String,
        selectedFilterTitle: String?,
    ) {
        val toggleBinding =
            LayoutRoundToggleBinding.inflate(
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater,
            )
        // This title is shown as an image instead of text
        if (title == "보리에디션") {
            toggleBinding.tvToggle.visibility = View.GONE
            toggleBinding.ivImage.visibility = View.VISIBLE
            toggleBinding.ivImage.setImageResource(R.drawable.img_edition_logo)
        } else {
            toggleBinding.tvToggle.visibility = View.VISIBLE
            toggleBinding.ivImage.visibility = View.GONE
            toggleBinding.tvToggle.text = title
        }

        // The caller passes either the title itself or null, so a chip starts selected exactly
        // when its title was found in items.
        val isSelected = selectedFilterTitle == title
        toggleBinding.llToggle.isSelected = isSelected
        toggleBinding.tvToggle.isSelected = isSelected
        TextColorApplier.applyTextColor(
            toggleBinding.tvToggle,
            if (isSelected) R.color.toggle_selected_text else R.color.toggle_default_text,
        )

        // The callback gets a new model carrying only this title, the false flag and the
        // PRODUCT_TYPE ordinal. It runs before the chip is flipped, so it is not told whether the
        // chip is being selected or deselected.
        toggleBinding.llToggle.setOnClickListener {
            onItemClickEvent(
                FilterModel.ProductTypeFilterModel(
                    listOf(title),
                    false,
                    FilterType.PRODUCT_TYPE.ordinal,
                ),
            )
            toggleChip(toggleBinding)
        }
        binding.fblFilter.addView(toggleBinding.root)
        toggleBindings.add(toggleBinding)
    }

    /**
     * Inverts the chip's current state. Image chips swap between the two logo drawables instead of
     * recolouring text; for example, a selected image chip becomes unselected and shows
     * img_edition_logo.
     */
    private fun toggleChip(toggleBinding: LayoutRoundToggleBinding) {
        val isSelected = toggleBinding.llToggle.isSelected
        toggleBinding.llToggle.isSelected = !isSelected
        toggleBinding.tvToggle.isSelected = !isSelected
        if (toggleBinding.ivImage.visibility == View.VISIBLE)
            toggleBinding.ivImage.setImageResource(
                if (!isSelected) R.drawable.img_edition_logo_selected else R.drawable.img_edition_logo,
            )
        else
            TextColorApplier.applyTextColor(
                toggleBinding.tvToggle,
                if (!isSelected) R.color.toggle_selected_text else R.color.toggle_default_text,
            )
    }

    /**
     * Matches chips by their tvToggle text and inverts every match rather than forcing it on, so
     * two calls with the same title restore the first state.
     */
    private fun selectToggleByText(titleToSelect: String) {
        for (toggleBinding in toggleBindings) {
            val isSelected = toggleBinding.tvToggle.text == titleToSelect
            if (isSelected) {
                val currentlySelected = toggleBinding.llToggle.isSelected
                toggleBinding.llToggle.isSelected = !currentlySelected
                toggleBinding.tvToggle.isSelected = !currentlySelected
                TextColorApplier.applyTextColor(
                    toggleBinding.tvToggle,
                    if (!currentlySelected) R.color.toggle_selected_text else R.color.toggle_default_text,
                )
            }
        }
    }

    override fun bindItem(
        context: Context,
        items: List<FilterModel.ProductTypeFilterModel>,
        model: FilterModel.ProductTypeFilterModel,
        position: Int,
        groupPosition: Int,
        selectedFilterTitle: String?,
        categoryName: String?,
        analytics: FirebaseAnalytics?,
    ) {
        // This runs before any rebuild; while toggleBindings is empty (the section not yet opened)
        // it changes nothing.
        selectedFilterTitle?.let { selectToggleByText(it) } // 선택 초기화

        this.items = items.filterIsInstance<FilterModel.ProductTypeFilterModel>()

        // An exception thrown while setting the header or listeners is caught by runCatching, so
        // whatever follows it in this block is left unbound.
        runCatching {
            this.context = context
            binding.incHeader.tvTitle.text = context.getString(R.string.filter_product_type)
            // The chevron's selected flag stays on the recycled view, so a rebound holder keeps
            // its previous open or closed state.
            binding.llContent.visibility = if (binding.incHeader.ivChevron.isSelected) View.VISIBLE else View.GONE

            // The listener captures this bind's position and model; the next bind replaces it.
            binding.incHeader.clHeader.setOnClickListener {
                // The title callback fires only when the section is opening, never when it closes.
                if (!binding.incHeader.ivChevron.isSelected)
                    onTitleClickEvent(position)

                // This is the state before the flip, so !isSelected below means the section is now
                // opening.
                val isSelected = binding.incHeader.ivChevron.isSelected

                binding.incHeader.ivChevron.isSelected = !isSelected
                binding.llContent.visibility = if (!isSelected) View.VISIBLE else View.GONE

                // isLoadComplete and loadedModel make the chips be built once per model in this
                // holder. Reopening the section keeps the existing chips and their selection.
                if (!isSelected && (!model.isLoadComplete || loadedModel !== model)) {
                    model.isLoadComplete = true
                    loadedModel = model
                    binding.fblFilter.removeAllViews()
                    toggleBindings.clear()

                    model.productTypeList.forEachIndexed { index, title ->
                        val selectedTitle = title.takeIf { this@ProductTypeFilterHolder.items.any { title in it.productTypeList } }
                        addToggle(title, selectedTitle)
                    }

                    // Runs after every chip is added so the helper lays out the full set and can
                    // update tvMore.
                    Utils.layoutFlexboxAsync(
                        context,
                        binding.fblFilter,
                        binding.incMore.tvMore,
                    )
                }
            }

            binding.incMore.llMore.setOnClickListener {
                // Selected means expanded: the flip shows all flex items, and the next click
                // collapses them again.
                binding.incMore.tvMore.isSelected = !binding.incMore.tvMore.isSelected
                if (binding.incMore.tvMore.isSelected) {
                    Utils.showAllFlexItems(
                        context,
                        binding.fblFilter,
                        binding.incMore.tvMore,
                    )
                } else {
                    Utils.collapseFlexItems(
                        context,
                        binding.fblFilter,
                        binding.incMore.tvMore,
                    )
                }
            }
        }
    }

    override fun setHighlighted(highlight: Boolean) {
        TODO("Not yet implemented")
    }
}

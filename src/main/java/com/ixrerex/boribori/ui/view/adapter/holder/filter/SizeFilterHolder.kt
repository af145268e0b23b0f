/*
 * Builds one collapsible size-filter section. A header tap opens or closes the content, and a
 * flexbox holds round chips, one per size bucket of the bound item. A more control shows all chips
 * or collapses them again. bindItem sets up the listeners and resets the section when the holder
 * gets a different item; chips are inflated only while the section is open. Each chip binding is
 * also kept in bucketBindings so selectByTitle can flip a chip by its text. A chip tap flips that
 * chip alone and reports a SizeFilterItem built from its bucket and the header title read at that
 * moment.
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

class SizeFilterHolder(
    private val binding: LayoutFilterToggleBinding,
    private val onItemClickEvent: (FilterModel) -> Unit,
    private val onTitleClickEvent: (Int) -> Unit,
    private val gs113PrdGroupCd: String
) : BaseViewHolder<FilterModel.SizeFilterModel>(binding) {

    lateinit var context: Context
    /**
     * One binding per chip now in fblFilter, in the order added; it is cleared every time
     * fblFilter is emptied so the two stay in step.
     */
    private val bucketBindings = mutableListOf<LayoutRoundToggleBinding>()
    /**
     * Size items from the bound list, matched by title against bucket names to decide which chips
     * start selected.
     */
    private var selectedItems: List<FilterModel.SizeFilterItem> = emptyList()
    /**
     * The model last bound here, compared by equals to decide whether the section must be reset to
     * closed and empty.
     */
    private var boundItem: FilterModel.SizeFilterModel? = null

    override fun setHighlighted(highlighted: Boolean) {
        TODO("Not yet implemented")
    }

    override fun bindItem(
        context: Context,
        items: List<FilterModel.SizeFilterModel>,
        item: FilterModel.SizeFilterModel,
        pos: Int,
        lastPosition: Int,
        searchType: String?,
        searchValue: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Flips every chip whose text equals searchType; it runs before the reset below, so it
        // acts on chips still held from this holder's previous bind.
        searchType?.let {
            selectByTitle(it)
        }
        // Keeps only the SizeFilterItem entries; when there are none, every chip keeps its default
        // look when built.
        selectedItems = items.filterIsInstance<FilterModel.SizeFilterItem>()
        // Any exception thrown while binding is caught and dropped, so the views stay as far as
        // the bind got.
        kotlin.runCatching {
            this.context = context

            // tvMore's selected state serves as the expanded flag: selected shows every chip,
            // unselected collapses them again.
            binding.incMore.llMore.setOnClickListener {
                binding.incMore.tvMore.isSelected = !binding.incMore.tvMore.isSelected

                if (binding.incMore.tvMore.isSelected) {
                    Utils.showAllFlexItems(context, binding.fblFilter, binding.incMore.tvMore)
                } else {
                    Utils.collapseFlexItems(context, binding.fblFilter, binding.incMore.tvMore)
                }
            }

            binding.incHeader.tvTitle.text = item.sizeItem.title

            // A holder bound to a different item starts closed with no toggles, so the content
            // visibility follows the chevron's selected state for this item only.
            if (boundItem != item) {
                boundItem = item
                binding.incHeader.ivChevron.isSelected = false
                binding.fblFilter.removeAllViews()
                bucketBindings.clear()
            }
            binding.llContent.isVisible = binding.incHeader.ivChevron.isSelected

            // pos is reported only when the section is opening, before the chevron and content
            // visibility are flipped together.
            binding.incHeader.clHeader.setOnClickListener {
                if (binding.incHeader.ivChevron.isSelected == false) {
                    onTitleClickEvent(pos)
                }
                val isChevronSelected = binding.incHeader.ivChevron.isSelected
                binding.incHeader.ivChevron.isSelected = !isChevronSelected
                binding.llContent.isVisible = !isChevronSelected

                // The toggles are built the first time the section is expanded, or when this holder has none
                if (!isChevronSelected && (!item.isLoadComplete || binding.fblFilter.childCount == 0)) {
                    // The flag lives on the model and outlasts this holder, so the childCount
                    // check still rebuilds when a reset emptied this flexbox.
                    item.isLoadComplete = true
                    binding.fblFilter.removeAllViews()
                    bucketBindings.clear()

                    item.sizeItem.sizeList.forEachIndexed { index, bucket ->
                        val matchedItem = selectedItems.find { it.sizeTitle == bucket.name }
                        val title = matchedItem?.sizeTitle
                        addBucketToggle(bucket, title)
                    }
                    // Layout is requested once, after all chips are added, with tvMore passed
                    // alongside.
                    Utils.layoutFlexboxAsync(
                        context,
                        binding.fblFilter,
                        binding.incMore.tvMore
                    )
                }
            }

            // Covers a rebind to the same item while open: the chevron stayed selected but the
            // flexbox has no chips, so they are built without waiting for a tap.
            if (binding.incHeader.ivChevron.isSelected && binding.llContent.isVisible) {
                if (binding.fblFilter.childCount == 0) {
                    binding.fblFilter.removeAllViews()
                    bucketBindings.clear()
                    item.sizeItem.sizeList.forEachIndexed { index, bucket ->
                        val matchedItem = selectedItems.find { it.sizeTitle == bucket.name }
                        val title = matchedItem?.sizeTitle
                        addBucketToggle(bucket, title)
                    }
                    Utils.layoutFlexboxAsync(
                        context,
                        binding.fblFilter,
                        binding.incMore.tvMore
                    )
                }
            }
        }
    }

    private fun addBucketToggle(
        bucket: Buckets,
        selectedTitle: String?,
    ) {
        // Inflated without a parent; the root is attached to fblFilter only at the end of this
        // method.
        val toggleBinding = LayoutRoundToggleBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        toggleBinding.tvToggle.text = bucket.name

        toggleBinding.llToggle.setOnClickListener {
            onBucketToggleClick(toggleBinding, bucket)
        }

        // Only a matching bucket gets the selected look here, and inside this branch isSelected is
        // true, so the selected color is the one applied.
        if (selectedTitle == bucket.name) {
            val isSelected = selectedTitle == bucket.name
            toggleBinding.llToggle.isSelected = isSelected
            toggleBinding.tvToggle.apply {
                this.isSelected = isSelected
                TextColorApplier.applyTextColor(
                    this,
                    if (isSelected) AppResources.color.toggle_text_selected else AppResources.color.toggle_text_unselected
                )
            }
        }

        // The view and its binding are added together so bucketBindings mirrors fblFilter's
        // children.
        binding.fblFilter.addView(toggleBinding.root)
        bucketBindings.add(toggleBinding)
    }

    private fun onBucketToggleClick(
        selectedToggleBinding: LayoutRoundToggleBinding,
        bucket: Buckets
    ) {
        // The chip changes look before the event fires; the reported item uses the bucket's name
        // and key, each turned to empty text when null.
        toggleItemSelection(selectedToggleBinding)
        val headerTitle = binding.incHeader.tvTitle.text.toString()
        onItemClickEvent(
            FilterModel.SizeFilterItem(
                bucket.name.orEmpty(),
                listOf(bucket),
                headerTitle,
                bucket.key.orEmpty()
            )
        )
    }

    /**
     * llToggle's state is taken as the truth: both views get its opposite, and the old state picks
     * the color, so a chip that was selected gets the unselected color.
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

    /**
     * Every chip with matching text is flipped, not forced on, so two calls with the same title
     * bring it back to where it was.
     */
    private fun selectByTitle(categoryTitle: String) {
        for (toggleBinding in bucketBindings) {
            val buckets = toggleBinding.tvToggle.text
            if (buckets == categoryTitle) {
                val isSelected = toggleBinding.llToggle.isSelected
                toggleBinding.llToggle.isSelected = !isSelected
                toggleBinding.tvToggle.isSelected = !isSelected
                TextColorApplier.applyTextColor(
                    toggleBinding.tvToggle,
                    if (isSelected) AppResources.color.toggle_text_unselected else AppResources.color.toggle_text_selected
                )
            }
        }
    }
}

/*
 * Renders the star-rating section of a filter list: a collapsible header and four chips for
 * ratings 4 down to 1 in a flexbox, with at most one chip highlighted. The chips and the header
 * listener are created only while fblFilter is empty, so a recycled holder keeps the chips,
 * listener and position from its first build. selectedToggle tracks the highlighted chip;
 * toggleSelection moves or clears it on click, and the click then reports a FilterReviewModel with
 * that rating. The chip highlighted at first comes from the reviewScore of the last model in items
 * when the chips are built.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.LayoutFilterReviewBinding
import com.ixrerex.boribori.databinding.LayoutRoundToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.TextColorApplier
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible

class ReviewFilterHolder(
    var binding: LayoutFilterReviewBinding,
    private var onItemClickEvent: (FilterModel) -> Unit,
    var expanded: Boolean = false,
    private var onTitleClickEvent: (Int) -> Unit,
    var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.FilterReviewModel>(binding) {

    /**
     * The one highlighted chip, or null when none is.
     */
    private var selectedToggle: LayoutRoundToggleBinding? = null
    private var items = emptyList<FilterModel.FilterReviewModel>()

    /**
     * Only restyles the tracked chip; selectedToggle still points to it afterwards.
     */
    private fun clearSelection() {
        selectedToggle?.let {
            it.llToggle.isSelected = false
            it.tvToggle.isSelected = false
            TextColorApplier.applyTextColor(it.tvToggle, R.color.toggle_default_text)
        }
    }

    /**
     * Tapping the highlighted chip turns it off and clears the reference; any other chip takes
     * over. Example: with 4 stars on, tapping 2 turns 4 off and 2 on, and tapping 2 again leaves
     * none on.
     */
    private fun toggleSelection(toggle: LayoutRoundToggleBinding) {
        if (selectedToggle == toggle) {
            toggle.llToggle.isSelected = false
            toggle.tvToggle.isSelected = false
            toggle.tvToggle.setTextColor(ContextCompat.getColor(toggle.tvToggle.context, R.color.toggle_default_text))
            selectedToggle = null
        } else {
            selectedToggle?.let {
                it.llToggle.isSelected = false
                it.tvToggle.isSelected = false
                it.tvToggle.setTextColor(ContextCompat.getColor(it.tvToggle.context, R.color.toggle_default_text))
            }
            toggle.llToggle.isSelected = true
            toggle.tvToggle.isSelected = true
            toggle.tvToggle.setTextColor(ContextCompat.getColor(toggle.tvToggle.context, R.color.toggle_selected_text))
            selectedToggle = toggle
        }
    }

    /**
     * Returns count new star images, each wrap_content with a 4dp end margin, attached to no
     * parent; 0 gives an empty list and a negative count makes List throw.
     */
    fun createStarViews(count: Int): List<ImageView> {
        return List(count) {
            ImageView(binding.root.context).apply {
                setImageResource(R.drawable.ic_star)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = Utils.dpToPx(binding.root.context, 4f)
                }
            }

        }
    }

    override fun bindItem(
        context: Context,
        items: List<FilterModel.FilterReviewModel>,
        model: FilterModel.FilterReviewModel,
        position: Int,
        groupPosition: Int,
        selectedFilterTitle: String?,
        categoryName: String?,
        analytics: FirebaseAnalytics?,
    ) {
        // Resets the highlight's look only when a title is given; the chips are not rebuilt.
        selectedFilterTitle?.let { clearSelection() } // 선택 초기화

        this.items = items.filterIsInstance<FilterModel.FilterReviewModel>()

        binding.incHeader.tvTitle.text = "별점"
        // Chips and the header listener are built once per view; later binds only reset the title
        // and the selection.
        if (binding.fblFilter.childCount == 0) {
            // Adds the chips left to right as 4, 3, 2, 1.
            for (i in 4 downTo 1) {
                addRatingToggle(i)
            }

            binding.incHeader.root.setOnClickListener {
                // The title callback fires only when the section is opening.
                if (!binding.incHeader.ivChevron.isSelected) {
                    onTitleClickEvent(position)
                }
                binding.incHeader.ivChevron.isSelected =
                    !binding.incHeader.ivChevron.isSelected

                if (binding.incHeader.ivChevron.isSelected) {
                    binding.llContent.visible()
                    expanded = true
                } else {
                    binding.llContent.gone()
                    expanded = false
                }
            }
            // 초기 expanded 상태 적용
            if (expanded) binding.llContent.visible() else binding.llContent.gone()
        }
    }

    override fun setHighlighted(highlight: Boolean) {
    }

    /**
     * Builds one chip labelled from filter_rating_format with a 6dp right and 10dp bottom margin.
     * It reads items, so it must run after bindItem has stored the list.
     */
    fun addRatingToggle(rating: Int) {
        // Unhighlights the previously referenced chip when the new one starts highlighted.
        if (items.lastOrNull()?.reviewScore == rating) selectedToggle?.let {
            it.llToggle.isSelected = false
            it.tvToggle.isSelected = false
            TextColorApplier.applyTextColor(it.tvToggle, R.color.toggle_default_text)
        }
        val toggleBinding =
            LayoutRoundToggleBinding.inflate(
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater,
            )
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, Utils.dpToPx(itemView.context, 6f), Utils.dpToPx(itemView.context, 10f)) // 좌,상,우,하 여백
        }
        toggleBinding.root.layoutParams = layoutParams

        toggleBinding.tvToggle.text =
            toggleBinding.root.context.getString(R.string.filter_rating_format, rating)

        // The selection updates before the callback, so the callback gets the rating whether the
        // tap turned the chip on or off.
        toggleBinding.llToggle.setOnSingleClickListener {
            toggleSelection(toggleBinding)

            onItemClickEvent(
                FilterModel.FilterReviewModel(rating),
            )
        }
        binding.fblFilter.addView(toggleBinding.root)

        // items is the holder's list set in bind. Only its last entry's reviewScore decides which chip
        // starts highlighted.
        if (items.lastOrNull()?.reviewScore == rating) {
            toggleBinding.llToggle.isSelected = true
            toggleBinding.tvToggle.isSelected = true
            toggleBinding.tvToggle.setTextColor(ContextCompat.getColor(toggleBinding.tvToggle.context, R.color.toggle_selected_text))
            selectedToggle = toggleBinding
        }
    }
}

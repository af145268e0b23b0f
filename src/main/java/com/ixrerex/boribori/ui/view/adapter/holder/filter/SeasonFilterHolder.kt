/*
 * Shows a season filter section. Tapping its header opens a flexbox of round toggle chips, one per
 * season in the bound model, and each tapped chip is reported through the item callback. Chips are
 * inflated when the section opens and tracked in toggleBindings. A selected code passed to a later
 * bind flips the matching chip. A season whose name appears among the bound season items starts
 * out selected. A "more" control switches the flexbox between showing every chip and a collapsed
 * layout through the Utils helpers.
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

class SeasonFilterHolder(
	private var binding: LayoutFilterToggleBinding,
	private var onItemClickEvent: (FilterModel) -> Unit,
	private var onTitleClickEvent: (Int) -> Unit,
	private var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.SeasonFilterModel>(binding) {

	/**
	 * Assigned inside runCatching on each bind, so reading it before the first bind throws.
	 */
	lateinit var context: Context
	/**
	 * Season items from the bound list; their names decide which chips start selected.
	 */
	private var items: List<FilterModel.SeasonFilterItem> = emptyList()
	/**
	 * Cleared and refilled together with the children of fblFilter, so it holds exactly the chips
	 * that are shown.
	 */
	private val toggleBindings = mutableListOf<LayoutRoundToggleBinding>()
	/**
	 * Compared by identity (!==) when the section opens, to tell whether the flexbox already holds
	 * this model's chips.
	 */
	private var loadedItem: FilterModel.SeasonFilterModel? = null

	override fun bindItem(
		context: Context,
		items: List<FilterModel.SeasonFilterModel>,
		item: FilterModel.SeasonFilterModel,
		position: Int,
		totalSize: Int,
		selectedCode: String?,
		groupCode: String?,
		firebaseAnalytics: FirebaseAnalytics?,
	) {

		// 초기화
		if (selectedCode != null)
			// Runs before any chip is built in this bind, so it only affects chips from an earlier
			// opening; with none, it does nothing.
			selectToggle(selectedCode)
		this@SeasonFilterHolder.items = items.filterIsInstance<FilterModel.SeasonFilterItem>()

		// Any exception thrown while wiring the section is caught here, so the rest of the setup
		// is skipped and the app does not crash.
		runCatching {

			this@SeasonFilterHolder.context = context

			with(binding) {

				// 타이틀 설정
				incHeader.tvTitle.text = context.getString(AppResources.string.filter_season_title)
				// The reused view takes its content visibility from the chevron's selected state.
				llContent.isVisible = incHeader.ivChevron.isSelected

				incHeader.clHeader.setOnClickListener {
					if (!incHeader.ivChevron.isSelected) {
						onTitleClickEvent(position)
					}
					// The state before the click, so !isExpanded is the new open state.
					val isExpanded = incHeader.ivChevron.isSelected
					incHeader.ivChevron.isSelected = !isExpanded
					llContent.isVisible = !isExpanded

					// Toggles are built on first expansion of a model in this holder; the holder
					// remembers which model its flexbox holds, so rebinding that same model keeps
					// the toggles already in the flexbox instead of rebuilding them.
					if (!isExpanded && (!item.isLoadComplete || loadedItem !== item)) {
						item.isLoadComplete = true
						loadedItem = item
						fblFilter.removeAllViews()
						toggleBindings.clear()
						item.seasonList.forEach { filterItem ->
							val selectedText = this@SeasonFilterHolder.items.find {
								it.name.equals(filterItem.name)
							}?.name
							addToggle(filterItem, selectedText)
						}
						// more 버튼
						Utils.layoutFlexboxAsync(context, fblFilter, incMore.tvMore)
					}
				}

				// more 버튼
				incMore.llMore.setOnClickListener {
					// The tvMore selected flag records whether every chip is shown: true expands,
					// false collapses.
					incMore.tvMore.isSelected = !incMore.tvMore.isSelected
					if (incMore.tvMore.isSelected) {
						Utils.showAllFlexItems(context, fblFilter, incMore.tvMore)
					} else {
						Utils.collapseFlexItems(context, fblFilter, incMore.tvMore)
					}
				}
			}
		}
	}

	/**
	 * Inflates a chip with no parent, labels it, and adds it to both the flexbox and
	 * toggleBindings. A tap flips its look before the season is reported.
	 */
	fun addToggle(filterModel: FilterModel.SeasonFilterItem, selectedCode: String?) {
		val layoutToggleBinding = LayoutRoundToggleBinding.inflate(
			itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		)
		layoutToggleBinding.tvToggle.text = filterModel.name

		layoutToggleBinding.llToggle.setOnClickListener {
			toggleSelection(layoutToggleBinding)
			onItemClickEvent(filterModel)
		}

		if (selectedCode == filterModel.name) {
			// Inside this branch the value is always true, so the chip gets the selected color.
			// Other chips keep their inflated default look.
			val shouldSelect = selectedCode == filterModel.name
			layoutToggleBinding.llToggle.isSelected = shouldSelect
			layoutToggleBinding.tvToggle.isSelected = shouldSelect
			val textColorRes = if (shouldSelect) AppResources.color.toggle_text_selected else AppResources.color.toggle_text_normal
			TextColorApplier.applyTextColor(layoutToggleBinding.tvToggle, textColorRes)
		}

		binding.fblFilter.addView(layoutToggleBinding.root)
		toggleBindings.add(layoutToggleBinding)
	}

	private fun toggleSelection(toggleBinding: LayoutRoundToggleBinding) {
		// The container and text selected flags move together, and the text color follows the new
		// state.
		val shouldSelect = !toggleBinding.llToggle.isSelected
		toggleBinding.llToggle.isSelected = shouldSelect
		toggleBinding.tvToggle.isSelected = shouldSelect
		val textColorRes = if (shouldSelect) AppResources.color.toggle_text_selected else AppResources.color.toggle_text_normal
		TextColorApplier.applyTextColor(toggleBinding.tvToggle, textColorRes)
	}

	private fun selectToggle(text: String) {
		// Each chip whose label equals text is flipped, not forced on, so a chip that is already
		// selected turns off.
		toggleBindings
			.filter { it.tvToggle.text == text }
			.forEach { toggleBinding ->
				val shouldSelect = !toggleBinding.llToggle.isSelected
				toggleBinding.llToggle.isSelected = shouldSelect
				toggleBinding.tvToggle.isSelected = shouldSelect
				val textColorRes = if (shouldSelect) AppResources.color.toggle_text_selected else AppResources.color.toggle_text_normal
				TextColorApplier.applyTextColor(toggleBinding.tvToggle, textColorRes)
			}
	}

	override fun setHighlighted(isHighlighted: Boolean) {
		TODO("Not yet implemented")
	}
}

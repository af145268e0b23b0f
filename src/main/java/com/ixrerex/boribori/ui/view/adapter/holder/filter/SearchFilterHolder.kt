/*
 * Shows the free-text search section of a filter list: tapping the header opens or closes an input
 * area, and text sent by the search icon or the keyboard's search action reaches the item callback
 * as a new search model. The open state is kept in a holder field, so a rebind restores it. The
 * title callback fires only when the section opens. Each bind first clears the field when a
 * selected code is passed, then fills it with the keyword of the last search model in the bound
 * items.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.databinding.LayoutFilterSearchBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible

class SearchFilterHolder(
	private val binding: LayoutFilterSearchBinding,
	private var onItemClickEvent: (FilterModel) -> Unit,
	private var expanded: Boolean = false,
	private var onTitleClickEvent: (Int) -> Unit,
	private var gs113PrdGroupCd: String,
) : BaseViewHolder<FilterModel.SearchFilterModel>(binding) {

	/**
	 * Search models taken from the bound list; only its last entry is read, to restore the
	 * keyword.
	 */
	private var filteredItems: List<FilterModel.SearchFilterModel> = emptyList()

	override fun bindItem(
		context: Context,
		items: List<FilterModel.SearchFilterModel>,
		item: FilterModel.SearchFilterModel,
		position: Int,
		totalSize: Int,
		selectedCode: String?,
		groupCode: String?,
		firebaseAnalytics: FirebaseAnalytics?,
	) {
		// 초기화
		if (selectedCode != null)
			// The restore step at the end of bind runs after this, so any search item in the list
			// replaces this empty text.
			binding.etSearch.setText("")

		filteredItems = items.filterIsInstance<FilterModel.SearchFilterModel>()

		with(binding) {

			incHeader.tvTitle.text = context.getString(AppResources.string.filter_search_title)

			incHeader.root.setOnClickListener {
				// The chevron state is read before it is flipped, so the callback runs only on the
				// closed-to-open change.
				if (!incHeader.ivChevron.isSelected) {
					onTitleClickEvent(position)
				}
				incHeader.ivChevron.isSelected = !incHeader.ivChevron.isSelected

				// Saved so the visibility check further down in bind keeps the section open after
				// a rebind.
				this@SearchFilterHolder.expanded = incHeader.ivChevron.isSelected
				if (incHeader.ivChevron.isSelected) {
					this@SearchFilterHolder.binding.searchView.visible()
				} else {
					this@SearchFilterHolder.binding.searchView.gone()
				}
			}

			ivSearch.setOnSingleClickListener {
				val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				// The keyboard is hidden even when the text is then rejected.
				inputMethodManager.hideSoftInputFromWindow(etSearch.windowToken, 0)
				val inputText = etSearch.text.toString()
				// Blank text, or text that Utils.isInvalidText rejects, is dropped without any
				// callback.
				if (!inputText.isBlank() && !Utils.isInvalidText(inputText)) {
					onItemClickEvent(FilterModel.SearchFilterModel(inputText))
				}
			}

			etSearch.setOnEditorActionListener { _, actionId, _ ->
				when (actionId) {
					EditorInfo.IME_ACTION_SEARCH -> {
						val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
						inputMethodManager.hideSoftInputFromWindow(etSearch.windowToken, 0)
						val inputText = etSearch.text.toString()
						if (!inputText.isBlank() && !Utils.isInvalidText(inputText)) {
							onItemClickEvent(FilterModel.SearchFilterModel(inputText))
							// Returning true consumes the search action.
							return@setOnEditorActionListener true
						}
						// Returning false for rejected text leaves the action to the view's
						// default handling.
						return@setOnEditorActionListener false
					}
					else -> return@setOnEditorActionListener false
				}
			}

			if (expanded) {
				searchView.visible()
			} else {
				searchView.gone()
			}

			// 검색어 복원
			filteredItems.firstOrNull()?.let {
				// firstOrNull only tests that the list is not empty, and the keyword comes from
				// the last item: with keywords "a" then "b", the field shows "b".
				etSearch.setText(filteredItems.last().keyword)
			}
		}
	}

	override fun setHighlighted(isHighlighted: Boolean) {
		// do nothing
	}
}

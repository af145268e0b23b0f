/*
 * Renders two toggle filters whose on/off state lives in the shared SingletonData.tags list rather
 * than in the holder. On every bind, bindFilterToggle attaches a single-click listener and
 * restores the selected look from whether the key is in that list. A click toggles the key in the
 * list, updates the view and its icon or text color, and reports the key and new state to
 * OnFilterClickListener.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DefaultModel
import com.ixrerex.boribori.databinding.ItemHolderBestFilterBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.setOnSingleClickListener

class BestFilterHolder(
    private val binding: ItemHolderBestFilterBinding,
    private val onFilterClickListener: OnFilterClickListener
) : BaseViewHolder<DefaultModel>(binding) {

    interface OnFilterClickListener {
        fun onFilterClick(filterKey: String, isSelected: Boolean)
    }

    @SuppressLint("StringFormatMatches")
    override fun bindItem(
        context: Context,
        items: List<DefaultModel>,
        item: DefaultModel,
        position: Int,
        index: Int,
        layoutCode: String?,
        groupCode: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Listeners are reattached on every bind; the displayed state is also restored
        // from SingletonData.tags at bind time.
        try {
            // 1. 보리에디션 필터
            binding.llBoriEdition.bindFilterToggle(EDITION_FILTER_KEY) { view, selected ->
                val resId = if (selected) AppResources.drawable.editionOn else AppResources.drawable.editionOff
                // The edition filter shows its state by swapping the image resource.
                binding.ivBoriEdition.setImageResource(resId)
            }

            // 2. 무료배송 필터
            binding.llFreeShipping.bindFilterToggle(FREESHIP_FILTER_KEY) { view, selected ->
                val colorId = if (selected) AppResources.color.selectedText else AppResources.color.defaultText
                // The free-shipping filter shows its state by text color only.
                binding.tvFreeShipping.setTextColor(ContextCompat.getColor(context, colorId))
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "BestFilterHolder Exception", e)
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
        // 필터 홀더는 데이터 변화에 따른 하이라이트 로직이 불필요함
    }

    /**
     * 뷰 클릭 시 태그 토글 및 콜백 전달을 위한 확장 함수
     */
    private fun View.bindFilterToggle(filterKey: String, onUpdate: (View, Boolean) -> Unit) {
        setOnSingleClickListener {
            // The shared list is changed before the listener runs, so the listener already sees
            // the updated tags.
            val isSelected = SingletonData.tags.toggleFilterSelection(filterKey)
            it.isSelected = isSelected
            onUpdate(it, isSelected)
            onFilterClickListener.onFilterClick(filterKey, isSelected)
        }
        // Restores the look at bind time from the list alone, so a rebind shows whatever other
        // code left in SingletonData.tags.
        val selected = SingletonData.tags.contains(filterKey)
        isSelected = selected
        onUpdate(this, selected)
    }

    /**
     * 태그 리스트 내 필터값 유무에 따라 추가 또는 삭제 처리 후 상태 반환
     */
    private fun MutableList<String>.toggleFilterSelection(filterValue: String): Boolean {
        // remove deletes one occurrence and returns whether the key was there, so a present key is
        // switched off and an absent one appended; this path never adds a second copy.
        return if (remove(filterValue)) {
            false
        } else {
            add(filterValue)
            true
        }
    }

    companion object {
        /**
         * These strings are both the entries stored in SingletonData.tags and the keys passed to
         * the listener.
         */
        const val EDITION_FILTER_KEY = "보리에디션"
        const val FREESHIP_FILTER_KEY = "무료배송"
    }
}

/*
 * Binds the placeholder row shown when filtering leaves nothing, and its one behaviour is a reset
 * control. Tapping it calls onFilterClick with null, and the listener decides how a null filter is
 * treated.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.databinding.ItemHolderFilterEmptyBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderFilterEmpty(
    private var binding: ItemHolderFilterEmptyBinding,
    private var activityMainViewModel: MainViewModel,
    private var onFilterClickListener: ClickInterface.OnFilterClickListener) :
    BaseViewHolder<FilterModel.EmptyFilterModel>(binding) {
    override fun setHighlighted(isHighlighted: Boolean) {
        TODO("Not yet implemented")
    }

    override fun bindItem(
        context: Context,
        items: List<FilterModel.EmptyFilterModel>,
        item: FilterModel.EmptyFilterModel,
        position: Int,
        viewType: Int,
        code: String?,
        promotionName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // runCatching swallows any exception thrown while attaching the listener. A failure there
        // leaves the row without a reset handler instead of crashing the bind.
        runCatching {
            binding.tvReset.setOnSingleClickListener {
                onFilterClickListener.onFilterClick(null)
            }
        }
    }

}

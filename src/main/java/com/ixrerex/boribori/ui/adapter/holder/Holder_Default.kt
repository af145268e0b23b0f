/*
 * Holder for CornerListModel rows wrapping an ItemHolderDefaultBinding; bindItem and
 * setHighlighted do nothing, so the row displays only what the inflated layout contains.
 */
package com.ixrerex.boribori.ui.adapter.holder

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.databinding.ItemHolderDefaultBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder

class Holder_Default(private var binding: ItemHolderDefaultBinding)
    : BaseViewHolder<CornerListModel>(binding)
{
    private var context: Context? = null

    /**
     * Receives the context and the full list as well as the row's item, but reads none of these
     * arguments.
     */
    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        rank: Int,
        logExtra: String?,
        abTestTitle: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ){
    }

    override fun setHighlighted(highlighted: Boolean) {

    }
}

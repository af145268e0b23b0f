package com.ixrerex.boribori.ui.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel

abstract class BaseViewHolder<in ITEM>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * bind always receives a CornerListModel, whatever ITEM a subclass declares; rank and label
     * travel alongside it.
     */
    abstract fun bind(item: CornerListModel, position: Int, rank: Int, label: String?, analytics: FirebaseAnalytics?)
}

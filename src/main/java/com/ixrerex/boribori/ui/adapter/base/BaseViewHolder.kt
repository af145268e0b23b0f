package com.ixrerex.boribori.ui.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseViewHolder<in ITEM>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * bind receives the item of the subclass's ITEM type; rank and label travel alongside it.
     */
    abstract fun bind(item: ITEM, position: Int, rank: Int, label: String?, analytics: FirebaseAnalytics?)
}

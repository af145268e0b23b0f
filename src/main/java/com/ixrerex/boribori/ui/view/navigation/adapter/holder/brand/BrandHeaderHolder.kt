/*
 * Renders a section header in the brand list, showing the string that the header item gives from
 * getInitialString. headerText reads the text back from the view, so it reflects the most recent
 * bind.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.databinding.ItemHeaderBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter.BrandListItem

class BrandHeaderHolder(private val binding: ItemHeaderBinding) : BaseViewHolder<BrandListItem.Header>(binding) {
    override fun setHighlighted(holder: Boolean) {}

    val headerText: String
        get() = binding.tvHeader.text.toString()

    override fun bindItem(
        context: Context,
        items: List<BrandListItem.Header>,
        item: BrandListItem.Header,
        columnIdx: Int,
        rowIdx: Int,
        dynamicPageCode: String?,
        pageTitle: String?,
        analytics: FirebaseAnalytics?
    ) {
        // Overwrites any text left by an earlier bind of this recycled holder.
        binding.tvHeader.text = item.getInitialString()
    }
}

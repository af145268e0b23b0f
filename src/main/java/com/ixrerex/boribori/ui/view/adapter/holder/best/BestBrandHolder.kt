/*
 * Binds a brand row: it loads the brand image when one exists, shows the name, sets padding by
 * position, and opens the brand link in a web activity on tap, passing the source name. Any
 * exception while binding is reported through CrashReporter and not rethrown, so a failing row
 * stays partly bound instead of crashing the list.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BestBrandModel
import com.ixrerex.boribori.databinding.ItemHolderBestBrandBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage

class BestBrandHolder(
    var binding: ItemHolderBestBrandBinding,
    private val sourceName: String?
) : BaseViewHolder<BestBrandModel>(binding) {

    override fun setHighlighted(isHighlighted: Boolean) {
        // Do nothing
    }

    override fun bindItem(
        context: Context,
        items: List<BestBrandModel>,
        item: BestBrandModel,
        position: Int,
        listItemCount: Int,
        title: String?,
        filterType: String?,
        analytics: FirebaseAnalytics?
    ) {
        try {
            // Binding : 브랜드
            item.brand.brandImage?.let { binding.cvBrand.loadImage(it) }
            binding.tvBrandName.text = item.brand.brandName

            binding.llBrand.let { components ->
                var topPadding = 0
                // Position 1 gets 16 dp of top padding and every other position 30 dp; the bottom
                // is always 12 dp.
                when (position) {
                    1 -> {
                        topPadding = 16
                    }
                    else -> {
                        topPadding = 30
                    }
                }
                // Values are given in dp and turned into pixels for the current screen density
                // before being applied.
                components.setPadding(0, Utils.dpToPx(context, topPadding.toFloat()), 0, Utils.dpToPx(context, 12F))
                // The listener is replaced on every bind, so a recycled holder opens the link of
                // the item it now shows.
                components.setOnClickListener { view ->
                    Utils.startWebActivity(context, item.brand.brandLink, "", "", sourceName)
                }
            }
        } catch (t: Exception) {
            CrashReporter.reportException(t, "BestBrandHolder Exception", t)
        }
    }
}

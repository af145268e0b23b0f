/*
 * Binds a row that holds a horizontal nested list of a brand's products. Each bind builds a new
 * BestBrandAdapter and layout manager, attaches them, and fills the adapter with the item's
 * product list when it is not null. One row, chosen from its position and the list size, gets
 * extra bottom padding. Exceptions are reported through CrashReporter and not rethrown.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BestBrandProductModel
import com.ixrerex.boribori.databinding.ItemHolderBestBrandProductBinding
import com.ixrerex.boribori.ui.view.adapter.BestBrandAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils

class BestBrandProductHolder(
    var binding: ItemHolderBestBrandProductBinding,
    private val sourceName: String?
) : BaseViewHolder<BestBrandProductModel>(binding) {
    /**
     * Replaced with a new instance on each bind, so no products carry over from the item this
     * holder showed before.
     */
    lateinit var bestBrandAdapter: BestBrandAdapter

    override fun setHighlighted(isHighlighted: Boolean) {
        // Do nothing
    }

    override fun bindItem(
        context: Context,
        items: List<BestBrandProductModel>,
        item: BestBrandProductModel,
        position: Int,
        listItemCount: Int,
        title: String?,
        filterType: String?,
        analytics: FirebaseAnalytics?
    ) {
        try {
            // Both sides are clamped at 0. With 10 items, position 8 gives 7 == 7, so it gets 80
            // dp and position 7 gets 0. With 2 items, positions 0 and 1 both reduce to 0, so both
            // get 80 dp.
            binding.clBrandProduct.let { components ->
                components.setPadding(
                    0,
                    0,
                    0,
                    Utils.dpToPx(
                        context,
                        if ((if (position - 1 >= 0) position - 1 else 0) == (if (items.size - 3 >= 0) items.size - 3 else 0)) 80F else 0F
                    )
                )
            }

            // Holder 의 Attribute 들을 binding
            bestBrandAdapter = BestBrandAdapter(sourceName)
            // Layout manager and adapter are set again on each bind, together with the new adapter
            // instance.
            binding.rvBrandProduct.let { components ->
                components.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                components.adapter = bestBrandAdapter
            }

            // A null product list leaves the new adapter empty, so the nested list shows nothing.
            item.productModel?.let { bestBrandAdapter.addItems(it) }
        } catch (t: Exception) {
            CrashReporter.reportException(t, "BestBrandProductHolder Exception", t)
        }
    }
}

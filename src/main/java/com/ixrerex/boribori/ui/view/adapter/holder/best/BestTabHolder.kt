/*
 * Binds the header row holding the product and brand tabs of the best list. The selected tab comes
 * from the shared SingletonData.bestProductKey: TAB_PRODUCT selects the product tab, and any other
 * value, unset included, selects the brand tab. A tap first writes the key through the companion
 * functions, then passes the same key to the listener's onTabSelected. Exceptions thrown while
 * binding are reported through CrashReporter instead of propagating.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.ItemHolderBestTabBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData

class BestTabHolder(
    private val binding: ItemHolderBestTabBinding,
    private val tabClickListener: BestTitleHolder.OnTabClickListener
) : BaseViewHolder<Any>(binding) {
    /**
     * Values written into SingletonData.bestProductKey and sent to the listener. bindItem compares
     * only against TAB_PRODUCT.
     */
    companion object {
        const val TAB_PRODUCT = "bestProduct"
        const val TAB_BRAND = "bestBrand"

        /** The product tab's click: stores its key. */
        @JvmStatic
        fun onProductTabClick(view: View) {
            SingletonData.bestProductKey = TAB_PRODUCT
        }

        /** The brand tab's click: stores its key. */
        @JvmStatic
        fun onBrandTabClick(view: View) {
            SingletonData.bestProductKey = TAB_BRAND
        }
    }

    interface OnTabClickListener {
        fun onTabClick(tab: String)
    }

    override fun bindItem(
        context: Context,
        items: List<Any>,
        item: Any,
        position: Int,
        size: Int,
        innerPosition1: String?,
        innerPosition2: String?,
        analytics: FirebaseAnalytics?
    ) {
        try {
            with(binding) {
                if (SingletonData.bestProductKey == TAB_PRODUCT) {
                    updateTabs(binding.tvProductTab, binding.tvBrandTab)
                } else {
                    updateTabs(binding.tvBrandTab, binding.tvProductTab)
                }

                // The clicks store the key and tell the listener, whose reload binds the row
                // anew with the tapped tab styled.
                binding.tvProductTab.setOnClickListener {
                    // The key is stored before the listener runs, so anything the listener
                    // triggers that reads bestProductKey already sees the new tab.
                    onProductTabClick(it)
                    tabClickListener.onTabSelected(TAB_PRODUCT)
                }

                binding.tvBrandTab.setOnClickListener {
                    onBrandTabClick(it)
                    tabClickListener.onTabSelected(TAB_BRAND)
                }
            }
        } catch (e: Exception) {
            CrashReporter.reportException(e, "BestTabHolder Exception", e)
        }
    }

    override fun setHighlighted(highlighted: Boolean) {

    }

    /**
     * Both tabs are set on every bind because the view is recycled. isSelected sets each view's
     * selected state, and the text colour switches between best_active and best_inactive.
     */
    fun updateTabs(selectedTab: TextView, unSelectedTab: TextView) {
        selectedTab.isSelected = true
        selectedTab.setTextColor(ContextCompat.getColor(selectedTab.context, R.color.best_active))

        unSelectedTab.isSelected = false
        unSelectedTab.setTextColor(unSelectedTab.context.getColor(R.color.best_inactive))
    }
}

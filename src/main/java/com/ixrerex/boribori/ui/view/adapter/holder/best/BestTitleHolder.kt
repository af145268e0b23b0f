/*
 * Renders the header row of the best list: a product/brand tab pair, a sort label and an
 * update-info icon. The holder keeps no tab or sort state of its own. It reads
 * SingletonData.bestProductKey and SingletonData.periodLabel, which other code shares. bindItem
 * styles the tabs from that state and wires the click listeners. A tab click writes the new key
 * and then notifies OnTabClickListener, but it does not restyle the tabs, so the new look appears
 * only on the next bind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.best

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BestUpdateDateModel
import com.ixrerex.boribori.databinding.ItemHolderTitleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener

class BestTitleHolder(private val binding: ItemHolderTitleBinding,
                      private val tabClickListener: OnTabClickListener,
                      private val sortClickListener: OnSortClickListener,
                      private val tooltipClickListener : OnTooltipClickListener) : BaseViewHolder<BestUpdateDateModel>(binding) {

    /**
     * These strings are the only values this holder writes to SingletonData.bestProductKey, and
     * the only ones it sends to onTabSelected.
     */
    companion object{
        const val tabProduct = "bestProduct"
        const val tabBrand = "bestBrand"
    }

    interface OnTabClickListener {
        fun onTabSelected(tabName: String)
    }

    interface OnSortClickListener {
        fun onSortSelected(sortOption: String)
    }

    interface OnTooltipClickListener {
        fun onTooltipClicked(view: View, description: String)
    }

    /**
     * The selected tab gets the primary font and the tab_selected color, and the other gets the
     * secondary font and tab_unselected, so both tabs are reset on every bind.
     */
    private fun applyTabStyles(selectedTab: TextView, otherTab: TextView) {
        selectedTab.apply {
            typeface = ResourcesCompat.getFont(context, AppResources.font.primary)
            setTextColor(ContextCompat.getColor(context, AppResources.color.tab_selected))
        }
        otherTab.apply {
            typeface = ResourcesCompat.getFont(context, AppResources.font.secondary)
            setTextColor(context.getColor(AppResources.color.tab_unselected))
        }
    }

    override fun bindItem(
        itemContext: Context,
        dataList: List<BestUpdateDateModel>,
        data: BestUpdateDateModel,
        position: Int,
        itemViewType: Int,
        tag: String?,
        subTag: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        try {
            Log.d("dev_log", "BestTitleHolder, singleton bestSelectedSort: ${SingletonData.periodLabel}")
            // Any key other than tabProduct, including one never set, shows the brand tab as
            // selected.
            if(SingletonData.bestProductKey == tabProduct){
                applyTabStyles(binding.tvProduct, binding.tvBrand)
            } else {
                applyTabStyles(binding.tvBrand, binding.tvProduct)
            }
            binding.tvProduct.setOnClickListener {
                // The key is stored before the callback, so a listener that reads SingletonData
                // sees the new tab.
                SingletonData.bestProductKey = tabProduct
                tabClickListener.onTabSelected(SingletonData.bestProductKey)
            }
            binding.tvBrand.setOnClickListener {
                SingletonData.bestProductKey = tabBrand
                tabClickListener.onTabSelected(SingletonData.bestProductKey)
            }
            binding.tvSort.apply {
                text = SingletonData.periodLabel
            }
            binding.tvSort.setOnClickListener {
                // This sends the current label, and choosing a new value is left to the listener.
                sortClickListener.onSortSelected(SingletonData.periodLabel)
            }
            // The info icon shows only on the product tab.
            binding.ivUpdateInfo.visibility = if(SingletonData.bestProductKey == tabProduct) View.VISIBLE else View.GONE
            // A null updateDate or formatted result stays null. Only an empty formatted string
            // falls back to the date as sent.
            val updateDate = data.updateDate?.let {
                Utils.convertUtcToSeoulTime(it).ifEmpty { it }}
            val description = itemContext.getString(AppResources.string.best_update_info, updateDate)

            // The tooltip text is fixed at bind time, so a new updateDate needs a rebind.
            binding.ivUpdateInfo.setOnSingleClickListener(
                onSingleClick = {
                    tooltipClickListener.onTooltipClicked(it, description)
                }
            )

        } catch (e: Exception) {
            // An exception stops binding midway, and the steps already done stay applied.
            CrashReporter.reportException(e, "BestTitleHolder Exception", e)
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {}
}

/*
 * Lists category group titles, highlights the row at selectedPosition and reports each row tap.
 * replaceItems swaps the data and redraws every row. Each bind styles its row by comparing its
 * position with selectedPosition. setSelectedPosition does not redraw, so a new highlight shows
 * only when rows are bound again. A tap first calls the listener and then sends two
 * click_navigation analytics events, each in its own try block. setOnItemClickListener must be
 * called before any tap, because the listener field is lateinit and is read outside those try
 * blocks.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.ItemHolderCategoryBinding
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD

class CategoryTabRvAdapter(
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    var analytics: FirebaseAnalytics?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<LnbItem> = mutableListOf()
    /**
     * The default 0 highlights the first row, and any negative value highlights every row.
     */
    private var selectedPosition: Int = 0
    private lateinit var onItemClickListener: OnItemClickListener

    override fun getItemCount(): Int = this.items.size

    fun replaceItems(data: List<LnbItem>) {
        this.items.clear()
        this.items.addAll(data)
        // notifyDataSetChanged rebinds every row, so the selection style is applied again
        // everywhere.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener) {
        this.onItemClickListener = clickListener
    }

    fun setSelectedPosition(current: Int) {
        // Only stores the index, so callers must trigger a rebind, for example with replaceItems,
        // to restyle the rows.
        selectedPosition = current
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try{
            // onCreateViewHolder creates only CategoryHolder, so this check holds for every row.
            if (holder is CategoryHolder) {
                holder.bind(items[position],position)
            }
        }
        catch (e: Exception){
            CrashLogger.logException("CategoryTabRvAdapter onBindViewHolder Exception", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding = ItemHolderCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position at another.
        return position
    }

    interface OnItemClickListener {
        fun onItemClick(item: LnbItem,position: Int)
    }

    inner class CategoryHolder(val binding: ItemHolderCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LnbItem, position: Int) {


            // A null title becomes an empty string before the br tags are removed.
            binding.tvCategory.text = Utils.removeBrTags(item.groupTitle.orEmpty())
            // Example: with selectedPosition 2, only row 2 is styled as selected; with -1, all
            // rows are.
            if (position == selectedPosition || selectedPosition < 0) {
                updateSelectionStyle(true)
            } else {
                updateSelectionStyle(false)
            }
            logD("position: $position, selectedPosition: $selectedPosition")

            binding.clLayout.setOnSingleClickListener{
                // The listener runs before the analytics calls, so a failure in either event does
                // not stop navigation.
                onItemClickListener.onItemClick(item,position)
                // The index is 1-based, so a tap on row 0 is sent with the label
                // "<groupTitle>_cate_1" and index "1".
                val clickIndex = position + 1
                try {
                    val bundle = Bundle()
                    bundle.putString("click_location", "Hamburger")
                    // The raw groupTitle is used here, not the cleaned display text, so a null
                    // title appears as "null".
                    bundle.putString("click_label", "${item.groupTitle}_cate_${clickIndex}")
                    bundle.putString("click_index", "${clickIndex}")
                    val deviceMnm = BoriApplication.getInstance().mnmCode
                    val partnerId =
                        if (deviceMnm == null || deviceMnm == "") "b_hybrid_m" else deviceMnm
                    bundle.putString("partner_id", partnerId)
                    bundle.putString("platform_type", "Mobile_Android")

                    analytics?.logEvent("click_navigation", bundle)
                } catch (ex: Exception) {
                    CrashReporter.reportException(ex, "CategoryHolder onBind Exception",ex)
                }

                try {
                    // The same label and index are sent again through Utils. This call has its own
                    // try block, so it still runs if the Firebase event above fails.
                    Utils.sendClickEvent(context, "click_navigation", "", "", "", "", "Hamburger",
                        "${item.groupTitle}_cate_${clickIndex}", "${clickIndex}",
                        "", "", "", "", "", "", dataStoreViewModel, mainViewModel,BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment )
                } catch (ex: Exception) {
                    CrashReporter.reportException(ex, "CategoryHolder FirebaseAnalytics Exception",ex)
                }
            }
        }

        /**
         * Background colour, text colour and font switch together, so a rebound row never keeps
         * part of its old style.
         */
        fun updateSelectionStyle(selected: Boolean) {
            if (selected) {
                binding.clLayout.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.category_selected_background))
                binding.tvCategory.setTextColor(context.getColor(AppResources.color.text_selected))
                binding.tvCategory.typeface = ResourcesCompat.getFont(context, AppResources.font.category_selected)
            } else {
                binding.clLayout.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.category_unselected_background))
                binding.tvCategory.setTextColor(context.getColor(AppResources.color.text_category_unselected))
                binding.tvCategory.typeface = ResourcesCompat.getFont(context, AppResources.font.category_unselected)
            }
        }
    }

    /**
     * Assigned in onCreateViewHolder from the parent and read by updateSelectionStyle and the
     * click handler.
     */
    private lateinit var context: Context
}

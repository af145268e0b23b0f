/*
 * Shows one RecyclerView list of BaseModel rows, where each row's value picks the holder type
 * built for it, and hands that same list to the sticky-header library as its adapter data. The
 * host fills the list with replaceItems, sets the tab index and registers click listeners through
 * the setters. Those listeners are stored and passed into holders when they are created, so each
 * one must be set before the first holder that uses it is built. Binding forwards the whole list,
 * the row, its position and the current tab index to the holder. The attached RecyclerView is kept
 * while attached so holders can be looked up by adapter position.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBestBrandBinding
import com.ixrerex.boribori.databinding.ItemHolderBestBrandProductBinding
import com.ixrerex.boribori.databinding.ItemHolderBestCategoryBinding
import com.ixrerex.boribori.databinding.ItemHolderBestFilterBinding
import com.ixrerex.boribori.databinding.ItemHolderBestItemDoubleBinding
import com.ixrerex.boribori.databinding.ItemHolderBestTabBinding
import com.ixrerex.boribori.databinding.ItemHolderCopyrightBinding
import com.ixrerex.boribori.databinding.ItemHolderTitleBinding
import com.ixrerex.boribori.ui.view.BestFragment
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestBrandHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestBrandProductHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestCategoryHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestItemHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestTabHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestTitleHolder
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderCopyright
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.ViewType
import java.lang.ref.WeakReference

class BestRvAdapter(private val brandCode: String?, private val autoPlayHelper: AutoPlaySettingsHelper?) :
    RecyclerView.Adapter<BaseViewHolder<BaseModel>>(), StickyHeaderHandler {

    lateinit var bestFragment: WeakReference<BestFragment>
    /**
     * The list is changed in place and never swapped for a new one, so the reference returned by
     * getAdapterData keeps seeing the current rows.
     */
    private var items: MutableList<BaseModel> = mutableListOf()

    /**
     * Passed to every bind; it stays 0 until setTabIndex is called.
     */
    private var tabIndex = 0
    /**
     * Set from the parent each time a holder is created and read in onBindViewHolder, which
     * RecyclerView always calls on a holder after creating it.
     */
    private lateinit var context: Context
    /**
     * Each listener is lateinit, so building a holder that needs an unset one throws
     * UninitializedPropertyAccessException; for example, a BEST_TITLE row needs the tab, sort and
     * tooltip listeners all set first.
     */
    private lateinit var onTabClickListener: BestTitleHolder.OnTabClickListener
    private lateinit var onTooltipClickListener: BestTitleHolder.OnTooltipClickListener
    private lateinit var onSortClickListener: BestTitleHolder.OnSortClickListener
    private lateinit var onFilterClickListener: BestFilterHolder.OnFilterClickListener
    private lateinit var onCopyrightLogoutClickListener: ClickInterface.OnCopyrightLogoutClickListener

    private lateinit var onCategoryTabClickListener: BestCategoryHolder.OnCategoryTabClickListener
    private lateinit var onLikeClickListener: BestItemHolder.OnLikeClickListener

    private var recyclerView: RecyclerView? = null

    /**
     * Returns the live backing list, not a copy, so the sticky-header library reads the same rows
     * the adapter binds.
     */
    override fun getAdapterData(): List<Any> {
        return items
    }

    /**
     * Clears the list and refills it without notifying the adapter, so the RecyclerView shows the
     * new rows only after the caller issues a notify call.
     */
    fun replaceItems(data : List<BaseModel>) {
        items.clear()
        items.addAll(data)
    }

    /**
     * Only holders bound after this call get the new index; rows already on screen keep the old
     * one until they are bound again.
     */
    fun setTabIndex(index: Int) {
        this.tabIndex = index
    }

    override fun getItemId(position: Int): Long {
        return items[position].value.toLong()
    }

    /**
     * The row's value is matched against ViewType ordinals in onCreateViewHolder, so a row whose
     * value equals ViewType.BEST_FILTER.ordinal gets a BestFilterHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseModel> {
        context = parent.context

        // Any value that matches none of the listed ordinals falls through to the else branch and
        // becomes a BestItemHolder, which needs onLikeClickListener.
        return (when (viewType) {
            ViewType.BEST_TAB.ordinal -> BestTabHolder(
                ItemHolderBestTabBinding.inflate(LayoutInflater.from(context), parent, false),
                onTabClickListener
            )
            ViewType.BEST_TITLE.ordinal -> BestTitleHolder(
                ItemHolderTitleBinding.inflate(LayoutInflater.from(context), parent, false),
                onTabClickListener,
                onSortClickListener,
                onTooltipClickListener
            )
            ViewType.BEST_SUB_TAB.ordinal -> BestCategoryHolder(
                ItemHolderBestCategoryBinding.inflate(LayoutInflater.from(context), parent, false),
                onCategoryTabClickListener
            )
            ViewType.BEST_FILTER.ordinal -> BestFilterHolder(
                ItemHolderBestFilterBinding.inflate(LayoutInflater.from(context), parent, false),
                onFilterClickListener
            )
            ViewType.BEST_BRAND.ordinal -> BestBrandHolder(
                ItemHolderBestBrandBinding.inflate(LayoutInflater.from(context), parent, false),
                brandCode
            )
            ViewType.BEST_BRAND_PRODUCT.ordinal -> BestBrandProductHolder(
                ItemHolderBestBrandProductBinding.inflate(LayoutInflater.from(context), parent, false),
                brandCode
            )
            ViewType.COPYRIGHT.ordinal -> DisplayHolderCopyright(
                ItemHolderCopyrightBinding.inflate(LayoutInflater.from(context), parent, false),
                brandCode,
                onCopyrightLogoutClickListener,
                autoPlayHelper
            )
            else -> BestItemHolder(
                ItemHolderBestItemDoubleBinding.inflate(LayoutInflater.from(context), parent, false),
                onLikeClickListener,
                brandCode
            )
        }) as BaseViewHolder<BaseModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseModel>, position: Int) {
        // Label, source name and analytics are always passed as null from this adapter.
        holder.bindItem(context, items, items[position], position, tabIndex, null, null, null)
    }

    fun setOnTabClickListener(listener: BestTitleHolder.OnTabClickListener) {
        onTabClickListener = listener
    }

    fun setOnTooltipClickListener(listener: BestTitleHolder.OnTooltipClickListener) {
        onTooltipClickListener = listener
    }

    fun setOnSortClickListener(listener: BestTitleHolder.OnSortClickListener) {
        onSortClickListener = listener
    }

    fun setOnFilterClickListener(listener: BestFilterHolder.OnFilterClickListener) {
        onFilterClickListener = listener
    }

    fun setOnCategoryTabClickListener(listener: BestCategoryHolder.OnCategoryTabClickListener) {
        onCategoryTabClickListener = listener
    }


    fun setOnLikeClickListener(listener: BestItemHolder.OnLikeClickListener) {
        onLikeClickListener = listener
    }

    fun setOnCopyrightLogoutClickListener(listener: ClickInterface.OnCopyrightLogoutClickListener) {
        this.onCopyrightLogoutClickListener = listener
    }

    fun highlightTab(tabType: String, index: Int, position: Int) {

        recyclerView?.let {
            val holder = it.findViewHolderForAdapterPosition(position)

            if (holder is BestCategoryHolder) {

            }
        }
    }

    /**
     * The RecyclerView is held only while the adapter is attached and is cleared on detach, so
     * after removal highlightTab finds no view and does nothing.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}

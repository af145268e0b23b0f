/*
 * Feeds a RecyclerView with the rows of a brand screen. Each BaseModel's value serves as its view
 * type and as the index into brandViewList, so values must stay within 0 to 5. Callers set the
 * holder listeners first, then fill the list through setItems, addItem or setItem, each of which
 * ends in a full notifyDataSetChanged. onCreateViewHolder picks a holder class by type and gives
 * it the stored listeners and constructor callbacks. The attached RecyclerView is kept so
 * stateUpdate can reach the live search holder.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemBrandBinding
import com.ixrerex.boribori.databinding.ItemHeaderBinding
import com.ixrerex.boribori.databinding.ItemHolderBrandBannerBinding
import com.ixrerex.boribori.databinding.ItemHolderBrandMainBinding
import com.ixrerex.boribori.databinding.ItemHolderBrandMyBinding
import com.ixrerex.boribori.databinding.ItemHolderBrandSearchBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandBannerHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandHeaderHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandItemHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandMainHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandMyHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandSearchHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter.BrandListItem
import com.ixrerex.boribori.util.WordItem

class BrandRvAdapter(
    private val onHeaderToScroll: (WordItem) -> Unit,
    private val onLikeClick: (BrandListItem.Brand) -> Boolean
) : RecyclerView.Adapter<BaseViewHolder<BaseModel>>() {

    /**
     * The enum's ordinal order is what maps view types to rows, because onCreateViewHolder looks
     * types up by position in brandViewList rather than by the integer passed here.
     */
    enum class BrandView(viewType: Int) {
        BRAND_BANNER(0),
        BRAND_MAIN(1),
        BRAND_MY(2),
        BRAND_SEARCH(3),
        BRAND_HEADER(4),
        BRAND_ITEM(5)
    }
    /**
     * Taken from the parent in onCreateViewHolder and reused in onBindViewHolder; a holder is
     * always created before its first bind, so this is set before it is read.
     */
    private lateinit var context: Context
    /**
     * Held only while the adapter is attached; stateUpdate returns false while this is null.
     */
    private var currentRecyclerView: RecyclerView? = null
    private var itemList: MutableList<BaseModel> = mutableListOf()
    /**
     * Holds the items from the last setItems call, so the next call can remove exactly those and
     * leave rows added through addItem or setItem in place.
     */
    private var prevItemList: List<BaseModel> = mutableListOf()
    /**
     * Read each time the search row is bound; changing it refreshes nothing by itself, so the new
     * language shows only after that row is rebound, for example through notifyViewType(3).
     */
    private var isSelectKr: Boolean = true
    private lateinit var onTabClickListener: BrandMyHolder.OnTabClickListener
    /**
     * This listener and the three search listeners below must be set before the first BRAND_MY or
     * BRAND_SEARCH holder is created, or onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onMyBrandLikeClickListener: BrandMyHolder.OnMyBrandLikeClickListener
    private lateinit var onSearchClickListener: BrandSearchHolder.OnSearchClickListener
    private lateinit var onCategoryClickListener: BrandSearchHolder.OnCategoryClickListener
    private lateinit var onWordTypeClickListener: BrandSearchHolder.OnWordTypeClickListener
    /**
     * Indexed by view type, so its order must match the enum: value n maps to the constant with
     * ordinal n.
     */
    private var brandViewList = arrayListOf<BrandView>(
        BrandView.BRAND_BANNER,
        BrandView.BRAND_MAIN,
        BrandView.BRAND_MY,
        BrandView.BRAND_SEARCH,
        BrandView.BRAND_HEADER,
        BrandView.BRAND_ITEM
    )

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        currentRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        currentRecyclerView = null
    }

    fun setIsSelectKr(isKr: Boolean) {
        isSelectKr = isKr
    }

    fun setOnTabClickListener(listener: BrandMyHolder.OnTabClickListener) {
        this.onTabClickListener = listener
    }

    fun setOnMyBrandLikeClickListener(listener: BrandMyHolder.OnMyBrandLikeClickListener) {
        this.onMyBrandLikeClickListener = listener
    }

    fun setOnSearchClickListener(listener: BrandSearchHolder.OnSearchClickListener) {
        this.onSearchClickListener = listener
    }

    fun setOnCategoryClickListener(listener: BrandSearchHolder.OnCategoryClickListener) {
        this.onCategoryClickListener = listener
    }

    fun setOnWordTypeClickListener(listener: BrandSearchHolder.OnWordTypeClickListener) {
        this.onWordTypeClickListener = listener
    }

    /**
     * Refreshes only the first row of the given type; if no row has that type, nothing happens.
     */
    fun notifyViewType(viewType: Int) {
        val position = itemList.indexOfFirst { item ->
            item.value == viewType
        }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Pairs each item with its index, keeps the pairs of the given type and refreshes each one.
     * For example, header rows at 4 and 9 both redraw.
     */
    fun notifyViewTypeAll(viewType: Int) {
        itemList.mapIndexed { index, baseModel ->
            index to baseModel
        }.filter {
            it.second.value == viewType
        }.forEach {
            notifyItemChanged(it.first)
        }
    }

    /**
     * Removes every item equal to one from the previous call, then appends the new ones. With
     * [banner, main, h, a], where h and a came from the last setItems, calling setItems([h2])
     * gives [banner, main, h2].
     */
    fun setItems(items: List<BaseModel>) {
        this.itemList.removeAll(prevItemList)
        this.itemList.addAll(items)
        prevItemList = items
        notifyDataSetChanged()
    }

    fun addItem(item: BaseModel, position: Int) {
        // Position 0 on a non-empty list appends rather than inserting at the front; on an empty
        // list the next branch appends too. A negative position reaches add(index) and throws
        // IndexOutOfBoundsException.
        if (position == 0 && this.itemList.isNotEmpty()) {
            this.itemList.add(item)
        } else if (position >= this.itemList.size) {
            this.itemList.add(item)
        } else {
            this.itemList.add(position, item)
        }
        notifyDataSetChanged()
    }

    fun setItem(item: BaseModel, position: Int) {
        // Position 0 on a non-empty list overwrites the first row without checking its type.
        if (position == 0 && this.itemList.isNotEmpty()) {
            this.itemList[position] = item
        } else if (position >= this.itemList.size) {
            run breaking@{
                itemList.forEachIndexed { index, baseModel ->
                    if (baseModel.value == item.value) {
                        itemList[index] = item
                        // Leaves the run block, so the append or positional overwrite below it is
                        // skipped.
                        return@breaking
                    }
                }
                itemList.add(item)
            }
        } else {
            run breaking@{
                itemList.forEachIndexed { index, baseModel ->
                    if (baseModel.value == item.value) {
                        itemList[index] = item
                        return@breaking
                    }
                }
                itemList[position] = item
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the search holder's applyWordType result, or false when no RecyclerView is attached
     * or no search row is found.
     */
    fun stateUpdate(
        wordType: String = "",
        wordPosition: Int = -1,
        categoryPosition: Int = -1
    ): Boolean {
        currentRecyclerView?.let {
            // Looks for the search holder among the leading attached children
            (0..BrandView.BRAND_SEARCH.ordinal).firstNotNullOfOrNull { i ->
                val child = it.getChildAt(i) ?: return@firstNotNullOfOrNull null
                val holder = it.getChildViewHolder(child)
                if (holder.itemViewType == BrandView.BRAND_SEARCH.ordinal) {
                    holder
                } else null
            }.let { holder ->
                if (holder is BrandSearchHolder) {
                    return holder.applyWordType(wordType, wordPosition, categoryPosition)
                }
            }
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseModel> {
        context = parent.context
        // brandViewList[viewType] throws for any type outside 0 to 5, including the -1 that
        // getItemViewType returns for a negative position.
        val holder = when (brandViewList[viewType]) {
            BrandView.BRAND_BANNER -> {
                val binding = ItemHolderBrandBannerBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                BrandBannerHolder(binding)
            }
            BrandView.BRAND_MAIN -> {
                val binding = ItemHolderBrandMainBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                BrandMainHolder(binding)
            }
            BrandView.BRAND_MY -> {
                val binding = ItemHolderBrandMyBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                BrandMyHolder(binding, onMyBrandLikeClickListener)
            }
            BrandView.BRAND_SEARCH -> {
                val binding = ItemHolderBrandSearchBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                BrandSearchHolder(
                    binding,
                    onSearchClickListener,
                    onCategoryClickListener,
                    onWordTypeClickListener,
                    onHeaderToScroll
                )
            }
            BrandView.BRAND_HEADER -> {
                val binding = ItemHeaderBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                BrandHeaderHolder(binding)
            }
            BrandView.BRAND_ITEM -> {
                val binding = ItemBrandBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                BrandItemHolder(binding, onLikeClick)
            }
        }
        // The cast is unchecked; correct binding depends on each item's value naming the holder
        // built for it.
        return holder as BaseViewHolder<BaseModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseModel>, position: Int) {
        // Every holder receives the whole list along with its own item and position.
        holder.bindItem(context, itemList, itemList[position], position, 0, "", null, null)
        if (holder is BrandSearchHolder) {
            // Runs after bindItem, so every rebind resets the search row to the word type for the
            // current language, with both positions set to -1.
            holder.applyWordType(if (isSelectKr) "wordKr" else "wordEn", -1, -1)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= 0) itemList[position].value else -1
    }

    /**
     * The id is the item's view type value.
     */
    override fun getItemId(position: Int): Long {
        return itemList[position].value.toLong()
    }

    /**
     * Scans in order for the first Header whose initial matches and returns -1 when none does, for
     * example before any headers have been added.
     */
    fun getHeaderPosition(initial: String): Int {
        itemList.forEachIndexed { index, baseModel ->
            if (baseModel is BrandListItem.Header && baseModel.getInitialString() == initial) {
                return index
            }
        }
        return -1
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<BaseModel>) {
        super.onViewDetachedFromWindow(holder)
        // Stops the banner's auto scroll once its view leaves the window.
        if (holder is BrandBannerHolder) {
            holder.stopAutoScroll()
        }
    }
}

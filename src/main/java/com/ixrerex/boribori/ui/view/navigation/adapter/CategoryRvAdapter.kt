/*
 * Binds an append-only list of LnbItem rows to CategoryHolder views, passing each holder the whole
 * list, its own item, its position and the analytics instance. The view models and the click
 * callback given to the constructor are handed to every holder it creates. If binding a row
 * throws, the exception is logged instead of crashing.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.data.model.CategoryItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.ItemCategoryBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.category.CategoryHolder
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class CategoryRvAdapter(
    private val analytics: FirebaseAnalytics?,
    private val mainViewModel: MainViewModel?,
    private val dataStoreViewModel: DataStoreViewModel?,
    private val bf042ClickEvent: (item: CategoryItem, position: Int) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<LnbItem>>() {

    /**
     * This list only grows, and addItems does not notify, so items added after the list is shown
     * appear only when the caller notifies the adapter.
     */
    private val items: MutableList<LnbItem> = mutableListOf()

    fun addItems(items: List<LnbItem>) {
        this.items.addAll(items)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<LnbItem>, position: Int) {
        try {
            // The context comes from onCreateViewHolder, which runs before any holder is bound. An
            // exception here, including an out-of-range index, is logged and leaves the row as it
            // was last bound.
            holder.bindItem(context, items, items[position], position, 0, null, null,analytics)
        }
        catch (e: Exception){
            CrashLogger.logException("CategoryRvAdapter onBindViewHolder Exception", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LnbItem> {
        context = parent.context
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return CategoryHolder(binding,mainViewModel,dataStoreViewModel,bf042ClickEvent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The ID is the position, so an item's ID changes if rows are added before it.
        return position.toLong()
    }
    /**
     * Overwritten with the parent's context each time a holder is created.
     */
    lateinit var context: Context
}

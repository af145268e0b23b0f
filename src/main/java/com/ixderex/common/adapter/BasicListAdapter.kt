/*
 * Adapts a list to RecyclerView through a binding inflater and a bind lambda instead of a
 * subclass. With isInfinity set, the submitted list is tripled so scrolling can go on past its
 * ends, and positions are mapped back to indexes in the original list.
 */
package com.ixderex.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.ixderex.common.ext.sendCrashlyticsLog

/**
 * Class name : BasicListAdapter
 * Description :  base list adapter
 */
class BasicListAdapter<T, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val onBind: VB.(T, Int) -> Unit,
    private val isInfinity: Boolean = false,
    areItemsTheSame: ((T, T) -> Boolean)? = null,
    areContentsTheSame: ((T, T) -> Boolean)? = null
) : BaseListAdapter<T, BaseListViewHolder<T, VB>>(areItemsTheSame, areContentsTheSame) {

    private var originalList: List<T> = emptyList()

    /**
     * Wraps the position into the original list, so with 4 items position 9 returns the item at 1;
     * an empty list gives null.
     */
    fun getOriginalItem(position: Int): T? {
        if (originalList.isEmpty()) return null
        return originalList[position % originalList.size]
    }

    /**
     * Searches the original, untripled list and returns -1 when the item is absent.
     */
    fun getPosition(item: T & Any): Int {
        return originalList.indexOf(item)
    }

    override fun submitList(list: List<T>?) {
        originalList = list ?: emptyList()

        // Three copies go to the diffing base class; an empty list is passed on as it is.
        if (isInfinity && originalList.isNotEmpty()) {
            val multipliedList = ArrayList<T>()
            multipliedList.addAll(originalList)
            multipliedList.addAll(originalList)
            multipliedList.addAll(originalList)

            super.submitList(multipliedList)
        } else {
            super.submitList(originalList)
        }
    }

    override fun bindViewHolder(holder: BaseListViewHolder<T, VB>, item: T & Any, position: Int) {
        // Binds the item at position and passes the index within the original list as index.
        val shownSize = if (isInfinity) currentList.size / 3 else currentList.size
        // With 4 originals tripled to 12, shownSize is 4 and position 9 binds with index 1.
        holder.bind(item, position % shownSize)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseListViewHolder<T, VB> {
        val binding = bindingInflater.invoke(inflater, parent, false)
        return object : BaseListViewHolder<T, VB>(binding) {
            override fun bind(item: T & Any, index: Int) {
                try {
                    // Exceptions from onBind are caught and passed to sendCrashlyticsLog with the
                    // adapter class name instead of propagating.
                    onBind(binding, item, index)
                } catch (e: Exception) {
                    sendCrashlyticsLog("${this@BasicListAdapter.javaClass.simpleName} binding.onBind error", e)
                }
            }
        }
    }
}

/*
 * Shows a list as view pager pages, inflating each page through the supplied binding factory and
 * filling it through the supplied bind callback. In infinite mode, submitList keeps the real list
 * and hands the base adapter three back-to-back copies of it. Binding and getOriginalItem then
 * fold pager positions back into the real list by modulo. Any exception thrown by the bind
 * callback is caught and sent as a crash log.
 */
package com.ixderex.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ixderex.common.ext.sendCrashlyticsLog

class BasicViewPagerAdapter<T : Any, VB : ViewBinding>(
    private val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB,
    private val isInfinity: Boolean = false,
    private val onBind: (binding: VB, data: T?, position: Int) -> Unit
) : BaseViewPagerAdapter<T, BaseListViewHolder<T, VB>>() {

    private var originalList: List<T> = emptyList()

    fun getOriginalItem(position: Int): T? = if (originalList.isEmpty()) null
    else {
        val size = originalList.size
        // Modulo maps a position in the tripled list back to the real list: with 4 items, position
        // 9 gives index 1.
        val index = position % size
        originalList[index]
    }

    fun getPosition(item: T) = originalList.indexOf(item)

    override fun submitList(list: List<T>?) {
        originalList = list ?: emptyList()
        // The list is tripled only in infinite mode with a non-empty list; otherwise it is passed
        // on unchanged.
        val newList = if(isInfinity&&originalList.isNotEmpty()){
            arrayListOf<T>().apply {
                addAll(originalList)
                addAll(originalList)
                addAll(originalList)
            }
        }else{
            originalList
        }
        super.submitList(newList)
    }

    override fun bindViewHolder(
        holder: BaseListViewHolder<T, VB>,
        item: T,
        position: Int
    ) {
        // The callback receives the index within the real list, not the pager position.
        holder.bind(item, position % originalList.size)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseListViewHolder<T, VB> {
        val binding = bindingInflater.invoke(inflater, parent, false)
        return object : BaseListViewHolder<T, VB>(binding) {
            override fun bind(
                item: T,
                position: Int
            ) {
                try {
                    onBind.invoke(binding, item, position)
                } catch (e: Exception) {
                    sendCrashlyticsLog("${this@BasicViewPagerAdapter.javaClass.simpleName} bind error", e)
                }
            }
        }
    }
}

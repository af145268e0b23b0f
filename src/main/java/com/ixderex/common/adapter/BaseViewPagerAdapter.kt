/*
 * Keeps its own item list and rebinds the whole RecyclerView on each submission, leaving holder
 * creation and binding to the abstract createViewHolder and bindViewHolder, which get an inflater
 * from the parent's context.
 */
package com.ixderex.common.adapter

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

/**
 * Class name : BaseViewPagerAdapter
 * Description : RecyclerView.adapter 클래스 직접 상속받아 독자적으로 구현한다.
 */
abstract class BaseViewPagerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val itemList = mutableListOf<T>()

    /**
     * Returns the backing list itself, so its contents change on the next submitList.
     */
    fun getItems(): List<T> {
        return itemList
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        return createViewHolder(inflater, parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindViewHolder(holder, itemList.get(position), position)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * A null list leaves the adapter empty; each call redraws all items because no diff is
     * computed.
     */
    open fun submitList(list: List<T>?) {
        itemList.clear()

        list?.let { itemList.addAll(it) }

        notifyDataSetChanged()
    }

    abstract fun createViewHolder(inflater: LayoutInflater, parent: android.view.ViewGroup, viewType: Int): VH
    abstract fun bindViewHolder(holder: VH, item: T, position: Int)
}

package com.ixderex.common.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixderex.common.logE

/**
 * base list adapter
 * [areItemsTheSame], [areContentsTheSame] 없는경우 DiffUtil의 기본 equals로 비교합니다
 * On click listener 설정이 필요한 경우 bindViewHolder에 설정해야 합니다.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(
    private val areItemsTheSame: ((T, T) -> Boolean)? = null,
    private val areContentsTheSame: ((T, T) -> Boolean)? = null
) : ListAdapter<T, VH>(object : DiffUtil.ItemCallback<T>() {

    /**
     * Without a callback, identity falls back to equals, so changed items count as new rather than
     * updated.
     */
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return areItemsTheSame?.invoke(oldItem, newItem) ?: (oldItem == newItem)
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return areContentsTheSame?.invoke(oldItem, newItem) ?: (oldItem == newItem)
    }
}) {

    // Allows one diff at a time; further lists wait in latestPendingList.
    private var isSubmitting = false
    private var latestPendingList: List<T>? = null

    /**
     * - [bindViewHolder] 를 재정의 하여야 합니다.
     * - [onBindViewHolder]를 override 하지 않도록 주의해야함.
     *
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)

        bindViewHolder(holder, item!!, position)
    }

    /**
     * - [createViewHolder] 를 재정의 하여야 합니다.
     * - [onCreateViewHolder]를 override 하지 않도록 주의해야함.
     *
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)

        return createViewHolder(inflater, parent, viewType)
    }

    /**
     * [ListAdapter.submitList]
     *
     * 마지막 리스트가 항상 보장되며, submitList 최대한 빨리 수행하도록 한다.
     */
    override fun submitList(list: List<T>?) {
        try {
            // A null list is submitted as an empty list.
            val safeList = list ?: emptyList()

            // During a diff only the newest list is kept, so lists submitted in between are
            // dropped and the final one is always applied.
            if (isSubmitting) {
                latestPendingList = safeList

                return
            }

            dispatchList(safeList)
        } catch (e: Exception) {
            // Any exception is logged and the list is not applied.
            logE("submitList error. list is $list")
        }
    }

    private fun dispatchList(list: List<T>) {
        isSubmitting = true

        // The commit callback clears the flag first so the recursive dispatch is not queued
        // again.
        super.submitList(list) {
            isSubmitting = false

            // The pending slot is cleared before resubmitting so the same list is not applied
            // twice.
            latestPendingList?.let {
                latestPendingList = null

                dispatchList(it)
            }
        }
    }

    abstract fun createViewHolder(inflater: LayoutInflater, parent: android.view.ViewGroup, viewType: Int): VH
    abstract fun bindViewHolder(holder: VH, item: T & Any, position: Int)
}

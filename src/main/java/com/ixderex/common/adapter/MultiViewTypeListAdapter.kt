package com.ixderex.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixderex.common.logE
import com.ixderex.common.ext.sendCrashlyticsLog
import com.ixderex.common.utils.ViewTypeBinder

/**
 * A [RecyclerView.Adapter] which selects the view type for it's items and
 * handle binding the proper items to the proper views.
 */
abstract class MultiViewTypeListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Reserved view type for items no binder accepts; registered types count up from zero and
         * stay well below it.
         */
        private const val EMPTY_VIEW_TYPE = Int.MAX_VALUE
    }

    private var isSubmitting = false
    private var latestPendingList: List<T>? = null

    private val binders = mutableListOf<ViewTypeBinder<T, out ViewBinding>>()
    private val viewTypeToBinderMap = mutableMapOf<Int, ViewTypeBinder<T, out ViewBinding>>()
    private val binderToViewTypeMap = mutableMapOf<ViewTypeBinder<T, out ViewBinding>, Int>()
    private var nextViewType = 0

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Binders are checked in registration order, so the first one that accepts the item wins.
        val binder = binders.find { it.isForViewType(item!!) } ?: return EMPTY_VIEW_TYPE
        return binderToViewTypeMap[binder] ?: EMPTY_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = getItem(position)
            val viewType = getItemViewType(position)
            // Items with no registered binder are left unbound.
            val binder = viewTypeToBinderMap[viewType] ?: return
            // Only binder-backed holders get bound; an EmptyViewHolder is skipped.
            if (holder is BinderViewHolder<*, *>){
                (binder as ViewTypeBinder<T, ViewBinding>).bind(holder.binding, item!!)
            }
        } catch (e: Exception) {
            // Bind failures are logged, not rethrown, so one bad item does not crash the list.
            sendCrashlyticsLog("${this::class.java.simpleName} onBindViewHolder error", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = viewTypeToBinderMap[viewType]
        return if (binder != null) {
            @Suppress("UNCHECKED_CAST")
            val viewBinder = binder as ViewTypeBinder<T, ViewBinding>
            val binding = viewBinder.createBinding(LayoutInflater.from(parent.context), parent)
            BinderViewHolder(binding, viewBinder)
        } else {
            // Reached for EMPTY_VIEW_TYPE; an invisible placeholder stands in for the item.
            logE("MultiViewTypeListAdapter", "error binder registered for viewType: $viewType")
            EmptyViewHolder.create(parent.context)
        }
    }

    /**
     * Registers a [ViewTypeBinder] with the adapter to be considered while binding.
     *
     * Register binders based on priority. First the highest priority and last the
     * lowest priority binder. The priority defines the order in which binder
     * conditions are considered for a specific model at a specific position.
     * @param binder The [ViewTypeBinder] to register
     */
    fun registerBinder(binder: ViewTypeBinder<T, out ViewBinding>) {
        // Registering the same binder again is ignored, so its view type and priority stay as
        // first set.
        if (!binderToViewTypeMap.containsKey(binder)) {
            val viewType = nextViewType++
            binderToViewTypeMap[binder] = viewType
            viewTypeToBinderMap[viewType] = binder
            binders += binder
        }
    }

    override fun submitList(list: List<T>?) {
        try {
            val newList = list ?: emptyList()
            // While a diff is running, only the newest list is kept; intermediate lists are
            // dropped.
            if (isSubmitting) {
                latestPendingList = newList
            } else {
                isSubmitting = true
                // The commit callback clears the flag before resubmitting, so the pending list
                // starts a fresh diff instead of being queued again.
                super.submitList(newList) {
                    isSubmitting = false
                    latestPendingList?.let {
                        latestPendingList = null
                        submitList(it)
                    }
                }
            }
        }catch (e:Exception){
            logE("submitList error. list is $list")
        }
    }
}

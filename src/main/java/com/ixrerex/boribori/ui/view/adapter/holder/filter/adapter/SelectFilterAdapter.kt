/*
 * Shows the selected filters as removable chips. Every list given to submitList goes through
 * submitListProcessor, which removes incoming "초기화" chips and, with isClearActive, puts one fresh
 * reset chip in front before handing the list to the differ through submitChips. Clicking a chip
 * drops it from the list locally, then reports it to onItemClick.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.databinding.ItemFilterTextBinding
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SelectFilterAdapter(
    val isClearActive: Boolean = false,
    private val onItemClick: (SelectFilterModel) -> Unit,
    val gs113PrdGroupCd: String = ""
) : ListAdapter<SelectFilterModel, SelectFilterAdapter.SelectFilterHolder>(FilterDiffCallback()) {

    private var currentJob: Job? = null
    /**
     * With Main.immediate, a call made on the main thread runs the non-suspending processor at
     * once inside launch.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFilterHolder {
        val binding = ItemFilterTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectFilterHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectFilterHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * This overrides ListAdapter.submitList, so callers and the click handler alike get the reset
     * chip added or removed.
     */
    override fun submitList(list: List<SelectFilterModel>?) {
        currentJob?.cancel()
        currentJob = scope.launch {
            submitListProcessor(list, this@SelectFilterAdapter)
        }
    }

    /** Hands the built chip list to the list differ. */
    fun submitChips(chips: List<SelectFilterModel>) {
        // This calls the parent method directly; going through the override would process the list
        // a second time.
        super.submitList(chips)
    }

    inner class SelectFilterHolder(private val binding: ItemFilterTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SelectFilterModel) {
            if (item.selectFilter == "초기화") {
                binding.llClear.visible()
                binding.llToggle.gone()
                binding.tvClear.text = item.selectFilter
            } else {
                binding.llClear.gone()
                binding.llToggle.visible()
                binding.tvFilter.text = item.selectFilter
            }

            if (item.isColor) {
                // A value such as "RED^1" gives the drawable name "icon_color_red". getIdentifier
                // returns 0 when no such drawable exists, and the icon is then hidden.
                val splitValue = item.value.substringBefore("^").lowercase()
                val imageName = "icon_color_$splitValue"
                val resourceId = itemView.context.resources.getIdentifier(imageName, "drawable", itemView.context.packageName)

                if (resourceId != 0) {
                    binding.civColor.setImageResource(resourceId)
                    binding.civColor.visible()
                } else {
                    binding.civColor.gone()
                }
            } else {
                binding.civColor.gone()
            }

            binding.root.setOnSingleClickListener {
                //초기화 칩과 필터 하나만 남은 경우 목록 전체를 비운다
                if (isClearActive && currentList.size == 2) {
                    submitList(emptyList())
                } else {
                    // This removes the clicked chip by equality. If it was the reset chip and more
                    // than one filter remains, submitListProcessor puts it back in front, so
                    // clearing the rest is left to onItemClick.
                    submitList(currentList.toMutableList().apply { remove(item) }.toList())
                }
                onItemClick.invoke(item)
            }
        }
    }
}

/** A selected filter is the same chip while its type, label and value stay. */
class FilterDiffCallback : DiffUtil.ItemCallback<SelectFilterModel>() {
    /**
     * A selected filter is the same chip while its type, label and value stay.
     */
    override fun areItemsTheSame(oldItem: SelectFilterModel, newItem: SelectFilterModel): Boolean =
        oldItem.filterType == newItem.filterType && oldItem.selectFilter == newItem.selectFilter && oldItem.value == newItem.value

    override fun areContentsTheSame(oldItem: SelectFilterModel, newItem: SelectFilterModel): Boolean = oldItem == newItem
}

/**
 * Shows the selected filters; with isClearActive a "초기화" chip (filter type 99, which resets every
 * filter) leads the row while at least one filter is left.
 */
fun submitListProcessor(list: List<SelectFilterModel>?, adapter: SelectFilterAdapter) {
    // Any reset chip passed in is dropped, so at most one appears. With isClearActive, [초기화, A, B]
    // becomes [초기화, A, B] with a new reset chip of type 99, and [초기화] alone becomes an empty list.
    val filters = list.orEmpty().filter { it.selectFilter != "초기화" }
    val chips = if (adapter.isClearActive && filters.isNotEmpty()) {
        listOf(SelectFilterModel("초기화", 99, gs113PrdGroupCd = adapter.gs113PrdGroupCd)) + filters
    } else {
        filters
    }
    adapter.submitChips(chips)
}

/*
 * Shows a row of filter chevrons built from a fixed origin list and the current selection.
 * submitList starts a coroutine that cancels any pending run. submitListProcessor then matches
 * selected filters to chevrons off the main thread, stores the selected brand and colour counts on
 * the adapter and submits the result to the list differ. Each holder picks one of three layouts by
 * label: the 보리에디션 toggle, the 무료배송 toggle, or a plain chevron whose text may carry an "외 N"
 * suffix built from those counts.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.databinding.ItemHolderChevronBinding
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixderex.common.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChevronFilterAdapter(
    private val onItemClick: (SelectFilterModel) -> Unit
) : ListAdapter<SelectFilterModel, ChevronFilterAdapter.ChevronFilterHolder>(ChevronDiffCallback()) {

    /**
     * Holds the latest processing run, so a newer submission cancels a pending one before its
     * result is submitted.
     */
    private var adapterJob: Job? = null
    /**
     * SupervisorJob keeps one failing run from cancelling the scope for later submissions, and
     * Main.immediate runs the start of a run at once when already on the main thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Counts of selected brand and colour filters, written by submitListProcessor before each
     * submit and read in bind for the "외 N" text.
     */
    var brandSize: Int = 0
    var colorSize: Int = 0
    /**
     * Set by updateSelectedFilters and cleared by submitListProcessor right after it submits,
     * before the diff is committed.
     */
    var isRefresh: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChevronFilterHolder {
        val binding = ItemHolderChevronBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChevronFilterHolder(binding)
    }

    override fun onBindViewHolder(holder: ChevronFilterHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * This is an overload taking both lists, not an override. The list differ is reached only
     * through submitListProcessor.
     */
    fun submitList(list: List<SelectFilterModel>?, originList: List<SelectFilterModel>) {
        adapterJob?.cancel()
        adapterJob = adapterScope.launch {
            submitListProcessor(list, originList, this@ChevronFilterAdapter)
        }
    }

    /**
     * Marks the chevrons (originList) that the selected filters cover; the others keep their plain title.
     */
    fun updateSelectedFilters(selectedFilters: List<SelectFilterModel>, originList: List<SelectFilterModel>) {
        isRefresh = true
        submitList(selectedFilters, originList)
    }

    inner class ChevronFilterHolder(private val binding: ItemHolderChevronBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SelectFilterModel) {
            if (item.selectFilter == "보리에디션") {
                binding.llToggleBoriEdition.visible()
                binding.llToggleFreeShipping.gone()
                binding.llToggleChevron.gone()
                binding.llToggleBoriEdition.isSelected = item.key.isNotBlank()
                if (item.key.isNotBlank()) {
                    binding.ivBoriEditionIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_bori_edition_pink))
                } else {
                    binding.ivBoriEditionIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_bori_edition_black))
                }
            } else if (item.selectFilter == "무료배송") {
                logD("dev", "item.name: ${item.selectFilter}, item.key: ${item.key}")
                binding.llToggleFreeShipping.visible()
                binding.llToggleBoriEdition.gone()
                binding.llToggleChevron.gone()
                binding.tvToggleFreeShipping.text = item.selectFilter
                binding.llToggleFreeShipping.isSelected = item.key.isNotBlank()
                val textColor = if (item.key.isNotBlank()) R.color.pink_ff5775 else R.color.black
                binding.tvToggleFreeShipping.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
            } else {
                binding.llToggleBoriEdition.gone()
                binding.llToggleFreeShipping.gone()
                binding.llToggleChevron.visible()
                // A brand chevron with 3 selected brands and label "A" shows "A 외 2".
                if (item.key == "brandCd" && brandSize > 1) {
                    binding.tvToggleChevron.text = "${item.selectFilter} 외 ${brandSize - 1}"
                } else {
                    when {
                        // The colour suffix is added only once the chevron no longer shows its
                        // default "색상" label; with 2 colours selected, "X" becomes "X 외 1".
                        item.filterType == FilterType.COLOR.ordinal && colorSize > 1 && item.selectFilter != "색상" ->
                            binding.tvToggleChevron.text = "${item.selectFilter} 외 ${colorSize - 1}"

                        else -> binding.tvToggleChevron.text = item.selectFilter
                    }
                }
                // A non-blank key means the chevron matched a selected filter, because
                // submitListProcessor blanks the key of every unmatched chevron.
                binding.llToggleChevron.isSelected = item.key.isNotBlank()
                binding.ivDown.isSelected = item.key.isNotBlank()
                val textColor = if (item.key.isNotBlank()) R.color.pink_ff5775 else R.color.gray_777777
                binding.tvToggleChevron.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
            }

            // The listener is set again on each bind, so it always passes the item currently
            // shown.
            binding.root.setOnSingleClickListener {
                onItemClick.invoke(item)
            }
        }
    }
}

/** A chevron is the same row while its filter type and label stay. */
class ChevronDiffCallback : DiffUtil.ItemCallback<SelectFilterModel>() {
    /**
     * The title holds the chevron's origin label, set by submitListProcessor, so a row keeps its
     * identity while its shown label changes to the selected filter's.
     */
    override fun areItemsTheSame(oldItem: SelectFilterModel, newItem: SelectFilterModel): Boolean =
        oldItem.filterType == newItem.filterType && oldItem.title == newItem.title

    /**
     * Equality covers every field, so any change in label, key or title rebinds the row.
     */
    override fun areContentsTheSame(oldItem: SelectFilterModel, newItem: SelectFilterModel): Boolean = oldItem == newItem
}

/**
 * Builds the chevron row from originList: a chevron whose filter is selected (by its label for the
 * "무료배송"/"보리에디션" toggles, by filter type for the others) takes the first selected filter's label
 * and key; the counts of selected brands and colours feed the "외 N" suffix. A null list shows originList.
 */
suspend fun submitListProcessor(list: List<SelectFilterModel>?, originList: List<SelectFilterModel>, adapter: ChevronFilterAdapter) {
    // A null list counts as no selection, so every chevron falls back to its origin form.
    val selected = list.orEmpty()
    // The matching runs on the Default dispatcher; the result comes back to the caller's context
    // before the adapter fields are touched.
    val chevrons = withContext(Dispatchers.Default) {
        originList.map { chevron ->
            val match = if (chevron.selectFilter == "무료배송" || chevron.selectFilter == "보리에디션") {
                // A toggle matches when its label equals the selected item's selectFilter, key or
                // value. The match is relabelled so the toggle keeps its own name, which bind
                // checks.
                selected.firstOrNull { chevron.selectFilter in listOf(it.selectFilter, it.key, it.value) }
                    ?.let { it.copy(selectFilter = chevron.selectFilter) }
            } else {
                // Other chevrons take the first selected filter of the same type; further ones of
                // that type only feed the counts.
                selected.firstOrNull { it.filterType == chevron.filterType }
            }
            // For chevron "색상" (COLOR) and selection [("빨강", COLOR, key "k")], the result shows
            // "빨강" with title "색상" and key "k". A blank key falls back to the label so the chevron
            // still reads as selected. An unmatched chevron gets key "" and shows its origin
            // label.
            match?.copy(filterType = chevron.filterType, title = chevron.selectFilter, key = match.key.ifBlank { match.selectFilter })
                ?: chevron.copy(title = chevron.selectFilter, key = "")
        }
    }
    val newBrandSize = selected.count { it.filterType == FilterType.BRAND.ordinal }
    val newColorSize = selected.count { it.filterType == FilterType.COLOR.ordinal }
    // This is computed before the fields are overwritten, because it compares the new counts
    // against the previous ones.
    val sizesChanged = newBrandSize != adapter.brandSize || newColorSize != adapter.colorSize
    adapter.brandSize = newBrandSize
    adapter.colorSize = newColorSize
    // The "외 N" text depends on the counts rather than on the items, so a change in counts alone
    // would pass the diff unnoticed. After the diff commits, every row is therefore rebound.
    adapter.submitList(chevrons, Runnable {
        if (sizesChanged) adapter.notifyItemRangeChanged(0, adapter.itemCount)
    })
    adapter.isRefresh = false
}

/*
 * Shows a list of sort labels, marking the label equal to the current sort type with a check icon
 * and a different font, and giving the last row a flat color and a visible bottom spacer. Callers
 * load labels with setItems, set the selection and price text with setSortState, and register a
 * listener with setClickListener. Binding reads that shared adapter state, so setSortState should
 * run before rows bind, because it does not notify and rows already bound keep their old mark. The
 * context saved in onCreateViewHolder serves every later bind.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.ItemSortBinding
import com.ixrerex.boribori.util.setOnSingleClickListener

class SortItemRvAdapter : RecyclerView.Adapter<SortItemRvAdapter.Holder>() {

    val items: MutableList<String> = mutableListOf()
    /**
     * Stays uninitialized until setClickListener runs; tapping a row before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    private var sortType = ""
    /**
     * Set in onCreateViewHolder, so it exists before any bind loads fonts, colors or drawables.
     */
    private lateinit var context: Context
    private var priceText = ""

    /**
     * Replaces the whole list and redraws every row, so a previously marked row is rebound against
     * the current sortType.
     */
    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(sortText: String, position: Int, priceText: String)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position], items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(ItemSortBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setClickListener(clickListener: OnItemClickListener) {
        this.onItemClickListener = clickListener
    }

    fun setSortState(sortType: String, priceText: String) {
        this.sortType = sortType
        this.priceText = priceText
    }

    inner class Holder(val binding: ItemSortBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String, items: List<String>, position: Int) {
            binding.tvSortText.text = item

            // Exact string match, so at most labels equal to sortType get the check; repeated
            // equal labels would all be marked.
            if (sortType == item) {
                binding.ivChecked.visibility = View.VISIBLE
                binding.tvSortText.typeface = ResourcesCompat.getFont(context, R.font.selected_font)
                binding.tvSortText.includeFontPadding = false
            } else {
                binding.ivChecked.visibility = View.GONE
                binding.tvSortText.typeface = ResourcesCompat.getFont(context, R.font.default_font)
                binding.tvSortText.includeFontPadding = false
            }

            // For 5 items the last index is 4, so only position 4 is last; with an empty list the
            // guard clamps to 0 instead of -1.
            val isLastItem = position == (if (items.size - 1 >= 0) items.size - 1 else 0)
            if (isLastItem) {
                // Both branches set the background on every bind because holders are recycled, and
                // a row that was last may later show a middle item.
                binding.clSort.background = null
                binding.clSort.setBackgroundColor(ContextCompat.getColor(context, R.color.last_item_background))
            } else {
                binding.clSort.background = ContextCompat.getDrawable(context, R.drawable.sort_item_background)
            }
            binding.viewBottomMargin.visibility = if (isLastItem) View.VISIBLE else View.GONE

            // The position is fixed at bind time, while priceText is read from the adapter when
            // the tap happens.
            binding.clSort.setOnSingleClickListener {
                onItemClickListener.onItemClick(item, position, priceText)
            }
        }

        /**
         * Writes the adapter-wide sortType, so it changes the mark for every row bound afterwards,
         * not only this holder.
         */
        fun setSortType(sortType: String) {
            this@SortItemRvAdapter.sortType = sortType
        }
    }
}

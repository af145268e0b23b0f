/*
 * Shows WordItem rows with one highlighted position held in selectedPosition. A tap on an
 * unselected row moves the selection and notifies the old and new rows with a payload, so the
 * partial onBindViewHolder only restyles them. It then hands the tapped item to onHeaderToScroll.
 * setItems, selectPosition and selectWord rebind every row. onCreateViewHolder fills the context
 * field that updateSelectedState later reads.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.databinding.ItemWordBinding
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.WordItem

class WordAdapter(
    private var items: List<WordItem>,
    private val onHeaderToScroll: (WordItem) -> Unit
) : RecyclerView.Adapter<WordAdapter.WordViewHolder>() {

    private lateinit var context: Context
    /**
     * Starts at 0, so the first row shows as selected until another position is chosen.
     */
    private var selectedPosition = 0

    inner class WordViewHolder(private val binding: ItemWordBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WordItem, isSelected: Boolean) {
            val context = binding.root.context
            binding.tvWord.text = item.text

            // 상태 업데이트
            updateSelectedState(isSelected)

            // 마진 설정
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Margins follow the item's own position and totalSize. With totalSize 5, position 0
            // gets no left margin, position 4 gets 6dp left and 20dp right, and the others get 6dp
            // left. A one-item list hits the first branch and gets no right margin.
            when (item.position) {
                0 -> layoutParams.setMargins(Utils.dpToPx(context, 0f), 0, 0, 0) // 첫 번째 아이템
                item.totalSize - 1 -> layoutParams.setMargins(Utils.dpToPx(context, 6f), 0, Utils.dpToPx(context, 20f), 0) // 마지막 아이템
                else -> layoutParams.setMargins(Utils.dpToPx(context, 6f), 0, 0, 0)
            }
            binding.root.layoutParams = layoutParams

            // 아이템 클릭 처리
            binding.root.setOnClickListener {
                val oldPosition = selectedPosition
                val adapterPos = bindingAdapterPosition
                // Ignores taps on a row that is no longer bound and on the row already selected,
                // so onHeaderToScroll is not called again for the current selection.
                if (adapterPos != RecyclerView.NO_POSITION && adapterPos != oldPosition) {
                    selectedPosition = adapterPos

                    // 이전 선택된 아이템 업데이트
                    if (oldPosition != RecyclerView.NO_POSITION) notifyItemChanged(
                        oldPosition,
                        true
                    )
                    // 새로운 선택 아이템 업데이트
                    notifyItemChanged(selectedPosition, true)

                    // 스크롤 처리
                    onHeaderToScroll(item)
                }
            }
        }

        /**
         * Uses the adapter's context field rather than the local one in bind.
         */
        fun updateSelectedState(isSelected: Boolean) {
            // 텍스트 색상 변경
            binding.tvWord.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isSelected) AppResources.color.text_selected else AppResources.color.text_unselected
                )
            )

            // 선택 상태 변경
            binding.wordView.isSelected = isSelected
        }
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        context = parent.context
        val binding = ItemWordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position == selectedPosition)
    }

    override fun onBindViewHolder(
        holder: WordViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload, such as the true sent on a tap, only restyles the selection and
        // leaves the text, margins and listener as they were bound.
        if (payloads.isNotEmpty()) {
            holder.updateSelectedState(position == selectedPosition)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<WordItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * The position is not checked against the item count, and a full rebind repaints both the old
     * and the new selection.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun selectWord(word: String) {
        val position = items.indexOfFirst { it.text == word }
        // A word that is not in the list leaves the current selection as it was.
        if (position == -1) return
        selectedPosition = position
        notifyDataSetChanged()
    }
}

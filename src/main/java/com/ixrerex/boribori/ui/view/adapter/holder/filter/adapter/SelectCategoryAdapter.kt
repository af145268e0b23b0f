package com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixrerex.boribori.data.model.SelectCategoryModel
import com.ixrerex.boribori.databinding.ItemCategoryTextBinding
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.setOnSingleClickListener

/**
 * 카테고리 필터의 선택 경로. 칸을 누르면 그 단계로 돌아가고(selected true), 이미 선택된 칸을 다시 누르면
 * 선택이 풀린다(selected false). 경로는 상품 그룹(gs113PrdGroupCd)별로 SingletonData 에 남는다.
 */
class SelectCategoryAdapter(
    private val gs113PrdGroupCd: String,
    private val onCategoryClick: (SelectCategoryModel, Boolean) -> Unit
) : ListAdapter<CategoryTextData, SelectCategoryAdapter.SelectCategoryHolder>(CategoryTextDiffCallback) {

    private object CategoryTextDiffCallback : DiffUtil.ItemCallback<CategoryTextData>() {
        override fun areItemsTheSame(oldItem: CategoryTextData, newItem: CategoryTextData): Boolean =
            oldItem.category.categoryCd == newItem.category.categoryCd && oldItem.category.depth == newItem.category.depth

        override fun areContentsTheSame(oldItem: CategoryTextData, newItem: CategoryTextData): Boolean = oldItem == newItem
    }

    /**
     * Shows the path; entries without a name are left out. With isLastSelected the last entry is
     * the highlighted one.
     */
    fun setData(categories: List<SelectCategoryModel>, isLastSelected: Boolean = false) {
        val named = categories.filter { !it.categoryName.isNullOrEmpty() }
        val texts = named.mapIndexed { index, category ->
            CategoryTextData(category, isLastSelected && index == named.lastIndex)
        }
        if (gs113PrdGroupCd.isNotEmpty()) {
            SingletonData.categoryTextMap[gs113PrdGroupCd] = texts.toMutableList()
        } else {
            SingletonData.categoryTexts = texts.toMutableList()
        }
        submitList(texts)
    }

    fun clearSelection() {
        submitList(currentList.map { it.copy(isSelected = false) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCategoryHolder =
        SelectCategoryHolder(ItemCategoryTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SelectCategoryHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SelectCategoryHolder(private val binding: ItemCategoryTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategoryTextData) {
            binding.tvCategory.text = item.category.categoryName
            binding.tvCategory.isSelected = item.isSelected
            binding.root.setOnSingleClickListener {
                val selected = !item.isSelected
                submitList(currentList.map { it.copy(isSelected = selected && it == item) })
                onCategoryClick(item.category, selected)
            }
        }
    }
}

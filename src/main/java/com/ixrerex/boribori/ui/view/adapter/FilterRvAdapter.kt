/*
 * Feeds a list of filter sections to a RecyclerView, creating one holder class per section kind by
 * matching each item's value against FilterType ordinals, and binding every row with the shared
 * filter list. Selection changes are sent two ways at once: notifySelectionChanged and clearItemAt
 * store a (position, text) pair in pendingUpdate and also pass that pair as the change payload.
 * The payload bind applies the text directly. A full bind applies it only when the position
 * matches. Each path resets the pair once it uses it. Holder callbacks, enabled and
 * gs113PrdGroupCd are read only when a holder is created.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.LayoutFilterCategoryBinding
import com.ixrerex.boribori.databinding.LayoutFilterPriceBinding
import com.ixrerex.boribori.databinding.LayoutFilterReviewBinding
import com.ixrerex.boribori.databinding.LayoutFilterSearchBinding
import com.ixrerex.boribori.databinding.LayoutFilterToggleBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.BenefitFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.BrandFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.CategoryFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.ColorFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.DefaultFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.GenderFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.MaterialFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.PriceFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.ProductTypeFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.ReviewFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.SearchFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.SeasonFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.SizeFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.filter.SortFilterHolder
import com.ixrerex.boribori.util.FilterType
import com.ixderex.common.logE

/**
 * These constructor values are handed to holders in onCreateViewHolder, so reassigning them later
 * affects only holders created afterwards; enabled reaches only CategoryFilterHolder.
 */
class FilterRvAdapter(
    var enabled: Boolean,
    var onItemClickEvent: (item: FilterModel) -> Unit,
    var onTitleClickEvent: ((item: Int) -> Unit),
    var gs113PrdGroupCd: String,
) :
    RecyclerView.Adapter<BaseViewHolder<BaseModel>>() {

    /**
     * Taken from the parent in every onCreateViewHolder; RecyclerView creates a holder before
     * binding it, so the bind methods find this set.
     */
    private lateinit var context: Context
    /**
     * Entries are matched by value, which also serves as view type, so a value must be a
     * FilterType ordinal to get its own holder; any other value falls to DefaultFilterHolder.
     */
    var items = mutableListOf<BaseModel>()
    // 다음 바인딩 때 해당 위치의 홀더에 전달할 값
    var pendingUpdate: Pair<Int, String> = Pair(0, "")
    /**
     * Stays null until setFilterList is called; when it is null or the cast fails, binds pass an
     * empty list instead.
     */
    private var filterList: List<FilterModel>? = null

    /**
     * Replaces the contents in place without notifying, so the caller must signal the change;
     * items keeps the same list instance.
     */
    fun replaceItems(data: List<BaseModel>) {
        this.items.clear()
        this.items.addAll(data)
    }

    /**
     * Finds the row for a selection by its type. With zero or one row of that type it returns
     * indexOfFirst, which is -1 when there is none. With several, for example two rows whose value
     * equals SIZE's ordinal, it returns the first SizeFilterModel whose sizeItem title equals the
     * selection's title, or -1 if no title matches.
     */
    fun indexOfFilter(model: SelectFilterModel): Int {
        val matched =
            items.filter { item -> item.value == model.filterType }
        if (matched.size <= 1) return items.indexOfFirst { it.value == model.filterType }

        // 같은 타입의 항목이 여러 개이면 titleRef와 제목이 같은 사이즈 필터 항목을 찾는다.
        return items.indexOfFirst {
            it is FilterModel.SizeFilterModel &&
                it.sizeItem.title == model.title
        }
    }

    /**
     * Null gives NO_POSITION; otherwise the id is compared with each item's value, the same number
     * used as view type, and the first match or -1 is returned.
     */
    fun indexOfId(id: Int?): Int {
        if (id == null) return RecyclerView.NO_POSITION
        return items.indexOfFirst { it.value == id }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseModel>, position: Int) {
        try {
            // Uses the stored update only when it targets this row and carries text. For example,
            // after clearItemAt(3) a full bind of row 3 passes "clear", while any other row binds
            // with null.
            if (pendingUpdate.first == position && pendingUpdate.second.isNotEmpty()) {
                holder.bindItem(
                    context,
                    (filterList as? MutableList<FilterModel>) ?: arrayListOf(),
                    items[position],
                    position,
                    0,
                    pendingUpdate.second,
                    null,
                    null
                )
                // Reset so later binds of this position do not apply the same text again.
                pendingUpdate = Pair(0, "")
            } else {
                holder.bindItem(
                    context,
                    (filterList as? MutableList<FilterModel>) ?: arrayListOf(),
                    items[position],
                    position,
                    0,
                    null,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            // Bind errors are logged rather than rethrown, so one failing row does not stop the
            // list from binding.
            logE("FilterRvAdapter", "FilterRvAdapter onBindViewHolder error to position is ${position}, data viewType is ${items[position].value}", e)
        }
    }

    /**
     * Partial bind used for notifyItemChanged with a payload. The payload's second element is
     * passed as text, and pendingUpdate is cleared first so a later full bind of the row does not
     * apply it again. With no payload, which RecyclerView may deliver even after a payload notify,
     * it defers to the full bind, which still finds the stored pair.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseModel>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try {
            if (payloads.isNotEmpty()) {
                pendingUpdate = Pair(0, "")
                // Only the first payload counts; it must be a Pair, otherwise the cast throws and
                // the catch below logs it.
                val item = payloads.first() as Pair<*, *>
                holder.bindItem(
                    context,
                    (filterList as? MutableList<FilterModel>) ?: arrayListOf(),
                    items[position],
                    position,
                    0,
                    item.second.toString(),
                    null,
                    null
                )
            } else {
                onBindViewHolder(holder, position)
            }
        } catch (e: Exception) {
            logE("FilterRvAdapter", "FilterRvAdapter onBindViewHolder error to position is ${position}, data viewType is ${items[position].value}", e)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        vt: Int
    ): BaseViewHolder<BaseModel> {
        context = parent.context
        // Each FilterType ordinal picks a holder. CATEGORY, PRICE, RESULT_SEARCH and SCORE inflate
        // their own layouts, and the rest use the toggle layout.
        val layout = when (vt) {
            FilterType.PRODUCT_TYPE.ordinal -> ProductTypeFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.BENEFIT.ordinal -> BenefitFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.BRAND.ordinal -> BrandFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.COLOR.ordinal -> ColorFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.CATEGORY.ordinal -> CategoryFilterHolder(
                LayoutFilterCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, false, onTitleClickEvent, enabled, gs113PrdGroupCd
            )

            FilterType.SIZE.ordinal -> SizeFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.SEASON.ordinal -> SeasonFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.MATERIAL.ordinal -> MaterialFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.PRICE.ordinal -> PriceFilterHolder(
                LayoutFilterPriceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, false, onTitleClickEvent, gs113PrdGroupCd
            )

            // DELIVERY items use SortFilterHolder, which reports the sort option tapped.
            FilterType.DELIVERY.ordinal -> SortFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, gs113PrdGroupCd
            )

            FilterType.RESULT_SEARCH.ordinal -> SearchFilterHolder(
                LayoutFilterSearchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, false, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.GENDER.ordinal -> GenderFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, onTitleClickEvent, gs113PrdGroupCd
            )

            FilterType.SCORE.ordinal -> ReviewFilterHolder(
                LayoutFilterReviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClickEvent, false, onTitleClickEvent, gs113PrdGroupCd
            )

            else -> DefaultFilterHolder(
                LayoutFilterToggleBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }
        return layout as BaseViewHolder<BaseModel>
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item's value doubles as view type, matching the ordinals tested in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].value

    /**
     * Stores the reference only; rows already on screen see the new list on their next bind.
     */
    fun setFilterList(data: List<FilterModel>) {
        filterList = data
    }

    /**
     * Ignores NO_POSITION, such as the result of indexOfId(null). Otherwise it records "clear" for
     * the row and notifies with the same pair as payload, so either bind path delivers it.
     */
    fun clearItemAt(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        pendingUpdate = Pair(position, "clear")
        notifyItemChanged(position, pendingUpdate)
    }

    fun notifySelectionChanged(model: SelectFilterModel) {
        // 타입 값이 -1인 선택은 갱신하지 않는다
        if (model.filterType == -1) return
        // A selection whose type matches no row in indexOfFilter is dropped; otherwise its text
        // reaches that row the same way clearItemAt sends "clear".
        val index = indexOfFilter(model)
        if (index == RecyclerView.NO_POSITION) return
        pendingUpdate = Pair(index, model.selectFilter)
        notifyItemChanged(index, pendingUpdate)
    }

    /**
     * Ids equal positions, so an id follows the index, not the item at it.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}

package com.ixrerex.boribori.ui.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBf024Binding
import com.ixrerex.boribori.databinding.ItemHolderBf025Binding
import com.ixrerex.boribori.databinding.ItemHolderBf026Binding
import com.ixrerex.boribori.databinding.ItemHolderBf027Binding
import com.ixrerex.boribori.databinding.ItemHolderBf028Binding
import com.ixrerex.boribori.databinding.ItemHolderBf031Binding
import com.ixrerex.boribori.databinding.ItemHolderBf032Binding
import com.ixrerex.boribori.databinding.ItemHolderBf037Binding
import com.ixrerex.boribori.databinding.ItemHolderBf040Binding
import com.ixrerex.boribori.databinding.ItemHolderBf045Binding
import com.ixrerex.boribori.databinding.ItemHolderBf046Binding
import com.ixrerex.boribori.databinding.ItemHolderBf047Binding
import com.ixrerex.boribori.databinding.ItemHolderBf049Binding
import com.ixrerex.boribori.databinding.ItemHolderBf053Binding
import com.ixrerex.boribori.databinding.ItemHolderBf057Binding
import com.ixrerex.boribori.databinding.ItemHolderBf058Binding
import com.ixrerex.boribori.databinding.ItemHolderBf063Binding
import com.ixrerex.boribori.databinding.ItemHolderBf064Binding
import com.ixrerex.boribori.databinding.ItemHolderBrandBannerBinding
import com.ixrerex.boribori.databinding.ItemHolderCh007Binding
import com.ixrerex.boribori.databinding.ItemHolderCm010Binding
import com.ixrerex.boribori.databinding.ItemHolderCm012Binding
import com.ixrerex.boribori.databinding.ItemHolderCopyrightBinding
import com.ixrerex.boribori.databinding.ItemHolderDefaultBinding
import com.ixrerex.boribori.databinding.ItemHolderFilterEmptyBinding
import com.ixrerex.boribori.databinding.ItemHolderFilterItemBinding
import com.ixrerex.boribori.databinding.ItemHolderFilterSortBinding
import com.ixrerex.boribori.databinding.ItemHolderFilterTabBinding
import com.ixrerex.boribori.databinding.ItemHolderFm023Binding
import com.ixrerex.boribori.databinding.ItemHolderFm025Binding
import com.ixrerex.boribori.databinding.ItemHolderGs033Binding
import com.ixrerex.boribori.databinding.ItemHolderGs035Binding
import com.ixrerex.boribori.databinding.ItemHolderGs036Binding
import com.ixrerex.boribori.databinding.ItemHolderGs037Binding
import com.ixrerex.boribori.databinding.ItemHolderGs038Binding
import com.ixrerex.boribori.databinding.ItemHolderGs039Binding
import com.ixrerex.boribori.databinding.ItemHolderGs040Binding
import com.ixrerex.boribori.databinding.ItemHolderGs041Binding
import com.ixrerex.boribori.databinding.ItemHolderGs043Binding
import com.ixrerex.boribori.databinding.ItemHolderGs044Binding
import com.ixrerex.boribori.databinding.ItemHolderGs045Binding
import com.ixrerex.boribori.databinding.ItemHolderGs046Binding
import com.ixrerex.boribori.databinding.ItemHolderGs048Binding
import com.ixrerex.boribori.databinding.ItemHolderGs049Binding
import com.ixrerex.boribori.databinding.ItemHolderGs050Binding
import com.ixrerex.boribori.databinding.ItemHolderGs051Binding
import com.ixrerex.boribori.databinding.ItemHolderGs052Binding
import com.ixrerex.boribori.databinding.ItemHolderGs053Binding
import com.ixrerex.boribori.databinding.ItemHolderGs054Binding
import com.ixrerex.boribori.databinding.ItemHolderGs055Binding
import com.ixrerex.boribori.databinding.ItemHolderGs056Binding
import com.ixrerex.boribori.databinding.ItemHolderGs057Binding
import com.ixrerex.boribori.databinding.ItemHolderGs058Binding
import com.ixrerex.boribori.databinding.ItemHolderGs060Binding
import com.ixrerex.boribori.databinding.ItemHolderGs062Binding
import com.ixrerex.boribori.databinding.ItemHolderGs066Binding
import com.ixrerex.boribori.databinding.ItemHolderGs067Binding
import com.ixrerex.boribori.databinding.ItemHolderGs069Binding
import com.ixrerex.boribori.databinding.ItemHolderGs072Binding
import com.ixrerex.boribori.databinding.ItemHolderGs075Binding
import com.ixrerex.boribori.databinding.ItemHolderGs078Binding
import com.ixrerex.boribori.databinding.ItemHolderGs079Binding
import com.ixrerex.boribori.databinding.ItemHolderGs080Binding
import com.ixrerex.boribori.databinding.ItemHolderGs083Binding
import com.ixrerex.boribori.databinding.ItemHolderGs084Binding
import com.ixrerex.boribori.databinding.ItemHolderGs085Binding
import com.ixrerex.boribori.databinding.ItemHolderGs087Binding
import com.ixrerex.boribori.databinding.ItemHolderGs088Binding
import com.ixrerex.boribori.databinding.ItemHolderGs089Binding
import com.ixrerex.boribori.databinding.ItemHolderGs090Binding
import com.ixrerex.boribori.databinding.ItemHolderGs091Binding
import com.ixrerex.boribori.databinding.ItemHolderGs092Binding
import com.ixrerex.boribori.databinding.ItemHolderGs099Binding
import com.ixrerex.boribori.databinding.ItemHolderGs103Binding
import com.ixrerex.boribori.databinding.ItemHolderGs109Binding
import com.ixrerex.boribori.databinding.ItemHolderGs110Binding
import com.ixrerex.boribori.databinding.ItemHolderGs111Binding
import com.ixrerex.boribori.databinding.ItemHolderGs112Binding
import com.ixrerex.boribori.databinding.ItemHolderGs114Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf024
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf025
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf026
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf027
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf028
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf030
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf031
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf032
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf037
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf040
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf045
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf046
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf047
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf049
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf053
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf057
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf058
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf063
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderBf064
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderCh007
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderCm010
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderCm012
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderCopyright
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderFilterEmpty
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderFilterItem
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderFilterSort
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderFilterTab
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderFm023
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderFm025
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs033
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs035
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs036
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs037
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs038
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs039
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs040
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs041
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs043
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs044
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs045
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs046
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs048
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs049
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs050
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs051
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs052
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs053
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs054
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs055
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs056
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs057
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs058
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs060
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs062
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs066
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs067
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs069
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs072
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs075
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs078
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs079
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs080
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs083
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs084
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs085
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs087
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs088
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs089
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs090
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs091
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs092
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs099
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs100
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs101
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs102
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs103
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs109
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs110
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs111
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs112
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs114
import com.ixrerex.boribori.ui.adapter.holder.Holder_Default
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import java.lang.ref.WeakReference

/**
 * 전시 리스트(홈, GNB 탭) 어댑터. 각 항목의 value 가 ViewType ordinal 이고, 그 코너의 홀더를 만든다.
 * 상품 필터 영역(FILTER_TAB, FILTER_SORT, FILTER_ITEM, FILTER_EMPTY)은 코너 뒤에 붙고, 필터 결과가 오면
 * 그 영역의 상품 줄만 바뀐다.
 */
class ListRvAdapter(
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val categoryNo: String,
    private val tabName: String,
    private val firebaseAnalytics: FirebaseAnalytics?,
    private val dsCode: String,
    private val activityMainViewModel: MainViewModel,
) : RecyclerView.Adapter<BaseViewHolder<BaseModel>>() {

    companion object {
        /** The GS090 holder reports its loading state; the list shows no loading for it. */
        @JvmStatic
        fun ignoreLoadingStateChange(loading: Boolean?): Any = Unit

        @JvmStatic
        fun isCopyrightModel(model: BaseModel): Boolean = model.value == ViewType.COPYRIGHT.ordinal

        @JvmStatic
        fun isCopyrightItem(model: BaseModel): Boolean = model.value == ViewType.COPYRIGHT.ordinal

        @JvmStatic
        fun isFilterEmptyItem(model: BaseModel): Boolean = model.value == ViewType.FILTER_EMPTY.ordinal

        /** Product rows of the filter area and its empty row, which a new filter result replaces. */
        @JvmStatic
        fun isFilterOrCopyrightItem(model: BaseModel): Boolean =
            model.value == ViewType.FILTER_ITEM.ordinal || model.value == ViewType.FILTER_EMPTY.ordinal
    }

    /** The fragment that hosts the list; its holders get it weakly and it answers their clicks. */
    var listFragment: WeakReference<ListFragment> = WeakReference(null)

    val items = mutableListOf<BaseModel>()

    private lateinit var context: Context

    fun getItemList(): List<BaseModel> = items

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<BaseModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /** Position of the first item of this view type, or -1. */
    fun indexOfViewType(viewType: Int): Int = items.indexOfFirst { it.value == viewType }

    /** Adds the given rows before the copyright row, or at the end when there is none. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<BaseModel>, smooth: Boolean = true) {
        val copyright = items.indexOfFirst { isCopyrightModel(it) }
        val insertAt = if (copyright < 0) items.size else copyright
        items.addAll(insertAt, data)
        if (smooth) notifyItemRangeInserted(insertAt, data.size) else notifyDataSetChanged()
    }

    /** Replaces the item that has the same view type as the given one. */
    fun replaceItem(model: BaseModel) {
        val index = indexOfViewType(model.value)
        if (index >= 0) {
            items[index] = model
            notifyItemChanged(index)
        }
    }

    fun replaceItemAt(model: BaseModel, position: Int) {
        if (position in items.indices) {
            items[position] = model
            notifyItemChanged(position)
        }
    }

    fun removeItemAt(position: Int) {
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Puts the given rows in place of the product rows of the filter area; with isAppend they are
     * added after the rows already there (next page).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(data: List<BaseModel>, isAppend: Boolean = false) {
        if (!isAppend) {
            items.removeAll { isFilterOrCopyrightItem(it) }
        }
        val lastProduct = items.indexOfLast { isFilterOrCopyrightItem(it) }
        val sortIndex = indexOfViewType(ViewType.FILTER_SORT.ordinal)
        val insertAt = when {
            lastProduct >= 0 -> lastProduct + 1
            sortIndex >= 0 -> sortIndex + 1
            else -> items.size
        }
        items.addAll(insertAt, data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].value

    override fun onBindViewHolder(holder: BaseViewHolder<BaseModel>, position: Int) {
        holder.bindItem(context, items, items[position], position, items.size, categoryNo, tabName, firebaseAnalytics)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseModel> {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val fragment = listFragment.get()!!
        val holder: BaseViewHolder<*> = when (viewType) {
            ViewType.BM_BF_024.ordinal -> DisplayHolderBf024(
                ItemHolderBf024Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_025.ordinal -> DisplayHolderBf025(
                ItemHolderBf025Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_026.ordinal -> DisplayHolderBf026(
                ItemHolderBf026Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_027.ordinal -> DisplayHolderBf027(
                ItemHolderBf027Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_028.ordinal -> DisplayHolderBf028(
                ItemHolderBf028Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_030.ordinal -> DisplayHolderBf030(
                ItemHolderBrandBannerBinding.inflate(inflater, parent, false),
                dsCode
            )

            ViewType.BM_BF_031.ordinal -> DisplayHolderBf031(
                ItemHolderBf031Binding.inflate(inflater, parent, false),
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_032.ordinal -> DisplayHolderBf032(
                ItemHolderBf032Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_037.ordinal -> DisplayHolderBf037(
                ItemHolderBf037Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_040.ordinal -> DisplayHolderBf040(
                ItemHolderBf040Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode,
                null
            )

            ViewType.BM_BF_045.ordinal -> DisplayHolderBf045(
                ItemHolderBf045Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_046.ordinal -> DisplayHolderBf046(
                ItemHolderBf046Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_047.ordinal -> DisplayHolderBf047(
                ItemHolderBf047Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_049.ordinal -> DisplayHolderBf049(
                ItemHolderBf049Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_053.ordinal -> DisplayHolderBf053(
                ItemHolderBf053Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_057.ordinal -> DisplayHolderBf057(
                ItemHolderBf057Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_BF_058.ordinal -> DisplayHolderBf058(
                ItemHolderBf058Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_063.ordinal -> DisplayHolderBf063(
                ItemHolderBf063Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_BF_064.ordinal -> DisplayHolderBf064(
                ItemHolderBf064Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_CH_007.ordinal -> DisplayHolderCh007(
                ItemHolderCh007Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_CM_010.ordinal -> DisplayHolderCm010(
                ItemHolderCm010Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_CM_012.ordinal -> DisplayHolderCm012(
                ItemHolderCm012Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_FM_023.ordinal -> DisplayHolderFm023(
                ItemHolderFm023Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode,
                fragment
            )

            ViewType.BM_FM_025.ordinal -> DisplayHolderFm025(
                ItemHolderFm025Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_033.ordinal -> DisplayHolderGs033(
                ItemHolderGs033Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_035.ordinal -> DisplayHolderGs035(
                ItemHolderGs035Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_036.ordinal -> DisplayHolderGs036(
                ItemHolderGs036Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_037.ordinal -> DisplayHolderGs037(
                ItemHolderGs037Binding.inflate(inflater, parent, false),
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_038.ordinal -> DisplayHolderGs038(
                ItemHolderGs038Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_039.ordinal -> DisplayHolderGs039(
                ItemHolderGs039Binding.inflate(inflater, parent, false),
                fragment,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_040.ordinal -> DisplayHolderGs040(
                ItemHolderGs040Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_041.ordinal -> DisplayHolderGs041(
                ItemHolderGs041Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_043.ordinal -> DisplayHolderGs043(
                ItemHolderGs043Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_044.ordinal -> DisplayHolderGs044(
                ItemHolderGs044Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_045.ordinal -> DisplayHolderGs045(
                ItemHolderGs045Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_046.ordinal -> DisplayHolderGs046(
                ItemHolderGs046Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_048.ordinal -> DisplayHolderGs048(
                ItemHolderGs048Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_049.ordinal -> DisplayHolderGs049(
                ItemHolderGs049Binding.inflate(inflater, parent, false),
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_050.ordinal -> DisplayHolderGs050(
                ItemHolderGs050Binding.inflate(inflater, parent, false),
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_051.ordinal -> DisplayHolderGs051(
                ItemHolderGs051Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_052.ordinal -> DisplayHolderGs052(
                ItemHolderGs052Binding.inflate(inflater, parent, false)
            )

            ViewType.BM_GS_053.ordinal -> DisplayHolderGs053(
                ItemHolderGs053Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_054.ordinal -> DisplayHolderGs054(
                ItemHolderGs054Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_055.ordinal -> DisplayHolderGs055(
                ItemHolderGs055Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_056.ordinal -> DisplayHolderGs056(
                ItemHolderGs056Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_057.ordinal -> DisplayHolderGs057(
                ItemHolderGs057Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_058.ordinal -> DisplayHolderGs058(
                ItemHolderGs058Binding.inflate(inflater, parent, false)
            )

            ViewType.BM_GS_060.ordinal -> DisplayHolderGs060(
                ItemHolderGs060Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_062.ordinal -> DisplayHolderGs062(
                ItemHolderGs062Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_066.ordinal -> DisplayHolderGs066(
                ItemHolderGs066Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_067.ordinal -> DisplayHolderGs067(
                ItemHolderGs067Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_069.ordinal -> DisplayHolderGs069(
                ItemHolderGs069Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_072.ordinal -> DisplayHolderGs072(
                ItemHolderGs072Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_075.ordinal -> DisplayHolderGs075(
                ItemHolderGs075Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_078.ordinal -> DisplayHolderGs078(
                ItemHolderGs078Binding.inflate(inflater, parent, false),
                fragment,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_079.ordinal -> DisplayHolderGs079(
                ItemHolderGs079Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_080.ordinal -> DisplayHolderGs080(
                ItemHolderGs080Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_083.ordinal -> DisplayHolderGs083(
                ItemHolderGs083Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_084.ordinal -> DisplayHolderGs084(
                ItemHolderGs084Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_085.ordinal -> DisplayHolderGs085(
                ItemHolderGs085Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_087.ordinal -> DisplayHolderGs087(
                ItemHolderGs087Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_088.ordinal -> DisplayHolderGs088(
                ItemHolderGs088Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_089.ordinal -> DisplayHolderGs089(
                ItemHolderGs089Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                fragment,
                dsCode
            )

            ViewType.BM_GS_091.ordinal -> DisplayHolderGs091(
                ItemHolderGs091Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_092.ordinal -> DisplayHolderGs092(
                ItemHolderGs092Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_099.ordinal -> DisplayHolderGs099(
                ItemHolderGs099Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_100.ordinal -> DisplayHolderGs100(
                ItemHolderGs038Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_101.ordinal -> DisplayHolderGs101(
                ItemHolderGs048Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_102.ordinal -> DisplayHolderGs102(
                ItemHolderGs084Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_103.ordinal -> DisplayHolderGs103(
                ItemHolderGs103Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode
            )

            ViewType.BM_GS_109.ordinal -> DisplayHolderGs109(
                ItemHolderGs109Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_110.ordinal -> DisplayHolderGs110(
                ItemHolderGs110Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_111.ordinal -> DisplayHolderGs111(
                ItemHolderGs111Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )

            ViewType.BM_GS_114.ordinal -> DisplayHolderGs114(
                ItemHolderGs114Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                dsCode
            )


            ViewType.BM_GS_090.ordinal -> DisplayHolderGs090(
                ItemHolderGs090Binding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                fragment,
                dsCode,
                { loading -> ignoreLoadingStateChange(loading) }
            )

            ViewType.BM_GS_112.ordinal -> DisplayHolderGs112(
                ItemHolderGs112Binding.inflate(inflater, parent, false),
                mainViewModel,
                activityMainViewModel,
                dataStoreViewModel,
                listFragment,
                fragment,
                fragment::onGs112TabClick,
                fragment::selectedGs112Tabs,
                dsCode
            )

            ViewType.FILTER_TAB.ordinal -> DisplayHolderFilterTab(
                ItemHolderFilterTabBinding.inflate(inflater, parent, false),
                dsCode,
                activityMainViewModel,
                fragment,
                fragment.categoryId
            )

            ViewType.FILTER_SORT.ordinal -> DisplayHolderFilterSort(
                ItemHolderFilterSortBinding.inflate(inflater, parent, false),
                activityMainViewModel,
                fragment,
                dsCode,
                fragment.categoryId
            )

            ViewType.FILTER_ITEM.ordinal -> DisplayHolderFilterItem(
                ItemHolderFilterItemBinding.inflate(inflater, parent, false),
                mainViewModel,
                dataStoreViewModel,
                dsCode,
                fragment
            )

            ViewType.FILTER_EMPTY.ordinal -> DisplayHolderFilterEmpty(
                ItemHolderFilterEmptyBinding.inflate(inflater, parent, false),
                activityMainViewModel,
                fragment
            )

            ViewType.COPYRIGHT.ordinal -> DisplayHolderCopyright(
                ItemHolderCopyrightBinding.inflate(inflater, parent, false),
                dsCode,
                fragment,
                null
            )

            else -> Holder_Default(ItemHolderDefaultBinding.inflate(inflater, parent, false))
        }
        @Suppress("UNCHECKED_CAST")
        return holder as BaseViewHolder<BaseModel>
    }
}

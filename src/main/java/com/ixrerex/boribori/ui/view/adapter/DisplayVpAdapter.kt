/*
 * Feeds a ViewPager2 with pages built from a list of BaseModel items. It picks a view holder for
 * each item by matching the model's value against ViewType ordinals, and gives every holder the
 * shared view models, analytics names and paging settings passed to the constructor. In looped
 * mode the adapter reports a near-unbounded page count and folds each page back onto the list with
 * a modulo, so the list must hold at least one model whenever pages are bound. An optional
 * coroutine job advances the pager every three seconds; startAutoScroll must create it before
 * isAutoScrolling or cancelAutoScroll touch it. The attached RecyclerView is kept between attach
 * and detach so playback status can reach a visible holder, and Glide banners are cleared when
 * their holder is recycled.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.get
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.DetailListPositionModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderDefaultBinding
import com.ixrerex.boribori.databinding.LayoutProductVerticalDoubleLineBinding
import com.ixrerex.boribori.databinding.ProductBf026Binding
import com.ixrerex.boribori.databinding.ProductBf027Binding
import com.ixrerex.boribori.databinding.ProductBf028Binding
import com.ixrerex.boribori.databinding.ProductBf032Binding
import com.ixrerex.boribori.databinding.ProductBf049Binding
import com.ixrerex.boribori.databinding.ProductBf053Binding
import com.ixrerex.boribori.databinding.ProductBf057Binding
import com.ixrerex.boribori.databinding.ProductCm010Binding
import com.ixrerex.boribori.databinding.ProductCm012Binding
import com.ixrerex.boribori.databinding.ProductFm023Binding
import com.ixrerex.boribori.databinding.ProductFm027Binding
import com.ixrerex.boribori.databinding.ProductFm028Binding
import com.ixrerex.boribori.databinding.ProductFm029Binding
import com.ixrerex.boribori.databinding.ProductGs033Binding
import com.ixrerex.boribori.databinding.ProductGs036Binding
import com.ixrerex.boribori.databinding.ProductGs039Binding
import com.ixrerex.boribori.databinding.ProductGs040Binding
import com.ixrerex.boribori.databinding.ProductGs043Binding
import com.ixrerex.boribori.databinding.ProductGs044Binding
import com.ixrerex.boribori.databinding.ProductGs045Binding
import com.ixrerex.boribori.databinding.ProductGs051Binding
import com.ixrerex.boribori.databinding.ProductGs056Binding
import com.ixrerex.boribori.databinding.ProductGs057Binding
import com.ixrerex.boribori.databinding.ProductGs060Binding
import com.ixrerex.boribori.databinding.ProductGs062Binding
import com.ixrerex.boribori.databinding.ProductGs069Binding
import com.ixrerex.boribori.databinding.ProductGs072Binding
import com.ixrerex.boribori.databinding.ProductGs075Binding
import com.ixrerex.boribori.databinding.ProductGs079Binding
import com.ixrerex.boribori.databinding.ProductGs083Binding
import com.ixrerex.boribori.databinding.ProductGs084Binding
import com.ixrerex.boribori.databinding.ProductGs085Binding
import com.ixrerex.boribori.databinding.ProductGs088Binding
import com.ixrerex.boribori.databinding.ProductGs114Binding
import com.ixrerex.boribori.ui.adapter.holder.Holder_Default
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpAdapterGs075
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderBf026
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderBf027
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderBf028
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderBf032
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderBf049
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderBf053
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderBf057
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderCm010
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderCm012
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderFm023
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderFm027
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderFm028
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderFm029
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs033
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs036
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs039
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs040
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs043
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs044
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs045
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs051
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs056
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs057
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs060
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs062
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs069
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs072
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs078
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs079
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs083
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs084
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs085
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs088
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs099
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs102
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderGs114
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * The constructor arguments are stored and forwarded unchanged to the holders built in
 * onCreateViewHolder. autoScroll is stored but is not read anywhere in this class; scrolling
 * starts only when startAutoScroll is called. infiniteLoop decides both the page count and how
 * adapter positions map to list indexes.
 */
class DisplayVpAdapter(
    private var dataList: MutableList<BaseModel>,
    private val autoScroll: Boolean,
    private val infiniteLoop: Boolean,
    private val mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val fragmentRef: WeakReference<ListFragment>?,
    private val clickEventName: String?,
    private val viewEventName: String?,
    private val analytics: FirebaseAnalytics?,
    private val moduleName: String?,
    private val screenName: String?,
    private val pageName: String?,
    private val pageSize: Int,
    private var defaultKey: String?
) : RecyclerView.Adapter<BaseViewHolder<BaseModel>>() {

    /**
     * Assigned from the parent's context on every onCreateViewHolder call and read in
     * onBindViewHolder. RecyclerView always creates a holder before it binds one, so the lateinit
     * value is set by the first bind.
     */
    private lateinit var context: Context
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView. updateStatus
     * uses it to find a visible holder, and it does nothing while this is null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Starts as RecyclerView.NO_POSITION, which is -1, until setCurrentPosition is called. It is
     * passed to holders only in looped mode.
     */
    private var currentPosition = RecyclerView.NO_POSITION
    /**
     * Set only by startAutoScroll. Reading it before the first start throws
     * UninitializedPropertyAccessException, so isAutoScrolling and cancelAutoScroll depend on
     * startAutoScroll having run once.
     */
    private lateinit var autoScrollJob : Job

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(data: ArrayList<BaseModel>) {
        // This empties the list object the adapter held until now, unless it is the passed list
        // itself. That list may be the caller's list from the constructor or an earlier
        // replaceData. The caller sees that list become empty.
        if (dataList !== data) dataList.clear()
        dataList = data
        // A full rebind also asks getItemCount again. In looped mode an empty replacement list
        // turns the page count into 0, so no modulo by zero can happen during the rebind.
        notifyDataSetChanged()
    }

    /**
     * Indexes dataList directly, with no modulo, so in looped mode the caller must pass a list
     * index rather than a pager position. An item that is not a DetailListPositionModel makes the
     * cast throw ClassCastException.
     */
    fun getDetailItemAt(position: Int): DetailListPositionModel {
        return dataList[position] as DetailListPositionModel
    }

    /**
     * Returns the number of models, not the number of pages. In looped mode these differ: three
     * models report 3 here but Integer.MAX_VALUE from getItemCount.
     */
    fun getDataSize(): Int {
        return dataList.size
    }

    /**
     * Uses the same direct index and cast as getDetailItemAt, then returns only the model's own
     * position field.
     */
    fun getDetailListPositionCode(position: Int): Int {
        val detailListPositionModel = dataList[position] as DetailListPositionModel
        return detailListPositionModel.position
    }

    /**
     * Reports whether the most recently started scroll job is still running. A cancelled job, or
     * one whose lifecycle scope has ended, reports false.
     */
    fun isAutoScrolling() = autoScrollJob.isActive

    /**
     * Both branches hand the holder the whole list along with the chosen model, so a holder can
     * look at neighbouring items. The clickEventName, viewEventName and analytics values go
     * through unchanged.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseModel>, position: Int) {
        // 페이지 개수 조절
        if (infiniteLoop) {
            // The page is folded onto the list. With three models, page 7 binds index 7 % 3 = 1,
            // the second model, and that index is also passed as the position. The stored
            // currentPosition is passed in this mode only.
            holder.bindItem(
                this.context,
                this.dataList,
                this.dataList[position % this.dataList.size],
                position % this.dataList.size,
                currentPosition,
                clickEventName,
                viewEventName,
                analytics
            )
        } else {
            // Without looping the page index is the list index, and 0 is passed where looped mode
            // passes currentPosition.
            holder.bindItem(
                this.context,
                this.dataList,
                this.dataList[position],
                position,
                0,
                clickEventName,
                viewEventName,
                analytics
            )
        }
    }

    // 무한 루프 여부에 따라 페이지개수 조절
    override fun getItemCount(): Int {
        // In looped mode the page count is the largest Int, or 0 while dataList is empty. Every
        // page maps back to a model by position % dataList.size, so dataList must hold at least
        // one model whenever a bind or type lookup happens.
        return if (infiniteLoop) {
            // Integer.MAX_VALUE is 2147483647, so the pager practically never reaches a last page.
            // The empty check stops position % 0 from throwing ArithmeticException in
            // getItemViewType and onBindViewHolder.
            if (dataList.isEmpty()) 0 else Integer.MAX_VALUE
        } else {
            dataList.size
        }
    }

    /**
     * Returns the model's value field, which onCreateViewHolder compares against ViewType
     * ordinals. Pages folded onto the same model therefore share a view type and can reuse each
     * other's holders.
     */
    override fun getItemViewType(position: Int): Int {
        return if (infiniteLoop) {
            // Uses the same modulo as onBindViewHolder so that the type and the bound model always
            // come from the same list item.
            dataList[position % dataList.size].value
        } else {
            dataList[position].value
        }
    }

    /**
     * Builds a holder for the layout the view type requires. Every branch inflates with
     * attachToParent false, because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseModel> {
        val inflater = LayoutInflater.from(parent.context)
        // Overwritten on every call. All holders in one pager share a parent, so the stored
        // context stays the same in practice.
        this.context = parent.context

        // The branches are checked in order and the first ordinal that matches wins. Any value
        // that matches no branch falls through to the default holder, so unknown model types
        // render a placeholder instead of throwing. The whole result is cast unchecked to
        // BaseViewHolder<BaseModel>.
        return (when {
            // This holder gets only the screen and page names, the data store view model and
            // defaultKey; it gets no mainViewModel, moduleName or pageSize.
            viewType == ViewType.BM_BF_026.ordinal -> {
                val itemBinding = ProductBf026Binding.inflate(inflater, parent, false)
                DisplayVpHolderBf026(
                    itemBinding,
                    screenName,
                    pageName,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            // This holder and several below also receive moduleName, pageSize and mainViewModel.
            // The order of those arguments differs from class to class, so each call has to follow
            // its own constructor.
            viewType == ViewType.BM_BF_027.ordinal -> {
                val itemBinding = ProductBf027Binding.inflate(inflater, parent, false)
                DisplayVpHolderBf027(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_BF_028.ordinal -> {
                val itemBinding = ProductBf028Binding.inflate(inflater, parent, false)
                DisplayVpHolderBf028(
                    itemBinding,
                    screenName,
                    pageName,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_BF_032.ordinal -> {
                val itemBinding = ProductBf032Binding.inflate(inflater, parent, false)
                DisplayVpHolderBf032(
                    itemBinding,
                    screenName,
                    pageName,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_BF_049.ordinal -> {
                val itemBinding = ProductBf049Binding.inflate(inflater, parent, false)
                DisplayVpHolderBf049(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_BF_053.ordinal -> {
                val itemBinding = ProductBf053Binding.inflate(inflater, parent, false)
                DisplayVpHolderBf053(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_BF_057.ordinal -> {
                val itemBinding = ProductBf057Binding.inflate(inflater, parent, false)
                DisplayVpHolderBf057(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_FM_023.ordinal -> {
                val itemBinding = ProductFm023Binding.inflate(inflater, parent, false)
                DisplayVpHolderFm023(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            // The three FM_027 to FM_029 holders are the only ones here built without defaultKey.
            viewType == ViewType.BM_FM_027.ordinal -> {
                val itemBinding = ProductFm027Binding.inflate(inflater, parent, false)
                DisplayVpHolderFm027(
                    itemBinding,
                    screenName,
                    pageName,
                    mainViewModel,
                    dataStoreViewModel
                )
            }

            viewType == ViewType.BM_FM_028.ordinal -> {
                val itemBinding = ProductFm028Binding.inflate(inflater, parent, false)
                DisplayVpHolderFm028(
                    itemBinding,
                    screenName,
                    pageName,
                    mainViewModel,
                    dataStoreViewModel
                )
            }

            viewType == ViewType.BM_FM_029.ordinal -> {
                val itemBinding = ProductFm029Binding.inflate(inflater, parent, false)
                DisplayVpHolderFm029(
                    itemBinding,
                    screenName,
                    pageName,
                    mainViewModel,
                    dataStoreViewModel
                )
            }

            // Here mainViewModel comes right after the binding and before the names. Compare this
            // with BF_027, where it follows pageSize.
            viewType == ViewType.BM_GS_033.ordinal -> {
                val itemBinding = ProductGs033Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs033(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_036.ordinal -> {
                val itemBinding = ProductGs036Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs036(
                    itemBinding,
                    mainViewModel,
                    dataStoreViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_039.ordinal -> {
                val itemBinding = ProductGs039Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs039(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_040.ordinal -> {
                val itemBinding = ProductGs040Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs040(
                    itemBinding,
                    mainViewModel,
                    dataStoreViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_043.ordinal -> {
                val itemBinding = ProductGs043Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs043(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_044.ordinal -> {
                val itemBinding = ProductGs044Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs044(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_045.ordinal -> {
                val itemBinding = ProductGs045Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs045(
                    itemBinding,
                    screenName,
                    pageName,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_051.ordinal -> {
                val itemBinding = ProductGs051Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs051(
                    itemBinding,
                    screenName,
                    pageName,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_056.ordinal -> {
                val itemBinding = ProductGs056Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs056(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_057.ordinal -> {
                val itemBinding = ProductGs057Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs057(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_060.ordinal -> {
                val itemBinding = ProductGs060Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs060(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_062.ordinal -> {
                val itemBinding = ProductGs062Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs062(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_114.ordinal -> {
                val itemBinding = ProductGs114Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs114(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_069.ordinal -> {
                val itemBinding = ProductGs069Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs069(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_072.ordinal -> {
                val itemBinding = ProductGs072Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs072(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            // DisplayVpAdapterGs075 is built and returned like the other holders, so it must
            // itself extend BaseViewHolder for the final cast to work at bind time.
            viewType == ViewType.BM_GS_075.ordinal -> {
                val itemBinding = ProductGs075Binding.inflate(inflater, parent, false)
                DisplayVpAdapterGs075(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            // This type inflates the shared vertical double-line product layout instead of a
            // product binding named after its own code.
            viewType == ViewType.BM_GS_078.ordinal -> {
                val itemBinding = LayoutProductVerticalDoubleLineBinding.inflate(inflater, parent, false)
                DisplayVpHolderGs078(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_079.ordinal -> {
                val itemBinding = ProductGs079Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs079(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_083.ordinal -> {
                val itemBinding = ProductGs083Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs083(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_084.ordinal -> {
                val itemBinding = ProductGs084Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs084(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            // The order of arguments here differs again: the data store view model comes before
            // the screen and page names, and no pageSize is passed.
            viewType == ViewType.BM_GS_085.ordinal -> {
                val itemBinding = ProductGs085Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs085(
                    itemBinding,
                    dataStoreViewModel,
                    screenName,
                    pageName,
                    defaultKey
                )
            }

            viewType == ViewType.BM_GS_088.ordinal -> {
                val itemBinding = ProductGs088Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs088(
                    itemBinding,
                    mainViewModel,
                    dataStoreViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    defaultKey
                )
            }

            // GS_099 reuses the GS_033 layout binding with its own holder class, so any change to
            // that layout affects both types.
            viewType == ViewType.BM_GS_099.ordinal -> {
                val itemBinding = ProductGs033Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs099(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            // GS_102 likewise reuses the GS_084 layout binding, so the two holders depend on the
            // same view ids.
            viewType == ViewType.BM_GS_102.ordinal -> {
                val itemBinding = ProductGs084Binding.inflate(inflater, parent, false)
                DisplayVpHolderGs102(
                    itemBinding,
                    mainViewModel,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_CM_010.ordinal -> {
                val itemBinding = ProductCm010Binding.inflate(inflater, parent, false)
                DisplayVpHolderCm010(
                    itemBinding,
                    screenName,
                    pageName,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            viewType == ViewType.BM_CM_012.ordinal -> {
                val itemBinding = ProductCm012Binding.inflate(inflater, parent, false)
                DisplayVpHolderCm012(
                    itemBinding,
                    moduleName,
                    screenName,
                    pageName,
                    pageSize,
                    mainViewModel,
                    dataStoreViewModel,
                    defaultKey
                )
            }

            else -> {
                // The fallback for unmatched view types. It receives none of the shared view
                // models or analytics names.
                val binding = ItemHolderDefaultBinding.inflate(inflater, parent, false)
                Holder_Default(binding)
            }
        }) as BaseViewHolder<BaseModel>
    }

    /**
     * parentViewPager2 의 0번째 자식 RecyclerView 에서 position 위치 아이템의 선택 효과 적용
     *
     * Ex)
     *   - setItemSelected(parentViewPager2, 1, false) -> 1번 인덱스 Item 선택 x
     *   - setItemSelected(parentViewPager2, 1, true) -> 1번 인덱스 Item 선택 o
     */
    fun setItemSelected(
        parentViewPager2: ViewPager2,
        position: Int,
        isSelected: Boolean,
    ) {
        // The index get comes from androidx.core.view and returns the pager's first child view.
        // ViewPager2 holds its internal RecyclerView there, and the cast throws ClassCastException
        // if that child is anything else.
        val recyclerViewOfItemDecorator = parentViewPager2[0] as RecyclerView
        // Returns null when the page at this adapter position is not laid out or cached, for
        // example when it is far off screen. In that case the call changes nothing.
        val viewHolder = recyclerViewOfItemDecorator.findViewHolderForAdapterPosition(position)
        // Only FM_023 holders support highlighting. Holders of every other type at this position
        // are left untouched.
        if (viewHolder != null && viewHolder is DisplayVpHolderFm023) {
            viewHolder.setHighlighted(isSelected)
        }
    }

    /**
     * Clearing runs only while the fragment is still alive and added, because Glide.with on a
     * detached fragment would fail. If the weak reference has been cleared, or the fragment is
     * removed, recycled holders are left as they are.
     */
    override fun onViewRecycled(holder: BaseViewHolder<BaseModel>) {
        super.onViewRecycled(holder)

        if (fragmentRef?.get() != null && fragmentRef?.get()?.isAdded == true) {

            // The non-null assertion depends on the check just above. It reads the weak reference
            // a second time, so it assumes the fragment has not been collected in between.
            val glide = Glide.with(fragmentRef.get()!!)

            // Only GS_060 holders release their banner images on recycle. Any other view type
            // passes through with no extra cleanup.
            when(holder.itemViewType) {
                ViewType.BM_GS_060.ordinal -> {
                    // The holder being recycled is cleared directly.
                    if (holder is DisplayVpHolderGs060) {
                        holder.clearBanner(glide)
                    }
                }
            }
        }
    }

    /**
     * Cancels only the job from the latest startAutoScroll call. It throws if startAutoScroll has
     * never run.
     */
    fun cancelAutoScroll() {
        this.autoScrollJob.cancel()
    }

    fun startAutoScroll(lifecycleScope: LifecycleCoroutineScope, view: ViewPager2) {
        // Each call replaces the stored reference, so isAutoScrolling and cancelAutoScroll see
        // only the newest job. The job also ends when the given lifecycle scope is cancelled. The
        // loop runs on Dispatchers.Default and moves to the main thread only to change the page.
        autoScrollJob = lifecycleScope.launch(block = scrollJobCreate(view), context = Dispatchers.Default)
    }

    // 일정 간격으로 다음 페이지로 이동
    private fun scrollJobCreate(view: ViewPager2): suspend CoroutineScope.() -> Unit = {
        while (isActive) {
            // The wait is cancellable and runs before the first move, so the first page stays up
            // for three seconds. Cancelling during this wait ends the job without another page
            // change.
            delay(3000L)
            // ViewPager2 must be changed on the main thread, which is why the increment runs under
            // Dispatchers.Main instead of the Default dispatcher the loop uses.
            withContext(Dispatchers.Main) {
                // It reads the current item at each tick, so a swipe by the user resets the base
                // for the next step. In looped mode the page count is Integer.MAX_VALUE, so the
                // increment keeps advancing. Without looping, ViewPager2 clamps the request to the
                // last page, and the job keeps running but the page no longer moves.
                view.currentItem = view.currentItem + 1
            }
        }
    }

    /**
     * Holders read the stored value on their next bind in looped mode. Bound holders do not see it
     * until they rebind, for example after refresh.
     */
    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    /**
     * The position is an adapter position, so in looped mode it is the large pager index, not a
     * list index. Nothing happens when the adapter is detached, when the page is not laid out, or
     * when its holder is not a GS_085 holder.
     */
    fun updateStatus(status: String, position: Int, listPayload: ArrayList<Int>?) {
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder is DisplayVpHolderGs085) {
            holder.dispatchPlaybackStatus(status, listPayload)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Rebinds every page without changing the data, so holders pick up a new currentPosition
        // or a change in the view models.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored so that updateStatus can look up holders without the caller passing the pager.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared so that later updateStatus calls become no-ops and the detached view is not kept
        // by this adapter.
        this.recyclerView = null
    }

    fun updateItem(data: BaseModel, position: Int) {
        // The position is used both as a list index and as an adapter position. The two are equal
        // only when infiniteLoop is false. In looped mode the list slot changes, but only the page
        // at that exact adapter position is rebound, and an index past the list size throws
        // IndexOutOfBoundsException.
        dataList[position] = data
        // Rebinds the single page at this position, which calls onBindViewHolder again for it with
        // the new model.
        notifyItemChanged(position)
    }

}

package com.ixrerex.boribori.ui.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderCopyrightBinding
import com.ixrerex.boribori.databinding.ItemHolderFm023DetailBinding
import com.ixrerex.boribori.databinding.ItemHolderGs089DetailBinding
import com.ixrerex.boribori.databinding.ItemHolderGs090DetailBinding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderCopyright
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderFm023Detail
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs089Detail
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs090Detail
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class MoreRvAdapter(
    private var mainViewModel: MainViewModel,
    val dataStoreViewModel: DataStoreViewModel,
    val dynamicPageCode: String,
    val screenId: String?,
    val analytics: FirebaseAnalytics?,
    val trackingCategory: String?,
    val trackingScreen: String?,
    val trackingLabel: String?,
    val autoPlaySettings: AutoPlaySettingsHelper?
) : RecyclerView.Adapter<BaseViewHolder<BaseModel>>() {

    companion object {
        const val STABLE = 8
    }

    /**
     * Public and mutable, so a change made outside replaceItems is not shown until refresh or
     * another notify call runs.
     */
    val items: MutableList<BaseModel> = mutableListOf()

    private var recyclerView: RecyclerView? = null
    lateinit var listFragment: WeakReference<ListFragment>
    private lateinit var context: Context
    private lateinit var onCopyrightLogoutClickListener: ClickInterface.OnCopyrightLogoutClickListener

    init {
        // Ids are not declared stable; getItemId returns the type value, so two items of the same
        // type would share an id, e.g. both with value 3 get id 3.
        setHasStableIds(false)
    }

    // Replaces the data set
    fun replaceItems(data: List<BaseModel>) {
        items.clear()
        items.addAll(data)
        // The full-set notification rebinds every visible row rather than reporting which items
        // changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseModel> , position : Int) {
        // Every holder type gets the same arguments: the page code goes in as title, the screen id
        // as filterType, and the list item count is always 0.
        holder.bindItem(
            context = context,
            items = items,
            item = items[position],
            position = position,
            listItemCount = 0,
            title = dynamicPageCode,
            filterType = screenId,
            analytics = analytics
        )
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): BaseViewHolder<BaseModel> {
        context = parent.context
        return (when (viewType) {
            ViewType.BM_FM_023.ordinal -> {
                val binding = ItemHolderFm023DetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DisplayHolderFm023Detail(binding, dataStoreViewModel, trackingCategory, trackingScreen, trackingLabel)
            }
            ViewType.BM_GS_089.ordinal -> {
                val binding = ItemHolderGs089DetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DisplayHolderGs089Detail(binding, mainViewModel, dataStoreViewModel, trackingLabel)

            }
            ViewType.BM_GS_090.ordinal -> {
                val binding = ItemHolderGs090DetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DisplayHolderGs090Detail(binding, mainViewModel, dataStoreViewModel, trackingLabel)
            }
            else -> {
                // Inflates with the stored context, which was set from this same parent at the top
                // of the method.
                val binding = ItemHolderCopyrightBinding.inflate(LayoutInflater.from(context), parent, false)
                DisplayHolderCopyright(binding, trackingLabel, onCopyrightLogoutClickListener, autoPlaySettings)
            }
        }) as BaseViewHolder<BaseModel>
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Uses the item's type value as its id.
    override fun getItemId(position: Int): Long {
        return items[position].value.toLong()
    }

    // Return the view type of the item at the given position.
    override fun getItemViewType(position: Int): Int {
        return items[position].value // Return the type value as an integer.
    }

    fun setOnCopyrightLogoutClickListener(listener: ClickInterface.OnCopyrightLogoutClickListener) {
        onCopyrightLogoutClickListener = listener
    }

    /**
     * Rebinds all rows with the current items, for use when their contents changed in place.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    // Called when this adapter is attached to a RecyclerView.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    // Called when this adapter is detached from its RecyclerView.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}

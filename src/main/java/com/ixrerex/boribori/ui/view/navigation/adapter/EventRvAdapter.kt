package com.ixrerex.boribori.ui.view.navigation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderCopyrightBinding
import com.ixrerex.boribori.databinding.ItemHolderEventBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.event.EventCopyRightHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.event.EventHolder
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class EventRvAdapter(
    val mainViewModel: MainViewModel,
    val dataStoreViewModel: DataStoreViewModel,
    val dynamicPageCode: String,
    val pageTitle: String?,
    val analytics: FirebaseAnalytics?,
    val autoPlaySettingsHelper: AutoPlaySettingsHelper?
) : RecyclerView.Adapter<BaseViewHolder<BaseModel>>() {

    /**
     * Assigned on every onCreateViewHolder call, so it is set before any bind reads it.
     */
    private lateinit var context: Context

    private val items: MutableList<BaseModel> = mutableListOf()

    /**
     * Replaces the contents in place and does not notify the adapter, so the caller has to trigger
     * the refresh.
     */
    fun setItems(items: List<BaseModel>) {
        this.items.clear()
        this.items.addAll(items)
    }

    /**
     * Every holder receives the whole list with the first item as its item, the adapter position
     * as columnIdx and 0 as rowIdx. An empty list never reaches items[0], because getItemCount is
     * then 0 and nothing is bound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseModel>, position: Int) {
        holder.bindItem(context, items, items[0], position, 0, dynamicPageCode, pageTitle, analytics)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseModel> {
        context = parent.context

        val holder = when (viewType) {
            ViewType.EVENT_ITEM.ordinal -> {
                EventHolder(
                    ItemHolderEventBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    endCheckClickListener
                )
            }
            ViewType.COPYRIGHT.ordinal -> {
                EventCopyRightHolder(
                    ItemHolderCopyrightBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    copyrightLogoutClickListener, autoPlaySettingsHelper
                )
            }
            else -> {
                EventHolder(
                    ItemHolderEventBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    endCheckClickListener
                )
            }
        }

        // This is an unchecked cast, so each holder is bound through the adapter's BaseModel type
        // whatever its own data type is.
        return holder as BaseViewHolder<BaseModel>
    }

    private lateinit var copyrightLogoutClickListener: ClickInterface.OnCopyrightLogoutClickListener
    fun setOnCopyrightLogoutClickListener(listener: ClickInterface.OnCopyrightLogoutClickListener) {
        copyrightLogoutClickListener = listener
    }

    /**
     * Must be set before any event row is created, including rows from the fallback branch.
     */
    private lateinit var endCheckClickListener: EventHolder.OnEndCheckClickListener
    fun setOnEndCheckClickListener(listener: EventHolder.OnEndCheckClickListener) {
        endCheckClickListener = listener
    }

    private lateinit var eventTabClickListener: EventHolder.OnEventTabClickListener
    fun setOnEventTabClickListener(listener: EventHolder.OnEventTabClickListener) {
        eventTabClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].value
    }
}

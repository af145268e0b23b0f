/*
 * Feeds search autocomplete sections into a RecyclerView, one row per SearchAutoCompleteModel.
 * Each model's value picks a view type, and the type picks one of four holders that fill the row
 * with their own sub-items. The itemClick callback is passed unchanged to every holder, which
 * calls it with a search type and a keyword when a sub-item is tapped.
 */
package com.ixrerex.boribori.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.SearchAutoCompleteModel
import com.ixrerex.boribori.ui.adapter.holder.search.SearchAutoCompleteResultBrandHolder
import com.ixrerex.boribori.ui.adapter.holder.search.SearchAutoCompleteResultCategoryHolder
import com.ixrerex.boribori.ui.adapter.holder.search.SearchAutoCompleteResultKeywordHolder
import com.ixrerex.boribori.ui.adapter.holder.search.SearchAutoCompleteResultPlanHolder
import com.ixrerex.boribori.ui.adapter.base.BaseViewHolder

class SearchAutoCompleteRecyclerViewAdapter
(
    val context: Context
    , var items: ArrayList<SearchAutoCompleteModel>
    , val itemClick: (searchType: String, clickKeyword: String) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<SearchAutoCompleteModel>>()
{

    override fun onBindViewHolder(holder: BaseViewHolder<SearchAutoCompleteModel>, position: Int)
    {
        // Only the item matters here; the brand, category and keyword holders read neither
        // position, rank, label nor analytics.
        holder.bind(items[position], 0, 0, "", null)
    }

    fun clear() {
        // items holds the caller's list reference, so this clears that same list object before
        // redrawing everything.
        items.clear()
        notifyDataSetChanged()
    }

    // view types: 10 brand, 11 category, 14 plan, anything else keyword
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SearchAutoCompleteModel> = when (viewType) {
        // Every branch inflates the same brand layout, so each holder type must work with that
        // layout's views.
        10 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ex_search_autocomplete_result_brand, parent, false)
            SearchAutoCompleteResultBrandHolder(view, itemClick)
        }
        11 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ex_search_autocomplete_result_brand, parent, false)
            SearchAutoCompleteResultCategoryHolder(view, itemClick)
        }
        14 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ex_search_autocomplete_result_brand, parent, false)
            SearchAutoCompleteResultPlanHolder(view, itemClick)
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ex_search_autocomplete_result_brand, parent, false)
            SearchAutoCompleteResultKeywordHolder(view, itemClick)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // unknown types fall back to the keyword type (12)
    override fun getItemViewType(position: Int): Int {
        // Example: value 13 maps to 12, which onCreateViewHolder sends to its else branch, giving
        // a keyword holder.
        return when (items[position].value) {
            10 -> 10
            11 -> 11
            14 -> 14
            else -> 12
        }
    }

}

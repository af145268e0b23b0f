/*
 * Fills one autocomplete row with at most two category entries, each showing the plain text of
 * hKeyword beside a fixed tag title. bind clears llRoot and adds one inflated child per DTO until
 * the cap is reached. A tap calls onCategoryClick, which passes "category" and the DTO's appUrl to
 * the adapter's itemClick.
 */
package com.ixrerex.boribori.ui.adapter.holder.search

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.SearchAutoCompleteDTO
import com.ixrerex.boribori.data.model.SearchAutoCompleteModel
import com.ixrerex.boribori.ui.adapter.base.BaseViewHolder

class SearchAutoCompleteResultCategoryHolder
(
    itemView: View
    , val itemClick: (searchType: String, clickKeyword: String) -> Unit
) : BaseViewHolder<SearchAutoCompleteModel>(itemView)
{
    var container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llRoot)!!

    companion object {

        fun onCategoryClick(holder: SearchAutoCompleteResultCategoryHolder, dto: SearchAutoCompleteDTO, view: View) {
            // There is no try/catch here, so an exception thrown by itemClick propagates out of
            // the click listener.
            val clickKeyword = dto.appUrl
            holder.itemClick.invoke("category", clickKeyword)
        }
    }

    private fun addCategoryItem(inflater: LayoutInflater, containerLayout: LinearLayout, data: SearchAutoCompleteDTO, position: Int)
    {
        val itemLayout = inflater.inflate(R.layout.item_search_autocomplete_result_category, containerLayout, false)

        val tvCategoryName = itemLayout.findViewById<TextView>(R.id.tvCategoryName)

        val html = data.hKeyword

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // COMPACT mode separates block elements with single line breaks; toString then keeps
            // only the text.
            tvCategoryName?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            tvCategoryName?.text = Html.fromHtml(html).toString()
        }

        val tvTagTitle = itemLayout.findViewById<TextView>(R.id.tvTagTitle)

        // Every category child gets the same tag text, the Korean word for category.
        tvTagTitle?.text = "카테고리"



        itemLayout.setOnClickListener { view ->
            onCategoryClick(this, data, view)
        }
        containerLayout.addView(itemLayout)
    }

    override fun bind(item: SearchAutoCompleteModel, position: Int, rank: Int, label: String?, analytics: FirebaseAnalytics?)
    {

        val inflater = itemView.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        container.removeAllViews()
        val resultListSize = item.searchAutoCompleteDTOList.size
        for (i: Int in 0 until resultListSize)
        {
            // Checks the live child count, so with four DTOs only the first two become rows.
            if(container.childCount < 2) {
                addCategoryItem(inflater, container, item.searchAutoCompleteDTOList[i], i + 1)
            }
        }
    }
}

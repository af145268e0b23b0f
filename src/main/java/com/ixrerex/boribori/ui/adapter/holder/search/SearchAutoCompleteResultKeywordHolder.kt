/*
 * Fills one autocomplete row with up to ten suggested keywords as plain text, without icons or
 * tags. bind clears llRoot and appends one child per DTO until ten exist. A tap calls
 * onKeywordClick, which hands "keyword" and the DTO's keyword field, not its appUrl, to the
 * adapter's itemClick.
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
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.SearchAutoCompleteDTO
import com.ixrerex.boribori.data.model.SearchAutoCompleteModel
import com.ixrerex.boribori.ui.adapter.base.BaseViewHolder

class SearchAutoCompleteResultKeywordHolder
(
    itemView: View
    , val itemClick: (searchType: String, clickKeyword: String) -> Unit
) : BaseViewHolder<SearchAutoCompleteModel>(itemView)
{
    private var container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llRoot)!!

    companion object {

        fun onKeywordClick(dto: SearchAutoCompleteDTO, holder: SearchAutoCompleteResultKeywordHolder, view: View) {
            // Exceptions from the callback are reported to CrashReporter and not rethrown.
            try {
                val clickKeyword = dto.keyword
                holder.itemClick.invoke("keyword", clickKeyword)
            }catch (e: Exception)
            {
                CrashReporter.reportException(e, "SearchAutoCompleteResultKeywordHolder click Exception", e)
            }
        }
    }

    private fun addKeywordItem(inflater: LayoutInflater, containerLayout: LinearLayout, data: SearchAutoCompleteDTO)
    {
        val itemLayout = inflater.inflate(R.layout.item_search_autocomplete_result_keyword, containerLayout, false)
        val tvKeyword = itemLayout.findViewById<TextView>(R.id.tvKeyword)

        val html = data.hKeyword

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // LEGACY mode puts two line breaks between block elements, unlike the COMPACT mode the
            // brand and category rows use; toString removes styling either way.
            tvKeyword?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            tvKeyword?.text = Html.fromHtml(html).toString()
        }

        itemLayout.setOnClickListener { view ->
            onKeywordClick(data, this, view)
        }
        containerLayout.addView(itemLayout)
    }

    override fun bind(item: SearchAutoCompleteModel, position: Int, rank: Int, label: String?, analytics: FirebaseAnalytics?)
    {
        val inflater = itemView.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Needed because recycled holders keep their previous children.
        container.removeAllViews()
        for(dto in item.searchAutoCompleteDTOList)
        {
            // With twelve DTOs the loop visits all twelve, but only the first ten are added.
            if(container.childCount < 10) {
                addKeywordItem(inflater, container, dto)
            }
        }
    }
}

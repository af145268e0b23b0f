package com.ixrerex.boribori.ui.adapter.holder.search

import android.content.Context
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

/**
 * The plan (exhibition) results of the auto-complete list: one row per plan, a tap opens the plan's page (its
 * appUrl), as the brand rows do.
 */
class SearchAutoCompleteResultPlanHolder(
    itemView: View,
    val itemClick: (searchType: String, clickKeyword: String) -> Unit
) : BaseViewHolder<SearchAutoCompleteModel>(itemView) {

    private var container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llRoot)!!

    private fun addPlanItem(inflater: LayoutInflater, containerLayout: LinearLayout, data: SearchAutoCompleteDTO) {
        val itemLayout = inflater.inflate(R.layout.item_search_autocomplete_result_keyword, containerLayout, false)
        itemLayout.findViewById<TextView>(R.id.tvKeyword)?.text =
            Html.fromHtml(data.hKeyword, Html.FROM_HTML_MODE_LEGACY).toString()
        itemLayout.setOnClickListener {
            try {
                itemClick.invoke("plan", data.appUrl)
            } catch (e: Exception) {
                CrashReporter.reportException(e, "SearchAutoCompleteResultPlanHolder click Exception", e)
            }
        }
        containerLayout.addView(itemLayout)
    }

    override fun bind(item: SearchAutoCompleteModel, position: Int, rank: Int, label: String?, analytics: FirebaseAnalytics?) {
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        container.removeAllViews()
        item.searchAutoCompleteDTOList.forEach { addPlanItem(inflater, container, it) }
    }
}

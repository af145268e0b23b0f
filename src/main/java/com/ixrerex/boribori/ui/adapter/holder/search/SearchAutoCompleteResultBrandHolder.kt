/*
 * Fills one autocomplete row with up to three brand entries, each showing the plain text of the
 * DTO's hKeyword and a round icon from appImgUrl. bind empties llRoot, and addBrandItem inflates
 * and appends one child per DTO. A tap goes through onBrandClick, which calls the adapter's
 * itemClick with "brand" and the DTO's appUrl.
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
import com.ixrerex.boribori.util.Utils
import de.hdodenhof.circleimageview.CircleImageView

class SearchAutoCompleteResultBrandHolder
(
    itemView: View
    , val itemClick: (searchType: String, clickKeyword: String) -> Unit
) : BaseViewHolder<SearchAutoCompleteModel>(itemView)
{
    // The adapter inflates the same layout for every holder type, so llRoot must exist there or
    // construction throws.
    private var container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.llRoot)!!

    companion object {

        fun onBrandClick(dto: SearchAutoCompleteDTO, holder: SearchAutoCompleteResultBrandHolder, view: View) {
            // Any exception from the callback is reported to CrashReporter and swallowed, so a
            // failing handler does not crash the tap.
            try {
                val clickKeyword = dto.appUrl
                holder.itemClick.invoke("brand", clickKeyword)
            }catch (e: Exception)
            {
                CrashReporter.reportException(e, "SearchAutoCompleteResultBrandHolder click Exception", e)
            }
        }
    }

    private fun addBrandItem(inflater: LayoutInflater, containerLayout: LinearLayout, data: SearchAutoCompleteDTO, position: Int)
    {
        val itemLayout = inflater.inflate(R.layout.item_search_autocomplete_result_brand, containerLayout, false)

        val tvBrandName = itemLayout.findViewById<TextView>(R.id.tvBrandName)
        val iv = itemLayout.findViewById<CircleImageView>(R.id.iv)


        val html = data.hKeyword

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // toString drops the spans that fromHtml builds, so markup in hKeyword shows as plain
            // text; the flagged overload exists only from API 24.
            tvBrandName?.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            tvBrandName?.text = Html.fromHtml(html).toString()
        }

        val iconUrl = data.appImgUrl

        iv?.let { Utils.loadImageUrl(itemView.context, it, iconUrl, true) }


        itemLayout.setOnClickListener { view ->
            onBrandClick(data, this, view)
        }
        containerLayout.addView(itemLayout)
    }

    override fun bind(item: SearchAutoCompleteModel, position: Int, rank: Int, label: String?, analytics: FirebaseAnalytics?)
    {

        val inflater = itemView.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Holders are recycled, so old children are removed first to stop rows from a previous
        // item piling up.
        container.removeAllViews()
        val resultListSize = item.searchAutoCompleteDTOList.size
        for (i: Int in 0 until resultListSize)
        {
            // Caps at three rows: with five DTOs the loop runs five times but only indices 0 to 2
            // are added; an empty list leaves the container empty.
            if(container.childCount < 3) {
                addBrandItem(inflater, container, item.searchAutoCompleteDTOList[i], i + 1)
            }
        }
    }
}

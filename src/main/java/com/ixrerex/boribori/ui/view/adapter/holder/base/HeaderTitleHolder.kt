/*
 * Renders a section header by passing the item's title and more URL, plus the source name given at
 * construction, to Utils.bindHeaderTitle. The title argument is kept in headerText. Highlighting
 * has no effect on this row.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.base

import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.HeaderTitleModel
import com.ixrerex.boribori.databinding.LayoutHeaderTitleBinding
import com.ixrerex.boribori.util.Utils

class HeaderTitleHolder(
    var binding: LayoutHeaderTitleBinding,
    private val sourceName: String?
) : BaseViewHolder<HeaderTitleModel>(binding) {

    /**
     * Its own context field, separate from the base class ctx; bindItem sets this one and leaves
     * ctx untouched.
     */
    private lateinit var context: Context
    private var headerText: String? = ""

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<HeaderTitleModel>,
        item: HeaderTitleModel,
        position: Int,
        listItemCount: Int,
        title: String?,
        filterType: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        headerText = title

        val headerTitle = item.title
        val more = item.moreUrl

        // The layout work is delegated: this holder sets no views itself and relies on
        // Utils.bindHeaderTitle to fill the binding.
        Utils.bindHeaderTitle(
            context,
            headerTitle,
            binding,
            more,
            false,
            dsCode = sourceName
        )
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }
}

/*
 * Row model whose getValue returns a fixed view-type ordinal, HOT_DEAL_TITLE by default, alongside
 * mutable border-visibility and sort-type settings.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.util.ViewType

data class HotDealTitleModel(
    var isBorderShow: Boolean = true,
    var sortType: Int = 0,
    private val viewType: Int = ViewType.HOT_DEAL_TITLE.ordinal
): BaseModel {
    override fun getValue(): Int {
        return viewType
    }
}

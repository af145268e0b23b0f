/*
 * Groups the tabs, product hits and corner details for one list section, and reports its view type
 * through BaseModel.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.util.ViewType

data class GS112DataModel(
    var tabList:List<Pair<String , String>> = emptyList(),
    var products: List<Hits> = emptyList(),
    var title: String? = "",
    var cornerCd: String? = "",
    var cornerName: String? = "",
    var cornerDesc: String? = "",
    var cornerMoreUrl: String = "",
    var gs112PrdGroupCd: String = "",
    private val viewType: Int = ViewType.BM_GS_112.ordinal
): BaseModel{
    /**
     * Returns the ordinal of BM_GS_112 unless the constructor was given a different viewType.
     */
    override fun getValue(): Int = viewType
}

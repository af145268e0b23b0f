/*
 * Header row data with optional title texts and a non-null moreUrl.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class HeaderTitleModel(
    var title: String?,
    var cornerName: String?,
    var cornerDesc: String?,
    var moreUrl: String,
    private val viewType: Int)
    :
    BaseModel {
    /**
     * Reports the viewType fixed at construction.
     */
    override fun getValue(): Int = viewType

}

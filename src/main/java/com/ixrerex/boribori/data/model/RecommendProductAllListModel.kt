/*
 * Holds one recommendation section: its title, corner name and description, a "more" URL, two
 * product lists and a list position. Through BaseModel's getValue it reports the viewType fixed at
 * construction.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class RecommendProductAllListModel(var title : String?,
                                   var cornerName : String?,
                                   var cornerDesc : String?,
                                   var moreUrl : String,
                                   var recommendProductList: List<RecommendProductDTO>?,
                                    var recommendProductAllList: List<RecommendProductDTO>?,
                                   var listPosition : Int,
                                   private var viewType: Int
                                   ) : BaseModel {
    /**
     * viewType is private, so this override is its only reader outside the class.
     */
    override fun getValue(): Int {
        return viewType
    }
}

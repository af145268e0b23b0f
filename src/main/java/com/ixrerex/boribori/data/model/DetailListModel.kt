/*
 * Wraps one DetailList together with a view type, which BaseModel's getValue reports; the longer
 * constructors also set a position and a list of sibling entries.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class DetailListModel(detailList: DetailList, viewType: Int) : BaseModel {

    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    constructor(
        detailList: DetailList,
        detailPosition: Int,
        viewType: Int
    ) : this(detailList, viewType) {
        this.detailPosition = detailPosition
    }

    constructor(
        detailList: DetailList,
        detailDataList: List<DetailList>,
        detailPosition: Int,
        viewType: Int
    ) : this(detailList, viewType) {
        // Runs after the init block and the property initializers, so these assignments replace
        // the 0 and empty-list defaults.
        this.detailPosition = detailPosition
        this.detailDataList = detailDataList
    }

    private var viewType: Int
    var detailList: DetailList
    var detailDataList: List<DetailList> = ArrayList()
    var detailPosition = 0

    override fun getValue(): Int {
        return viewType
    }

    init {
        this.viewType = viewType
        this.detailList = detailList
    }
}

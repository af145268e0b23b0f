package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

/**
 * Row model wrapping Hits items, with value as the view type.
 */
class BestProductDataListModel (var detailList: List<Hits>,
                                override val value: Int) : BaseModel

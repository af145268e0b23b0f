/*
 * Mutable holder pairing a view type, titles and list position with a BaseModel payload.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class MoreDataModel(var viewType: Int, var title: String, var cornerName: String?, var cornerDesc: String?, var listPosition: Int, var data: BaseModel)

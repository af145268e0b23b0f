/*
 * Wraps a PopupItem and reports the view type given at construction through getValue.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class PopupListModel(
    var popupItem : PopupItem,
    private val viewType : Int
) : BaseModel {
    override fun getValue() : Int {
        return viewType
    }
}

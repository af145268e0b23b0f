/*
 * Pairs a ShortForms with the view type returned by getValue, and a position that stays 0 unless
 * the secondary constructor sets it.
 */
package com.ixrerex.boribori.data.model

import com.ixrerex.boribori.data.model.base.BaseModel

class ShortFormsModel (
    var shortForms: ShortForms,
    var viewType: Int
): BaseModel {
    override fun getValue(): Int = viewType


    var position = 0
    constructor(shortForms: ShortForms, position: Int, viewType: Int):this(shortForms, viewType){
        this.position = position
    }
}

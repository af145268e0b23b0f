/*
 * Wraps a CornerList as a list item whose BaseModel value is its view type. Each of the four
 * constructors sets cornerList and viewType. The other fields are filled only by the constructors
 * that take them and otherwise keep their initial values.
 */
package com.ixrerex.boribori.data.model

import androidx.lifecycle.LifecycleOwner

import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class CornerListModel : BaseModel {
    var cornerList: CornerList
    /**
     * No constructor sets this field; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailList:DetailList //상세리스트
    var viewType: Int = 0
    /**
     * Set only by the three-argument constructor; it stays 0 otherwise.
     */
    var detailPosition: Int = 0
    var mainViewModel: MainViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * getValue exposes viewType, so it changes if viewType is reassigned after construction.
     */
    override fun getValue(): Int = viewType

    /**
     * Filled only by the constructor that takes a recent-product list; it stays null otherwise.
     */
    var recentProduct: ArrayList<SearchProduct>? = null

    constructor(cornerList: CornerList, viewType: Int, detailPosition: Int) {
        this.cornerList = cornerList
        this.viewType = viewType
        this.detailPosition = detailPosition
    }

    constructor(cornerList: CornerList, viewType: Int) {
        this.cornerList = cornerList
        this.viewType = viewType
    }

    constructor(cornerList: CornerList, recentProduct : ArrayList<SearchProduct>?, lifecycleOwner: LifecycleOwner?, mainViewModel: MainViewModel?, viewType: Int) {
        this.cornerList = cornerList
        this.viewType = viewType
        this.recentProduct = recentProduct
        this.mainViewModel = mainViewModel
        this.lifecycleOwner = lifecycleOwner
    }
    constructor(cornerList: CornerList, lifecycleOwner: LifecycleOwner?, mainViewModel: MainViewModel?, viewType: Int) {
        this.cornerList = cornerList
        this.viewType = viewType
        this.mainViewModel = mainViewModel
        this.lifecycleOwner = lifecycleOwner
    }
}

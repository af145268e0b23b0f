/*
 * Models brand list rows as either a Brand wrapping a SearchBrand or a Header holding an initial
 * string. Each variant keeps a mutable view type, defaulting to the ordinal of a
 * BrandRvAdapter.BrandView constant, and returns it from getValue, so the two row kinds can be
 * told apart by that number.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.adapter

import com.ixrerex.boribori.data.model.SearchBrand
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.ui.view.navigation.adapter.BrandRvAdapter

sealed class BrandListItem: BaseModel {

    data class Brand(private val brand: SearchBrand,
                     private var viewType: Int = BrandRvAdapter.BrandView.BRAND_ITEM.ordinal,
    ): BrandListItem() {
        fun getSearchBrand(): SearchBrand {
            return brand
        }

        fun getViewType(): Int {
            return viewType
        }

        /**
         * Because viewType is a constructor property of a data class, changing it here also
         * changes this item's equals and hashCode results.
         */
        fun setViewType(viewType: Int) {
            this.viewType = viewType
        }

        override fun getValue(): Int {
            return getViewType()
        }
    }
    data class Header(
        private val initial: String,
        private var viewType: Int = BrandRvAdapter.BrandView.BRAND_HEADER.ordinal,
    ): BrandListItem() {
        fun getInitialString(): String {
            return initial
        }

        fun getViewType(): Int {
            return viewType
        }

        fun setViewType(viewType: Int) {
            this.viewType = viewType
        }

        override fun getValue(): Int {
            return getViewType()
        }
    }
}

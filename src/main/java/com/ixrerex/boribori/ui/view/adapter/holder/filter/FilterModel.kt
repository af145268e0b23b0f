package com.ixrerex.boribori.ui.view.adapter.holder.filter

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.ixrerex.boribori.data.model.Buckets
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.ViewType

/**
 * Every subtype exposes viewType as a plain Int, and most defaults are FilterType ordinals.
 * Reordering or inserting FilterType entries therefore changes these numbers for every model that
 * relies on a default. Because this class is sealed, a when over FilterModel can be exhaustive
 * without an else branch.
 */
sealed class FilterModel : BaseModel {

    /** The row type of the filter list (mostly a FilterType ordinal); it is the model's BaseModel value. */
    abstract val viewType: Int

    override fun getValue(): Int = viewType

    //TabFilter
    data class TabFilterModel(
            var tabList: List<SelectFilterModel>,

            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            /**
             *탭 안의 필터들이 선택되어 있는 상태를 표시하는 리스트
             * */
            var selectedFilterList: List<SelectFilterModel>,

            override val viewType: Int

    ) : FilterModel(), StickyHeader

    /**
     * SizeFilter > Detail Size Filter
     * */
    data class SizeFilterModel(
            var sizeItem: SizeFilterItem,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * This item shares FilterType.SIZE.ordinal with no other type here. SizeFilterModel has no
     * default viewType, so callers must supply one when building it.
     */
    data class SizeFilterItem(
            var title: String,
            var sizeList: List<Buckets>,

            var sizeTitle: String = "",

            var key: String = "",

            override val viewType: Int = FilterType.SIZE.ordinal
    ) : FilterModel()

    /**
     * MaterialFilter > Detail Material Filter
     * */
    data class MaterialFilterModel(
            var sizeItem: MaterialFilterItem,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.MATERIAL.ordinal

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }


    /**
     * This item defaults to the same viewType as MaterialFilterModel, FilterType.MATERIAL.ordinal.
     * viewType alone cannot tell the model from its item, so the concrete type must be checked.
     */
    data class MaterialFilterItem(
            var title: String,
            var sizeList: List<Buckets>,
            var key: String = "",

            override val viewType: Int = FilterType.MATERIAL.ordinal
    ) : FilterModel()

    /**
     * 상품 Item
     * */
    data class ProductFilterModel(
            var source1: Hits,
            var source2: Hits?,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = ViewType.FILTER_ITEM.ordinal

    ) : FilterModel()

    /**
     * ColorFilter > Detail Color Filter
     * */
    data class ColorFilterModel(
            var colorList: List<Buckets>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * colorKey and colorName have no defaults, so every color item must be built with both.
     * colorTitle falls back to an empty string.
     */
    data class ColorFilterItem(
            var title: String,
            var colorList: List<Buckets>,

            var colorTitle: String = "",

            val colorKey: String,
            val colorName: String,
            override val viewType: Int = FilterType.COLOR.ordinal

    ) : FilterModel()

    /**
     * BrandFilter > Detail Brand Filter
     * */
    data class BrandFilterModel(
            var brandList: List<BrandFilterItem>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * isSelected is a var inside a data class, so toggling it changes equals and hashCode. An item
     * stored in a hash-based set or map can no longer be found after that change.
     */
    data class BrandFilterItem(
            var brandCd: String,
            var brandName: String,
            var isSelected: Boolean = false,
            override val viewType: Int = FilterType.BRAND.ordinal

    ) : FilterModel()

    /**
     * CategoryFilter > Detail Category Filter
     * */
    data class CategoryFilterModel(
            var categoryList: List<CategoryFilterItem>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.CATEGORY.ordinal

    ) : FilterModel()

    /**
     * The parent code and name fields default to null, so a shallow item carries no parents. depth
     * is stored as given and is not checked against which parent fields are filled.
     */
    data class CategoryFilterItem constructor(
            val depth: Int,

            val categoryCd: String,
            val categoryName: String,

            val parentCategoryCd1: String? = null,
            val parentCategoryName1: String? = null,
            val parentCategoryCd2: String? = null,
            val parentCategoryName2: String? = null,
            override val viewType: Int = FilterType.CATEGORY.ordinal
    ) : FilterModel()

    /**
     * PriceFilter > Detail PriceFilter Filter
     * */
    data class PriceFilterModel(
            var minPrice: Int = 0,

            var maxPrice: Int = 0,

            var selectText: String = "",

            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.PRICE.ordinal

    ) : FilterModel()

    /**
     * GenderFilter > Detail GenderFilter Filter
     * */
    data class GenderFilterModel(
            var genderList: List<String>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.GENDER.ordinal

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * This item and GenderFilterModel share FilterType.GENDER.ordinal.
     */
    data class GenderFilterItem constructor(
            var gender: String,
            override val viewType: Int = FilterType.GENDER.ordinal

    ) : FilterModel()

    /**
     * FilterReviewModel > Detail FilterReviewModel Filter
     * */
    data class FilterReviewModel(
            var reviewScore: Int = 0,

            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.SCORE.ordinal

    ) : FilterModel()

    /**
     * DefaultFilterModel > Detail DefaultFilterModel Filter
     * */
    data class DefaultFilterModel(
            var list: List<String>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * sort filter model
     * */
    data class SortFilterModel(
            var sortList: List<SortFilterItem>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int

    ) : FilterModel()

    /**
     * Unlike most filter models, this one has no default viewType, so each call site chooses it.
     */
    data class SortTabFilterModel
    /**
     * sort and totalCount have no defaults and are taken as given, without range checks.
     */
    constructor(
            var sort: Int,
            var totalCount: Int,

            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,
            override val viewType: Int
    ) : FilterModel()

    /**
     * sort filter item
     * */
    data class SortFilterItem constructor(
            val key: String,
            val value: String,

            override val viewType: Int = -1
    ) : FilterModel()

    /**
     * 검색 목록 filter model
     * */
    data class SearchFilterModel(
            var keyword: String,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.RESULT_SEARCH.ordinal

    ) : FilterModel()

    /**
     * This item and BenefitFilterModel share FilterType.BENEFIT.ordinal.
     */
    data class BenefitFilterItem constructor(
            var name: String,
            var key: String,
            override val viewType: Int = FilterType.BENEFIT.ordinal

    ) : FilterModel()

    /**
     * isOpened takes part in equals, so opening this model makes it unequal to an otherwise
     * identical closed copy.
     */
    data class BenefitFilterModel(
            var benefitList: List<BenefitFilterItem>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.BENEFIT.ordinal

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * deliveryList holds plain strings, with no item subtype.
     */
    data class DeliveryFilterModel(
            var deliveryList: List<String>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.DELIVERY.ordinal

    ) : FilterModel()

    /**
     * This model has no default viewType, so callers must pass one.
     */
    data class ProductTypeFilterModel(
            var productTypeList: List<String>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * This model and SeasonFilterItem share FilterType.SEASON.ordinal.
     */
    data class SeasonFilterModel(
            var seasonList: List<SeasonFilterItem>,
            /**
             * 열림 여부
             * */
            var isOpened: Boolean = false,

            override val viewType: Int = FilterType.SEASON.ordinal

    ) : FilterModel() {
        /** Set once the toggles of this filter have been built. */
        var isLoadComplete: Boolean = false
    }

    /**
     * name and key are vals, so changing either means creating a new item with copy.
     */
    data class SeasonFilterItem constructor(
            val name: String,
            val key: String,
            override val viewType: Int = FilterType.SEASON.ordinal

    ) : FilterModel()

    /**
     * This model carries only its viewType, which the caller must supply.
     */
    data class EmptyFilterModel(
            override val viewType: Int
    ) : FilterModel()

}

/**
 * Groups the hits two per row; the second hit of the last row may be null. A null list gives an empty list.
 */
fun List<Hits>?.pairHitsToProductFilters(): List<FilterModel.ProductFilterModel> =
    this?.chunked(2)?.map { FilterModel.ProductFilterModel(it[0], it.getOrNull(1)) }.orEmpty()

package com.ixrerex.boribori.util

/**
 * The first twelve entries name filter groups; the last three carry no group comment.
 */
enum class FilterType {
    CATEGORY,       // 카테고리별
    PRODUCT_TYPE,   // 상품 타입별
    BENEFIT,        // 상품 혜택별
    BRAND,          // 상품 브랜드별
    MATERIAL,       // 상품 소재별
    COLOR,          // 상품 색상별
    SIZE,           // 상품 사이즈별
    SEASON,         // 상품 시즌별
    GENDER,         // 상품 성별
    PRICE,          // 상품 가격별
    DELIVERY,       // 상품 배송 방법별
    SCORE,          // 상품 평점별
    RESULT_SEARCH,
    DEFAULT,
    ITEM
}

package com.ixrerex.boribori.viewmodel

/**
 * fetchBestSellingGiftProductFm025Response: 가격 구간 필터 및 API 호출
 */
suspend fun fetchBestSellingGiftProductFm025Response(
    priceKey: String,
    viewModel: MainViewModel,
    categoryCode: String,
    sortId: Int
) {
    val PRICE_LOW_LIMIT = 30_000
    val PRICE_MID_LIMIT = 50_000
    val PRICE_HIGH_LIMIT = 100_000

    var minPrice: Int? = null
    var maxPrice: Int? = null

    // A priceKey matching no branch leaves both bounds null, so the request is as unbounded as
    // "전체".
    when (priceKey) {
        "~3만원" -> {
            maxPrice = PRICE_LOW_LIMIT
        }
        "3~5만원" -> {
            minPrice = PRICE_LOW_LIMIT
            maxPrice = PRICE_MID_LIMIT
        }
        "5~10만원" -> {
            minPrice = PRICE_MID_LIMIT
            maxPrice = PRICE_HIGH_LIMIT
        }
        "10만원~" -> {
            minPrice = PRICE_HIGH_LIMIT
        }
        "전체" -> {
            minPrice = null
            maxPrice = null
        }
    }

    // Always the fixed string "0,50", whatever the price range or category.
    val fetchSize = String.format("%d,%d", 0, 50)
    viewModel.repository.getBestSellingGiftProduct(fetchSize, categoryCode, sortId, minPrice, maxPrice).collect(
        BestSellingGiftProductCollector(viewModel)
    )
}

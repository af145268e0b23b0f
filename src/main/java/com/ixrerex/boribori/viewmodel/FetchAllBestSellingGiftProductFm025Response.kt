package com.ixrerex.boribori.viewmodel

/**
 * Maps a price label to optional bounds, then loads best-selling gift products into the view
 * model.
 */
suspend fun MainViewModel.fetchAllBestSellingGiftProductFm025Response(priceRange: String, pageRange: Int) {
    // Always "0,50", whatever pageRange is.
    val pageCall = "%d,%d".format(0, 50)
    var priceRangeFrom: Int? = null
    var priceRangeTo: Int? = null
    if (priceRange.isNotEmpty()) {
        // An unknown or empty label leaves both bounds null, so no price filter is sent.
        when (priceRange) {
            "~3만원" -> {
                // An open lower bound, e.g. "~3만원" sends only priceRangeTo = 30000.
                priceRangeTo = 30000
            }

            "3~5만원" -> {
                priceRangeFrom = 30000
                priceRangeTo = 50000
            }

            "5~10만원" -> {
                priceRangeFrom = 50000
                priceRangeTo = 100000
            }

            "10만원~" -> {
                priceRangeFrom = 100000
            }
        }
    }
    repository.getAllBestSellingGiftProduct(pageCall, pageRange, priceRangeFrom, priceRangeTo)
        .collect(BestSellingGiftProductEmitter(
            this@fetchAllBestSellingGiftProductFm025Response))
}

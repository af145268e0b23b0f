package com.ixrerex.boribori.viewmodel

import android.annotation.SuppressLint
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@SuppressLint("DefaultLocale")
suspend fun fetchBestBrandList(
    currentPage: Int,
    viewModel: MainViewModel,
    storeId: String,
    ageGroup: String
) {
    // The limit is "offset,count" with a fixed page of 100 rows, so page 2 gives "200,100".
    val interval = currentPage * 100
    val params = String.format("%d,%d", interval, 100)
    viewModel.repository.getBestBrandList(
        storeId = storeId,
        ageGroup = ageGroup,
        limit = params
    )
        .catch {
            // TODO: Need catch error
        }
        .onCompletion {
        }
        .onStart {
        }
        .collect {
            // Each emission overwrites bestBrandResult, so only the latest result remains.
            viewModel.bestBrandResult.value = it
        }
}

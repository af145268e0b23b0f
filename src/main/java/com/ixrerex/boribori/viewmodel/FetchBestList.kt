package com.ixrerex.boribori.viewmodel

import com.ixderex.common.logD
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun fetchBestList(
    currentPage: Int,
    pageSize: Int,
    storeId: String,
    dealYn: String,
    dispCtgr: String,
    bestCtgr: String,
    age: String,
    icnSet: String,
    viewModel: MainViewModel,
    page: String
) {
    // Same "offset,count" limit form: page 3 with pageSize 20 gives "60,20".
    val params = "${currentPage * pageSize},$pageSize"

    // Built only for the log line below; the repository call receives dispCtgr without the spaces
    // removed.
    val parameters =
        "interval=$storeId&dealYn=$dealYn&dispCtgr=${dispCtgr.replace(" ", "")}&bestCtgr=$bestCtgr&age=$age&page=$currentPage&icnSet=$icnSet&limit=$params"

    logD("HOTDEAL_PARAMS", parameters)

    viewModel.repository.getBestList(
        storeId = storeId,
        dealYn = dealYn,
        dispCtgr = dispCtgr,
        bestCtgr = bestCtgr,
        age = age,
        limit = params,
        icnSet = icnSet,
        page = page
    )
        .catch {
            // TODO: Need catch error
        }
        .onCompletion {
        }
        .onStart {
        }
        .collect {
            // Each emission replaces bestResult; collect returns only after the flow completes.
            viewModel.bestResult.value = it
        }

}

/*
 * Suspending block that does nothing when dsCode is in Constants.allTabs. Otherwise it collects
 * the filter flow for the fragment's categoryId, buffered to one item and with consecutive equal
 * lists dropped, into GnbFilterListCollector.
 */
package com.ixrerex.boribori.ui.view

import com.ixrerex.boribori.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ListFragmentGnbFilterWatcher(
    private val fragment: ListFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (Constants.allTabs.contains(fragment.dsCode)) {
            return
        }
        fragment.activityMainViewModel.selectFilterFlow(fragment.categoryId).buffer(capacity = 1).distinctUntilChanged()
            .collect(GnbFilterListCollector(fragment))
    }
}

/*
 * Supplies a suspend block that, only when the fragment's dsCode is outside Constants.allTabs,
 * collects searchState into a ProductFilterCollector bound to that fragment.
 */
package com.ixrerex.boribori.ui.view

import com.ixrerex.boribori.util.Constants
import kotlinx.coroutines.CoroutineScope

internal class ListFragmentProductFilterWatcher(
    private val fragment: ListFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.dsCode !in Constants.allTabs) {
            fragment.activityMainViewModel.searchState.collect(ProductFilterCollector(fragment))
        }
    }
}

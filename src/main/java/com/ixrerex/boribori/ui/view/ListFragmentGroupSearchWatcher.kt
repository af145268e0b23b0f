/*
 * Collects the group search state for the fragment's category and passes each non-null response to
 * ListFragmentSearchResponseCollector. It returns at once when the resolved ds code is in
 * Constants.allTabs.
 */
package com.ixrerex.boribori.ui.view

import com.ixrerex.boribori.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class ListFragmentGroupSearchWatcher(
    private val fragment: ListFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A non-empty fragment.dsCode wins. Otherwise the KEY_DS_CODE argument is used, and an
        // empty string if that is missing.
        val dsCode = fragment.dsCode.ifEmpty { fragment.arguments?.getString("KEY_DS_CODE") ?: "" }
        if (dsCode in Constants.allTabs) return

        fragment.activityMainViewModel.getGroupSearchState(fragment.categoryId)
            .filterNotNull()
            .collect(ListFragmentSearchResponseCollector(fragment))
    }
}

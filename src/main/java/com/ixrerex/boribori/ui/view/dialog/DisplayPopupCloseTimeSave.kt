package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.BoriApplication
import kotlinx.coroutines.CoroutineScope

// Stores the current time as the popup close time.
internal class DisplayPopupCloseTimeSave : suspend (CoroutineScope) -> Unit {

    /**
     * The stored value is epoch milliseconds, so readers must compare it against
     * System.currentTimeMillis().
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val saveTime = System.currentTimeMillis()
        BoriApplication.instance.dataStoreRepository.putLong("key_close_popup", saveTime)
    }
}

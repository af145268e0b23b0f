/*
 * Writes 0L under key_close_popup in the application's data store repository; the coroutine scope
 * argument goes unused.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.BoriApplication
import kotlinx.coroutines.CoroutineScope

// Resets the stored popup close time to 0.
internal class DisplayPopupCloseTimeReset : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BoriApplication.instance.dataStoreRepository.putLong("key_close_popup", 0L)
    }
}

/*
 * Stores the current wall-clock time in milliseconds under the same close-popup key that the reset
 * block sets to zero.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.BoriApplication
import kotlinx.coroutines.CoroutineScope

internal class ToastPopupSmallCloseTimeSave(
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        BoriApplication.getInstance().dataStoreRepository.putLong("key_close_popup", now)
    }
}

/*
 * Writes zero under the close-popup key, clearing the stored close time, when run as a suspend
 * block.
 */
package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.BoriApplication
import kotlinx.coroutines.CoroutineScope

internal class ToastPopupSmallCloseTimeReset(
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BoriApplication.getInstance().dataStoreRepository.putLong("key_close_popup", 0L)
    }
}

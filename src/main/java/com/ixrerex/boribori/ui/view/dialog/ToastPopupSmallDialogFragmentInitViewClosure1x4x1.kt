package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.repository.DataStoreRepository
import kotlinx.coroutines.CoroutineScope

internal class ToastPopupSmallDialogFragmentInitViewClosure1x4x1(
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val application: BoriApplication = BoriApplication.Companion.getInstance()
        var dataStoreRepository: DataStoreRepository = application.dataStoreRepository
        var key: String = "key_close_popup"
        // Wall-clock milliseconds since the epoch, so a device clock change shifts this stored
        // close time.
        var now: Long = System.currentTimeMillis()
        // Overwrites any earlier value, so only the latest close time is kept.
        dataStoreRepository.putLong(key, now)
    }
}

package com.ixrerex.boribori.ui.view.dialog

import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.repository.DataStoreRepository
import kotlinx.coroutines.CoroutineScope

internal class ToastPopupSmallDialogFragmentInitViewClosure1x3x1(
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val application: BoriApplication = BoriApplication.Companion.getInstance()
        var dataStoreRepository: DataStoreRepository = application.dataStoreRepository
        var key: String = "key_close_popup"
        // Stores zero under the close key, clearing any earlier close time; the scope argument is
        // unused.
        dataStoreRepository.putLong(key, 0L)
    }
}

package com.ixrerex.boribori.util

import com.igaworks.v2.core.AdBrixRm
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * Logout clean-up: resets autoplay settings, logs out of SelveDex,
 * clears the stored user data and liked brands, then signals the logout.
 */
internal class UtilsSetLogoutDataClosure(
    private val helper: AutoPlaySettingsHelper?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Preferences and ad logout are cleared before the signal is posted, so subscribers reacting
     * to SIGNAL_LOGOUT see no stale user.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        helper?.resetToDefault()
        AdBrixRm.logout()
        // Writes an empty string rather than removing the key, so readers must treat "" as logged
        // out.
        BoriApplication.getInstance().dataStoreRepository.putString("key_user_data", "")
        BrandLikeData.likedBrands.clear()
        EventBus.getDefault().post("SIGNAL_LOGOUT")
    }
}

package com.ixrerex.boribori.ui.view.common.autoplay

import com.ixrerex.boribori.viewmodel.DataStoreViewModel

/**
 * 로그인 여부와 관계없이 항상 effective 값만 읽도록 하는 헬퍼.
 * - syncEffectiveFromLogin 으로 lastLogin 을 effective 로 복사
 * - 읽기는 effective 만 사용
 */
class AutoPlaySettingsHelper(
    private val dataStoreViewModel: DataStoreViewModel
) {
    fun getEffectiveOption(): AutoPlayOption {
        val effectiveRaw = dataStoreViewModel.getString("video_autoplay_effective")

        // A missing key or a stored name that no longer matches an enum constant both fall back to
        // ALWAYS_ALLOW instead of throwing.
        return effectiveRaw?.let {
            runCatching { AutoPlayOption.valueOf(it) }.getOrNull()
        } ?: AutoPlayOption.ALWAYS_ALLOW
    }

    /**
     * effective를 초기화.
     * - 마지막 로그인에 저장된 값이 있으면 그걸 쓰고,
     * - 없으면 기본값을 사용.
     */
    fun syncEffectiveFromLogin() {
        val last = dataStoreViewModel
            .getString("video_autoplay_last_login")

        // An unparseable last-login value is treated like a missing one, so effective is always
        // written with a valid enum name.
        val value = last
            ?.let { runCatching { AutoPlayOption.valueOf(it) }.getOrNull() }
            ?: AutoPlayOption.ALWAYS_ALLOW

        // effective 초기화
        dataStoreViewModel.setString(
            "video_autoplay_effective",
            value.name
        )
    }

    /** effective를 기본값으로 리셋 */
    fun resetToDefault() {
        dataStoreViewModel.setString(
            "video_autoplay_effective",
            AutoPlayOption.ALWAYS_ALLOW.name
        )
    }

    /**
     * 옵션을 변경.
     * - effective 값을 즉시 변경
     * - lastLogin 값도 함께 변경
     */
    fun setOption(option: AutoPlayOption) {
        // Effective is written before last-login, so if the second write fails, reads still see
        // the new option.
        dataStoreViewModel.setString(
            "video_autoplay_effective",
            option.name
        )

        dataStoreViewModel.setString(
            "video_autoplay_last_login",
            option.name
        )
    }
}

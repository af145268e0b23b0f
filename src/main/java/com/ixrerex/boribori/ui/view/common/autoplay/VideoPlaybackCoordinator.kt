package com.ixrerex.boribori.ui.view.common.autoplay

class VideoPlaybackCoordinator {
    private var activeManager: VideoAutoPlayManager? = null

    @Synchronized
    fun activate(manager: VideoAutoPlayManager) {
        val prev = activeManager
        // Re-activating the same manager must not release it, or its current video would restart.
        if (prev === manager) {
            // 이미 같은 매니저면 현재 가시성 기준으로 즉시 동기화만
            manager.updatePlayback()
            return
        }
        // 혹시 이전 매니저가 남아있으면 완전 해제
        prev?.release()
        activeManager = manager
        // 새 활성 매니저로 즉시 동기화
        manager.updatePlayback()
    }

    @Synchronized
    fun deactivate(manager: VideoAutoPlayManager) {
        // 내가 활성 매니저일 때만 해제
        if (activeManager === manager) {
            // Release happens either way; only the active manager also clears the slot, so a stale
            // manager cannot unset a newer one.
            manager.release()
            activeManager = null
        } else {
            // 비활성 매니저는 안전하게 release만
            manager.release()
        }
    }
}

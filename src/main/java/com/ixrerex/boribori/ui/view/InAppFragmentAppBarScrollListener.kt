package com.ixrerex.boribori.ui.view

import android.util.Log
import com.google.android.material.appbar.AppBarLayout
import com.ixrerex.boribori.ui.common.CustomWebView2

/**
 * Collapses or expands the app bar once the net scroll passes 100 in one direction; the counter
 * restarts at zero after each toggle, so the next toggle needs another full 100 the other way.
 */
class InAppFragmentAppBarScrollListener(private val appBarLayout: AppBarLayout
) : CustomWebView2.OnScrollChangeListener{

    /**
     * While expanded, upward totals are never clamped: after -300, collapsing takes more than 400
     * of downward scroll.
     */
    private var appBarExpanded = true  // 현재 앱바가 확장되어 있는지 상태를 저장
    private var accumulatedScroll: Int = 0 // 누적 스크롤 값

    /**
     * Assumes dy is positive for scrolling down; repeated dy of 30 trips collapse on the fourth
     * call (120).
     */
    override fun onScroll(dy: Int) {
        // 현재 스크롤 값을 누적
        accumulatedScroll += dy
        // While collapsed, expansion needs over 100 of net upward scroll. For example, -60, +40,
        // -50 gives -60, -20, -70, so the bar stays collapsed.
        if (!appBarExpanded && accumulatedScroll > 0) accumulatedScroll = 0  // 축소 상태에서는 아래 방향 누적을 버림

        // 스크롤이 위로 이동하고 기준값이 되면 앱바를 축소
        if (accumulatedScroll > 100 && appBarExpanded) {
            appBarLayout.setExpanded(false, true)  // 앱바 축소 (애니메이션 효과)
            appBarExpanded = false  // 축소 상태로 설정
            accumulatedScroll = 0  // 기준값을 넘었으므로 초기화
        }
        // 스크롤이 아래로 이동하고 기준값이 되면 앱바를 확장
        else if (accumulatedScroll < -100 && !appBarExpanded) {
            appBarLayout.setExpanded(true, true)  // 앱바 확장 (애니메이션 효과)
            appBarExpanded = true  // 확장 상태로 설정
            accumulatedScroll = 0  // 기준값을 넘었으므로 초기화
        }

        // 스크롤 값 로그 출력
        Log.e("devlog1234", "onScroll dy=$dy")
    }
}

package com.ixrerex.boribori.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyItemDecoration(
    val spacing: Int, // 여백의 크기 (픽셀 단위)
    val applyLeft: Boolean = false,
    val applyTop: Boolean = false,
    val applyRight: Boolean = false,
    val applyBottom: Boolean = false,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 현재 아이템의 위치를 가져옵니다.
        val position = parent.getChildAdapterPosition(view)
        // var because the bottom check decrements it in place.
        var itemCount = state.itemCount

        // 잘못된 위치인 경우 아무 것도 하지 않습니다.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // 첫 번째 아이템이 아니면 왼쪽에 여백을 추가합니다.
        if (applyLeft) {
            // Skipping the first item puts the gap between items only, not before the list.
            if (position != 0) {
                outRect.left = spacing
            }
        }

        // 첫 번째 아이템이 아니면 위쪽에 여백을 추가합니다.
        if (applyTop) {
            if (position != 0) {
                outRect.top = spacing
            }
        }

        // 마지막 아이템이 아니면 오른쪽에 여백을 추가합니다.
        if (applyRight) {
            // Gives n-1 gaps for n items; with itemCount 0 the comparison is with -1 and every
            // position gets spacing.
            if (position != itemCount - 1) {
                outRect.right = spacing
            }
        }

        // 마지막 아이템이 아니면 아래쪽에 여백을 추가합니다.
        if (applyBottom) {
            // Pre-decrement yields itemCount - 1, the same last index as the right check;
            // itemCount is not read afterwards.
            if (position != --itemCount) {
                outRect.bottom = spacing
            }
        }
    }
}

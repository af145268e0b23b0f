/*
 * Inflates a LayoutRoundSubTabBinding as a reusable function object. The inflater, parent and
 * attach flag are passed straight to the generated inflate method.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding

/**
 * LayoutRoundSubTabBinding.inflate 함수 참조
 */
internal object DisplayHolderGs099SubTabInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutRoundSubTabBinding {
    /**
     * 기본 LayoutInflater의 설정을 그대로 따릅니다.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayoutRoundSubTabBinding {
        return LayoutRoundSubTabBinding.inflate(layoutInflater, parent, attachToParent)
    }
}

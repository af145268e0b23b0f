/*
 * Packages FragmentLnbBrandBinding.inflate as a three-argument function value, so code that takes
 * an inflater, an optional parent and an attach flag can produce the brand fragment's binding.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.FragmentLnbBrandBinding

/**
 * 브랜드 Binding
 */
internal object LnbBrandFragmentClosure : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentLnbBrandBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentLnbBrandBinding {
        return FragmentLnbBrandBinding.inflate(inflater, container, attachToRoot)
    }
}

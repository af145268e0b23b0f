package com.ixrerex.boribori.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.ItemHotdealCategoryBinding
import kotlin.jvm.functions.Function3

/**
 * Binding factory for the hot-deal category item; all three arguments go straight to the generated
 * inflate.
 */
internal object ListFragmentOnViewCreatedClosure2 : Function3<LayoutInflater, ViewGroup?, Boolean, ItemHotdealCategoryBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): ItemHotdealCategoryBinding = ItemHotdealCategoryBinding.inflate(p1, p2, p3)
}

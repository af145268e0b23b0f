/*
 * Inflates the hot-deal category item binding as a three-argument function. It takes an inflater,
 * an optional parent and an attach flag, for callers that expect a binding factory.
 */
package com.ixrerex.boribori.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.ItemHotdealCategoryBinding
import kotlin.jvm.functions.Function3

internal object ListFragmentOnViewCreatedClosure2 : Function3<LayoutInflater, ViewGroup?, Boolean, ItemHotdealCategoryBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemHotdealCategoryBinding = ItemHotdealCategoryBinding.inflate(inflater, parent, attachToParent)
}

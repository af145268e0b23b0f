/*
 * Adapts LayoutRoundSubTabBinding.inflate to a function value taking inflater, parent and attach
 * flag, so sub-tab creation can be passed around as a lambda.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding

internal object DisplayHolderGs111SubTabInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayoutRoundSubTabBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayoutRoundSubTabBinding = LayoutRoundSubTabBinding.inflate(inflater, parent, attachToParent)
}

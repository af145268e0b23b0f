/*
 * A function object that inflates LayoutRoundSubTabBinding through its generated inflate method,
 * usable wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding

internal class DisplayHolderGs109SubTabInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LayoutRoundSubTabBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutRoundSubTabBinding =
        LayoutRoundSubTabBinding.inflate(inflater, parent, attachToParent)
}

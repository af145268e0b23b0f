/*
 * Wraps the generated ItemHolderGs043ProductBinding.inflate as a function value that takes an
 * inflater, an optional parent and an attach flag, so callers can pass the shared INSTANCE
 * wherever a binding factory is expected.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.ItemHolderGs043ProductBinding

internal class DisplayHolderGs043ProductInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemHolderGs043ProductBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemHolderGs043ProductBinding {
        return ItemHolderGs043ProductBinding.inflate(inflater, parent, attach)
    }

    companion object {
        @JvmField
        val INSTANCE = DisplayHolderGs043ProductInflater()
    }
}

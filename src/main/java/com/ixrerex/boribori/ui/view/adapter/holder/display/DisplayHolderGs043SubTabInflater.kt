/*
 * Exposes LayoutRoundSubTabBinding.inflate as a reusable three-argument function value; @JvmField
 * makes the companion INSTANCE a plain static field, so Java callers also share this one stateless
 * object.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding

internal class DisplayHolderGs043SubTabInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutRoundSubTabBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LayoutRoundSubTabBinding {
        return LayoutRoundSubTabBinding.inflate(inflater, parent, attach)
    }

    companion object {
        @JvmField
        val INSTANCE = DisplayHolderGs043SubTabInflater()
    }
}

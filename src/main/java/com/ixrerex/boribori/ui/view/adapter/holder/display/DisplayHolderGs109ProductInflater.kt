/*
 * A function object that inflates ProductGs109Binding through its generated inflate method, usable
 * wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrerex.boribori.databinding.ProductGs109Binding

internal class DisplayHolderGs109ProductInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ProductGs109Binding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductGs109Binding =
        ProductGs109Binding.inflate(inflater, parent, attachToParent)
}

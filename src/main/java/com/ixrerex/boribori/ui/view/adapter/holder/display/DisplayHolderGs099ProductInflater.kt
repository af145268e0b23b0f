/*
 * Inflates a ProductGs099Binding through a function object that matches the signature of the
 * generated inflate method. It simply forwards the inflater, parent and attach flag.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrerex.boribori.databinding.ProductGs099Binding

/**
 * [com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs099SubTabInflater]와 같은 생성 방식
 */
internal object DisplayHolderGs099ProductInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProductGs099Binding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ProductGs099Binding {
        return ProductGs099Binding.inflate(layoutInflater, parent, attachToParent)
    }
}

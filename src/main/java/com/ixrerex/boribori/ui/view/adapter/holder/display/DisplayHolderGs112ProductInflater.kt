/*
 * Adapts ProductGs112Binding.inflate to a function value taking inflater, parent and attach flag,
 * so layout creation can be passed around as a lambda.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.ProductGs112Binding

internal object DisplayHolderGs112ProductInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ProductGs112Binding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ProductGs112Binding = ProductGs112Binding.inflate(inflater, parent, attachToParent)
}

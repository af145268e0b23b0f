/*
 * Adapts ProductGs099Binding.inflate to a function value taking inflater, parent and attach flag,
 * so layout creation can be passed around as a lambda.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.ProductGs099Binding

internal object DisplayHolderGs111ProductInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ProductGs099Binding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ProductGs099Binding = ProductGs099Binding.inflate(inflater, parent, attachToParent)
}

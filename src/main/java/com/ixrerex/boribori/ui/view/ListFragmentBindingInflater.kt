/*
 * Inflates the list fragment's layout binding as a three-argument function, for callers that need
 * a factory taking an inflater, an optional parent and an attach flag.
 */
package com.ixrerex.boribori.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.FragmentListBinding

internal object ListFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentListBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentListBinding = FragmentListBinding.inflate(inflater, parent, attachToParent)
}

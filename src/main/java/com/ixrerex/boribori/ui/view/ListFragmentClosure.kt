package com.ixrerex.boribori.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.FragmentListBinding

/**
 * Passed where a binding factory is expected; forwards the inflater, optional parent and attach
 * flag unchanged to the generated inflate.
 */
internal object ListFragmentClosure : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentListBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentListBinding = FragmentListBinding.inflate(p1, p2, p3)
}

/*
 * Wraps FragmentWebviewList2Binding.inflate as a three-argument function object, so binding
 * creation can be passed where a (LayoutInflater, ViewGroup?, Boolean) function is expected.
 */
package com.ixrerex.boribori.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.FragmentWebviewList2Binding

internal object InflateFragmentBinding : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebviewList2Binding {
    override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
    ): FragmentWebviewList2Binding = FragmentWebviewList2Binding.inflate(inflater, container, attachToParent)
}

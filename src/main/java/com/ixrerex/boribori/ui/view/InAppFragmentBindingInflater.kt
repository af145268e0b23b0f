package com.ixrerex.boribori.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.FragmentWebviewList2Binding

// Inflater for FragmentWebviewList2Binding
internal object InAppFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebviewList2Binding {
    // Calls the static inflate method of FragmentWebviewList2Binding
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentWebviewList2Binding =
        FragmentWebviewList2Binding.inflate(inflater, parent, attachToParent)
}

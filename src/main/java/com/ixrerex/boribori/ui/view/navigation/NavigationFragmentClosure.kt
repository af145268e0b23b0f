/*
 * A stateless function object that inflates FragmentNavigationBinding, for APIs that take an
 * inflater, parent and attach flag.
 */
package com.ixrerex.boribori.ui.view.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.FragmentNavigationBinding

internal object NavigationFragmentClosure :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentNavigationBinding {
    /**
     * If attachToParent is false, the root is inflated but not added to parent.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentNavigationBinding = FragmentNavigationBinding.inflate(inflater, parent, attachToParent)
}

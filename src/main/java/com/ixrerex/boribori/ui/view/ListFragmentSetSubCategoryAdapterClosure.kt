/*
 * Inflates an ItemHotdealSubCategoryBinding from the given inflater, optional parent and attach
 * flag. This lets it be passed wherever a binding factory of this function type is expected.
 */
package com.ixrerex.boribori.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.ItemHotdealSubCategoryBinding

internal object ListFragmentSetSubCategoryAdapterClosure :
        (LayoutInflater, ViewGroup?, Boolean) -> ItemHotdealSubCategoryBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHotdealSubCategoryBinding {
        return ItemHotdealSubCategoryBinding.inflate(inflater, parent, attachToParent)
    }
}

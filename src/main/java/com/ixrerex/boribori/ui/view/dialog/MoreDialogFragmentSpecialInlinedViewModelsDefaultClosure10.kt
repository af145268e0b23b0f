/*
 * Supplies a ViewModelProvider.Factory: the lazily resolved owner's own default factory when it
 * has one, otherwise the fragment's default factory.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure10(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading value forces the Lazy, so the owner is resolved here rather than when this object is
    // built.
    val owner = owner.value
    if (owner is HasDefaultViewModelProviderFactory) {
      val factory = owner.defaultViewModelProviderFactory
      if (factory != null) {
        return factory
      }
    }
    return fragment.defaultViewModelProviderFactory
  }
}

/*
 * Yields a ViewModelProvider.Factory, preferring the default factory of the lazily resolved owner
 * and falling back to the fragment's own default factory.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Accessing value forces the Lazy, so the owner lookup happens on this call rather than at
    // construction.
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

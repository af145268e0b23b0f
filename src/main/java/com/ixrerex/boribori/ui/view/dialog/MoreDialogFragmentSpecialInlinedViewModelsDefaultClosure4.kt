/*
 * Picks CreationExtras in priority order: those from the optional provider, then the owner's
 * default creation extras, then CreationExtras.Empty.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProvider: Function0<CreationExtras?>?, private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // A missing provider and a provider that returns null both fall through to the owner.
    val extras = extrasProvider?.invoke()
    if (extras != null) {
      return extras
    }
    val owner = owner.value
    if (owner is HasDefaultViewModelProviderFactory) {
      return owner.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
  }
}

/*
 * Chooses CreationExtras in order: those from the optional provider, then the owner's default
 * creation extras, then CreationExtras.Empty as the last resort.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure9(private val extrasProvider: Function0<CreationExtras?>?, private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // A null provider and a provider returning null both fall through to the owner check.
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

/*
 * Hands back the lazily resolved owner's ViewModelStore; the first call forces the Lazy, and later
 * calls reuse the same owner.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure8(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

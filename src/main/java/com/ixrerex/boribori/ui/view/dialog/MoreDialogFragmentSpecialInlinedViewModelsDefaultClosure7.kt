/*
 * Wraps an untyped provider as a ViewModelStoreOwner supplier by casting what it returns; a result
 * that is not an owner makes the cast throw.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStoreOwner

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure7(private val provider: Function0<Any?>) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}

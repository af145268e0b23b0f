/*
 * Turns an untyped provider into a ViewModelStoreOwner supplier by casting its result; a result
 * that is not an owner makes the cast throw.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.lifecycle.ViewModelStoreOwner

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure2(private val provider: Function0<Any?>) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}

/*
 * Supplies a ViewModelProvider.Factory when asked, choosing between a lazily resolved owner's
 * factory and the given fragment's own default factory.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ToastPopupBigDialogFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    // Prefers the owner's default factory, falling back to the fragment's
    override fun invoke(): ViewModelProvider.Factory {
        // The Lazy is forced here on first call, so the owner is only looked up once a factory is
        // needed.
        val owner = lazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}

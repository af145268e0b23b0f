/*
 * Returns the activity's ViewModelStore on each invoke, so ViewModels created through it live in
 * that activity's store.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SplashActivitySpecialInlinedViewModelsDefaultClosure5(val activity: ComponentActivity) :
    () -> ViewModelStore {

    fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }

    override fun invoke(): ViewModelStore {
        return getViewModelStore()
    }
}

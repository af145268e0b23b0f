/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked; nothing is cached, so
 * each call asks the activity again for its current factory.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SplashActivitySpecialInlinedViewModelsDefaultClosure4(val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    override fun invoke(): ViewModelProvider.Factory {
        return getDefaultViewModelProviderFactory()
    }
}

/*
 * Returns the given activity's default ViewModelProvider.Factory, which it reads from the activity
 * only when invoked, not at construction.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivitySpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

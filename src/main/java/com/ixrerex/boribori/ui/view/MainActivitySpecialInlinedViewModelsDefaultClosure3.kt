/*
 * Returns the CreationExtras that come from the optional supplier, and falls back to the
 * activity's default extras when the supplier is absent or returns null.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivitySpecialInlinedViewModelsDefaultClosure3(val function: (() -> CreationExtras?)?, val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = function?.invoke() ?: activity.defaultViewModelCreationExtras
}

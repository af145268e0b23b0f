/*
 * Supplies the activity's ViewModelStore as a no-argument function; invoke and getViewModelStore
 * both fetch it from the activity on each call.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class SearchActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

    fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Gives the activity's ViewModelStore through both invoke and getViewModelStore, each call reading
 * it from the activity anew rather than caching.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class SearchActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

    fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }
}

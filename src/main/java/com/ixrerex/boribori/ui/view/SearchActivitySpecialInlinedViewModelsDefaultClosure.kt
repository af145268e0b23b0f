/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function; invoke and
 * getViewModelFactory give the same value, read from the activity on every call rather than
 * stored.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class SearchActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    fun getViewModelFactory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

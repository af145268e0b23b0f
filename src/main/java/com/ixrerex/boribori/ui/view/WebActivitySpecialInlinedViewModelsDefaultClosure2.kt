/*
 * Returns the activity's ViewModelStore, looked up again on every invoke instead of being kept in
 * a field.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Activity 의 ViewModelStore 를 제공.
 */
class WebActivitySpecialInlinedViewModelsDefaultClosure2(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

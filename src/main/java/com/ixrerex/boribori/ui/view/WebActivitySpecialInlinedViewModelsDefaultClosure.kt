/*
 * Each invoke returns the given activity's default ViewModelProvider.Factory, read at call time
 * rather than captured at construction.
 */
package com.ixrerex.boribori.ui.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Activity 의 기본 ViewModelProvider.Factory 를 제공.
 */
class WebActivitySpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Returns the activity's default ViewModelProvider.Factory on each call, for use as a view model
 * factory producer.
 */
package com.ixrerex.boribori.ui.view.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SettingActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

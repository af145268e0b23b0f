package com.ixrerex.boribori.ui.view.setting

import com.ixrerex.boribori.ui.view.base.BaseActivity

/**
 * Base of the settings sub-screens; like every screen it hands its view binding through getBinding().
 */
abstract class TricycleActivity : BaseActivity()

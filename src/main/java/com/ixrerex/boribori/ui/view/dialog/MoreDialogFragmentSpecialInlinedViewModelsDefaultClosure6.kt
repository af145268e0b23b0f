/*
 * Supplies the captured fragment itself, unchanged, each time it is invoked.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.Fragment

class MoreDialogFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}

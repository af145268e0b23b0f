/*
 * Wraps FragmentLnbCategoryBinding::inflate as a singleton function that takes an inflater, a
 * nullable parent and an attach flag, and returns the binding.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrerex.boribori.databinding.FragmentLnbCategoryBinding

object LnbCategoryFragmentClosure :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentLnbCategoryBinding> by FragmentLnbCategoryBinding::inflate

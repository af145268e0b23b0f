/*
 * Gives Gson the full generic type ArrayList<BrandItem>, which type erasure would otherwise hide
 * when it converts brand lists.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.BrandItem

class LnbBrandFragmentCompanionNewInstanceInlinedPutListDataClosure : TypeToken<ArrayList<BrandItem>>()

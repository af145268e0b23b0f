/*
 * Gson needs this subclass to see the element type of ArrayList<LnbItem> at runtime.
 */
package com.ixrerex.boribori.ui.view.navigation

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class NavigationFragmentOnViewCreatedInlinedGetListDataClosure2 : TypeToken<ArrayList<LnbItem>>()

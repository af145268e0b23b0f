/*
 * A Gson TypeToken for ArrayList<LnbItem>; subclassing keeps the element type despite erasure.
 */
package com.ixrerex.boribori.ui.view.navigation

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class NavigationFragmentCompanionNewInstanceInlinedPutListDataClosure2 : TypeToken<ArrayList<LnbItem>>()

/*
 * This subclass keeps the ArrayList<LnbItem> type at runtime so Gson can convert the list.
 */
package com.ixrerex.boribori.ui.view.navigation

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class NavigationFragmentCompanionNewInstanceInlinedPutListDataClosure : TypeToken<ArrayList<LnbItem>>()

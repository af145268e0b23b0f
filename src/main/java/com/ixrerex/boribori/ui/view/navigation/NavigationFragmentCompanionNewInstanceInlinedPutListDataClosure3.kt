/*
 * Captures ArrayList<GnbList> as a runtime Type so Gson can convert whole lists.
 */
package com.ixrerex.boribori.ui.view.navigation

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.GnbList

class NavigationFragmentCompanionNewInstanceInlinedPutListDataClosure3 : TypeToken<ArrayList<GnbList>>()

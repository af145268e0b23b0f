/*
 * Keeps ArrayList<GnbList> as a reflectable generic Type for Gson list conversion.
 */
package com.ixrerex.boribori.ui.view.navigation

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.GnbList

class NavigationFragmentOnViewCreatedInlinedGetListDataClosure3 : TypeToken<ArrayList<GnbList>>()

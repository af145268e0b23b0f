/*
 * A TypeToken subclass holding the full ArrayList<LnbItem> type, which erasure would otherwise
 * drop.
 */
package com.ixrerex.boribori.ui.view.navigation

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class NavigationFragmentOnViewCreatedInlinedGetListDataClosure : TypeToken<ArrayList<LnbItem>>()

/*
 * Gives Gson the runtime type ArrayList<LnbItem> for converting JSON lists of LnbItem.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class MainActivityOnCreateInlinedGetListDataClosure6 : TypeToken<ArrayList<LnbItem>>()

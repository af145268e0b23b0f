/*
 * Captures ArrayList<LnbItem> as a runtime type so Gson can convert lists of LnbItem.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class MainActivityGetEventInlinedPutListDataClosure2 : TypeToken<ArrayList<LnbItem>>()

/*
 * Captures ArrayList<LnbItem?> as a runtime generic type for Gson deserialization.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class SplashActivityInitInlinedPutListDataClosure4 : TypeToken<ArrayList<LnbItem?>?>()

/*
 * Captures the generic type ArrayList of nullable LnbItem for Gson deserialization.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class MainFullActivityLnbBannerListType : TypeToken<ArrayList<LnbItem?>?>() {}

/*
 * Captures the generic type List of nullable LiveBannerItem for Gson deserialization.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LiveBannerItem

class MainFullActivityStripBannerListType : TypeToken<List<LiveBannerItem?>?>() {}

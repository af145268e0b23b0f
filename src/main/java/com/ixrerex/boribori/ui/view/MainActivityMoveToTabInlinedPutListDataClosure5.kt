/*
 * Captures the read-only List<LiveBannerItem> type so Gson can convert JSON arrays of
 * LiveBannerItem.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LiveBannerItem

class MainActivityMoveToTabInlinedPutListDataClosure5 : TypeToken<List<LiveBannerItem>>()

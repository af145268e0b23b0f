/*
 * Captures ArrayList<PopupItem?> as a runtime generic type for Gson deserialization.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.PopupItem

class SplashActivityInitInlinedPutListDataClosure2 : TypeToken<ArrayList<PopupItem?>?>()

/*
 * Captures ArrayList<PopupItem?> as a runtime generic type for Gson JSON parsing.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.PopupItem

class SplashActivityInitInlinedPutListDataClosure : TypeToken<ArrayList<PopupItem?>?>()

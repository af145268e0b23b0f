/*
 * Supplies Gson with ArrayList<PopupItem> as a complete runtime type for JSON conversion.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.PopupItem

class MainActivityOnCreateInlinedGetListDataClosure4 : TypeToken<ArrayList<PopupItem>>()

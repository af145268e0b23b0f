/*
 * Holds the full ArrayList<LnbItem> type so Gson does not lose the element type to erasure.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem

class MainActivityInitViewOnTabClickLambdaInlinedPutListDataClosure2x1x2x2x3 : TypeToken<ArrayList<LnbItem>>()

/*
 * Captures ArrayList<BrandItem> at runtime so Gson maps JSON array elements to BrandItem.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.BrandItem

class MainActivityOnNewIntentInlinedPutListDataClosure4 : TypeToken<ArrayList<BrandItem>>()

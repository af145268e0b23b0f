/*
 * Supplies Gson with the full ArrayList<GnbList> type that generic erasure would otherwise hide.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.GnbList

class MainActivityGetEventInlinedPutListDataClosure : TypeToken<ArrayList<GnbList>>()

/*
 * Gives Gson the runtime type ArrayList<GnbList>, so JSON array elements map to GnbList objects.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.GnbList

class MainActivityInitViewOnTabClickLambdaInlinedPutListDataClosure2x1x2x2x1 : TypeToken<ArrayList<GnbList>>()

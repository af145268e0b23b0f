/*
 * Subclassing TypeToken keeps PlanResponse as a runtime type Gson can read.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.PlanResponse

class LnbEventFragmentPlanResponseType: TypeToken<PlanResponse>()

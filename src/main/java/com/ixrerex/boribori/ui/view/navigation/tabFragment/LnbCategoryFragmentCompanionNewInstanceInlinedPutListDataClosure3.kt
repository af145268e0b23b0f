/*
 * Subclasses TypeToken so that Gson keeps the full generic type ArrayList<GnbList> for the list.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.GnbList
import java.util.ArrayList

class LnbCategoryFragmentCompanionNewInstanceInlinedPutListDataClosure3 : TypeToken<ArrayList<GnbList>>()

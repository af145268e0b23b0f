/*
 * A TypeToken subclass that keeps the generic type ArrayList<LnbItem> available to Gson.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.LnbItem
import java.util.ArrayList

class LnbCategoryFragmentOnViewCreatedInlinedGetListDataClosure4 : TypeToken<ArrayList<LnbItem>>()

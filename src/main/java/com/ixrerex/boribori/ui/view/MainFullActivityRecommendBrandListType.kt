/*
 * Keeps the generic type ArrayList of nullable BrandItem for Gson parsing.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.BrandItem

class MainFullActivityRecommendBrandListType : TypeToken<ArrayList<BrandItem?>?>() {}

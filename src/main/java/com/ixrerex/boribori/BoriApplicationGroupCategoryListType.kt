/*
 * Captures the full generic type ArrayList of GroupCategoryItem so Gson can deserialize category
 * lists.
 */
package com.ixrerex.boribori

import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.data.model.GroupCategoryItem
import java.util.ArrayList

class BoriApplicationGroupCategoryListType : TypeToken<ArrayList<GroupCategoryItem>>()

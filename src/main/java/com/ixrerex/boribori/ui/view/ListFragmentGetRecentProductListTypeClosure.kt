/*
 * Captures the generic type ArrayList<String> for Gson, which erasure would otherwise lose.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.reflect.TypeToken

class ListFragmentGetRecentProductListTypeClosure : TypeToken<ArrayList<String>>()

/*
 * Gson TypeToken capturing ArrayList<String>, so deserialization keeps the element type.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import com.google.gson.reflect.TypeToken

class DisplayHolderGs090TabRecentProductsType : TypeToken<ArrayList<String>>()

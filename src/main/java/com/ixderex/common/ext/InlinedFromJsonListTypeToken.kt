/*
 * Gson type token describing a mutable list of nullable T elements.
 */
package com.ixderex.common.ext

import com.google.gson.reflect.TypeToken

class InlinedFromJsonListTypeToken<T> : TypeToken<MutableList<T?>>()

/*
 * Gson type token for a mutable list whose elements are nullable T.
 */
package com.ixderex.common.ext

import com.google.gson.reflect.TypeToken

class FromJsonListTypeToken<T> : TypeToken<MutableList<T?>>()

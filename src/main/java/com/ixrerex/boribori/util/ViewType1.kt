/*
 * Declares an enum with one constant, TEMP_DEFAULT, at ordinal 0.
 */
package com.ixrerex.boribori.util

enum class ViewType1 {
    TEMP_DEFAULT
}

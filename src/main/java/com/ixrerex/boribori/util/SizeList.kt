/*
 * Attribute groups, each with a display title and a key that repeats the constant's name.
 */
package com.ixrerex.boribori.util

enum class SizeList(val title: String, val key: String) {
    AT101("상의사이즈", "AT101"),
    AT102("여성하의사이즈", "AT102"),
    AT103("남성하의사이즈", "AT103"),
    AT104("신발사이즈","AT104"),
    AT105("아동신발사이즈","AT105"),
    AT106("아동의류사이즈","AT106"),
    AT113("의류소재","AT113"),
    AT114("색상","AT114"),
    AT116("여성팬티사이즈","AT116"),
    AT117("남성팬티사이즈","AT117"),
    AT118("브래지어사이즈","AT118"),
    AT119("골프공 등급","AT119"),
    AT120("골프공 개수","AT120"),
    AT121("길이","AT121");

    companion object {
        /**
         * Lookup is by title, not key: passing "AT104" returns null, while the title "신발사이즈"
         * returns AT104, and a null title returns null.
         */
        fun findItem(title: String?) = values().find { it.title == title }
    }
}

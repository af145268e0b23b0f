/*
 * Holds category-number strings for tab slots. TAB_CODE_1 holds "28678", the same category number
 * that the SingletonData position and index predicates test for. The numbering of the constants
 * does not follow the order of their values.
 */
package com.ixrerex.boribori.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TabType {
    @NotNull
    public static final TabType INSTANCE = new TabType(0);
    @NotNull
    public static final String TAB_CODE_1 = "28678";
    @NotNull
    public static final String TAB_CODE_10 = "28976";
    @NotNull
    public static final String TAB_CODE_11 = "29260";
    /**
     * Has the same value as TAB_CODE_11 and TAB_CODE_15, so a code compared against these
     * constants matches all three.
     */
    @NotNull
    public static final String TAB_CODE_12 = "29260";
    @NotNull
    public static final String TAB_CODE_13 = "32424";
    @NotNull
    public static final String TAB_CODE_14 = "35354";
    @NotNull
    public static final String TAB_CODE_15 = "29260";
    @NotNull
    public static final String TAB_CODE_16 = "31786";
    @NotNull
    public static final String TAB_CODE_17 = "28986";
    @NotNull
    public static final String TAB_CODE_18 = "28708";
    @NotNull
    public static final String TAB_CODE_2 = "2147";
    @NotNull
    public static final String TAB_CODE_3 = "28698";
    /**
     * Has the same value as TAB_CODE_18, so these two tabs cannot be told apart by value.
     */
    @NotNull
    public static final String TAB_CODE_4 = "28708";
    @NotNull
    public static final String TAB_CODE_5 = "28679";
    @NotNull
    public static final String TAB_CODE_6 = "28680";
    @NotNull
    public static final String TAB_CODE_7 = "29176";
    @NotNull
    public static final String TAB_CODE_8 = "28966";
    @NotNull
    public static final String TAB_CODE_9 = "28681";
    public static final int $stable = 0;

    public TabType() {
    }

    public TabType(int i) {
    }
}

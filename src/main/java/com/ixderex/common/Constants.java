/*
 * Shared string constants reached statically or through INSTANCE: six keys, a name tag, two type
 * tags and two host-and-path strings.
 */
package com.ixderex.common;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {
    public static final int $stable = 0;
    @NotNull
    public static final Constants INSTANCE = new Constants();
    /**
     * Each KEY_ value equals its constant's name, so renaming the string changes the key stored or
     * read, not just the identifier.
     */
    @NotNull
    public static final String KEY_DS_CODE = "KEY_DS_CODE";
    @NotNull
    public static final String KEY_IS_RECOMMEND = "KEY_IS_RECOMMEND";
    @NotNull
    public static final String KEY_REF_KEY = "KEY_REF_KEY";
    @NotNull
    public static final String KEY_REF_VALUE = "KEY_REF_VALUE";
    @NotNull
    public static final String KEY_SLOT_NAME = "KEY_SLOT_NAME";
    @NotNull
    public static final String KEY_SLOT_TITLE = "KEY_SLOT_TITLE";
    @NotNull
    public static final String BORIBORI = "boribori";
    @NotNull
    public static final String TYPE_MAIN = "main";
    @NotNull
    public static final String TYPE_SUB = "sub";
    /**
     * Holds a host and path only, with no scheme in front.
     */
    @NotNull
    public static final String BORI_URL = "m.kids-mall.example/home";
    @NotNull
    public static final String HALF_URL = "m.fashion-mall.example/home";

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private Constants() {
    }
}

/*
 * Holds date pattern strings as public constants for formatting and parsing; the private
 * constructor and the single INSTANCE keep further instances from being created.
 */
package com.ixderex.common.object;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * $stable and this annotation are Compose stability metadata that mark the object as stable.
 */
@StabilityInferred(parameters = 1)
public final class DateFormat {
    public static final int $stable = 0;
    @NotNull
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    @NotNull
    public static final String DEFAULT_DATE_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX";
    @NotNull
    public static final String SPACING_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    @NotNull
    public static final String DOT_DATE_FORMAT = "yyyy.MM.dd";
    @NotNull
    public static final String KOREAN_DATE_FORMAT = "yyyy\ub144 MM\uc6d4 dd\uc77c";
    @NotNull
    public static final DateFormat INSTANCE = new DateFormat();

    private DateFormat() {
    }
}

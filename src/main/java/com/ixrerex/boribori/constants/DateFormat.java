/*
 * Shared date pattern strings, kept as static constants and reachable directly or through
 * INSTANCE.
 */
package com.ixrerex.boribori.constants;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DateFormat {
    /**
     * T is quoted so it is printed literally, SSS gives milliseconds, and Z gives a numeric zone
     * offset such as +0900.
     */
    @NotNull
    public static final String isoDateTimePattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    @NotNull
    public static final String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    @NotNull
    public static final String dotDatePattern = "yyyy.MM.dd";
    /**
     * The Korean characters sit outside the pattern letters and print as literal year, month and
     * day suffixes.
     */
    @NotNull
    public static final String koreanDatePattern = "yyyy년 MM월 dd일";
    public static final int $stable = 0;
    @NotNull
    public static final DateFormat INSTANCE = new DateFormat();

    public DateFormat() {}

    // The parameter is not used.
    public DateFormat(int marker) {}
}

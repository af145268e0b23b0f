/*
 * Each constant keeps one pattern and builds a strict SimpleDateFormat from it; getEntries returns
 * the constants as a list built once from values().
 */
package com.ixderex.common.object;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DateFormatType {
    DEFAULT("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
    DEFAULT_2("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX"),
    SPACING("yyyy-MM-dd HH:mm:ss"),
    DOT(DateFormat.DEFAULT_DATE_FORMAT),
    KOREAN_DATE_FORMAT(DateFormat.KOREAN_DATE_FORMAT);

    private static final EnumEntries<DateFormatType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String pattern;

    DateFormatType(@NotNull String pattern) {
        this.pattern = pattern;
    }

    @NotNull
    public final SimpleDateFormat formatter() {
        // A new instance is made on every call, in the default locale, so callers never share one
        // formatter.
        SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient, so parsing month 13 throws ParseException instead of rolling over into the
        // next year.
        simpleDateFormat.setLenient(false);
        return simpleDateFormat;
    }

    @NotNull
    public static EnumEntries<DateFormatType> getEntries() {
        return $ENTRIES;
    }
}

/*
 * Finds the initial consonant of a precomposed Hangul syllable by Unicode arithmetic. isSyllable
 * checks the range, getInitialIndex divides the offset from SYLLABLE_BASE, and getCompatJamo maps
 * that index through compatJamoInitials.
 */
package com.ixrerex.boribori.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Korean chosung extraction utility using Unicode arithmetic.
 */
@StabilityInferred(parameters = 0)
public final class KoreanChar {
    public static final int INITIAL_COUNT = 19;
    public static final int VOWEL_COUNT = 21;
    public static final int FINAL_COUNT = 28;
    public static final int SYLLABLE_COUNT = 11172;
    public static final int SYLLABLE_BASE = 44032;
    public static final int SYLLABLE_END = 55204;

    @NotNull
    public static final KoreanChar INSTANCE = new KoreanChar(0);

    @NotNull
    public static final int[] compatJamoInitials = {12593, 12594, 12596, 12599, 12600, 12601, 12609, 12610, 12611, 12613, 12614, 12615, 12616, 12617, 12618, 12619, 12620, 12621, 12622};
    public static final int $stable = 8;

    public KoreanChar() {
    }

    public final int getInitialIndex(char c) {
        // Each initial spans 588 code points (21 vowels times 28 finals), so 45208 has offset 1176
        // and index 2.
        return (c - SYLLABLE_BASE) / 588;
    }

    // Returns the compatibility jamo of the syllable's initial consonant, or '\0' for non-syllables.
    public final char getCompatJamo(char c) {
        if (!isSyllable(c)) {
            return '\0';
        }
        int index = getInitialIndex(c);
        // isSyllable has already passed, so index lies in 0..18 and stays inside the 19-entry
        // table.
        return (char) compatJamoInitials[index];
    }

    public final boolean isSyllable(char c) {
        // The literal 55204 equals SYLLABLE_BASE plus SYLLABLE_COUNT, so 55203 is the last
        // accepted value.
        return SYLLABLE_BASE <= c && c < 55204;
    }

    public KoreanChar(int i) {
    }
}

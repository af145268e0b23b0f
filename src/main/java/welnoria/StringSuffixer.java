package welnoria;

import org.jetbrains.annotations.NotNull;

/**
 * Joins a text and its suffix, as the review counts of the GS_033 rows show them ("1200" and "+" give "1200+").
 */
public final class StringSuffixer {

    /**
     * The private constructor means this holder of static helpers is never instantiated.
     */
    private StringSuffixer() {
    }

    @NotNull
    public static String withSuffix(@NotNull final String text, @NotNull final String suffix) {
        return text + suffix;
    }
}

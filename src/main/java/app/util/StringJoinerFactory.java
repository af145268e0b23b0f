/*
 * Builds a StringJoiner, e.g. delimiter ", ", prefix "[", suffix "]" gives "[a, b]".
 */
package app.util;

public final class StringJoinerFactory {
    public static java.util.StringJoiner createStringJoiner(CharSequence delimiter, CharSequence prefix, CharSequence suffix) {
        return new java.util.StringJoiner(delimiter, prefix, suffix);
    }
}

/*
 * Joins a, b and c in that order; for example ("ab", "cd", '!') gives "abcd!".
 */
package strings;

public final class StringConcat {
    public static String concat(String a, String b, char c) {
        // A null a throws NullPointerException here, while a null b is appended as the text null.
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }
}

/*
 * Holds one cache entry: its key, one length per value slot, and state fields, and maps each slot
 * index to a file in the entry's directory. b(String[]) parses decimal lengths and a() prints them
 * back.
 */
package bo.app;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** A cache entry: its key, the lengths of its values and its state. */
final class z0_2 {
    final String a;
    private final int f;
    final long[] b;
    private final File g;

    boolean c;
    m0_2.c_2 d;
    long e;

    public z0_2(String key, int valueCount, File directory) {
        this.a = key;
        this.f = valueCount;
        this.g = directory;
        this.b = new long[valueCount];
    }

    public File a(int i) {
        return new File(g, a + "." + i);
    }

    public File b(int i) {
        return new File(g, a + "." + i + ".tmp");
    }

    /**
     * For lengths {10123, 5} this yields " 10123 5", with each value prefixed by one space.
     */
    public String a() {
        final StringBuilder result = new StringBuilder();
        for (long size : b) {
            result.append(' ').append(size);
        }
        return result.toString();
    }

    /**
     * Set lengths using decimal numbers like "10123".
     */
    public void b(String[] strings) throws IOException {
        if (strings.length != this.f) {
            throw a(strings);
        }

        try {
            for (int i = 0; i < strings.length; i++) {
                this.b[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw a(strings);
        }
    }

    /**
     * Throws rather than returns, so every throw a(...) call site exits through this IOException,
     * which carries the rejected strings.
     */
    public IOException a(String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }
}

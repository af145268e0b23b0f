package app.crashlytics.persistence;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts file names that start with the given prefix. */
public final class PrefixFileFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Matching is case-sensitive and ignores dir; an empty prefix accepts every name, and a
        // null name throws.
        return name.startsWith(prefix);
    }
}

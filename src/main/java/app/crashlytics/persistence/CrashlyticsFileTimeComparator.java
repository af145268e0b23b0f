/*
 * Wraps a further static two-file comparison from the report persistence class as a stateless
 * Comparator<File> for sorting file lists.
 */
package app.crashlytics.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class CrashlyticsFileTimeComparator implements Comparator<File> {
    public CrashlyticsFileTimeComparator() {}

    /**
     * The int is ignored; either constructor yields the same comparator.
     */
    public CrashlyticsFileTimeComparator(int unused) {}

    @Override
    public int compare(File a, File b) {
        return CrashlyticsReportPersistence.c(a, b);
    }
}

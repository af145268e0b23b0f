/*
 * Wraps a static two-file comparison from the report persistence class as a Comparator<File> for
 * sorting, holding no state.
 */
package app.crashlytics.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class CrashlyticsFileComparator implements Comparator<File> {
    public CrashlyticsFileComparator() {}

    /**
     * The int is ignored, so both constructors behave the same.
     */
    public CrashlyticsFileComparator(int unused) {}

    @Override
    public int compare(File a, File b) {
        return CrashlyticsReportPersistence.d(a, b);
    }
}

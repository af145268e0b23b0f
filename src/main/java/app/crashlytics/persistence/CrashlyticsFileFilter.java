/*
 * Exposes a static directory-and-name test from the report persistence class as a FilenameFilter,
 * suitable for File.list or File.listFiles.
 */
package app.crashlytics.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashlyticsFileFilter implements FilenameFilter {
    public CrashlyticsFileFilter() {}

    /**
     * The int argument is ignored; both constructors give the same filter.
     */
    public CrashlyticsFileFilter(int unused) {}

    @Override
    public boolean accept(File dir, String name) {
        return CrashlyticsReportPersistence.a(dir, name);
    }
}

/*
 * Exposes a second static name test from the report persistence class as a FilenameFilter; each
 * accept call passes the directory and name straight through.
 */
package app.crashlytics.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashlyticsFileNameFilter implements FilenameFilter {
    public CrashlyticsFileNameFilter() {}

    /**
     * The int argument is ignored, so both constructors give identical filters.
     */
    public CrashlyticsFileNameFilter(int unused) {}

    @Override
    public boolean accept(File dir, String name) {
        return CrashlyticsReportPersistence.b(dir, name);
    }
}

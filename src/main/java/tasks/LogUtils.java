package tasks;

import io.selvedex.sdk.component.AbxLog;

/**
 * Debug log that joins prefix and str. A null prefix throws in the StringBuilder constructor.
 */
public final class LogUtils {
    public static void logMessage(String prefix, String str, boolean isClientDebug) {
        AbxLog.d(new StringBuilder(prefix)
                .append(str).toString(), isClientDebug);
    }
}

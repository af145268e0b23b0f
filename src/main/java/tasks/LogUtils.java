package tasks;

import io.selvedex.sdk.component.AbxLog;

/**
 * Debug log that joins prefix and message. A null prefix throws in the StringBuilder constructor.
 */
public final class LogUtils {
    public static void logMessage(String prefix, String message, boolean isClientDebug) {
        AbxLog.d(new StringBuilder(prefix)
                .append(message).toString(), isClientDebug);
    }
}

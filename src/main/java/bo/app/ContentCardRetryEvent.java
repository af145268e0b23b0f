/*
 * Value object pairing a time in milliseconds with a retry count. Equality and the hash use
 * exactly these two fields, so events with the same time and count match as map keys or set
 * members. toString prints both.
 */
package bo.app;

public final class ContentCardRetryEvent {
    private final long timeInMs;
    private final int retryCount;

    public ContentCardRetryEvent(long timeInMs, int retryCount) {
        this.timeInMs = timeInMs;
        this.retryCount = retryCount;
    }

    @Override
    public String toString() {
        return "ContentCardRetryEvent(timeInMs=" + this.timeInMs + ", retryCount=" + this.retryCount + ')';
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit time into an int; for example, time 1000 and count 2 give
        // 1000 * 31 + 2 = 31002.
        int result = Long.hashCode(this.timeInMs);
        result = result * 31 + this.retryCount;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContentCardRetryEvent)) {
            return false;
        } else {
            ContentCardRetryEvent event = (ContentCardRetryEvent)other;
            if (this.timeInMs != event.timeInMs) {
                return false;
            } else {
                return this.retryCount == event.retryCount;
            }
        }
    }

    public final long getTimeInMs() {
        return this.timeInMs;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }
}

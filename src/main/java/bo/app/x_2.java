package bo.app;

public final class x_2 {
    private final long a;
    private final int b;

    /**
     * Holds the time in milliseconds and the retry count of a content card retry.
     */
    public x_2(long timeInMs, int retryCount) {
        this.a = timeInMs;
        this.b = retryCount;
    }

    @Override
    public String toString() {
        return "ContentCardRetryEvent(timeInMs=" + this.a + ", retryCount=" + this.b + ')';
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual multiply-by-31 step, matching equals.
        int result = Long.hashCode(this.a);
        result = result * 31 + this.b;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Two events are equal when both time and retry count match.
        if (this == other) {
            return true;
        } else if (!(other instanceof x_2)) {
            return false;
        } else {
            x_2 event = (x_2)other;
            if (this.a != event.a) {
                return false;
            } else {
                return this.b == event.b;
            }
        }
    }

    public final long a() {
        return this.a;
    }

    public final int b() {
        return this.b;
    }
}

// Stand-in for Firebase Performance Monitoring's trace: records its name and when it started and stopped.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startedAt;
    private long stoppedAt;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void stop() {
        stoppedAt = System.currentTimeMillis();
    }

    public boolean isRunning() {
        return startedAt != 0 && stoppedAt == 0;
    }
}

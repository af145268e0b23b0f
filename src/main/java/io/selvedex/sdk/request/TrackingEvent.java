/*
 * Represents one custom tracking event with its identity, payload, timing and delivery counters.
 * The first constructor creates a fresh event. The second rebuilds one from a given identity and
 * counters with zero timing. The third makes a property-less event with source "abx" and only an
 * end time. uuid, properties, sentCount, failCount and updatedAt are mutable; the other fields are
 * final.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.utils.CommonUtils;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Custom Event (tracking event) 객체
 */
public final class TrackingEvent {
    public String uuid;
    public final String sessionId;
    public final String source;
    public final String name;
    public @Nullable Map<String, Object> properties;
    public final long startTime;
    public final long endTime;
    public long sentCount;
    public long failCount;
    public String updatedAt;

    public TrackingEvent(String source, String name, @Nullable Map<String, Object> properties, long startTime, long endTime) {
        // One timestamp feeds both the generated uuid and updatedAt, so a new event's id and its
        // update time come from the same millisecond.
        long currentTime = System.currentTimeMillis();
        final String now = CommonUtils.getCurrentUTCInDBFormat(currentTime);

        this.sessionId = null;
        this.uuid = CommonUtils.randomUUIDWithCurrentTime(currentTime);
        this.source = source;
        this.name = name;
        this.properties = properties;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sentCount = 0L;
        this.failCount = 0L;
        this.updatedAt = now;
    }

    /**
     * Rebuilds an event from a given uuid, session, source, properties and counters. Start and end
     * times are fixed at 0, and updatedAt is kept exactly as passed rather than recomputed.
     */
    public TrackingEvent(String uuid,
                         String sessionId,
                         String source,
                         String name,
                         @Nullable Map properties,
                         long sentCount,
                         long failCount,
                         String updatedAt) {
        String now = CommonUtils.getCurrentUTCInDBFormat();

        this.sessionId = sessionId;
        this.uuid = uuid;
        this.source = source;
        this.name = name;
        this.properties = properties;
        this.startTime = 0;
        this.endTime = 0;
        this.sentCount = sentCount;
        this.failCount = failCount;
        this.updatedAt = updatedAt;
    }

    /**
     * Builds an event with the fixed source "abx", no session or properties, and zero counters and
     * start time, keeping only the given end time and updatedAt.
     */
    public TrackingEvent(String uuid,
                         String name,
                         long endTime,
                         String updatedAt) {
        String now = CommonUtils.getCurrentUTCInDBFormat();

        this.sessionId = null;
        this.uuid = uuid;
        this.source = "abx";
        this.name = name;
        this.properties = null;
        this.startTime = 0;
        this.endTime = endTime;
        this.sentCount = 0L;
        this.failCount = 0L;
        this.updatedAt = updatedAt;
    }

}

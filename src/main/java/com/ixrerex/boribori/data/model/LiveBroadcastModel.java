/*
 * Mutable holder for a broadcast URL and id. Both fields are private, are set only through the
 * setters, and stay null until set.
 */
package com.ixrerex.boribori.data.model;

public class LiveBroadcastModel {
    private String broadcastUrl;   // 방송 url
    private String broadcastId;    // 방송 Id

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    public void setBroadcastUrl(String broadcastUrl) {
        this.broadcastUrl = broadcastUrl;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }
}

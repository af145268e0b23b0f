/*
 * Holds one event log record and converts it to and from JSON. getJson writes every field under a
 * snake_case key, using JSON null for a missing param map or location and empty objects for
 * missing user properties or ci. fromJson reads the same keys back and tolerates a missing or
 * malformed param or location by leaving it null. A record written by getJson and read back by
 * fromJson keeps its values, except that null user_properties and ci return as empty objects.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.IDataModel;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventLogModel implements IDataModel {

    /**
     * Location carried by an event; lat and lng are boxed Doubles, so they can be null.
     */
    public static final class Location {

        public final String lwid;
        public final Double lat; //latitude
        public final Double lng; //longitude

        public Location(String lwid, Double lat, Double lng) {
            this.lwid = lwid;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public final String lastFirstopenId;
    public final String lastDeeplinkId;
    public final String lastOpenId;
    public final String prevId;
    public final String eventDatetime;
    public final String group;
    public final String eventName;
    /**
     * Optional event parameters; null is written as JSON null, not as an empty object.
     */
    public final @Nullable
    Map<String, Object> param;
    public final long sessionInterval;
    public final long sessionLength;
    public final String logId;
    public final String sessionId;
    public final Location location;
    public final String userSnapshotId;
    public final JSONObject userProperties;
    public final JSONObject ci;


    public EventLogModel(String lastFirstopenId, String lastDeeplinkId, String lastOpenId,
                         String prevId, String eventDatetime, String group, String eventName,
                         @Nullable Map<String, Object> param, long sessionInterval, long sessionLength,
                         String logId, String sessionId, Location location,
                         String userSnapshotId, JSONObject userProperties, JSONObject ci) {
        this.lastFirstopenId = lastFirstopenId;
        this.lastDeeplinkId = lastDeeplinkId;
        this.lastOpenId = lastOpenId;
        this.prevId = prevId;
        this.eventDatetime = eventDatetime;
        this.group = group;
        this.eventName = eventName;
        this.param = param;
        this.sessionInterval = sessionInterval;
        this.sessionLength = sessionLength;
        this.logId = logId;
        this.sessionId = sessionId;
        this.location = location;
        this.userSnapshotId = userSnapshotId;
        this.userProperties = userProperties;
        this.ci = ci;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        // The JsonBuilder itself is returned as the JSONObject, so callers receive the builder
        // instance.
        JsonBuilder dataBuilder = new JsonBuilder();

        dataBuilder.put("last_firstopen_id", lastFirstopenId);
        dataBuilder.put("last_deeplink_id", lastDeeplinkId);
        dataBuilder.put("last_open_id", lastOpenId);
        dataBuilder.put("prev_id", prevId);
        dataBuilder.put("event_datetime", eventDatetime);
        dataBuilder.put("group", group);
        dataBuilder.put("event_name", eventName);

        // Each map entry is copied into a fresh JSONObject, so {price=10} becomes
        // "param":{"price":10}. Values go through JSONObject.put, which rejects non-finite numbers
        // with a JSONException.
        if (this.param != null) {
            final JSONObject paramJson = new JSONObject();
            for (String key : param.keySet()) {
                paramJson.put(key, param.get(key));
            }
            dataBuilder.put("param", paramJson);
        } else {
            dataBuilder.put("param", JSONObject.NULL);
        }

        dataBuilder.put("session_interval", sessionInterval);
        dataBuilder.put("session_length", sessionLength);
        dataBuilder.put("log_id", logId);
        dataBuilder.put("session_id", sessionId);

        if (location != null) {
            final JsonBuilder loctionBuilder = new JsonBuilder();
            // A location without an lwid is written as JSON null even when lat and lng are set, so
            // fromJson later yields a null Location for it.
            if (location.lwid == null) {
                dataBuilder.put("location", JSONObject.NULL);
            } else {
                loctionBuilder.put("lwid", location.lwid);
                loctionBuilder.put("lat", location.lat);
                loctionBuilder.put("lng", location.lng);

                dataBuilder.put("location", loctionBuilder);
            }
        } else {
            dataBuilder.put("location", JSONObject.NULL);
        }

        dataBuilder.put("user_snapshot_id", userSnapshotId);

        // Missing user properties and ci become {} rather than JSON null, so these keys always
        // hold objects.
        if (userProperties != null) {
            dataBuilder.put("user_properties", userProperties);
        } else {
            dataBuilder.put("user_properties", new JSONObject());
        }

        if (ci != null) {
            dataBuilder.put("ci", ci);
        } else {
            dataBuilder.put("ci", new JSONObject());
        }

        return dataBuilder;
    }

    public static EventLogModel fromJson(final JSONObject json) throws JSONException {
        final String lastFirstopenId = json.optString("last_firstopen_id");
        final String lastDeeplinkId = json.optString("last_deeplink_id");
        final String lastOpenId = json.optString("last_open_id");
        final String prevId = json.optString("prev_id");
        final String eventDatetime = json.optString("event_datetime");
        final String group = json.optString("group");
        final String eventName = json.optString("event_name");

        Map<String, Object> param = null;

            // json.get throws JSONException when param is absent; the exception is caught and
            // logged, leaving param null. A non-object value, such as JSON null, also leaves param
            // null.
            try {
                if (json.get("param") instanceof JSONObject) {
                    JSONObject jsonParam = json.getJSONObject("param");
                    param = CommonUtils.getMapFromJSONObject(jsonParam);
                }
            } catch (JSONException e) {
                AbxLog.e(e, true);
            }

        // optLong gives 0 when the key is missing or not a number.
        final long sessionInterval = json.optLong("session_interval");
        final long sessionLength = json.optLong("session_length");
        final String logId = json.optString("log_id");
        final String sessionId = json.optString("session_id");

        Location location = null;
        try {
            //noinspection ConstantConditions
            if (json.get("location") instanceof JSONObject) {
                JSONObject jsonLocation = json.getJSONObject("location");
                location = new Location(
                        CommonUtils.convertNullStringToNull(
                                jsonLocation.getString("lwid")
                        ),
                        json.getJSONObject("location").getDouble("lat"),
                        json.getJSONObject("location").getDouble("lng")
                );
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }

        String userSnapshotId = json.optString("user_snapshot_id");
        // optJSONObject returns null for a missing or non-object value; the constructor keeps that
        // null, and getJson later writes {}.
        JSONObject userProperties = json.optJSONObject("user_properties");
        JSONObject ci = json.optJSONObject("ci");

        return new EventLogModel(
                CommonUtils.convertNullStringToNull(lastFirstopenId),
                CommonUtils.convertNullStringToNull(lastDeeplinkId),
                CommonUtils.convertNullStringToNull(lastOpenId),
                CommonUtils.convertNullStringToNull(prevId),
                CommonUtils.convertNullStringToNull(eventDatetime),
                CommonUtils.convertNullStringToNull(group),
                CommonUtils.convertNullStringToNull(eventName),
                param, sessionInterval, sessionLength,
                CommonUtils.convertNullStringToNull(logId),
                CommonUtils.convertNullStringToNull(sessionId),
                location,
                CommonUtils.convertNullStringToNull(userSnapshotId),
                userProperties, ci
        );
    }
}

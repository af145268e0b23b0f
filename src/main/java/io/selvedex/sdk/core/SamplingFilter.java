/*
 * Decides whether an event is dropped by sampling, using per-event probabilities from a stored
 * JSON config and a remainder derived from the stored adid. The config is parsed once at
 * construction and updated in place by a storage listener whenever the stored config string
 * changes, so isSampledOut uses the latest parsed values. Events in a fixed set bypass sampling
 * entirely.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.helper.DateUtils2;
import io.selvedex.sdk.request.SamplingConfig;
import io.selvedex.sdk.request.TrackingEvent;
import io.selvedex.sdk.storage.AbxEvent;
import io.selvedex.sdk.storage.StorageKey;

import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SamplingFilter {
    public final EventTracker prefs;
    public final SamplingConfig config;
    public final HashSet<String> alwaysAllowedEvents;

    public SamplingFilter(EventTracker prefs) {
        this.prefs = prefs;

        String jsonStr = prefs.getString(StorageKey.STRING_S3_CONFIG_EVENT_SAMPLING_DATA, "");
        JSONObject json;
        // A missing or unparsable stored config falls back to an empty JSON object.
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        config = new SamplingConfig(json);

        prefs.addListener(StorageKey.STRING_S3_CONFIG_EVENT_SAMPLING_DATA, this::onSamplingConfigChanged);

        alwaysAllowedEvents = new HashSet<String>();
        alwaysAllowedEvents.add("abx:first_open");
        alwaysAllowedEvents.add("abx:deeplink_open");
        alwaysAllowedEvents.add("abx:daily_first_open");
        alwaysAllowedEvents.add("abx:set_push");
        alwaysAllowedEvents.add("abx:login");
        alwaysAllowedEvents.add("abx:user_property_changed");
    }

    /**
     * Null or unchanged values are ignored, so the config is reparsed only on a real change. A
     * parse error is logged and the previous config stays in place.
     */
    private void onSamplingConfigChanged(AbxEvent oldEvent, AbxEvent newEvent) {
        try {
            String oldValue = oldEvent != null ? oldEvent.getValueAsString() : "";
            String newValue = newEvent.getValueAsString();

            if (newValue == null || newValue.equals(oldValue)) {
                return;
            }
            JSONObject json = new JSONObject(newValue);
            config.update(json);
        } catch (AbxEvent.TrackingMessageParseException | JSONException e) {
            AbxLog.e(e, true);
        }
    }

    public final boolean isSampledOut(String key) {
        if (alwaysAllowedEvents.contains(key)) {
            AbxLog.d(key + " should not be blocked by sampling filter!", true);
            return false;
        }
        // optInt returns -1 for a key with no configured probability, and such an event is never
        // sampled out.
        int probability = config.probabilities.optInt(key, -1);
        if (probability == -1) {
            return false;
        }
        // Sampling applies only when status is 1 and an adid is stored; otherwise the event
        // passes.
        if (config.status == 1) {
            String adid = prefs.getString(StorageKey.STRING_ADID, (String) null);
            if (adid != null) {
                // With probability 30, a remainder of 45 blocks the event and a remainder of 12
                // lets it through. The outcome depends on the adid rather than on a random draw.
                int remainder = DateUtils2.hash(adid) % 100;
                if (probability <= remainder) {
                    AbxLog.d(String.format(Locale.US, "%s is blocked by sampling filter! (remainder = %d%%, probability = %d%%)", key, remainder, probability), true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * start_session events are keyed by source and open type, with the "string:" prefix removed.
     * Source "abx" with open type "string:first_open" gives "abx:first_open", which is always
     * allowed. Other events use source and name.
     */
    public final boolean isEventSampledOut(TrackingEvent event) {
        String key = "";
        try {
            if ("start_session".equals(event.name)) {
                if (event.properties.containsKey("abx:open_type")) {
                    String openType = ((String) event.properties.get("abx:open_type")).replace("string:", "");
                    key = event.source + ":" + openType;
                }
            } else {
                key = event.source + ":" + event.name;
            }
        } catch (Exception e) {
            // If reading the open type throws, the error is logged and the key built so far is
            // still checked.
            AbxLog.w(e, true);
        }
        return isSampledOut(key);
    }
}

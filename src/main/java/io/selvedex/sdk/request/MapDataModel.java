/*
 * Turns a HashMap into JSON by putting each entry into a new JsonBuilder. The tag is kept on the
 * object but never written into the JSON, and values are put as given.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.domain.model.IDataModel;
import io.selvedex.sdk.json.JsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapDataModel implements IDataModel {

    public final String tag;
    public final Map<String, Object> values;

    public MapDataModel(final HashMap<String, Object> values, final String tag) {
        this.tag = tag;
        this.values = values;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder builder = new JsonBuilder();

        for (String key : values.keySet()) {
            builder.put(key, values.get(key));
        }
        return builder;
    }
}

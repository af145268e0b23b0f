package app.gson.json;

import com.google.gson.JsonObject;

public final class JsonHelpers {

    /** Adds {@code value} to {@code jsonObject} under {@code name}. */
    public static void addLongProperty(Long value, JsonObject jsonObject, String name) {
        // Unboxing throws NullPointerException for a null value before the object is touched.
        jsonObject.addProperty(name, Long.valueOf(value.longValue()));
    }
}

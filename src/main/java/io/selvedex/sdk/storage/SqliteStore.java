/*
 * Opens a local SQLite file on construction and serves read-only lookups from it: one string value
 * by key from the string_store table, and a check whether string_store or events exists. The
 * helper keeps one readable handle, which is null when opening fails, and each query method checks
 * it first and then returns null or false. Static helpers copy JSON event data, rewriting string
 * values that end in a two-letter type suffix into a type-prefixed form.
 */
package io.selvedex.sdk.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.db.DbUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SqliteStore extends SQLiteOpenHelper implements LocalStore {

    /**
     * Set once in the constructor; null means the file could not be opened, so any use of this
     * field must check it first.
     */
    public final SQLiteDatabase database;

    public SqliteStore(Context context) {
        // Since onCreate and onUpgrade are empty, opening never creates or changes tables.
        super(context, "abrix.v2.sql", null, 1);
        SQLiteDatabase readable;
        try {
            readable = getReadableDatabase();
        } catch (Exception e) {
            // A failure to open is logged rather than thrown, so construction still completes.
            readable = null;
            AbxLog.e(e, true);
        }
        database = readable;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {}

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}

    @Override
    public final void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}

    /**
     * Copies the object, turning suffixed string values into type-prefixed ones
     * and recursing into nested objects and items.
     */
    public static JSONObject sanitizeJson(JSONObject object) {
        final var result = new JSONObject();
        try {
            final var keys = object.keys();
            while (keys.hasNext()) {
                var key = keys.next();
                // These three keys must hold nested objects, which are sanitized recursively; any
                // other value under them, such as a string, becomes JSON null.
                if (key.equals("param")
                        || key.equals("user_properties")
                        || key.equals("location")) {
                    if (object.optJSONObject(key) != null) {
                        result.put(key, sanitizeJson(object.optJSONObject(key)));
                    } else {
                        result.put(key, JSONObject.NULL);
                    }
                } else if (key.equals("abx:items")) {
                    // getJSONArray throws if the value is not an array, and the catch below then
                    // ends the whole loop, so the returned copy holds only the keys handled before
                    // it.
                    var array = object.getJSONArray(key);
                    var newArray = new JSONArray();
                    for (int i = 0; i < array.length(); i += 1) {
                        var current = array.getJSONObject(i);
                        if (current != null)
                            newArray.put(sanitizeJson(current));
                    }
                    result.put(key, newArray);
                } else {
                    var value = object.get(key);
                    // Only string values are rewritten, e.g. "price_d" to "double:price"; numbers,
                    // booleans and other types are copied as they are.
                    if (value instanceof String) {
                        value = toTypedKey((String) value);
                    }
                    result.put(key, value);
                }
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
        return result;
    }

    public final String getStoredValue(String key) {
        String value = null;
        if (database != null) {
            Cursor cursor = null;
            try {
                // Column 1 of the first matching row is the value; further rows are ignored.
                cursor = database.query("string_store", new String[]{"key", "value"}, "key = ?",
                        new String[]{key}, null, null, null, null);
                if (cursor.moveToFirst()) {
                    value = cursor.getString(1);
                }
            } catch (RuntimeException | StackOverflowError e) {
                AbxLog.w(String.format("getValue from %s failed: %s", "string_store", e.getMessage()), true);
            } finally {
                DbUtils.closeQuietly(cursor);
            }
        }
        return value;
    }

    /**
     * For example, "price_d" becomes "double:price"; "name", or a string shorter than two
     * characters, has no known suffix and is returned unchanged.
     */
    public static String toTypedKey(String key) {
        // Math.max keeps the substring end from going negative for empty or one-character input,
        // where no suffix matches anyway.
        var baseKey = key.substring(0, Math.max(0, key.length() - 2));
        if (key.endsWith("_s")) {
            key = "string:" + baseKey;
        } else if (key.endsWith("_l")) {
            key = "long:" + baseKey;
        } else if (key.endsWith("_d")) {
            key = "double:" + baseKey;
        } else if (key.endsWith("_b")) {
            key = "boolean:" + baseKey;
        }
        return key;
    }

    public final boolean hasTables() {
        if (database == null) return false;
        Cursor stringStoreCursor = null;
        Cursor eventsCursor = null;
        try {
            stringStoreCursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'string_store'", null);
            eventsCursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'events'", null);
            // True when at least one of the two tables exists, not only when both do.
            return stringStoreCursor != null && eventsCursor != null && (stringStoreCursor.getCount() > 0 || eventsCursor.getCount() > 0);
        } catch (Exception e) {
            AbxLog.w(e, true);
        } finally {
            DbUtils.closeQuietly(stringStoreCursor);
            DbUtils.closeQuietly(eventsCursor);
        }
        return false;
    }
}

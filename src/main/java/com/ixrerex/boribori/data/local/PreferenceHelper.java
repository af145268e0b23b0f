/*
 * Wraps one injected SharedPreferences store behind typed getters and setters keyed by the string
 * constants below, plus two recent-history lists. Recently viewed products are kept as a string
 * set of Gson-serialized SearchProduct JSON. addRecentProduct first calls checkOverlap, which may
 * call removeRecentProduct, before it writes the new entry. Recent search keywords are kept as one
 * JSON array string, newest last. Each keyword method reads that array through
 * getSearchRecentArray, changes it and writes the whole array back. Every write goes through an
 * editor and apply.
 */
package com.ixrerex.boribori.data.local;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.data.model.SearchProduct;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class PreferenceHelper {
    /**
     * Only assigned in the constructor; every read and write in this class goes through this one
     * store.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Used only by the personal flag accessors near the end. The saved string, not the field name,
     * identifies the data on disk.
     */
    private final String KEY_PERSONAL_CATEGORY = "KEY_PERSONAL_CATEGORY";
    private final String KEY_PERSONAL_PRODUCT_FLOATING = "KEY_PERSONAL_PRODUCT_FLOATING";
    private final String KEY_PERSONAL_PRODUCT_FLOATING_CART = "KEY_PERSONAL_PRODUCT_FLOATING_CART";
    private final String KEY_PERSONAL_PRODUCT_FLOATING_SEARCH = "KEY_PERSONAL_PRODUCT_FLOATING_SEARCH";

    @Inject
    PreferenceHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Callers pass these keys to the generic get and put methods. The string value is the stored
     * key, so changing one leaves anything saved under the old string unread.
     */
    public static final String KEY_IS_ALREADY_INSTALLED = "KEY_IS_ALREADY_INSTALLED";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_USER_DATA = "KEY_USER_DATA";
    public static final String KEY_GRADE_CD = "KEY_GRADE_CD";

    public static final String KEY_SPLASH_IMAGE = "KEY_SPLASH_IMAGE";
    public static final String KEY_MOVE_TAB_DISPCTGRNO = "KEY_MOVE_TAB_DISPCTGRNO";
    public static final String KEY_CLOSE_PUSH = "KEY_CLOSE_PUSH";
    public static final String KEY_IS_AUTO_LOGIN = "KEY_IS_AUTO_LOGIN";
    public static final String KEY_PERMISSION = "KEY_PERMISSION";


    public static final String KEY_EMAIL = "KEY_EMAIL";
    public static final String KEY_SEARCH_KEYWORD = "KEY_SEARCH_KEYWORD";
    public static final String KEY_RECENT_PRODUCT = "KEY_RECENT_PRODUCT";
    public static final String KEY_RECENT_KEYWORD = "KEY_RECENT_KEYWORD";
    public static final String KEY_RECENT_PRODUCT_TEMP = "KEY_RECENT_PRODUCT_TEMP";
    public static final String KEY_JWT = "KEY_JWT";
    public static final String KEY_PUSH = "KEY_PUSH";
    public static final String KEY_PUSH_ALARM = "KEY_PUSH_ALARM";
    public static final String KEY_COMMUNITY_PUSH = "KEY_COMMUNITY_PUSH";
    public static final String KEY_LOGIN_PUSH_YN = "KEY_LOGIN_PUSH_YN";
    public static final String KEY_PUSH_EXPIRE_YMD = "KEY_PUSH_EXPIRE_YMD";
    public static final String KEY_GENDER = "KEY_GENDER";
    public static final String KEY_USER_AGE = "KEY_USER_AGE";
    public static final String KEY_CATEGORY = "KEY_CATEGORY";
    public static final String KEY_REGISTRATION_ID = "KEY_REGISTRATION_ID";
    public static final String KEY_BANNER = "KEY_BANNER";
    public static final String KEY_TEST = "KEY_TEST";
    /**
     * The saved key is "KEY_HOME_BANNER", not the constant's own name; keep that string so values
     * already stored are still found.
     */
    public static final String KEY_CLOSE_HOME_BANNER = "KEY_HOME_BANNER";
    public static final String KEY_CLOSE_POPUP = "KEY_CLOSE_POPUP";
    public static final String KEY_LIVE_PRODUCT_URL = "KEY_LIVE_PRODUCT_URL";
    public static final String KEY_COUPON_ALERT_EXPIRE_DATE = "KEY_COUPON_ALERT_EXPIRE_DATE";
    public static final String KEY_REFERRER = "KEY_REFERRER";
    public static final String KEY_PLAN_MARK = "PLAN_MARK";

    /**
     * Scans the stored product JSON for an entry whose getSearchProduct() equals the new product's
     * and removes the first match, so adding the same product again leaves one entry, not two. Any
     * exception, such as a null from getSearchProduct() on the new product or a JSON parse error,
     * is logged to Crashlytics and swallowed, so the add still goes ahead.
     */
    private void checkOverlap(SearchProduct product){

        try {
            Gson gson = new Gson();
            Set<String> products = getRecentProduct();
            for (String productString : products) {

                SearchProduct basic = gson.fromJson(productString, SearchProduct.class);

                if (product.getSearchProduct().equals(basic.getSearchProduct())) {
                    // Removal matches by exact string, so the stored entry goes only if Gson turns
                    // the parsed object back into the same JSON text.
                    removeRecentProduct(basic);
                    return;
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log("PreferenceHelper checkOverlap exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Replaces the whole recent-product set with the caller's set. checkOverlap parses each entry
     * as SearchProduct JSON, so entries should be in that form.
     */
    public void setRecentProduct(HashSet<String> set) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_RECENT_PRODUCT).apply();
        editor.putStringSet(KEY_RECENT_PRODUCT, set).apply();
    }

    public void addRecentProduct(SearchProduct product) {

        // This must run before the set is read below; otherwise the copy would still hold the
        // older duplicate and both would be written back.
        checkOverlap(product);

        Gson gson = new Gson();
        String json = gson.toJson(product, SearchProduct.class);

        Set<String> products = getRecentProduct();
        // A copy is taken, since the set returned by getStringSet must not be modified.
        HashSet<String> set = new HashSet<String>(products);
        // A HashSet keeps no order, so the stored set does not record which product came last. An
        // identical JSON string is not added twice.
        set.add(json);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_RECENT_PRODUCT).apply();
        editor.putStringSet(KEY_RECENT_PRODUCT, set).apply();
    }


    /**
     * Example: a stored entry is removed only when toJson on the given object yields exactly the
     * stored string. If nothing matches, the set is rewritten unchanged.
     */
    private void removeRecentProduct(SearchProduct product) {
        Gson gson = new Gson();
        String json = gson.toJson(product, SearchProduct.class);

        Set<String> products = getRecentProduct();
        HashSet<String>set = new HashSet<String>(products);
        set.remove(json);

        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_RECENT_PRODUCT).apply();
        editor.putStringSet(KEY_RECENT_PRODUCT, set).apply();
    }

    /**
     * Removes only the product set; recent keywords live under KEY_RECENT_KEYWORD and stay.
     */
    public void removeAllRecentProduct() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_RECENT_PRODUCT).apply();
    }

    /**
     * Empty set when nothing is stored; callers here change a copy of the returned set and then
     * write it back.
     */
    public Set<String> getRecentProduct() {
        return sharedPreferences.getStringSet(KEY_RECENT_PRODUCT, new HashSet<String>());
    }

    /**
     * Generic form of the same replace pattern for any key. Callers should copy the set from
     * getStringSet before changing it, as addRecentProduct does.
     */
    public void putStringSet(String key, HashSet<String> set) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key).apply();
        editor.putStringSet(key, set).apply();
    }

    /**
     * Returns an empty set when the key is missing.
     */
    public Set<String> getStringSet(String key) {
        return sharedPreferences.getStringSet(key, new HashSet<String>());
    }


    /**
     * Wipes every key in this store, including both recent lists and the personal flags.
     */
    public void clearAll() {
        sharedPreferences.edit().clear().apply();
    }


    public void putBooleanPrefs(final String key, final boolean value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Boolean value returns from preferences.
     *
     * @param key The key will return the corresponding boolean value. you want to return
     * @return boolean type value.
     */
    public boolean getBooleanPrefs(String key) {
        // A missing key reads as false; use the two-argument form when a missing key should mean
        // true.
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBooleanPrefs(String key, boolean defaultvalue) {
        return sharedPreferences.getBoolean(key, defaultvalue);
    }


    /**
     * Put int type value in prefs.
     *
     * @param key   The key will be associated with the value.
     * @param value int type value you want to put.
     */
    public void putIntPrefs(final String key, final int value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * int value returns from preferences.
     *
     * @param key The key will return the corresponding int value. you want to return
     * @return int type value.
     */
    public int getIntPrefs(String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0. getFloatPrefs
        // behaves the same with 0f.
        return sharedPreferences.getInt(key, 0);
    }

    public void putFloatPrefs(final String key, final float value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloatPrefs(String key) {
        return sharedPreferences.getFloat(key, 0f);
    }


    /**
     * putLong unboxes the Long, so a null value throws NullPointerException before anything is
     * written.
     */
    public void putLongPrefs(final String key, final Long value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Long value returns from preferences.
     *
     * @param key The key will return the corresponding Long value. you want to return
     * @return Long type value.
     */
    public Long getLongPrefs(String key) {
        // A missing key reads as 0L, which is boxed into the returned Long, so the result is never
        // null.
        return sharedPreferences.getLong(key, 0);
    }


    /**
     * Put String type value in prefs.
     *
     * @param key   The key will be associated with the value.
     * @param value String type value you want to put.
     */
    public void putStringPrefs(String key, String value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * String value returns from preferences.
     *
     * @param key The key will return the corresponding String value. you want to return
     * @return String type value.
     */
    public String getStringPrefs(String key) {
        // A missing key yields an empty string rather than null.
        return sharedPreferences.getString(key, "");
    }

    public void removePreferences(String key) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * Thin wrappers over the boolean helpers. Each flag reads false until it has been set.
     */
    public void setPersonalCategory(boolean is) {
        putBooleanPrefs(KEY_PERSONAL_CATEGORY, is);
    }

    public boolean isPersonalCategory() {
        return getBooleanPrefs(KEY_PERSONAL_CATEGORY, false);
    }

    public void setPersonalProductFloating(boolean is) {
        putBooleanPrefs(KEY_PERSONAL_PRODUCT_FLOATING, is);
    }

    public boolean getPersonalProductFloating() {
        return getBooleanPrefs(KEY_PERSONAL_PRODUCT_FLOATING, false);
    }

    public void setPersonalProductFloatingCart(boolean is) {
        putBooleanPrefs(KEY_PERSONAL_PRODUCT_FLOATING_CART, is);
    }

    public boolean getPersonalProductFloatingCart() {
        return getBooleanPrefs(KEY_PERSONAL_PRODUCT_FLOATING_CART, false);
    }

    public void setPersonalProductFloatingSearch(boolean is) {
        putBooleanPrefs(KEY_PERSONAL_PRODUCT_FLOATING_SEARCH, is);
    }

    public boolean getPersonalProductFloatingSearch() {
        return getBooleanPrefs(KEY_PERSONAL_PRODUCT_FLOATING_SEARCH, false);
    }

    /**
     * Drops the first matching entry and writes the rest back as a JSON array in the same order. A
     * keyword that is not present still causes an unchanged rewrite.
     */
    public void removeSearchRecentKeyword(String keyword) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ArrayList<String> result = getSearchRecentArray();
        result.remove(keyword);


        JSONArray jsonArray = new JSONArray();
        for (String e : result)
            jsonArray.put(e);
        String json = jsonArray.toString();
        editor.putString(KEY_RECENT_KEYWORD, json).apply();

    }

    public void clearSearchRecentKeyword() {
        Logger.d("tester01, PreferenceHelper, run clearSearchRecentKeyword()");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_RECENT_KEYWORD).apply();
    }

    /**
     * Keeps at most 10 keywords, oldest first and newest last. Example: with 10 stored, a new
     * keyword makes 11, so index 0, the oldest, is dropped to get back to 10. A keyword already
     * present is moved to the end and the size stays the same, so only the add branch needs the
     * cap check.
     */
    public void setSearchRecentArray(String keyword) {
        Logger.d("tester01 : PreferenceHelper, setSearchRecentArray(), run");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ArrayList<String> recentKeyword = getSearchRecentArray();
        if (!recentKeyword.contains(keyword)) {
            recentKeyword.add(keyword);
            if (recentKeyword.size() > 10) {
                recentKeyword.remove(0);
            }
        }else {
            //중복이면 collecting order 유지
            recentKeyword.remove(keyword);
            recentKeyword.add(keyword);
        }
        Logger.d("tester01 : PreferenceHelper, 중복검사완료, result = " + recentKeyword);
        JSONArray jsonArray = new JSONArray();

        for (String e : recentKeyword) {
            jsonArray.put(e);
        }
        String json = jsonArray.toString();
        editor.putString(KEY_RECENT_KEYWORD, json).apply();
    }

    /**
     * Always returns a new, changeable list; the keyword methods above edit it and write it back
     * themselves.
     */
    public ArrayList<String> getSearchRecentArray() {
        String json = sharedPreferences.getString(KEY_RECENT_KEYWORD, "");
        ArrayList<String> result = new ArrayList<String>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.optString(i));
            }
        } catch (JSONException ex) {
            // nothing stored yet or not a JSON array: return the empty list
        }
        return result;
    }

}

/*
 * Static helpers store tracker values in one private SharedPreferences file named by
 * DEF_PREF_NAME. Each Context-taking setter opens an editor, writes a single key and commits it
 * before returning. Getters return the caller's default when the key is absent. The no-argument
 * getPref uses the Context saved by setContext instead, so setContext must be called first.
 */
package com.fsn.cauly.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public class TrackerPrefUtil {
	public static final String DEF_PREF_NAME = "fsn_tracker";


	public static final String CAULY_INSTALL_REFERRER = "cauly_install_referrer";
	public static final String CAULY_RT_CODE = "cauly_rt_code";
	public static final String CAULY_EGMT_SEC = "cauly_egmt_sec";
	public static final String CAULY_PARAM_ETC = "cauly_param_etc";
	public static final String DEEPLINK_EXPIRE_TIME = "deeplink_expire_time";

	/**
	 * Shared only by getPref(); stays null until setContext runs, and getPref() then throws
	 * NullPointerException.
	 */
	private static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}
	
	public static void clearAll(Context ctx){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		SharedPreferences.Editor ed = pref.edit();
		ed.clear();
		// commit writes to disk synchronously and blocks the caller until done, so the clear is
		// persisted once this returns.
		ed.commit();
	}

	public static SharedPreferences getPref() { 
		return mContext.getSharedPreferences(DEF_PREF_NAME, Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences getPref(Context ctx, String prefName) {
		return ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE); 
	}
	
	/**
	 * Only stages the value on the caller's editor; nothing is saved until the caller commits or
	 * applies, which lets several keys be written in one batch.
	 */
	public static void setStrValue(SharedPreferences.Editor ed, String key, String value){
		ed.putString(key, value);
	}

	public static void setStrValue(Context ctx, String key, String value){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		SharedPreferences.Editor ed = pref.edit();
		ed.putString(key, value);
		ed.commit();
	}
	
	public static void setIntValue(Context ctx, String key, int value){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		SharedPreferences.Editor ed = pref.edit();
		ed.putInt(key, value);
		ed.commit();
	}

	public static void setLongValue(Context ctx, String key, long value){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		SharedPreferences.Editor ed = pref.edit();
		ed.putLong(key, value);
		ed.commit();
	}

	public static void setBoolValue(Context ctx, String key, boolean value){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		SharedPreferences.Editor ed = pref.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}
	
	public static String getStrValue(Context ctx, String key, String defValue){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		return pref.getString(key,  defValue);
	}
	
	/**
	 * If the key holds a value of another type, getInt throws ClassCastException rather than
	 * returning defValue.
	 */
	public static int getIntValue(Context ctx, String key, int defValue){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		return pref.getInt(key,  defValue);
	}

	public static long getLongValue(Context ctx, String key, long defValue){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		return pref.getLong(key,  defValue);
	}

	public static boolean getBoolValue(Context ctx, String key, boolean defValue){
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		return pref.getBoolean(key,  defValue);
	}

	/**
	 * Removing a key that is not stored leaves the file unchanged.
	 */
	public static void removeValue(Context ctx, String key) {
		SharedPreferences pref = getPref(ctx, DEF_PREF_NAME);
		SharedPreferences.Editor ed = pref.edit();
		ed.remove(key);
		ed.commit();
	}
}

/*
 * Builds the device, user and campaign parameters that go with each tracking request, and holds
 * the shared state they come from. initSCode fills shared preferences from a background thread;
 * getSCode and getLimitAdTrackingEnabled later poll those preferences. Both appendCommonParameters
 * overloads read the static user map, the static context and saved deep-link values, and append
 * them to a URL query or a JSONObject. setContext or setDataObject must run before either
 * overload, since each one reads mContext throughout.
 */
package com.fsn.cauly.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import com.fsn.cauly.tracker.util.EncryptUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class TrackerInternalConst {

	public static final String TRACKER_PRODUCT_SERVER_ADDRESS 		= "tracker.cauly.co.kr";
	public static final String TRACKER_SERVER_PORT 					= "15080";
	public static final String TRACKER_STAGE_SERVER_ADDRESS 		= "cauly091.fsnsys.com";
	
	public static final String PROTOCOL_HTTP						= "http://";
	public static final String PROTOCOL_HTTPS						= "https://";
	
	/**
	 * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
	 */
	public final static int MIN_PREFETCH_TIME 						= 1000*60*10;
	public final static int DEFAULT_RETRY_LIMIT						= 5;
	/**
	 * One second, in milliseconds.
	 */
	public final static int MIN_CLOSE_DELAY 						= 1000;
	
	/**
	 * Picks the server in buildCommonUrl: true gives plain HTTP to the staging host with an
	 * explicit port, false gives HTTPS to the production host on the default port.
	 */
	public static boolean DEVELOPMENT_MODE					= false;
	public static String SDK_VERSION						= "1.0.5";
	public static String SCODE_TYPE							= "egid";
	public static String SDK_TYPE							= "native";
	public static String PLATFORM							= "Android";
	
	/**
	 * User attributes (age, gender, user_id) and track_code, read when common parameters are
	 * appended; setDataObject swaps in the caller's map, so later setters write into that map.
	 */
	private static HashMap<String, Object> dataObj			= new HashMap<String, Object>(); 
	
	/**
	 * When true and a context is set, track_code comes from the app manifest meta-data instead of
	 * dataObj.
	 */
	public static boolean isInstallCheck 					= false;

	/**
	 * Context used by both appendCommonParameters overloads and the preference helpers they call.
	 */
	private static Context mContext;

	public static String getBasePath(Context context) {
		// The folder sits under the app's private data directory, keyed by package name.
		return Environment.getDataDirectory().getAbsolutePath()+"/data/"+context.getPackageName()+"/caulytacker";
	}
	
	public static String getLocalServerConfigPath(Context context) {
		// The production host name serves as the file name under the base path.
		return getBasePath(context)+ "/" +TrackerInternalConst.TRACKER_PRODUCT_SERVER_ADDRESS;
	}

	public static String getFilenameFromUrl(String sourceUrl, String basePath) {
		return basePath + "/" + sourceUrl.replace(PROTOCOL_HTTP, "").replace(":", "_").replace("/", "_").replace("&", "_").replace("?", "_");
	}

	public static String getManufacturer() {
		// Spaces become underscores so the value can go into the query string unencoded, e.g. "AB
		// 12" becomes "AB_12"; getDeviceModel does the same.
		return Build.MANUFACTURER.replace(" ", "_");
	}

	public static String getDeviceModel() {
		return Build.MODEL.replace(" ", "_");
	}
	
	public static boolean isEmulator() {
		// True only when the build brand is exactly "generic".
		return Build.BRAND.equals("generic");
	}
	
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static void setAge(String age) {
		dataObj.put("age", age);
	}
	
	public static void setGender(String gender) {
		dataObj.put("gender", gender);
	}
	
	public static void setUserId(String userId) {
		dataObj.put("user_id", userId);
	}
	
	public static String getUdid(Context context) {
		return ""+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getLang() {
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Reads the advertising id off the calling thread and saves it with the limit-tracking flag
	 * ("Y" or "N") in preferences. Any exception is swallowed, so the keys may stay unset and
	 * readers then fall back to their polling timeout. The lock covers only starting the thread,
	 * not the lookup.
	 */
	public static synchronized void initSCode(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
					TrackerPrefUtil.setStrValue(context, "LIMIT_ADID_TRACKING", adInfo.isLimitAdTrackingEnabled() ? "Y" : "N");
					TrackerPrefUtil.setStrValue(context, "GID", adInfo.getId());
				} catch (Exception e) {
				}
			}
		} ).start();
	}

	public static String getAdid (Context context) {
		return TrackerPrefUtil.getStrValue(context, "GID", "");
	}

	public static String[] getSCode (Context context) {
		// Wait briefly for initSCode to store the advertising id
		int limitCounter = 0;
		String gid = null;
		// Polls for up to seven 100 ms sleeps (about 0.7 s): the counter is checked after each
		// sleep and the loop breaks once it has passed 5.
		while ((gid = TrackerPrefUtil.getStrValue(context, "GID", null)) == null) {
			try {
				Thread.sleep(100);
				if (limitCounter++ > 5) {
					break;
				}
			} catch (InterruptedException e) {
				Logger.writeLog(Logger.LogLevel.Error, e.getLocalizedMessage());
				break;
			}
		}
		// Re-read with an empty default so that a timeout yields "" rather than null.
		gid = TrackerPrefUtil.getStrValue(context, "GID", "");
		if (gid == null || gid.isEmpty()) {
			return null;
		}
		try {
			Random brandom = new Random();
			// Builds a 16-character timestamp from the millisecond time, a random 0-999 and "100".
			// With time 1234567890123 and random 7, the text "12345678901237100" is cut to
			// "1234567890123710".
			String tstamp = "" + System.currentTimeMillis() + brandom.nextInt(1000) + "100";
			tstamp = tstamp.substring(0, 16);
			// The id is encrypted with EncryptUtil using the timestamp and then URL-encoded. The
			// result pairs it with the timestamp so the receiver gets both values.
			String encodeAesGid = URLEncoder.encode(EncryptUtil.encrypt(tstamp, gid), "UTF-8");
			return new String[]{encodeAesGid, tstamp};
		} catch (Exception e) {
			Logger.writeLog(Logger.LogLevel.Error, e.getMessage());
		}
		return null;
	}

	/**
	 * Uses the same polling as getSCode, then returns "Y", "N", or "" if initSCode never stored a
	 * value.
	 */
	public static String getLimitAdTrackingEnabled(Context context) {
		int limitCounter = 0;
		String limit = null;
		while ((limit = TrackerPrefUtil.getStrValue(context, "LIMIT_ADID_TRACKING", null)) == null) {
			try {
				Thread.sleep(100);
				if (limitCounter++ > 5) {
					break;
				}
			} catch (InterruptedException e) {
				Logger.writeLog(Logger.LogLevel.Error, e.getMessage());
				break;
			}
		}
		return TrackerPrefUtil.getStrValue(context, "LIMIT_ADID_TRACKING", "");
	}

	public static String sha1(String text) {
		MessageDigest mdSHA1 = null;
		try	{
			mdSHA1 = MessageDigest.getInstance("SHA-1");
		} catch( NoSuchAlgorithmException e ) {
			Logger.writeLog(Logger.LogLevel.Error, e.getMessage());
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Uses the platform default charset. "%02x" prints each byte as two unsigned hex digits,
		// so a 20-byte digest gives 40 characters.
		byte[] digest = mdSHA1.digest(text.getBytes());
		for (int i=0; i < digest.length; i++)
			sb.append(String.format("%02x", digest[i]));
		return sb.toString();
	}

	public static String getActivityName(Activity activity) {
		// Sends the hash code of the activity's class name as decimal text, not the name itself; a
		// null activity gives "".
		return activity == null ? "" : "" + activity.getLocalClassName().hashCode();
	}
	
	public static String getNetworkType(Context context){
		// Stays "permission" only if an exception is thrown, for example when network state cannot
		// be read.
		String net_type = "permission";
		try{
			ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
			if( conMgr.getNetworkInfo( ConnectivityManager.TYPE_MOBILE ) != null ) {
				mobileState = conMgr.getNetworkInfo( ConnectivityManager.TYPE_MOBILE ).getState();
			}
			NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
			if( conMgr.getNetworkInfo( ConnectivityManager.TYPE_WIFI ) != null ) {
				wifiState = conMgr.getNetworkInfo( ConnectivityManager.TYPE_WIFI ).getState();
			
			}
	
			// Mobile is checked first, so a device with both connected reports "3G". "-" means
			// neither network is connected or connecting.
			if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING)
				net_type = "3G";
			else if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)
				net_type = "WIFI";
			else
				net_type = "-";
		} catch (Exception ex) {}
		
		return net_type;
	}
	
	public static String buildCommonUrl() {
		return DEVELOPMENT_MODE ? PROTOCOL_HTTP+TRACKER_STAGE_SERVER_ADDRESS+":"+TRACKER_SERVER_PORT : PROTOCOL_HTTPS+TRACKER_PRODUCT_SERVER_ADDRESS;
	}

	public static void setContext(Context context) {
		mContext = context;
	}

	public static void setDataObject(Context context, HashMap<String, Object> data) {
		mContext = context;
		dataObj = data;
	}

	/**
	 * Appends each JSON key as "&name=value", with only the value URL-encoded. A key whose value
	 * cannot be read as a string is logged and skipped, and a null json returns the url unchanged.
	 */
	public static String appendParams(String url, JSONObject json) throws UnsupportedEncodingException {
		if (json != null) {
			StringBuilder sb = new StringBuilder(url);
			Iterator<String> i = json.keys();
			while (i.hasNext()) {
				String name = i.next();
				try {
					String value = json.getString(name);
					sb.append("&" + name + "=" + URLEncoder.encode(value, "UTF-8"));
				} catch (JSONException je) {
					Logger.writeLog(Logger.LogLevel.Error, je.getMessage());
				}
			}
			url = sb.toString();
		}

		return url;
	}

	public static String appendCommonParameters(String url) throws UnsupportedEncodingException {

		StringBuilder sb = new StringBuilder(url);

		// A '?' is added unless the url already ends with one, because track_code is appended next
		// without a leading '&'.
		if (! url.endsWith("?")) {
			sb.append("?");
		}

		if (isInstallCheck && mContext != null) {
			String trackCode = getTrackCode();
			if (trackCode == null) {
				sb.append("track_code=" + "CAULYINSTALLREFERRER");
			} else {
				sb.append("track_code=" + trackCode);
			}
		} else {
			sb.append("track_code=" + dataObj.get("track_code"));
		}

		// Each of user_id, age and gender is sent only when it is non-empty, URL-encoded.
		if (dataObj.get("user_id") != null && !"".equals(dataObj.get("user_id")))
			sb.append("&user_id=" + URLEncoder.encode((String) dataObj.get("user_id"), "UTF-8"));
		if (dataObj.get("age") != null && !"".equals(dataObj.get("age")))
			sb.append("&age=" + URLEncoder.encode((String) dataObj.get("age"), "UTF-8"));
		if (dataObj.get("gender") != null && !"".equals(dataObj.get("gender")))
			sb.append("&gender=" + URLEncoder.encode((String) dataObj.get("gender"), "UTF-8"));


		// This call and getSCode below can each block the calling thread for about 0.7 s while
		// waiting for initSCode.
		sb.append("&limit_ad_tracking=" + getLimitAdTrackingEnabled(mContext));

		String[] tstampAndESCODE = getSCode(mContext);
		if (tstampAndESCODE != null) {
			sb.append("&scode=" + tstampAndESCODE[0]);
			sb.append("&tstamp=" + tstampAndESCODE[1]);
		}

		sb.append("&scode_type=" + SCODE_TYPE);
		sb.append("&platform=" + PLATFORM);
		sb.append("&sdk_version=" + SDK_VERSION);
		sb.append("&lang=" + getLang());
		sb.append("&version=" + getOSVersion());
		sb.append("&manufacturer=" + getManufacturer());
		sb.append("&model=" + getDeviceModel());
		sb.append("&sdk_type=" + SDK_TYPE);
		sb.append("&network=" + getNetworkType(mContext));
		sb.append("&unique_app_id=" + mContext.getPackageName());

		// Deep-link values are attached only while their expiry time has not passed; otherwise
		// checkCoversionExpireTime has already cleared them.
		if (checkCoversionExpireTime()) {
			String rt_code = TrackerPrefUtil.getStrValue(mContext, TrackerPrefUtil.CAULY_RT_CODE, null);
			if (rt_code != null)
				sb.append("&param_1=" + rt_code);
			String egmt_secure = TrackerPrefUtil.getStrValue(mContext, TrackerPrefUtil.CAULY_EGMT_SEC, null);
			if (egmt_secure != null)
				sb.append("&param_2=" + egmt_secure);
			String param_etc = TrackerPrefUtil.getStrValue(mContext, TrackerPrefUtil.CAULY_PARAM_ETC, null);
			if (param_etc != null)
				sb.append("&param_etc=" + param_etc);
		}

		// getPackageVersion always returns a two-slot array, and the slots are null when package
		// info could not be read.
		String[] version = getPackageVersion();
		if (version != null && version[0] != null)
			sb.append("&app_build_code=" + version[0]);
		if (version != null && version[1] != null)
			sb.append("&app_version=" + version[1]);
		// page is added only when the stored context is an Activity.
		if (mContext instanceof Activity)
			sb.append("&page=" + getActivityName((Activity)mContext));

		return sb.toString();
	}

	/**
	 * Mirrors the URL overload but writes into the given JSONObject and returns that same object.
	 * It does not add limit_ad_tracking, and it still URL-encodes user_id, age and gender. A null
	 * json is returned as null with nothing done.
	 */
	public static JSONObject appendCommonParameters(JSONObject json) throws JSONException, UnsupportedEncodingException {

		if (json != null) {

			if (isInstallCheck && mContext != null) {
				String trackCode = getTrackCode();
				if (trackCode == null) {
					json.put("track_code", "CAULYINSTALLREFERRER");
				} else {
					json.put("track_code", trackCode);
				}
			} else {
				json.put("track_code", dataObj.get("track_code"));
			}

			if (dataObj.get("user_id") != null && !"".equals(dataObj.get("user_id")))
				json.put("user_id", URLEncoder.encode((String) dataObj.get("user_id"), "UTF-8"));
			if (dataObj.get("age") != null && !"".equals(dataObj.get("age")))
				json.put("age", URLEncoder.encode((String) dataObj.get("age"), "UTF-8"));
			if (dataObj.get("gender") != null && !"".equals(dataObj.get("gender")))
				json.put("gender", URLEncoder.encode((String) dataObj.get("gender"), "UTF-8"));

			String[] tstampAndESCODE = getSCode(mContext);
			if (tstampAndESCODE != null) {
				json.put("scode", tstampAndESCODE[0]);
				json.put("tstamp", tstampAndESCODE[1]);
			}

			json.put("scode_type", SCODE_TYPE);
			json.put("platform", PLATFORM);
			json.put("sdk_version", SDK_VERSION);
			json.put("lang", getLang());
			json.put("version", getOSVersion());
			json.put("manufacturer", getManufacturer());
			json.put("model", getDeviceModel());
			json.put("sdk_type", SDK_TYPE);
			json.put("network", getNetworkType(mContext));
			json.put("unique_app_id", mContext.getPackageName());

			if (checkCoversionExpireTime()) {
				String rt_code = TrackerPrefUtil.getStrValue(mContext, TrackerPrefUtil.CAULY_RT_CODE, null);
				if (rt_code != null) {
					json.put("param_1", rt_code);
				}
				String egmt_secure = TrackerPrefUtil.getStrValue(mContext, TrackerPrefUtil.CAULY_EGMT_SEC, null);
				if (egmt_secure != null) {
					json.put("param_2", egmt_secure);
				}
				String param_etc = TrackerPrefUtil.getStrValue(mContext, TrackerPrefUtil.CAULY_PARAM_ETC, null);
				if (param_etc != null) {
					json.put("param_etc", param_etc);
				}
			}

			String[] version = getPackageVersion();
			if (version != null && version[0] != null)
				json.put("app_build_code", version[0]);
			if (version != null && version[1] != null)
				json.put("app_version", version[1]);
			if (mContext instanceof Activity) {
				json.put("page", getActivityName((Activity) mContext));
			}
		}

		return json;
	}

	/**
	 * Reads the manifest meta-data key for the track code; a package lookup failure returns null,
	 * and the caller then sends a fixed placeholder code.
	 */
	private static String getTrackCode() {
		String trackCode = null;
		try {
			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo( mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle aBundle = ai.metaData;
			trackCode = aBundle.getString("cauly_track_code");
			Logger.writeLog(Logger.LogLevel.Debug, "track_code: " + aBundle.getString("cauly_track_code"));
		} catch (PackageManager.NameNotFoundException e) {
			trackCode = null;
		}
		return trackCode;
	}

	private static String[] getPackageVersion() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String[] version = new String[2];
		if (packageInfo != null) {
			// The version code is sent as decimal text in slot 0 and the version name in slot 1.
			int versionCode = packageInfo.versionCode;
			String versionName = packageInfo.versionName;
			version[0] = "" + versionCode;
			version[1] = versionName;
		}
		return version;
	}

	/**
	 * Returns true while the saved deep-link expiry lies in the future. A missing expiry reads as
	 * 0, which counts as expired, and any expiry clears the expiry key and all three saved
	 * deep-link values together. For example, expiry 5000 with current time 6000 clears them and
	 * returns false.
	 */
	public static boolean checkCoversionExpireTime() {
		long expireTime = TrackerPrefUtil.getLongValue(mContext, TrackerPrefUtil.DEEPLINK_EXPIRE_TIME, 0);
		if (System.currentTimeMillis() > expireTime) {
			TrackerPrefUtil.removeValue(mContext, TrackerPrefUtil.DEEPLINK_EXPIRE_TIME);
			TrackerPrefUtil.removeValue(mContext, TrackerPrefUtil.CAULY_RT_CODE);
			TrackerPrefUtil.removeValue(mContext, TrackerPrefUtil.CAULY_EGMT_SEC);
			TrackerPrefUtil.removeValue(mContext, TrackerPrefUtil.CAULY_PARAM_ETC);
			return false;
		}
		return true;
	}

}

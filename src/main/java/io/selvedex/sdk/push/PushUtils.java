/*
 * Static Android helpers for push notifications: HTML text to Spanned, PendingIntent flags and
 * alarm calls chosen by the app's target SDK, optional-value lookups in push JSON payloads, a
 * one-time notification channel, and the app label. The methods share no state and do not call one
 * another. getPendingIntentFlags and scheduleAlarm read the target SDK the same way and fall back
 * to 0 when the lookup throws or returns null, which sends them down their pre-S branch.
 */
package io.selvedex.sdk.push;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushUtils {
    public static Spanned toSpanned(String sStr) {
        // The two-argument overload exists from API N; FROM_HTML_MODE_LEGACY matches the older
        // one-argument parsing, so the output is the same on every version.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(sStr, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(sStr);
    }

    public static int getPendingIntentFlags(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        int targetSDKVersion = 0;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                targetSDKVersion = applicationInfo.targetSdkVersion;
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            AbxLog.e(nameNotFoundException, true);
        }

        // Apps targeting S (31) or later must declare mutability on every PendingIntent, hence
        // FLAG_IMMUTABLE; a target of 30, or a failed lookup leaving 0, returns
        // FLAG_UPDATE_CURRENT alone.
        if (targetSDKVersion >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }

    }

    /**
     * True only when bundle has key with a value that is not JSON null and is either not a String
     * or a String for which CommonUtils.isNullOrEmpty is false; e.g. {"n":0} gives true and
     * {"n":null} gives false.
     */
    public static boolean hasNonEmptyValue(String key, JSONObject bundle) {
        if (bundle == null) {
            return false;
        } else if (!bundle.has(key)) {
            return false;
        } else {
            try {
                if (bundle.get(key) == JSONObject.NULL || bundle.get(key) == null) {
                    return false;
                } else if (!(bundle.get(key) instanceof String) || !CommonUtils.isNullOrEmpty(bundle.getString(key))) {
                    return true;
                } else {
                    return false;
                }
            } catch (JSONException e) {
                AbxLog.e(e, true);
                return false;
            }
        }
    }


    /**
     * Sets an RTC_WAKEUP alarm at wakeMillis, in wall-clock epoch milliseconds, that is allowed to
     * fire while the device idles in Doze.
     */
    public static void scheduleAlarm(final Context context, final long wakeMillis, final PendingIntent pi) {
        int targetSDKVersion = 0;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if (applicationInfo != null)
                targetSDKVersion = applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            AbxLog.e(nameNotFoundException, true);
        }

        // From a target SDK of S, exact alarms need permission; without it an inexact alarm is set.
        if (targetSDKVersion >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms exists only from API S, so the SDK_INT test guards the call;
            // older devices go straight to the exact alarm.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, wakeMillis, pi);
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, wakeMillis, pi);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, wakeMillis, pi);
        }
    }

    /**
     * Falls back in order: data[key], then data[first two characters of key], then source["alert"]
     * if that is an object; e.g. key "abc" missing but "ab" present returns data["ab"]. Otherwise,
     * or when data is empty, returns a new empty JSONObject.
     */
    public static JSONObject extractJsonObject(String key, JSONObject data, JSONObject source) {
        JSONObject jObj = new JSONObject();
        if (!CommonUtils.isNullOrEmpty(data)) {
            try {
                if (data.has(key)) {
                    // Throws JSONException when the value is not an object; the catch then logs,
                    // and the still-empty jObj is returned.
                    jObj = data.getJSONObject(key);
                } else {
                    String headerKey = key.substring(0, 2);
                    if (data.has(headerKey)) {
                        return data.getJSONObject(headerKey);
                    } else if (source.has("alert")) {
                        Object alertObj = source.get("alert");
                        if (alertObj != null && (alertObj instanceof JSONObject)) {
                            return (JSONObject) alertObj;
                        }
                    }
                }
            } catch (JSONException e) {
                AbxLog.e("ERROR::Can't create JSON Object from received data", false);
            }
        }

        return jObj;
    }

    /**
     * Creates the push channel under one fixed id with the default notification tone; if that id
     * already exists it returns early, leaving the channel's name, importance and vibration as
     * they were.
     */
    public static void createNotificationChannel(Context context, String channelName, String channelDescription, int importance, boolean isVibration) {
        // Channels exist from API O (26); below it nothing is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AbxLog.d("createNotificationChannel: not supported ", false);
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("com.igaworks.v2.core.pushservice");

        if (notificationChannel != null) {
            AbxLog.d("notification channel is exist", false);
            return;
        }

        notificationChannel = new NotificationChannel("com.igaworks.v2.core.pushservice", channelName, importance);
        if (!CommonUtils.isNullOrEmpty(channelDescription)) {
            notificationChannel.setDescription(channelDescription);
        }

        // Sound and vibration must be set before createNotificationChannel, because Android
        // ignores later changes to them on an existing channel.
        notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build());
        notificationChannel.enableVibration(isVibration);
        notificationChannel.setImportance(importance);
        notificationManager.createNotificationChannel(notificationChannel);
        AbxLog.d("Creating channel is finished!", true);
    }

    /**
     * Returns the app's label, an empty string when context is null or the lookup throws, or the
     * package name when the lookup returns null.
     */
    public static String getAppName(Context context) {
        if (CommonUtils.isNull(context)) {
            AbxLog.e("context is null", false);
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            AbxLog.e(e, false);
            return "";
        }

        if (applicationInfo == null) {
            AbxLog.e("applicationInfo is null", false);
            return context.getPackageName();
        }

        return (String) packageManager.getApplicationLabel(applicationInfo);
    }
}

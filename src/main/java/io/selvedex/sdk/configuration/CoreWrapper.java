/*
 * Static facade that routes app calls into one shared core object. Analytics events, in category
 * "abx" or "custom", and user-property batches are built here and handed to core. Push, pop-up,
 * location and notification settings are written as keyed c records and read back through core.c()
 * with fixed defaults. startController must run first: it creates the controller, the executor,
 * the queues and the objects stored on core. Each method that reads through core.c() treats a
 * NullPointerException there as "controller not started", logs it and returns its default.
 * Lifecycle hooks and deeplink handling also go through core; observer registration and status
 * flags go straight to singleton holders.
 */
package io.selvedex.sdk.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.selvedex.sdk.a.b.c;
import io.selvedex.sdk.a.c_2;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.component.f;
import io.selvedex.sdk.component.i;
import io.selvedex.sdk.component.k;
import io.selvedex.sdk.component.s;
import io.selvedex.sdk.component.t;
import io.selvedex.sdk.domain.c.n;
import io.selvedex.sdk.domain.c.o;
import io.selvedex.sdk.domain.c.p;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static io.selvedex.sdk.a.b.a_2.BOOLEAN_IS_PUSH_ENABLE;
import static io.selvedex.sdk.a.b.a_2.BOOLEAN_IS_PUSH_ENABLE_OS;
import static io.selvedex.sdk.a.b.a_2.BOOLEAN_LOCATION_PERMISSION_GRANTED;
import static io.selvedex.sdk.a.b.a_2.DOUBLE_LOCATION_LAT;
import static io.selvedex.sdk.a.b.a_2.DOUBLE_LOCATION_LNG;
import static io.selvedex.sdk.a.b.a_2.LONG_POP_UP_STOP_FLAG;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_ARGB;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_IMPORTANCE;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_NOTIFICATION_CHANNEL_LIGHT;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_NOTIFICATION_CHANNEL_VIBRATE;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_PRIORITY;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_USE_STACKING;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_USE_TITLE_FOR_STACKING;
import static io.selvedex.sdk.a.b.a_2.LONG_PUSH_DB_VISIBILITY;
import static io.selvedex.sdk.a.b.a_2.STRING_ABX_NOTIFICATION_ID;
import static io.selvedex.sdk.a.b.a_2.STRING_APPKEY;
import static io.selvedex.sdk.a.b.a_2.STRING_LAST_FIRSTOPEN_ID;
import static io.selvedex.sdk.a.b.a_2.STRING_LOCATION_LWID;
import static io.selvedex.sdk.a.b.a_2.STRING_PREV_ID;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_LARGE_ICON_NAME;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_NOTIFICATION_CHANNEL_DESCRIPTION;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_NOTIFICATION_CHANNEL_NAME;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_SMALL_ICON_NAME;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_STACKING_BIG_CONTENT_SUMMARY_TEXT;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_STACKING_BIG_CONTENT_TITLE;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_STACKING_CONTENT_TEXT;
import static io.selvedex.sdk.a.b.a_2.STRING_PUSH_DB_STACKING_CONTENT_TITLE;
import static io.selvedex.sdk.a.b.a_2.STRING_REGISTRATION_ID;

public class CoreWrapper {
  /**
   * Set once in the static initializer below, so every static method here works on the same
   * instance; startController then fills in its fields.
   */
  private static b core;

  static {
    core = b.a();
  }

  /**
   * Never instantiated: every entry point is static and acts on core.
   */
  private CoreWrapper() {

  }

  /**
   * Order matters here. core.a must hold the new controller before core.a.e(), core.a.f() and
   * core.b() are called. core.h must be read from the controller before it is wrapped into the e
   * object that is handed back to the controller. The executor and both queues are created before
   * the try, so they exist even if k.a_2 aborts the rest; when that happens, the fields after the
   * failing call are not assigned.
   */
  public static void startController(Context context) {
    k controller = new io.selvedex.sdk.component.c();
    controller.a(context);
    core.a = controller;
    core.b_3 = core.a.e();

    // A single-thread executor, so tasks submitted to it run one at a time, in submission order.
    core.e = Executors.newSingleThreadExecutor();

    core.f = new ConcurrentLinkedQueue<>();
    core.g = new ConcurrentLinkedQueue<>();

    try {
      core.d_2 = core.a.f();
      core.b();

      core.h = controller.i();
      core.c_3 = new e(core.a, core.h);

      core.a.a(core.c_3);
    } catch (k.a_2 e) {
      core.b_3.b(e.toString());
      core.b("Cannot start controller.");
    }
  }

  /**
   * Both fields are null-checked because startController may never have run, or may have failed
   * before core.h was assigned. A later startController replaces the shut-down executor with a new
   * one.
   */
  public static void stopController() {
    if (core.e != null) {
      core.e.shutdown();
    }

    if (core.h != null) {
      core.h.j();
    }
  }

  public static void initialize(Context context, String appKey, String secretKey) {
    core.a(context, appKey, secretKey);
  }

  public static void gdprForgetMe() {
    core.a(b.c.GDPR_FORGET_ME);
  }

  /**
   * Same path as event(String) except for the category "abx". The bare name goes to core.a(String)
   * before the event object is passed on.
   */
  public static void postAbxEvent(String eventName) {
    core.a(eventName);

    n abxEvent = new n("abx", eventName, null, 0l, 0l);
    core.a(abxEvent);
  }

  /**
   * The properties are converted to a map as they are; unlike pushEventTracking, no PREFIX parsing
   * happens here.
   */
  public static void postAbxEvent(String eventName, JSONObject properties) {
    core.a(eventName);

    n abxEvent = new n("abx",
        eventName, CommonUtils.getMapFromJSONObject(properties),
        0l, 0l);
    core.a(abxEvent);
  }

  /**
   * Posts one event per element of propertiesList, all sharing a group id, the stored previous id
   * and one UTC timestamp. If the registry lookup throws, nothing is posted. An empty list posts
   * no event, but core.a(name) is still called.
   */
  public static void postSameAbxEvent(String name, List<JSONObject> propertiesList) {
    String groupId = CommonUtils.randomUUIDWithCurrentTime();
    String prevId;
    try {
      prevId = core.c().a(STRING_PREV_ID, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return;
    }
    String groupEventUTC = CommonUtils.getCurrentUTCInDBFormat();
    core.a(name);

    // Pages are numbered from 1 in list order; for three elements the events carry pages 1, 2 and
    // 3.
    int page = 1;
    for (JSONObject properties : propertiesList) {
      try {
        JSONObject pageJson = new JSONObject();
        // The page number goes through parseValueWithDataType with PREFIX and is read back as a
        // string, so abx:page has the same typed form as other prefixed values. put() writes into
        // the caller's JSONObject. A JSONException only skips the numbering; the event is still
        // posted.
        pageJson.put("abx:page", page);
        properties.put("abx:page",
            CommonUtils.parseValueWithDataType(pageJson, CommonUtils.FixType.PREFIX)
                .getString("abx:page"));
      } catch (JSONException e) {
        AbxLog.e(Arrays.toString(e.getStackTrace()), true);
      }
      // groupId, prevId and groupEventUTC are computed once before the loop, so every page carries
      // identical values for them.
      n abxEvent = new n(groupId, prevId, "abx",
          name, CommonUtils.getMapFromJSONObject(properties), groupEventUTC);
      core.a(abxEvent);
      page++;
    }
  }

  /**
   * Builds the batch with buildUserProperties and passes it to core.a; the WithoutEvent variant
   * below passes the same batch to core.b instead.
   */
  public static void saveUserProperty(JSONObject properties) {
    core.a(buildUserProperties(properties));
  }

  public static void saveUserPropertyWithoutEvent(JSONObject properties) {
    core.b(buildUserProperties(properties));
  }

  /**
   * Queues one o.a_2 entry per currently stored key, each tagged o.b.b and carrying a null value,
   * then sends the batch through the same core.b path as saveUserPropertyWithoutEvent. With no
   * stored keys, an empty batch is still sent.
   */
  public static void clearUserProperties() {
    p userProperties = getCurrentUserPropertyModel();
    o userPropertiesMap = new o();

    for (Map.Entry<String, Object> originalProperty : userProperties.b.entrySet()) {
      String originalKey = originalProperty.getKey();
      userPropertiesMap.a.offer(new o.a_2(o.b.b, originalKey, null));
    }

    core.b(userPropertiesMap);
  }

  public static void saveCi(JSONObject properties) {
    core.a(buildCiProperties(properties));
  }

  /**
   * Truncates and PREFIX-parses the input, then copies keys into a new batch until the stored
   * count plus added keys reaches the limit d. For example, with d = 100, 98 stored keys and 3
   * incoming keys, the first two are added and the third logs and stops the loop. A key that is
   * already stored still uses a slot. A key whose value throws JSONException is logged, skipped
   * and not counted.
   */
  private static o buildUserProperties(JSONObject properties) {
    o userPropertiesMap = new o();
    p userProperties = getCurrentUserPropertyModel();

    JSONObject userPropertiesJSONObject = CommonUtils
      .parseValueWithDataType(CommonUtils.truncate(properties), CommonUtils.FixType.PREFIX);

    Iterator<String> userPropertiesKeys = userPropertiesJSONObject.keys();

    int currentMapSize = userProperties.b.size();
    while (userPropertiesKeys.hasNext()) {
      String key = userPropertiesKeys.next();
      try {

        // The limit is read again on every iteration; it is the same value that getPropertyMaxSize
        // returns.
        int maxPropertyKeys = c_2.a_2.a().d;
        if (currentMapSize < maxPropertyKeys) {
          userPropertiesMap.a(key, userPropertiesJSONObject.get(key));
          currentMapSize++;
        } else {
          AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + maxPropertyKeys, true);
          break;
        }

      } catch (JSONException e) {
        AbxLog.e("updateLocalUserProperties Error: " + e.toString(), true);
      }

    }
    return userPropertiesMap;
  }

  /**
   * Same counting rule as buildUserProperties, including the limit measured against the stored
   * user-property count. Each key is stored under "abxwalterci_" plus the original key, so "grade"
   * becomes "abxwalterci_grade".
   */
  private static o buildCiProperties(JSONObject properties) {
    o userPropertiesMap = new o();
    p userProperties = getCurrentUserPropertyModel();

    JSONObject userPropertiesJSONObject = CommonUtils
        .parseValueWithDataType(CommonUtils.truncate(
            properties), CommonUtils.FixType.PREFIX);

    Iterator<String> userPropertiesKeys = userPropertiesJSONObject.keys();

    int currentMapSize = userProperties.b.size();
    while (userPropertiesKeys.hasNext()) {
      String key = userPropertiesKeys.next();
      try {

        int maxPropertyKeys = c_2.a_2.a().d;
        if (currentMapSize < maxPropertyKeys) {
          userPropertiesMap
              .a("abxwalterci_" + key,
                  userPropertiesJSONObject.get(key));
          currentMapSize++;
        } else {
          AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + maxPropertyKeys, true);
          break;
        }

      } catch (JSONException e) {
        AbxLog.e("updateLocalUserProperties Error: " + e.toString(), true);
      }
    }

    return userPropertiesMap;
  }

  public static p getCurrentUserPropertyModel() {
    return core.d();
  }

  /**
   * Stored values carry the "string:" type prefix, so the login id is compared in that form. For
   * example, loginId "u1" matches a stored user_id of "string:u1". A null loginId becomes
   * "string:null".
   */
  public static boolean isLoginIdExist(String loginId) {
    p userProperties = getCurrentUserPropertyModel();
    String loginIdCandidate = "string:" + loginId;

    for (Map.Entry<String, Object> userProperty : userProperties.b.entrySet()) {
      String userPropertyKey = userProperty.getKey();
      if ("user_id".equals(userPropertyKey) &&
          loginIdCandidate.equals(userProperty.getValue())) {
        return true;
      }
    }

    return false;
  }

  /**
   * The foreground flag read by inForeground() is cleared before the pause is posted.
   */
  public static void onPause() {
    io.selvedex.sdk.a.a_2.a_3.a().e.getAndSet(false);
    core.a(b.c.ON_PAUSE);
  }

  /**
   * Skipped when core.h was never set, for example when startController failed. i() is called
   * before b(activity).
   */
  public static void onDestroy(Activity activity) {
    if (core.h != null) {
      core.h.i();
      core.h.b(activity);
    }
  }

  public static void onResume(Activity activity) {
    core.a(activity);
  }

  /**
   * Forwarded only when isFirstOpenTriggered() returns false: once a last-first-open id is stored,
   * or when the registry lookup throws.
   */
  public static void deeplink(Activity activity) {
    if (!isFirstOpenTriggered()) {
      core.a(b.c.DEEPLINK, activity);
    }
  }

  public static void deeplinkWithIntent(Intent intent) {
    if (!isFirstOpenTriggered()) {
      core.a(b.c.DEEPLINK_WITH_INTENT, intent);
    }
  }

  /**
   * Returns true while no last-first-open id is stored. If the registry is not available it logs
   * and returns false, so the deeplink methods above still forward in that case.
   */
  public static boolean isFirstOpenTriggered() {
    try {
      String lastFirstOpenId = core.c().a(STRING_LAST_FIRSTOPEN_ID, (String) null);
      return lastFirstOpenId == null;
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
    }

    return false;
  }

  /**
   * Stored with the same priority value 5, preference name and final flag as the location values
   * written by setLocation.
   */
  public static void setEnableLocationListening(Boolean enable) {
    c rmLocationPermJson = new c(
        BOOLEAN_LOCATION_PERMISSION_GRANTED,
        enable,
        5, "com.igaworks.v2.core.SelveDexRm",
        true
    );

    core.a(rmLocationPermJson);
  }

  /**
   * Each call stores a fresh random id first, then the latitude, then the longitude, as three
   * separate writes through core.a.
   */
  public static void setLocation(double lat, double lng) {
    c rmLocationLWIDJson = new c(
        STRING_LOCATION_LWID,
        UUID.randomUUID().toString(),
        5, "com.igaworks.v2.core.SelveDexRm",
        true
    );

    core.a(rmLocationLWIDJson);

    c rmLocationLatJson = new c(
        DOUBLE_LOCATION_LAT,
        lat,
        5, "com.igaworks.v2.core.SelveDexRm",
        true
    );

    core.a(rmLocationLatJson);

    c rmLocationLngJson = new c(
        DOUBLE_LOCATION_LNG,
        lng,
        5, "com.igaworks.v2.core.SelveDexRm",
        true
    );

    core.a(rmLocationLngJson);
  }

  /**
   * Same flow as postAbxEvent(String), but with category "custom".
   */
  public static void event(String eventName) {
    core.a(eventName);

    n abxEvent = new n("custom", eventName, null, 0l, 0l);
    core.a(abxEvent);
  }

  public static void event(String eventName, JSONObject properties) {
    core.a(eventName);

    n abxEvent = new n("custom",
        eventName, CommonUtils.getMapFromJSONObject(properties),
        0l, 0l);
    core.a(abxEvent);
  }

  /**
   * Only the field is updated; unlike setTimeInterval, nothing is called afterwards.
   */
  public static void setCountInterval(int count) {
    i.a_2.a().a = count;
    AbxLog.v("set EventUploadCountInterval : " + count, true);
  }

  /**
   * The new interval is stored in b before c() and a() are called on the same instance, so those
   * calls see the updated value.
   */
  public static void setTimeInterval(int second) {

    i eventTimerUtil = i.a_2.a();

    eventTimerUtil.b = second;
    eventTimerUtil.c();
    eventTimerUtil.a();

    AbxLog.v("set EventUploadTimeInterval : " + second, true);
  }

  /**
   * Has no effect apart from the log line.
   */
  public static void setAppScanEnable(boolean enable) {
    AbxLog.d("AbxApplicationScan:: DEPRECATED!!!", true);
  }

  /**
   * Both icon names are always written. The colour is written only when argb is not -1, which is
   * also the default returned by getARGB. Any exception stops the remaining writes, but writes
   * already made are kept.
   */
  public static void setPushIconStyle(String smallIconName, String largeIconName, int argb) {
    try {
      core.a(new c(STRING_PUSH_DB_SMALL_ICON_NAME,
          smallIconName,
          5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));

      core.a(new c(STRING_PUSH_DB_LARGE_ICON_NAME,
          largeIconName,
          5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
      // The int is widened to long with its sign, and getARGB narrows it back. For example,
      // 0xFFFF0000 is stored as -65536L and read back as the same int.
      if (argb != -1) {
        core.a(new c(LONG_PUSH_DB_ARGB, (long)argb,
            5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
      }
    } catch (Exception e) {
      AbxLog.d("ERROR :: can't set push properties", true);
    }
  }

  /**
   * Both ints are stored as longs, and getPriority/getVisibility narrow them back, defaulting to 0
   * when nothing is stored.
   */
  public static void setNotificationOption(int priority, int visibility) {
    try {
      core.a(new c(LONG_PUSH_DB_PRIORITY, (long)priority,
          5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));

      core.a(new c(LONG_PUSH_DB_VISIBILITY, (long)visibility,
          5, "com.igaworks.v2.core.push.notification.AbxPushCommonDAO", true));
    } catch (Exception e) {
      AbxLog.d("ERROR :: can't set push properties", true);
    }
  }

  /**
   * Returns "" both when the registry is unavailable and when no name is stored, whereas
   * getLargeiconName returns null in those cases.
   */
  public static String getSmallIconName() {
    String smallIconName;
    try {
      smallIconName = core.c().a(STRING_PUSH_DB_SMALL_ICON_NAME, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return "";
    }
    if (smallIconName == null) {
      AbxLog.d("ERROR :: can't get small_icon_value", true);
      return "";
    } else {
      return smallIconName;
    }
  }

  public static String getLargeiconName() {
    String largeIconName;
    try {
      largeIconName = core.c().a(STRING_PUSH_DB_LARGE_ICON_NAME, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
    if (largeIconName == null) {
      AbxLog.d("ERROR :: can't get large_icon_value", true);
      return null;
    } else {
      return largeIconName;
    }
  }

  /**
   * Defaults to -1, the same value setPushIconStyle treats as "no colour" and does not store.
   */
  public static int getARGB() {
    try {
      return (int)core.c().a(LONG_PUSH_DB_ARGB, -1L);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return -1;
    }
  }

  public static int getPriority() {
    try {
      return (int)core.c().a(LONG_PUSH_DB_PRIORITY, 0L);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return 0;
    }
  }

  public static int getVisibility() {
    try {
      return (int)core.c().a(LONG_PUSH_DB_VISIBILITY, 0L);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return 0;
    }
  }

  public static int getImportance() {
    try {
      return (int)core.c().a(LONG_PUSH_DB_IMPORTANCE, 0L);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return 0;
    }
  }

  /**
   * Stores the two boolean flags and the four text arguments that the stacking getters read.
   */
  public static void setStackingNotificationOption(boolean useStacking, boolean useTitleForStacking, String stackingContentTitle, String stackingContentText, String stackingBigContentTitle, String stackingBigContentSummaryText) {
    // Six writes in sequence inside one try. If one throws, the later ones are skipped and the
    // earlier ones stay stored.
    final String PUSH_COMMON_PREF_NAME = "com.igaworks.v2.core.push.notification.AbxPushCommonDAO";
    try {
      core.a(new c(LONG_PUSH_DB_USE_STACKING, (useStacking ? 1l : 0l),
          5, PUSH_COMMON_PREF_NAME, true));

      core.a(new c(LONG_PUSH_DB_USE_TITLE_FOR_STACKING, (useTitleForStacking ? 1l : 0l),
          5, PUSH_COMMON_PREF_NAME, true));
      core.a(new c(STRING_PUSH_DB_STACKING_CONTENT_TITLE, stackingContentTitle,
          5, PUSH_COMMON_PREF_NAME, true));
      core.a(new c(STRING_PUSH_DB_STACKING_CONTENT_TEXT, stackingContentText,
          5, PUSH_COMMON_PREF_NAME, true));
      core.a(new c(STRING_PUSH_DB_STACKING_BIG_CONTENT_TITLE, stackingBigContentTitle,
          5, PUSH_COMMON_PREF_NAME, true));
      core.a(new c(STRING_PUSH_DB_STACKING_BIG_CONTENT_SUMMARY_TEXT, stackingBigContentSummaryText,
          5, PUSH_COMMON_PREF_NAME, true));

    } catch (Exception e) {
      AbxLog.d("ERROR :: can't set stacking option properties", true);
    }
  }

  /**
   * The flag is stored as 1 or 0; only a stored 1 reads as true, and a missing value defaults to
   * 0, which reads as false.
   */
  public static boolean getUseStacking() {
    try {
      return ((core.c().a(LONG_PUSH_DB_USE_STACKING, 0l) == 1l) ? true : false);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return false;
    }
  }

  public static boolean getUseTitleforStacking() {
    try {
      return ((core.c().a(LONG_PUSH_DB_USE_TITLE_FOR_STACKING, 0l) == 1l) ? true : false);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return false;
    }
  }

  public static String getStackingContentTitle() {
    try {
      return core.c().a(STRING_PUSH_DB_STACKING_CONTENT_TITLE, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  public static String getStackingContentText() {
    try {
      return core.c().a(STRING_PUSH_DB_STACKING_CONTENT_TEXT, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  public static String getStackingBigContentTitle() {
    try {
      return core.c().a(STRING_PUSH_DB_STACKING_BIG_CONTENT_TITLE, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  public static String getStackingBigContentSummaryText() {
    try {
      return core.c().a(STRING_PUSH_DB_STACKING_BIG_CONTENT_SUMMARY_TEXT, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  /**
   * There is no try here, unlike the other push setters, so an exception from core.a reaches the
   * caller. Importance is stored as a long and read back by getImportance.
   */
  public static void setNotificationChannel(String channelName, String channelDescription, int channelImportance, boolean channelEnableVibration) {
    final String PUSH_COMMON_PREF_NAME = "com.igaworks.v2.core.push.notification.AbxPushCommonDAO";
    core.a(new c(STRING_PUSH_DB_NOTIFICATION_CHANNEL_NAME, channelName,
        5, PUSH_COMMON_PREF_NAME, true));

    core.a(new c(STRING_PUSH_DB_NOTIFICATION_CHANNEL_DESCRIPTION, channelDescription,
        5, PUSH_COMMON_PREF_NAME, true));

    core.a(new c(LONG_PUSH_DB_IMPORTANCE, (long) channelImportance,
        5, PUSH_COMMON_PREF_NAME, true));

    long lightValue = (channelEnableVibration ? 1l : 0l); // on은 1 off는 0으로 save한다

    // The vibration flag is saved under the VIBRATE key, which getNotificationChannelVibrate
    // reads.
    core.a(new c(LONG_PUSH_DB_NOTIFICATION_CHANNEL_VIBRATE, lightValue,
        5, PUSH_COMMON_PREF_NAME, true));
  }

  public static String getNotificationChannelName() {
    try {
      return core.c().a(STRING_PUSH_DB_NOTIFICATION_CHANNEL_NAME, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  public static String getNotificationChannelDescription() {
    try {
      return core.c().a(STRING_PUSH_DB_NOTIFICATION_CHANNEL_DESCRIPTION, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  /**
   * Defaults to 1 when the key has no value; no method in this class writes this key.
   */
  public static int getNotificationChannelLight() {
    try {
      return (int)core.c().a(LONG_PUSH_DB_NOTIFICATION_CHANNEL_LIGHT, 1L);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return 1;
    }
  }

  /**
   * Defaults to 1 when nothing was stored, so vibration reads as on until setNotificationChannel
   * writes 0.
   */
  public static int getNotificationChannelVibrate() {
    try {
      return (int)core.c().a(LONG_PUSH_DB_NOTIFICATION_CHANNEL_VIBRATE, 1L);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return 1;
    }
  }

  /**
   * When flag j is set, the event is PREFIX-parsed and posted as abx "open_push", following the
   * same two-call pattern as the set_push events below.
   */
  public static void pushEventTracking(JSONObject eventObjs) {
    if (io.selvedex.sdk.a.a_2.a_3.a().j.get()) {
      JSONObject properties = CommonUtils.parseValueWithDataType(eventObjs, CommonUtils.FixType.PREFIX);

      n pushEvent = new n("abx",
          "open_push", CommonUtils.getMapFromJSONObject(properties),
          0, 0);

      core.a(pushEvent.d);
      core.a(pushEvent);
    } else { // not ready yet: keep the event in memory for later
      // Only one pending event is held: a later call overwrites b. The raw eventObjs map is kept
      // without PREFIX parsing.
      t.a_2.a().a.getAndSet(true);
      t.a_2.a().b = CommonUtils.getMapFromJSONObject(eventObjs);
    }
  }

  /**
   * The job is passed to core under RUN_IN_BACKGROUND_IN_ORDER; the variant below uses
   * RUN_IN_BACKGROUND_WITHOUT_ORDER.
   */
  public static void runInBackGroundInOrder(Runnable job) {
    core.a(b.c.RUN_IN_BACKGROUND_IN_ORDER, job);
  }

  public static void runInBackGroundWithoutOrder(Runnable job) {
    core.a(b.c.RUN_IN_BACKGROUND_WITHOUT_ORDER, job);
  }

  /**
   * The default of -1 and a stored 0 both read as false; only a stored 1 is true.
   */
  public static boolean getStopPopUpFlag() {
    try {
      return (core.c().a(LONG_POP_UP_STOP_FLAG, -1l) == 1l);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return false;
    }
  }

  /**
   * Writes 1 for true and 0 for false, under the pop-up preference name rather than the push one.
   */
  public static void setStopPopUpFlag(boolean stopFlag) {
    if (stopFlag) {
      core.a(new c(LONG_POP_UP_STOP_FLAG, 1l,
          5, "com.igaworks.v2.core.push.popup.AbxPopUpCommonDAO", true));
    } else {
      core.a(new c(LONG_POP_UP_STOP_FLAG, 0l,
          5, "com.igaworks.v2.core.push.popup.AbxPopUpCommonDAO", true));
    }
  }

  /**
   * Reads the boolean through core.c().b and returns false when the registry is not available.
   */
  public static boolean getPushEnable() {
    try {
      return core.c().b(BOOLEAN_IS_PUSH_ENABLE);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return false;
    }
  }

  public static boolean getOsPushEnable() {
    try {
      return core.c().b(BOOLEAN_IS_PUSH_ENABLE_OS);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return false;
    }
  }

  /**
   * The flag is written before the "set_push" event is created and posted.
   */
  public static void updatePushEnable(boolean enable) {
    c pushEnableAbxPushControllerJson = new c(
        BOOLEAN_IS_PUSH_ENABLE,
        enable,
        5, "com.igaworks.v2.core.push.PushController",
        true
    );
    core.a(pushEnableAbxPushControllerJson);

    n adbSetPushEvent = new n("abx",
        "set_push", null, 0l, 0l);
    core.a(adbSetPushEvent.d);
    core.a(adbSetPushEvent);
  }

  /**
   * This method writes directly through core.c().a rather than core.a. If the registry is missing,
   * it returns before posting the set_push event, so no event is sent.
   */
  public static void updateOsPushEnable(boolean enable) {
    try {
      c pushEnableAbxPushControllerJson = new c(
          BOOLEAN_IS_PUSH_ENABLE_OS,
          enable,
          5, "com.igaworks.v2.core.push.PushController",
          true
      );
      core.c().a(pushEnableAbxPushControllerJson);

    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return;
    }

    n adbSetPushEvent = new n("abx",
        "set_push", null, 0l, 0l);
    core.a(adbSetPushEvent.d);
    core.a(adbSetPushEvent);

    AbxLog.d("CoreWrapper.updateOsPushEnable is called", true);
  }

  public static String getRegistrationID() {
    try {
      return core.c().a(STRING_REGISTRATION_ID, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  /**
   * Same store-then-post sequence as updatePushEnable, under the registration id key.
   */
  public static void setRegistrationID(String regId) {
    c regIDAbxPushControllerJson = new c(
        STRING_REGISTRATION_ID,
        regId,
        5, "com.igaworks.v2.core.push.PushController",
        true
    );
    core.a(regIDAbxPushControllerJson);

    n adbSetPushEvent = new n("abx",
        "set_push", null, 0l, 0l);
    core.a(adbSetPushEvent.d);
    core.a(adbSetPushEvent);
  }

  /**
   * Keeps a JSON array of seen notification ids. It returns true if abxNotificationId is already
   * present; otherwise it appends the id, saves the array and returns false. For example, with a
   * stored "[5,7]", id 7 returns true, and id 9 saves "[5,7,9]" and returns false. Unreadable
   * stored JSON returns false without saving. Nothing here removes entries.
   */
  public static boolean checkDuplicatedNotification(int abxNotificationId) {
    JSONArray abxNotificationIdArray;
    String abxNotificationIdArrayString;
    try {
      abxNotificationIdArrayString = core.c().a(STRING_ABX_NOTIFICATION_ID, (String) null);
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return false;
    }

    abxNotificationIdArray = new JSONArray();
    if (!CommonUtils.isNullOrEmpty(abxNotificationIdArrayString)) {

      try {
        abxNotificationIdArray = new JSONArray(abxNotificationIdArrayString);

        for (int i = 0; i < abxNotificationIdArray.length(); i++) {
          int notificationId = abxNotificationIdArray.getInt(i);

          // An id of 0 never counts as a duplicate, so each call with 0 appends another 0.
          if (notificationId != 0 && notificationId == abxNotificationId) {
            return true;
          }
        }

      } catch (JSONException e) {
        AbxLog.d("Invalid json array", true);
        AbxLog.d(Arrays.toString(e.getStackTrace()), true);
        return false;
      }
    }

    abxNotificationIdArray.put(abxNotificationId);

    c abxNotificationIdAbxPushControllerJson = new c(
        STRING_ABX_NOTIFICATION_ID,
        abxNotificationIdArray.toString(),
        5, "com.igaworks.v2.core.push.PushController",
        true
    );
    core.a(abxNotificationIdAbxPushControllerJson);

    return false;
  }

  /**
   * Asks core.e(); isGdprForgetMeSync instead reads flag g on the holder directly.
   */
  public static boolean isGdprForgetMe() {
    return core.e();
  }

  public static void setDevState(Context context) {
    io.selvedex.sdk.domain.a_2.a(io.selvedex.sdk.utils.b.b(context));
  }

  public static void setStageState(Context context) {
    io.selvedex.sdk.domain.a_2.b(io.selvedex.sdk.utils.b.c(context));
  }

  /**
   * Same limit d that caps both property builders.
   */
  public static int getPropertyMaxSize() {
    return c_2.a_2.a().d;
  }

  /**
   * Returns the decoded deeplink with the first abx_tid and abx_tracker_id parameters removed. It
   * adds is_used_abx_applink=true for links whose host prefix is built from the stored app key.
   * Non-hierarchical URIs come back only decoded. Returns null if the registry or app key is
   * missing.
   */
  public static Uri getDeeplinkUriExceptSelvedexParameter(Uri uriParam) {
    try {
      io.selvedex.sdk.a.f.a_2 dataRegistry = core.c();

      // This parsed copy is used only for parameter lookups and host checks; the returned text is
      // built from uriString below.
      Uri uri = Uri.parse(Uri.decode(uriParam.toString()));

      if (uri.toString().indexOf('#') != -1) { // # 이 있어도 정상 작동해야 한다.
        // Every '#' is replaced with "%32" before parsing again, so a fragment marker cannot cut
        // off the query that is searched.
        uri = Uri.parse(uri.toString().replaceAll("\\#", "%32"));
      }

      // Decoded separately from the original, so it still contains any '#'. getQueryParameter also
      // returns decoded values, so the key=value text matches this string.
      String uriString = Uri.decode(uriParam.toString());

      if (uri != null && uri.isHierarchical()) {
        if (uri.getQueryParameter("abx_tid") != null) {
          String selvedexParamKey = "abx_tid" + "=" + uri.getQueryParameter("abx_tid");
          String removeFirstOccurredRegExString = "";
          if (uri.getQuery().length() == selvedexParamKey.length()) { // 딥링크 URL이 selvedexParamKey 하나만 있는 경우
            removeFirstOccurredRegExString = "?" + selvedexParamKey;

          } else if (uriString != null && (uriString.length() - selvedexParamKey.length()) == uriString.indexOf(selvedexParamKey)) { // 딥링크 URL이 selvedexParamKey가 끝에 붙은 경우
            removeFirstOccurredRegExString = "&" + selvedexParamKey;
          } else {
            removeFirstOccurredRegExString = selvedexParamKey + "&";
          }
          if (!CommonUtils.isNullOrEmpty(uriString)) {
            // Pattern.quote makes the text match literally, and replaceFirst removes only the
            // first occurrence.
            uriString = uriString.replaceFirst(Pattern.quote(removeFirstOccurredRegExString), "");
          }
        } else {
          AbxLog.d("abx_tid doesn't exist", true);
        }
        if (uri.getQueryParameter("abx_tracker_id") != null) {
          // Same three removal cases as abx_tid, applied to the string already stripped of
          // abx_tid.
          String selvedexParamKey = "abx_tracker_id" + "=" + uri.getQueryParameter("abx_tracker_id");
          String removeFirstOccurredRegExString = "";
          if (uri.getQuery().length() == selvedexParamKey.length()) { // 딥링크 URL이 selvedexParamKey 하나만 있는 경우
            removeFirstOccurredRegExString = "?" + selvedexParamKey;
          } else if (uriString != null && (uriString.length() - selvedexParamKey.length()) == uriString.indexOf(selvedexParamKey)) { // 딥링크 URL이 selvedexParamKey가 끝에 붙은 경우
            removeFirstOccurredRegExString = "&" + selvedexParamKey;
          } else {
            removeFirstOccurredRegExString = selvedexParamKey + "&";
          }
          if (!CommonUtils.isNullOrEmpty(uriString)) {
            uriString = uriString.replaceFirst(Pattern.quote(removeFirstOccurredRegExString), "");
          }
        } else {
          AbxLog.d("abx_tracker_id doesn't exist", true);
        }

        // A missing app key makes the toLowerCase call below throw NullPointerException, which is
        // caught and returns null.
        String appKey = dataRegistry.a(STRING_APPKEY, (String) null);
        // The case-insensitive prefix check accepts three host forms built from the app key. The
        // marker is not added a second time if the link already carries it.
        if ((uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".adtouch.selvedex.io")
            || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".adtouch-stage.selvedex.io")
            || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".adtouch-qa.selvedex.io"))
            && !CommonUtils.isNullOrEmpty(uriString)
            && uri.getQueryParameter("is_used_abx_applink") == null) {
          // The marker is appended to the cleaned string, not to the '#'-escaped copy.
          Uri changedUri = Uri.parse(uriString).buildUpon().appendQueryParameter("is_used_abx_applink", "true").build();
          uriString = changedUri.toString();
        }

        // Check Selvedex Uri Parameter : If abx_tid and abx_tracker_id don't exist and the uri isn't an adtouch link, log below
        if (uri.getQueryParameter("abx_tid") == null
            && uri.getQueryParameter("abx_tracker_id") == null
            && (!uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".adtouch.selvedex.io"))
            && (!uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".adtouch-stage.selvedex.io"))
            && (!uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".adtouch-qa.selvedex.io"))
        ) {
          AbxLog.e("Check Selvedex Parameters :: There is no Deeplink information in Activity!", true);
        }
        // uriString here has both SDK parameters removed and, for app-key links, the marker added.
        return Uri.parse(uriString);
      } else {
        return Uri.parse(uriString);
      }
    } catch (NullPointerException e) {
      AbxLog.d("getDataRegistry is called before controller.startcontroller", true);
      return null;
    }
  }

  /**
   * The table name and both callbacks are passed to core unchanged under
   * DELETE_USER_DATA_AND_STOP_SDK; restartSDK below uses RESTART_SDK with the same arguments.
   */
  public static void deleteUserDataAndStopSDK(String kmsTableName, Runnable onSuccess, Runnable onFailure) {
    core.a(b.c.DELETE_USER_DATA_AND_STOP_SDK, kmsTableName, onSuccess, onFailure);
  }

  public static void restartSDK(String kmsTableName, Runnable onSuccess, Runnable onFailure) {
    core.a(b.c.RESTART_SDK, kmsTableName, onSuccess, onFailure);
  }

  /**
   * Each registration adds to the holder's collection a; no method in this class removes
   * observers.
   */
  public static void addObserverToDeferredDeeplinkPostingObservable(IObserver<String> observer) {
    f.a_2.a().a.add(observer);
  }

  public static void addObserverToInAppMessageClickPostingObservable(IObserver<HashMap<String, Object>> observer) {
    io.selvedex.sdk.component.p.a_2.a().a.add(observer);
  }

  public static void addObserverToDeeplinkPostingObservable(IObserver<String> observer) {
    io.selvedex.sdk.component.b.a_2.a().a.add(observer);
  }

  public static void addObserverToOsPushEnableObservable(IObserver<Boolean> observer) {
    s.a_2.a().a.add(observer);
  }

  /**
   * Reads flag g directly from the status holder, without going through core.
   */
  public static boolean isGdprForgetMeSync() {
    return io.selvedex.sdk.a.a_2.a_3.a().g.get();
  }

  /**
   * Each of these status checks reads one atomic flag from the same holder: a, b, d and e
   * respectively. e is also the flag that onPause clears.
   */
  public static boolean isSelvedexPause() {
    return io.selvedex.sdk.a.a_2.a_3.a().a.get();
  }

  public static boolean isSelvedexAllStop() {
    return io.selvedex.sdk.a.a_2.a_3.a().b.get();
  }

  public static boolean isSdkInitialized() {
    return io.selvedex.sdk.a.a_2.a_3.a().d.get();
  }

  public static boolean inForeground() {
    return io.selvedex.sdk.a.a_2.a_3.a().e.get();
  }

  public static String getSDKVersion() {
    return "2.1.2.3";
  }
}

/*
 * Stores in-app message campaigns from a server response in SQLite tables and picks which campaign
 * to show for an event. insertApiResponse rebuilds the InAppMessage, Triggers and AvailableTime
 * tables from the JSON. It keeps the per-campaign CurrentFrequency and UnAvailableTimeTable rows
 * across refreshes and only updates their end times. The lookup methods join Triggers with
 * InAppMessage to gather candidate campaigns for an event name and order them by priority and last
 * update time. They return the first campaign that passes isCampaignIdTimeAvailable and
 * isCampaignIdFrequencyAvailable; response metadata such as checksum and expiry goes to the
 * eventTracker as AbxEvent records.
 */
package io.selvedex.sdk.inappmessage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.igaworks.v2.core.AdBrixRm;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.data.AbxEvent;
import io.selvedex.sdk.data.StorageKey;
import io.selvedex.sdk.domain.model.DfnIAMTrigger;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.helper.DateTimeUtils;
import io.selvedex.sdk.helper.DbUtils;
import io.selvedex.sdk.request.TriggerCandidate;
import io.selvedex.sdk.utils.CommonUtils;
import tasks.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state besides the database helper and the event tracker. Methods request readable or
 * writable handles from dbHelper as they need them rather than keeping one open.
 */
public final class InAppMessageRepository {

    /**
     * Receives the checksum, expiry minutes, response time and common JS URL after each response,
     * and the reset values from clearAllTables.
     */
    public final EventTracker eventTracker;
    /**
     * Source of every database handle used here; the constructor builds it with the same tracker.
     */
    public final InAppMessageDbHelper dbHelper;

    /**
     * The helper is created from the context and tracker before the tracker field is assigned;
     * neither argument is checked for null here.
     */
    public InAppMessageRepository(Context context, EventTracker eventTracker) {
        this.dbHelper = new InAppMessageDbHelper(context, eventTracker);
        this.eventTracker = eventTracker;
    }

    /**
     * Parses the server response and, unless it reports no change or no active campaign, replaces
     * the campaign tables. userId is stored with per-user frequency and unavailable-time rows, and
     * it is used to look them up when a campaign's identifier_type is user_id. JSON errors from
     * the required-field getters propagate to the caller, possibly after some tables were already
     * rebuilt. Examples are a position object without a mobile key, or an available_time entry
     * without days.
     */
    public final void insertApiResponse(String apiResponse, String userId) throws Exception {
        ArrayList<String> campaignIdList = new ArrayList<>();
        JSONObject apiResponseJson = new JSONObject(apiResponse);
        JSONObject dataJson = apiResponseJson.optJSONObject("data");
        if (dataJson == null) dataJson = new JSONObject();

        // optString and optInt return empty strings and 0 for absent keys, so reading status,
        // checksum, minutes_to_expiry and common_js_url never throws.
        String status = dataJson.optString("status");
        String checksum = dataJson.optString("checksum");
        int minutesToExpiry = dataJson.optInt("minutes_to_expiry");
        String commonJsUrl = dataJson.optString("common_js_url");

        // A missing "data" object yields empty status and checksum. That takes this rebuild
        // branch, so an absent in_app_messages array is caught below before any table is wiped.
        if (!"unchanged".equals(status) && !"__no_active_campaign__".equals(checksum)) {
            String inAppIdentifierType;
            JSONArray inAppMessages = dataJson.optJSONArray("in_app_messages");
            if (inAppMessages == null) {
                AbxLog.d( "insertApiResponse2Table: in_app_messages missing", true);
                return;
            }

            // Only these three tables are cleared. CurrentFrequency and UnAvailableTimeTable keep
            // their counters and unavailable days, so a refresh does not reset how often a
            // campaign has already been shown or closed.
            deleteAllInAppMessageTable();
            deleteAllTriggersTable();
            deleteAllAvailableTimeTable();

            // A non-object array element becomes an empty object. Its empty start date fails to
            // parse, which ends the whole method at the date check below.
            for (int i = 0; i < inAppMessages.length(); i++) {
                JSONObject inAppMessage = new JSONObject();
                JSONObject inAppMessage2 = inAppMessages.optJSONObject(i);
                if (inAppMessage2 != null ) inAppMessage = inAppMessage2;

                JSONObject contents = new JSONObject();
                JSONObject contents2 = inAppMessage.optJSONObject("contents");
                if (contents2 != null ) contents = contents2;

                JSONObject frequencyCap = new JSONObject();
                JSONObject frequencyCap2 = inAppMessage.optJSONObject("frequency_cap");
                if (frequencyCap2 != null ) frequencyCap = frequencyCap2;

                JSONArray triggers = new JSONArray();
                JSONArray triggers2 = inAppMessage.optJSONArray("triggers");
                if (triggers2 != null ) triggers = triggers2;

                JSONArray availableTimeList = new JSONArray();
                JSONArray availableTimeList2 = inAppMessage.optJSONArray("available_time");
                if (availableTimeList2 != null) availableTimeList = availableTimeList2;

                JSONObject extConfig = new JSONObject();
                JSONObject extConfig2 = inAppMessage.optJSONObject("ext_config");
                if (extConfig2 != null) extConfig = extConfig2;

                String startDateTime = inAppMessage.optString("start_datetime");
                // Returns 0 on a parse failure, which the date check below treats as an error.
                long startDateTimeLong = getStartDateTimeLong(startDateTime);

                String endDateTime = inAppMessage.optString("end_datetime");
                // Only a result of -1 counts as a failure below. An end of 0 is accepted, and
                // isCampaignIdTimeAvailable treats it as having no end date.
                long endDateTimeLong = DateTimeUtils.toMillis(endDateTime);

                String lastUpdatedDateTime = inAppMessage.optString("last_updated_datetime");
                long lastUpdatedDateTimeLong = getLastUpdatedDateTimeLong(lastUpdatedDateTime);

                inAppIdentifierType = inAppMessage.optString("identifier_type");

                campaignIdList.add(inAppMessage.optString("campaign_id"));
                // An unparsable date ends the whole method. Messages before this one stay
                // inserted, later ones are never read, and none of the checksum, expiry or URL
                // values reach the tracker.
                if (startDateTimeLong == 0 || endDateTimeLong == -1 || lastUpdatedDateTimeLong == 0) {
                    AbxLog.d( "insertApiResponse2Table: DateTime Parse Error", true);
                    return;
                }

                String campaignId = inAppMessage.optString("campaign_id");
                // Messages without a campaign_id are skipped entirely, but their dates have
                // already been checked above and can still abort the method.
                if (!campaignId.equals("")){
                    String externalAttr = null;
                    JSONObject externalAttr2 = inAppMessage.optJSONObject("ext_attr");
                    // ext_attr and position are stored only when they are JSON objects; otherwise
                    // their columns get null.
                    if (externalAttr2 != null ) externalAttr = inAppMessage.getJSONObject("ext_attr").toString();

                    Integer timezoneOffset = inAppMessage.optInt("timezone_offset");
                    String timezoneType = inAppMessage.optString("timezone_type");
                    String type = inAppMessage.optString("type");

                    String position = null;
                    JSONObject position2 = inAppMessage.optJSONObject("position");
                    // A position object must contain a mobile string, or getString throws a
                    // JSONException out of this method.
                    if (position2 != null ) position = inAppMessage.getJSONObject("position").getString("mobile");

                    String contentsHtml = "";
                    if(!CommonUtils.isNullOrEmpty(contents)){
                        if(contents.has("html")){
                            // Newlines in the HTML become <br> tags before storage, so line breaks
                            // survive when the stored markup is rendered as HTML.
                            contentsHtml = ((String)contents.get("html")).replace("\n", "<br>");
                        }
                    }

                    String bgStyleColor = null;
                    JSONObject bgColor = contents.optJSONObject("bg_style");
                    // bg_style is looked up once per color. When it is present, bg_color and
                    // overlay_color must both exist or getString throws.
                    if (bgColor != null ) bgStyleColor = contents.getJSONObject("bg_style").getString("bg_color");

                    String bgStyleOverlayColor = null;
                    JSONObject bgOverlayColor = contents.optJSONObject("bg_style");
                    if (bgOverlayColor != null ) bgStyleOverlayColor = contents.getJSONObject("bg_style").getString("overlay_color");

                    // Absent caps default to 0, which isCampaignIdFrequencyAvailable treats as no
                    // limit.
                    int perSession =  frequencyCap.optInt("per_session");
                    int perUser = frequencyCap.optInt("per_user");
                    int perPeriod = 0;
                    JSONObject perPeriod2 = frequencyCap.optJSONObject("per_period");
                    // per_period is optional, but when it is present, period_in_minutes and
                    // per_period are both required integers.
                    if (perPeriod2 != null )  perPeriod = frequencyCap.getJSONObject("per_period").getInt("period_in_minutes");
                    int perPeriodPerPeriod = 0;
                    JSONObject perPeriodPerPeriod2 = frequencyCap.optJSONObject("per_period");
                    if (perPeriodPerPeriod2 != null )  perPeriodPerPeriod = frequencyCap.getJSONObject("per_period").getInt("per_period");

                    String extConfigStr = extConfig.toString();

                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();

                    values.put("InAppIdentifierType", inAppIdentifierType);
                    values.put("CampaignId", campaignId);
                    values.put("ExternalAttr", externalAttr);
                    values.put("TimezoneOffset", timezoneOffset);
                    values.put("TimezoneType", timezoneType);
                    values.put("Position", position);
                    values.put("Type", type);
                    values.put("html", contentsHtml);
                    values.put("BgStyleBgColor", bgStyleColor);
                    values.put("BgStyleOverlayColor", bgStyleOverlayColor);
                    values.put("FrequencyCapPerSession", perSession);
                    values.put("FrequencyCapPerUser", perUser);
                    values.put("FrequencyCapForPeriodInMinutes", perPeriod);
                    values.put("FrequencyCapForPeriodPerPeriod", perPeriodPerPeriod);
                    values.put("StartDateTime", startDateTimeLong);
                    values.put("EndDateTime", endDateTimeLong);
                    values.put("LastUpdatedTime", lastUpdatedDateTimeLong);
                    values.put("ExtConfig", extConfigStr);

                    // Conflicting rows are replaced rather than rejected. A -1 result is only
                    // logged, and processing continues with the triggers.
                    long newRowId = db.insertWithOnConflict("InAppMessage", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    if (newRowId == -1) {
                        AbxLog.d( "Insert to InAppMessageTable fail", true);
                    } else {
                        AbxLog.d( "Insert Success, newRowId in InAppMessageTable : " + newRowId, true);
                    }

                   // Each trigger object becomes one Triggers row. getJSONObject throws if an
                   // element is not an object.
                   for (int j = 0; j < triggers.length(); j++) {
                       JSONObject triggersJson = triggers.getJSONObject(j);
                       String evt = triggersJson.optString("evt");
                       String triggerType = triggersJson.optString("type");
                       int priority = triggersJson.optInt("priority");
                       // evt_properties is kept in its string form and later handed to
                       // TriggerCandidate in getInAppMessageByEvent for matching against event
                       // properties.
                       String evtProperty = triggersJson.optString("evt_properties");

                       SQLiteDatabase db2 = dbHelper.getWritableDatabase();

                       ContentValues values2 = new ContentValues();

                       values2.put("CampaignId", campaignId);
                       values2.put("Type", triggerType);
                       values2.put("EventName", evt);
                       values2.put("Priority", priority);
                       values2.put("evt_properties", evtProperty);
                       values2.put("TriggersIdentifierType", inAppIdentifierType);

                       long newRowId2 = db2.insertWithOnConflict("Triggers", null, values2, SQLiteDatabase.CONFLICT_REPLACE);
                       if (newRowId2 == -1) {
                           AbxLog.d( "Insert to TriggersTable fail", true);
                       } else {
                           AbxLog.d( "Insert Success, newRowId in TriggersTable : " + newRowId2, true);
                       }
                   }

                    // A campaign without available_time gets one 'all' row, which the
                    // AvailableTime query in isCampaignIdTimeAvailable matches on any day and at
                    // any minute.
                    if (availableTimeList.length() == 0) {
                        insertAvailableTime(campaignId, "all", 0, 0, inAppIdentifierType);
                    } else {
                        for (int j = 0; j < availableTimeList.length(); j++) {
                            JSONObject jsonAvailableTime1 = availableTimeList.getJSONObject(j);
                            // Each day in an entry becomes its own row sharing the entry's
                            // start_min and end_min. For example, days Mon and Tue with 540 to
                            // 1080 yield two rows. The identifier type is passed as the last
                            // argument.
                            JSONArray jsonDays = jsonAvailableTime1.getJSONArray("days");

                            for (int k = 0; k < jsonDays.length(); k++) {
                                insertAvailableTime(campaignId, jsonDays.getString(k),
                                        jsonAvailableTime1.getInt("start_min"),
                                        jsonAvailableTime1.getInt("end_min"),
                                        inAppIdentifierType);
                            }
                        }
                    }

                    // For user_id campaigns the existence check is per user, so each user gets a
                    // separate frequency row; for other types any row for the campaign counts.
                    SQLiteDatabase db3 = dbHelper.getReadableDatabase();
                    String isCurrentFrequencyExistQuery = "SELECT * FROM CurrentFrequency WHERE CampaignId = ?";
                    String[] isCurrentFrequencyExistArgs = {campaignId};
                    if(inAppIdentifierType.equals("user_id")){
                        isCurrentFrequencyExistQuery = "SELECT * FROM CurrentFrequency WHERE CampaignId = ? AND FrequencyUserId = ?";
                        isCurrentFrequencyExistArgs = new String[]{campaignId, String.valueOf(userId)};
                    }
                    LogUtils.logMessage("isCurrentFrequencyExistQuery: ", isCurrentFrequencyExistQuery, true);
                    Cursor currentFrequencyCursor = db3.rawQuery(isCurrentFrequencyExistQuery, isCurrentFrequencyExistArgs);
                    // Check whether this CampaignId already exists in CurrentFrequency (CampaignIds must not be duplicated)
                    boolean isCurrentFrequencyExist = currentFrequencyCursor.moveToNext();
                    DbUtils.close(currentFrequencyCursor);
                    // A new campaign, or a new user of a user_id campaign, starts with every
                    // counter and the group start time at zero.
                    if (!isCurrentFrequencyExist) {
                        insertCurrentFrequency(campaignId, 0, 0,
                                0, 0, inAppIdentifierType, userId,
                                endDateTimeLong);
                    } else {
                        SQLiteDatabase db4 = dbHelper.getWritableDatabase();
                        ContentValues updateFreqEndTimeValues = new ContentValues();
                        updateFreqEndTimeValues.put("FrequencyEndDateTime", endDateTimeLong);
                        String updateFreqEndTimeSelection = "CampaignId= ?";
                        // The update matches on CampaignId alone, so every user's frequency row
                        // for this campaign gets the new end time. The purge at the end of this
                        // branch compares against that end time.
                        int campaignIdRows = db4.update("CurrentFrequency", updateFreqEndTimeValues, updateFreqEndTimeSelection, new String[]{campaignId});
                        if (campaignIdRows == -1) {
                            AbxLog.d( "updateFrequencyEndTime Fail!", true);
                        } else {
                            AbxLog.d( "updateFrequencyEndTime SUCCESS", true);
                        }
                    }

                    // Same existence check as for CurrentFrequency, applied to
                    // UnAvailableTimeTable, whose rows record a day on which the campaign is
                    // closed.
                    SQLiteDatabase db5 = dbHelper.getReadableDatabase();
                    String isUnavailableInfoExistQuery = "SELECT * FROM UnAvailableTimeTable WHERE CampaignId = ?";
                    String[] isUnavailableInfoExistArgs = {campaignId};
                    if(inAppIdentifierType.equals("user_id")){
                        isUnavailableInfoExistQuery = "SELECT * FROM UnAvailableTimeTable WHERE CampaignId = ? AND UnavailableUserId = ?";
                        isUnavailableInfoExistArgs = new String[]{campaignId, String.valueOf(userId)};
                    }
                    LogUtils.logMessage("isUnavailableInfoExist: ", isUnavailableInfoExistQuery, true);
                    Cursor campaignIdCursor = db5.rawQuery(isUnavailableInfoExistQuery, isUnavailableInfoExistArgs);
                    boolean isUnavailableInfoExist = campaignIdCursor.moveToNext();
                    DbUtils.close(campaignIdCursor);
                    // A new row starts with an empty UnavailableDay. That never equals the day
                    // name computed in isCampaignIdTimeAvailable, so the campaign starts out open.
                    if (!isUnavailableInfoExist) {
                        SQLiteDatabase db6 = dbHelper.getWritableDatabase();
                        ContentValues values6 = new ContentValues();
                        values6.put("CampaignId", campaignId);
                        values6.put("UnavailableDay", "");
                        values6.put("UnavailableTime", 0);
                        values6.put("UnavailableEndDateTime", endDateTimeLong);
                        values6.put("UnavailableIdentifierType", inAppIdentifierType);
                        // A null or empty userId is stored as an empty string, the same way
                        // insertCurrentFrequency stores it.
                        if(CommonUtils.isNullOrEmpty(userId)){
                            values6.put("UnavailableUserId", "");
                        }else{
                            values6.put("UnavailableUserId", userId);
                        }
                        long newRowIdUnavailable = db6.insertWithOnConflict("UnAvailableTimeTable", null, values6, SQLiteDatabase.CONFLICT_REPLACE);
                        if (newRowIdUnavailable == -1) {
                            AbxLog.d( "Insert to UnAvailableTimeTable fail", true);
                        } else {
                            AbxLog.d( "Insert Success, newRowId in UnAvailableTimeTable : " + newRowIdUnavailable, true);
                        }
                    } else {
                        SQLiteDatabase db7 = dbHelper.getWritableDatabase();
                        ContentValues updateUnavailableEndTimeValues = new ContentValues();
                        updateUnavailableEndTimeValues.put("UnavailableEndDateTime", endDateTimeLong);
                        String updateUnavailableEndTimeSelection = "CampaignId= ?";
                        // Like the frequency update, this matches every user's row for the
                        // campaign.
                        int campaignIdRows = db7.update("UnAvailableTimeTable", updateUnavailableEndTimeValues, updateUnavailableEndTimeSelection, new String[]{campaignId});
                        if (campaignIdRows == -1) {
                            AbxLog.d( "updateUnavailableEndTime Fail!", true);
                        } else {
                            AbxLog.d( "updateUnavailableEndTime SUCCESS", true);
                        }
                    }
                }
            }

            // These four values are tracked only after every message has been processed. The
            // unchanged and no-active-campaign paths record the same set below.
            eventTracker.track(new AbxEvent(StorageKey.STRING_IN_APP_MESSAGE_CHECKSUM, checksum, 5, InAppMessageRepository.class.getName(), true));
            eventTracker.track(new AbxEvent(StorageKey.INT_IN_APP_MESSAGE_MINUTES_TO_EXPIRY, minutesToExpiry, 5, InAppMessageRepository.class.getName(), true));
            eventTracker.track(new AbxEvent(StorageKey.LONG_IN_APP_MESSAGE_LAST_RESPONSE_TIME, System.currentTimeMillis(), 5, InAppMessageRepository.class.getName(), true));
            eventTracker.track(new AbxEvent(StorageKey.STRING_IN_APP_MESSAGE_COMMON_JS_URL, commonJsUrl, 5, InAppMessageRepository.class.getName(), true));


            SQLiteDatabase db8 = dbHelper.getWritableDatabase();
            // Cutoff example: with now at 1,000,000,000,000 ms the cutoff is 999,136,000,000, so
            // rows whose end time is at least ten days in the past are removed.
            long expiredCheckTimeMillis = System.currentTimeMillis() - 864000000L; // 10 days
            AbxLog.d( "deleteAllCurrentFrequencyCapTable: expiredCheckTimeMillis = " + expiredCheckTimeMillis, true);
            // The cutoff is concatenated into the WHERE clause as a number, not bound as an
            // argument. Each delete count is logged.
            AbxLog.d( "deleteEndTimeExpiredCampaignFrequency: Deleted unavailable row count = " + db8.delete("UnAvailableTimeTable",
                    "UnavailableEndDateTime<= " + expiredCheckTimeMillis + "" , null), true);

            AbxLog.d( "deleteEndTimeExpiredCampaignFrequency: Deleted frequency row count = " + db8.delete("CurrentFrequency",
                    "FrequencyEndDateTime<= " + expiredCheckTimeMillis + "" , null), true);
            return;
        } else if ("unchanged".equals(status)) {
            AbxLog.d( "insertApiResponse2Table: inAppMessage Campaign unchanged", true);
        } else if (checksum.equals("__no_active_campaign__")){
            AbxLog.d( "insertApiResponse2Table: No Active Campaign", true);
        }
        // Reached only for the unchanged and no-active-campaign cases, because the rebuild branch
        // returns earlier.
        eventTracker.track(new AbxEvent(StorageKey.STRING_IN_APP_MESSAGE_CHECKSUM, checksum, 5, InAppMessageRepository.class.getName(), true));
        eventTracker.track(new AbxEvent(StorageKey.INT_IN_APP_MESSAGE_MINUTES_TO_EXPIRY, minutesToExpiry, 5, InAppMessageRepository.class.getName(), true));
        eventTracker.track(new AbxEvent(StorageKey.LONG_IN_APP_MESSAGE_LAST_RESPONSE_TIME, System.currentTimeMillis(), 5, InAppMessageRepository.class.getName(), true));
        eventTracker.track(new AbxEvent(StorageKey.STRING_IN_APP_MESSAGE_COMMON_JS_URL, commonJsUrl, 5, InAppMessageRepository.class.getName(), true));
    }

    // UTC, with or without milliseconds; 0 when it cannot be parsed
    private static long getStartDateTimeLong(String startDateTime) {
        // Both formats are created on every call. The pattern with milliseconds is tried first,
        // and only its ParseException leads to the seconds-only attempt.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateFormat dateFormatWithoutMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        dateFormatWithoutMillis.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = dateFormat.parse(startDateTime);
        } catch (ParseException e) {
            try {
                date = dateFormatWithoutMillis.parse(startDateTime);
            } catch (ParseException e2) {
                AbxLog.w("getStartDateTimeLong: parse Error", true);
                return 0;
            }
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    // 0 when it cannot be parsed
    private static long getLastUpdatedDateTimeLong(String lastUpdatedDateTime) {
        // The trailing Z is matched as literal text, and no time zone is set on this format, so
        // the timestamp is read in the device's default zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", Locale.US);
        Date date;
        try {
            // A successful parse yields the epoch milliseconds that become LastUpdatedTime, which
            // breaks priority ties when candidates are sorted.
            date = dateFormat.parse(lastUpdatedDateTime);
            if (date == null) {
                return 0;
            }
        } catch (ParseException e) {
            AbxLog.w("getLastUpdatedDateTimeLong: parse Error", true);
            return 0;
        }
        return date.getTime();
    }

    /**
     * Empties the InAppMessage, Triggers, AvailableTime and CurrentFrequency tables;
     * UnAvailableTimeTable keeps its rows. It then resets the tracked expiry to 0 and the checksum
     * to null. Any exception is logged, and the remaining steps are skipped.
     */
    public final void clearAllTables() {
        try {
            deleteAllInAppMessageTable();
            deleteAllTriggersTable();
            deleteAllAvailableTimeTable();
            deleteAllCurrentFrequencyCapTable();

            eventTracker.track(new AbxEvent(StorageKey.INT_IN_APP_MESSAGE_MINUTES_TO_EXPIRY, 0, 5, InAppMessageRepository.class.getName(), true));
            eventTracker.track(new AbxEvent(StorageKey.STRING_IN_APP_MESSAGE_CHECKSUM, null, 5, InAppMessageRepository.class.getName(), true));
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Finds the campaign to show for an event, taking event properties into account. Triggers of
     * type inappevent with this name are joined with their message's LastUpdatedTime, sorted, and
     * filtered by matchesEvent. The first candidate whose campaign passes the time check and then
     * the frequency check is loaded. Returns null when nothing qualifies.
     */
    public final DfnInAppMessage getInAppMessageByEvent(String event, JSONObject eventProperties) {
        HashMap<TriggerCandidate, Pair<Long, Long>> triggerMap = new HashMap<>(); // TriggerCandidate -> Pair(priority, lastUpdatedTime)
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String getTriggersSelect = "SELECT Triggers.CampaignId, "
                                            + "Triggers.Type, "
                                            + "Triggers.EventName, "
                                            + "Triggers.Priority, "
                                            + "Triggers.evt_properties, "
                                            + "InAppMessage.LastUpdatedTime";
        String getTriggersFrom = " FROM Triggers";
        String getTriggersInnerJoin = " JOIN InAppMessage ON Triggers.CampaignId = InAppMessage.CampaignId";
        String getTriggersWhere = " WHERE Triggers.EventName = ?";
        String getTriggersAnd = " AND Triggers.Type = 'inappevent'";

        String getTriggersQuery = getTriggersSelect + getTriggersFrom + getTriggersInnerJoin
                + getTriggersWhere + getTriggersAnd;
        LogUtils.logMessage("getTriggersByEventName query:", getTriggersQuery, true);

        // The inner join drops triggers whose campaign has no InAppMessage row.
        Cursor cursor = db.rawQuery(getTriggersQuery, new String[]{String.valueOf(event)});

        while(cursor.moveToNext()){
            String campaignId = cursor.getString(cursor.getColumnIndex("CampaignId"));
            String type = cursor.getString(cursor.getColumnIndex("Type"));
            String eventName = cursor.getString(cursor.getColumnIndex("EventName"));
            int priority = cursor.getInt(cursor.getColumnIndex("Priority"));
            String triggersEvtProperties = cursor.getString(cursor.getColumnIndex("evt_properties"));

            long lastUpdatedTime = cursor.getLong(cursor.getColumnIndex("LastUpdatedTime"));

            TriggerCandidate candidate = new TriggerCandidate(campaignId, type, eventName, priority, triggersEvtProperties, lastUpdatedTime);
            // Priority is widened to long so both sort helpers compare the same Pair<Long, Long>
            // shape.
            triggerMap.put(candidate, new Pair<>((long)priority,lastUpdatedTime));
        }
        DbUtils.close(cursor);

        ArrayList<TriggerCandidate> sortedTriggers = sortTriggerMapByPriority(triggerMap);

        if (CommonUtils.isNullOrEmpty(sortedTriggers)) {
            return null;
        }

        ArrayList<TriggerCandidate> satisfiedCandidates = new ArrayList<>();
        for (TriggerCandidate candidate : sortedTriggers) {
            // Filtering happens after sorting, so satisfiedCandidates keeps the priority order.
            if (candidate.matchesEvent(eventProperties)) {
                satisfiedCandidates.add(candidate);
            }
        }

        if (CommonUtils.isNullOrEmpty(satisfiedCandidates)) {
            return null;
        }

        for (TriggerCandidate trigger : satisfiedCandidates) {
            String campaignId = trigger.campaignId;

            // The time check runs first, and a failure there skips the frequency query. The time
            // check can also write to UnAvailableTimeTable, clearing an unavailable day from an
            // earlier day.
            if (!isCampaignIdTimeAvailable(campaignId) || !isCampaignIdFrequencyAvailable(campaignId)) continue;

            return getInAppMessageByCampaignId(campaignId);
        }

        return null;
    }

    /**
     * Variant keyed only by event name. It ignores evt_properties, loads the message before the
     * frequency check, and skips a campaign whose message row cannot be loaded instead of
     * returning null at once.
     */
    public final DfnInAppMessage getInAppMessageByEventName(String eventName) {
        HashMap<String, Pair<Long, Long>> campaignMap = new HashMap<>(); // CampaignId -> Pair(priority, lastUpdatedTime)
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String query = "SELECT Triggers.CampaignId, Triggers.Priority, InAppMessage.LastUpdatedTime"
                + " FROM Triggers"
                + " JOIN InAppMessage ON Triggers.CampaignId = InAppMessage.CampaignId"
                + " WHERE Triggers.EventName = ?"
                + " AND Triggers.Type = 'inappevent'";
        LogUtils.logMessage("getCampaignIdFromTriggerEventName query:", query, true);

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(eventName)});
        while (cursor.moveToNext()) {
            // The map is keyed by campaign id, so when several matching triggers belong to one
            // campaign, the row read last sets that campaign's priority.
            campaignMap.put(cursor.getString(cursor.getColumnIndex("CampaignId")),
                    new Pair<>(cursor.getLong(cursor.getColumnIndex("Priority")),
                            cursor.getLong(cursor.getColumnIndex("LastUpdatedTime"))));
        }
        DbUtils.close(cursor);

        // Campaigns are tried in descending priority; among equal priorities, the more recently
        // updated campaign comes first.
        for (String campaignId : sortCampaignIdsByPriority(campaignMap)) {
            if (!isCampaignIdTimeAvailable(campaignId)) {
                continue;
            }
            DfnInAppMessage message = getInAppMessageByCampaignId(campaignId);
            if (message == null) {
                LogUtils.logMessage("getInAppMessageByCampaignId Fail, campaignId = ", campaignId, true);
                continue;
            }
            // The frequency check runs only after a message was loaded, so a failing cap still
            // moves on to the next campaign.
            if (!isCampaignIdFrequencyAvailable(campaignId)) {
                continue;
            }
            LogUtils.logMessage("getInAppMessageByCampaignId Success, campaignId = ", campaignId, true);
            return message;
        }
        AbxLog.d("getInAppMessageByCampaignId Fail, No Valid InAppMessage", true);
        return null;
    }

    /**
     * Loads one message row by campaign id, or returns null when there is none. The model gets an
     * empty trigger list; getTriggersByCampaignId reads triggers separately.
     */
    public final DfnInAppMessage getInAppMessageByCampaignId (String campaignId) {
        DfnInAppMessage model = null;
        Cursor cursor;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Columns to return
        String[] projection = {
                "CampaignId",
                "TimezoneOffset",
                "TimezoneType",
                "Type",
                "Position",
                "html",
                "BgStyleBgColor",
                "BgStyleOverlayColor",
                "StartDateTime",
                "EndDateTime",
                "ExternalAttr",
                "ExtConfig",
                "InAppIdentifierType"
                };

        String selection = "CampaignId = ? ";
        String[] selectionArgs = { campaignId };

        String sortOrder = null;

        // Only the projected columns are read, so the frequency caps stay in the table and are
        // read by isCampaignIdFrequencyAvailable instead.
        cursor = db.query(
                "InAppMessage",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        // The model is built from the first row and the loop breaks, so any further rows with the
        // same campaign id are not read.
        while(cursor.moveToNext()){
            model = new DfnInAppMessage(
                    campaignId,
                    cursor.getString(cursor.getColumnIndex("Type")),
                    cursor.getString(cursor.getColumnIndex("Position")),
                    cursor.getString(cursor.getColumnIndex("InAppIdentifierType")),
                    cursor.getString(cursor.getColumnIndex("html")),
                    cursor.getString(cursor.getColumnIndex("BgStyleBgColor")),
                    cursor.getString(cursor.getColumnIndex("BgStyleOverlayColor")),
                    cursor.getLong(cursor.getColumnIndex("StartDateTime")),
                    cursor.getLong(cursor.getColumnIndex("EndDateTime")),
                    cursor.getString(cursor.getColumnIndex("ExternalAttr")),
                    cursor.getString(cursor.getColumnIndex("ExtConfig")),
                    new ArrayList<>()
                    );
            break;
        }
        DbUtils.close(cursor);
        return model;
    }


    /**
     * Deletes every row without a condition; called before a rebuild and by clearAllTables.
     */
    private void deleteAllInAppMessageTable() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deleteRows = db.delete("InAppMessage", null, null);
        AbxLog.d( "deleteAllInAppMessageTable: Deleted row count = " + deleteRows, true);
    }


    /**
     * Same unconditional delete for the trigger rows that the event lookups join against.
     */
    private void deleteAllTriggersTable() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deleteRows = db.delete("Triggers", null, null);
        AbxLog.d( "deleteAllTriggersTable: Deleted row count = " + deleteRows, true);
    }

    /**
     * Clearing AvailableTime also removes the 'all' rows, which the rebuild adds back for
     * campaigns without windows.
     */
    private void deleteAllAvailableTimeTable() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deleteRows = db.delete("AvailableTime", null, null);
        AbxLog.d( "deleteAllAvailableTimeTable: Deleted row count = " + deleteRows, true);
    }

    /**
     * Called only from clearAllTables, because a rebuild keeps frequency counters.
     */
    private void deleteAllCurrentFrequencyCapTable() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deleteRows = db.delete("CurrentFrequency", null, null);
        AbxLog.d( "deleteAllCurrentFrequencyCapTable: Deleted row count = " + deleteRows, true);
    }

    /**
     * Adds one availability window. The last parameter fills AvailableIdentifierType, and
     * insertApiResponse passes the campaign's identifier_type there. startMin and endMin are
     * minutes of the day compared inclusively with the current minute; for example, 540 and 1080
     * cover 09:00 through 18:00.
     */
    public final void insertAvailableTime(String campaignId, String day, int startMin, int endMin,
                                     String availableUserId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("CampaignId", campaignId);
        values.put("Day", day);
        values.put("StartMin", startMin);
        values.put("EndMin", endMin);
        values.put("AvailableIdentifierType", availableUserId);

        // Conflicting rows are replaced; a failure is only logged.
        long newRowId = db.insertWithOnConflict("AvailableTime", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (newRowId == -1) {
            AbxLog.d( "insert to AvailableTimeTable fail", true);
        } else {
            AbxLog.d( "Insert Success, newRowId in AvailableTimeTable : " + newRowId, true);
        }
    }

    /**
     * Creates or replaces the per-campaign counter row read by isCampaignIdFrequencyAvailable.
     * insertApiResponse calls it with zeros, so a fresh campaign starts with no counts.
     */
    public final void insertCurrentFrequency(String campaignId, int currentFrequencyPerSession, int currentFrequencyPerUser,
                                        long frequencyLastGroupStartTime, int frequencyLastGroupCount,
                                        String frequencyIdentifierType, String userId, long endDateTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("CampaignId", campaignId);
        values.put("CurrentFrequencyCapPerSession", currentFrequencyPerSession);
        values.put("CurrentFrequencyCapPerUser", currentFrequencyPerUser);
        values.put("FrequencyLastGroupStartTime", frequencyLastGroupStartTime);
        values.put("FrequencyLastGroupCount", frequencyLastGroupCount);
        values.put("FrequencyIdentifierType", frequencyIdentifierType);
        values.put("FrequencyEndDateTime", endDateTime);
        // A null or empty user id is written as an empty string rather than null.
        if(CommonUtils.isNullOrEmpty(userId)){
            values.put("FrequencyUserId", "");
        }else{
            values.put("FrequencyUserId", userId);
        }

        long newRowId = db.insertWithOnConflict("CurrentFrequency", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (newRowId == -1) {
            AbxLog.d( "insert to CurrentFrequencyCapTable fail", true);
        } else {
            AbxLog.d( "Insert Success, newRowId in CurrentFrequencyCapTable : " + newRowId, true);
        }
    }

    /**
     * Returns the campaign's triggers as models, in the order the database yields them. An
     * exception from the query or the cursor is caught, and the list built so far is returned, so
     * callers can get a partial list instead of an error.
     */
    public final ArrayList<DfnIAMTrigger> getTriggersByCampaignId(String campaignId) {
        ArrayList<DfnIAMTrigger> triggerList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String getTriggersSelect = "SELECT Triggers.Type, "
                + "Triggers.EventName, "
                + "Triggers.Priority";
        String getTriggersFrom = " FROM Triggers";
        String getTriggersWhere = " WHERE Triggers.CampaignId = ?";

        String getTriggersQuery = getTriggersSelect + getTriggersFrom + getTriggersWhere;
        LogUtils.logMessage("getTriggers query:", getTriggersQuery, true);

        try (Cursor cursor = db.rawQuery(getTriggersQuery, new String[]{String.valueOf(campaignId)})) {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("Type"));
                String eventName = cursor.getString(cursor.getColumnIndex("EventName"));
                int priority = cursor.getInt(cursor.getColumnIndex("Priority"));

                DfnIAMTrigger triggerModel = new DfnIAMTrigger(type, CommonUtils.convertNullStringToNull(eventName), priority);

                triggerList.add(triggerModel);
            }
        } catch (Exception e) {
            return triggerList;
        }
        return triggerList;
    }

    /**
     * Decides whether the frequency caps still allow the campaign to be shown. For the first row
     * that is not skipped for a user mismatch, the per-user cap is checked first, then the
     * per-period cap. The catch block below receives both rejections and successes.
     */
    public final boolean isCampaignIdFrequencyAvailable(String campaignId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // For user_id campaigns this id must equal the stored FrequencyUserId; when it is null,
        // every such row is skipped.
        String currentGAID = AdBrixRm.getUserId();
        boolean valid = false;
        Cursor cursor;

        long currentTime = System.currentTimeMillis();

        // The join supplies the caps from InAppMessage. The WHERE keeps the row only while the
        // session counter is below a non-zero per-session cap; for example, cap 2 with counter 2
        // returns no row, and the result is false.
        String query = "SELECT " +
                "FrequencyLastGroupCount, " +
                "FrequencyLastGroupStartTime, " +
                "CurrentFrequencyCapPerSession, " +
                "CurrentFrequencyCapPerUser, " +
                "FrequencyUserId, " +
                "FrequencyCapForPeriodInMinutes, " +
                "FrequencyCapForPeriodPerPeriod, " +
                "FrequencyCapPerSession, " +
                "InAppIdentifierType" +
                ", FrequencyCapPerUser" +
                " FROM CurrentFrequency" +
                " JOIN InAppMessage" +
                " ON CurrentFrequency.CampaignId" +
                " = InAppMessage.CampaignId" +
                " WHERE CurrentFrequency.CampaignId" +
                " = ? " +
                " AND (CurrentFrequency.CurrentFrequencyCapPerSession" +
                "  < InAppMessage.FrequencyCapPerSession" +
                " OR InAppMessage.FrequencyCapPerSession = 0 )";


        LogUtils.logMessage("isCampaignIdFrequencyAvailableQuery: ", query, true);

        cursor = db.rawQuery(query, new String[]{String.valueOf(campaignId)});
        // Every outcome ends in an exception; valid is set just before the "frequency is valid" one
        try {
            while (cursor.moveToNext()) {
                long frequencyLastGroupStartTime = cursor.getLong(cursor.getColumnIndex("FrequencyLastGroupStartTime"));
                int frequencyLastGroupCount = cursor.getInt(cursor.getColumnIndex("FrequencyLastGroupCount"));
                int currentFrequencyPerUser = cursor.getInt(cursor.getColumnIndex("CurrentFrequencyCapPerUser"));

                int frequencyPerPeriodInMin = cursor.getInt(cursor.getColumnIndex("FrequencyCapForPeriodInMinutes"));
                int frequencyPerPeriod = cursor.getInt(cursor.getColumnIndex("FrequencyCapForPeriodPerPeriod"));
                int frequencyPerUser = cursor.getInt(cursor.getColumnIndex("FrequencyCapPerUser"));
                // Period length in milliseconds. Casting to long before multiplying keeps large
                // minute values from overflowing int; 60 minutes gives 3,600,000.
                long frequencyPerPeriodLong = (long) frequencyPerPeriodInMin * 60 * 1000;

                String currentId = cursor.getString(cursor.getColumnIndex("InAppIdentifierType"));
                String frequencyUserId = cursor.getString(cursor.getColumnIndex("FrequencyUserId"));

                // Rows of another user, or any user_id row when no user id is known, are skipped
                // with continue. valid stays false unless a later row decides.
                if(currentId != null && currentId.equals("user_id")){
                    if(currentGAID == null) {
                        continue;
                    }
                    if(!currentGAID.equals(frequencyUserId)){
                        continue;
                    }
                    // A per-user cap of 0 means no limit. Otherwise the stored count must still be
                    // below the cap, so cap 3 with count 3 fails.
                    if(frequencyPerUser != 0 && (currentFrequencyPerUser
                            >= frequencyPerUser)){

                        throw new Exception("isCampaignIdFrequencyAvailable: frequency perUser is invalid");

                    }else{
                        // A per_period of 0 turns off the period cap, so only the per-user check
                        // applies.
                        if(frequencyPerPeriod != 0){

                            // The current window is open while its start plus the period length is
                            // not before now. With a 60-minute period and per_period 2, a group
                            // that started 30 minutes ago with count 2 fails. The same group
                            // started 70 minutes ago passes, because its window has ended.
                            if((frequencyLastGroupStartTime + frequencyPerPeriodLong)
                                    >= currentTime) {
                                if(frequencyLastGroupCount >= frequencyPerPeriod) {
                                    throw new Exception("isCampaignIdFrequencyAvailable: frequency period is invalid");
                                } else{
                                    valid = true;
                                    throw new Exception("isCampaignIdFrequencyAvailable: frequency is valid");
                                }
                            }else{
                                valid = true;
                                throw new Exception("isCampaignIdFrequencyAvailable: frequency is valid");
                            }

                        }else {
                            valid = true;
                            throw new Exception("isCampaignIdFrequencyAvailable: frequency is valid");
                        }
                    }

                }else{
                    // Campaigns that are not user_id apply the same cap logic without matching the
                    // user.
                    if(frequencyPerUser != 0 && (currentFrequencyPerUser
                            >= frequencyPerUser)){

                        throw new Exception("isCampaignIdFrequencyAvailable: frequency perUser is invalid");

                    }else{
                        if(frequencyPerPeriod != 0){
                            if((frequencyLastGroupStartTime + frequencyPerPeriodLong)
                                    >= currentTime) {

                                if(frequencyLastGroupCount >= frequencyPerPeriod) {
                                    throw new Exception("isCampaignIdFrequencyAvailable: frequency period is invalid");
                                } else{
                                    valid = true;
                                    throw new Exception("isCampaignIdFrequencyAvailable: frequency is valid");
                                }
                            }else{
                                valid = true;
                                throw new Exception("isCampaignIdFrequencyAvailable: frequency is valid");
                            }
                        }else {
                            valid = true;
                            throw new Exception("isCampaignIdFrequencyAvailable: frequency is valid");
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Only the message tells the outcomes apart; valid has already been set on the passing
            // paths.
            AbxLog.w(e.toString(), true);
        }finally{
            DbUtils.close(cursor);
        }

        // False when no row was found, when every row was skipped, or when a cap was reached.
        return valid;
    }

    /**
     * Decides whether a campaign is open right now. It reads the campaign's dates and timezone and
     * the recorded unavailable day, then computes the current day name and minute of the day. It
     * requires that today is not the unavailable day, that now is within the dates, and that an
     * AvailableTime row matches. Any failure is thrown and turned into false.
     */
    public final boolean isCampaignIdTimeAvailable(String campaignId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Compared with UnavailableUserId for rows whose identifier type is user_id.
        String currentGAID = AdBrixRm.getUserId();
        boolean valid = false;
        Cursor cursor;
        String currentDay = "";
        int currentMin;
        String[] campaignIdArgs = { String.valueOf(campaignId) };

        String getCampaignInfo = "SELECT TimezoneOffset, TimezoneType"
                + ", StartDateTime, EndDateTime"
                + " FROM InAppMessage"
                + " WHERE CampaignId = ?";

        long currentTime = System.currentTimeMillis();

        String getCampaignInfoUnavailableTime = "SELECT UnavailableDay, "
                                                            + "UnavailableTime, "
                                                            + "UnavailableIdentifierType, "
                                                            + "UnavailableUserId"
                                                + " FROM UnAvailableTimeTable"
                                                + " WHERE CampaignId = ?";

        String todayUnavailableDay = null;
        long todayUnavailableTime = 0;
        // Both cursors are opened before the try block and closed in its finally clause.
        cursor = db.rawQuery(getCampaignInfo, campaignIdArgs);
        Cursor cursor2 = db.rawQuery(getCampaignInfoUnavailableTime, campaignIdArgs);

        // When several rows apply, the last one read wins, because each iteration overwrites the
        // day and time.
        while (cursor2.moveToNext()) {
            String unavailableIdentifierType = cursor2.getString(cursor2.getColumnIndex("UnavailableIdentifierType"));
            String unavailableUserId = cursor2.getString(cursor2.getColumnIndex("UnavailableUserId"));

            // For user_id rows only the current user's entry counts; other identifier types apply
            // to everyone.
            if(unavailableIdentifierType.equals("user_id")){
                if(currentGAID != null && currentGAID.equals(unavailableUserId)){
                    todayUnavailableDay = cursor2.getString(cursor2.getColumnIndex("UnavailableDay"));
                    todayUnavailableTime = cursor2.getLong(cursor2.getColumnIndex("UnavailableTime"));
                }
            }else{
                todayUnavailableDay = cursor2.getString(cursor2.getColumnIndex("UnavailableDay"));
                todayUnavailableTime = cursor2.getLong(cursor2.getColumnIndex("UnavailableTime"));
            }
        }

        try {
            // A campaign with no InAppMessage row is treated as unavailable.
            if (!cursor.moveToNext()) {
                throw new Exception("isCampaignIdTimeAvailable: campaignId dateTime inAvailable");
            }

            long startDateLong = cursor.getLong(cursor.getColumnIndex("StartDateTime"));
            long endDateLong = cursor.getLong(cursor.getColumnIndex("EndDateTime"));
            String timezoneType = cursor.getString(cursor.getColumnIndex("TimezoneType"));
            int timezoneOffset = cursor.getInt(cursor.getColumnIndex("TimezoneOffset"));

            //get local, global time and day
            if (timezoneType.equals("Global")){
                Calendar systemDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat dayFormatGlobal = new SimpleDateFormat("EE", Locale.ENGLISH);
                dayFormatGlobal.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The day name comes from the shifted instant, so it belongs to the same day as
                // the shifted minute computed next.
                currentDay = dayFormatGlobal.format(System.currentTimeMillis() + 3600*1000 * timezoneOffset);

                // With offset 9 at 20:30 UTC this gives 29*60+30 = 1770, and 1770 mod 1440 = 330,
                // which is 05:30 on the next day. With offset -5 at 02:10 UTC it gives -170, and
                // Java's remainder keeps that negative until the next step turns it into 1270.
                currentMin = (systemDate.get(Calendar.HOUR_OF_DAY) + timezoneOffset)*60 + systemDate.get(Calendar.MINUTE);
                currentMin = currentMin % 1440;
                // wrap negative offsets into the same day as currentDay
                currentMin = (currentMin + 1440) % 1440;
            } else if (timezoneType.equals("Local")){
                Calendar systemDate = Calendar.getInstance();
                SimpleDateFormat currentDayFormat = new SimpleDateFormat("EE", Locale.ENGLISH);
                currentDay = currentDayFormat.format(System.currentTimeMillis());
                currentMin = systemDate.get(Calendar.HOUR_OF_DAY)*60 + systemDate.get(Calendar.MINUTE);
            } else{
                // Any TimezoneType other than Global or Local rejects the campaign.
                throw new Exception("isCampaignIdTimeAvailable: invalid timezoneOffset: " + timezoneOffset);
            }

            // The campaign stays closed for the rest of the day while today's name equals the
            // recorded unavailable day.
            if(currentDay.equals(todayUnavailableDay)){
                throw new Exception("isCampaignIdTimeAvailable: one day close ");
            }else{

                // On any other day the recorded unavailable day and time are cleared for every row
                // of the campaign, so a closure lasts only until the day name changes. This write
                // runs inside a read-only check, every time the day check passes.
                SQLiteDatabase db2 = dbHelper.getWritableDatabase();

                ContentValues values2 = new ContentValues();
                values2.put("UnavailableDay", "");
                values2.put("UnavailableTime", 0L);

                String selection2 = "CampaignId= ? ";
                String[] selectionArgs2 = { campaignId };

                db2.update(
                        "UnAvailableTimeTable",
                        values2,
                        selection2,
                        selectionArgs2);

            }

            // Before the start date the campaign is closed. An end date of 0 counts as open-ended
            // in the next condition.
            if(currentTime < startDateLong) {
                throw new Exception("isCampaignIdTimeAvailable: currentTimeMillis is earlier than startDateTime");

            } else if (endDateLong >= currentTime || endDateLong == 0) {

                // The formatter gives Thu, but Thursday rows are compared as Thur, so the name is
                // rewritten before the query.
                if(currentDay.equals("Thu")) {
                    currentDay = "Thur";
                }

                AbxLog.d("currentDay: " + currentDay + ", currentMin: " + currentMin, true);
                // The parentheses make the match either this day with StartMin <= currentMin <=
                // EndMin, or any 'all' row. currentMin is inserted as a number, while the campaign
                // id and day are bound. For example, a Mon row covering 540 to 1080 matches at
                // minute 600 on a Monday but not at 1100.
                String query = "SELECT * FROM AvailableTime WHERE AvailableTime"
                        + ".CampaignId = ?"
                        + " " + " AND (AvailableTime.Day = ?"
                        + " AND AvailableTime.StartMin"
                        + " <= " + currentMin + " AND AvailableTime.EndMin"
                        + " >= " + currentMin + " OR AvailableTime.Day"
                        + " = 'all')";

                Cursor cursor3 = db.rawQuery(query, new String[]{ String.valueOf(campaignId), currentDay });
                // The campaign is open exactly when at least one AvailableTime row matches.
                valid = cursor3.moveToNext();
                DbUtils.close(cursor3);
            } else {
                throw new Exception("isCampaignIdTimeAvailable: currentTimeMillis over endDateTime");
            }
        } catch (Exception e) {
            AbxLog.w(e.toString(), true);
            valid = false;
        } finally {
            DbUtils.close(cursor);
            DbUtils.close(cursor2);
        }

        return valid;
    }

    // Sorts by priority, then by last updated time, both descending
    public static ArrayList<TriggerCandidate> sortTriggerMapByPriority(HashMap<TriggerCandidate, Pair<Long, Long>> map) {
        ArrayList<TriggerCandidate> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys, (key1, key2) -> {
            Pair<Long, Long> val1 = map.get(key1);
            Pair<Long, Long> val2 = map.get(key2);
            if (val1 != null && val2 != null) {
                if(val1.first.equals(val2.first)){
                    if(val1.second < val2.second) return 1;
                    else return -1;
                }
                if (val1.first<val2.first) return 1;
                else return -1;
            } else {
                AbxLog.e( "sorMapByValue null value error", true);
                return 1;
            }
        });
        return keys;
    }

    /**
     * Applies the same comparator as sortTriggerMapByPriority, with campaign ids as keys: higher
     * priority first, then the more recent update time.
     */
    public static ArrayList<String> sortCampaignIdsByPriority(HashMap<String, Pair<Long, Long>> map) {
        ArrayList<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys, (key1, key2) -> {
            Pair<Long, Long> val1 = map.get(key1);
            Pair<Long, Long> val2 = map.get(key2);
            if (val1 != null && val2 != null) {
                if(val1.first.equals(val2.first)){
                    if(val1.second < val2.second) return 1;
                    else return -1;
                }
                if (val1.first<val2.first) return 1;
                else return -1;
            } else {
                AbxLog.e( "sorMapByValue null value error", true);
                return 1;
            }
        });
        return keys;
    }

}

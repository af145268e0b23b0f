/*
 * Stores action-history records in one SQLite table and reads them back as ActionHistory objects.
 * Callers write through insertActionHistory, which replaces any row with the same HistoryId, then
 * read by action type, either all at once or in pages. Rows marked as server-synced can be deleted
 * one at a time, and their newest timestamp can be queried. Every method opens the database
 * through SQLiteOpenHelper, so the schema is created on first use and dropped and rebuilt on any
 * version change, which discards all stored history.
 */
package io.selvedex.sdk.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.utils.CommonUtils;

import tasks.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public final class ActionHistoryDbHelper extends SQLiteOpenHelper {
  public final ActionHistoryTable actionHistoryTable = new ActionHistoryTable(0);

  public ActionHistoryDbHelper(@Nullable Context context) {
    super(context, "ActionHistory.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // HistoryId is UNIQUE so that the replace-on-conflict insert overwrites an existing record;
    // the two flag columns default to 0 and hold 1 for true.
    db.execSQL("CREATE TABLE IF NOT EXISTS ActionHistory (HistoryId TEXT UNIQUE, ActionType TEXT ,TimeStamp INT, StepId TEXT, CycleTime TEXT, Contents TEXT, CampaignRevisionNO INT, CampaignId TEXT, GroupCode TEXT, IsServerSynced INT DEFAULT 0, IsRead INT DEFAULT 0)"); // 테이블 생성 쿼리
    AbxLog.d("ActionHistory Database onCreate", true);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // No migration is done: all stored history is lost before the table is rebuilt.
    db.execSQL("DROP TABLE IF EXISTS ActionHistory"); // 테이블 삭제 쿼리
    onCreate(db);
    AbxLog.d("ActionHistory Database onUpgrade", true);

  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Failures here are logged and swallowed rather than passed on to the code that opened the
    // database.
    try {
      db.execSQL("DROP TABLE IF EXISTS ActionHistory");
      db.execSQL("CREATE TABLE IF NOT EXISTS ActionHistory (HistoryId TEXT UNIQUE, ActionType TEXT ,TimeStamp INT, StepId TEXT, CycleTime TEXT, Contents TEXT, CampaignRevisionNO INT, CampaignId TEXT, GroupCode TEXT, IsServerSynced INT DEFAULT 0, IsRead INT DEFAULT 0)");
      db.setVersion(1);
    } catch (Exception e) {
      AbxLog.e(e, true);
    }
  }

  /*ActionHistoryTable INSERT 쿼리*/
  public final void insertActionHistory(final String historyId, final String actionType,
                                  final String contents, final long timestamp,
                                  final String campaignId, final int campaignRevisionNo,
                                  final String stepId,final String cycleTime,
                                  final String groupCode,
                                  final boolean isServerSynced, final boolean isRead) throws Exception {
    SQLiteDatabase db = getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put("HistoryId", historyId);
    values.put("ActionType", actionType);
    values.put("Contents", contents);
    values.put("TimeStamp", timestamp);
    values.put("CampaignId", campaignId);
    values.put("CampaignRevisionNO", campaignRevisionNo);
    values.put("StepId", stepId);
    values.put("CycleTime", cycleTime);
    values.put("GroupCode", groupCode);
    // ContentValues stores these booleans as 1 or 0, which is what the readers test with == 1.
    values.put("IsServerSynced", isServerSynced);
    values.put("IsRead", isRead);

    // Insert the new row, returning the row ID of the new row
    long newRowId = db.insertWithOnConflict("ActionHistory", null, values, SQLiteDatabase.CONFLICT_REPLACE);

    // insertWithOnConflict returns -1 on failure; a row with the same HistoryId is replaced rather
    // than rejected, so a duplicate id alone does not reach this branch.
    if(newRowId == -1) {
      AbxLog.d("Insert to ActionHistoryTable fail", true);
      throw new Exception("Insert to ActionHistoryTable fail");
    } else {
      AbxLog.d("Insert Success, newRowId in ActionHistoryTable : " + newRowId, true);
    }
  }

  /*getActionHistoryPage 쿼리*/
  // 받아와서 가져오는 순서대로 리스트에 담고 이걸 리턴
  public final ArrayList<ActionHistory> getActionHistoryPage(int offset, int limit, List<String> actionTypeList) {
    SQLiteDatabase db = getReadableDatabase(); // 읽는데만 사용할거니까

    StringBuilder actionTypeStringBuilder = new StringBuilder();
    // One placeholder is built per type so the values are bound, not pasted into the SQL; for
    // ["open", "click", "view"] the clause becomes "IN (?, ?, ?)" with the three strings as
    // arguments.
    String[] actionTypeArgs = new String[actionTypeList.size()];

    ArrayList<ActionHistory> actionHistoryList = new ArrayList<>();

    // IN 갈아끼우
    for (int i=0; i<actionTypeList.size(); i++) {

      String actionType = actionTypeList.get(i);
      // String.valueOf turns a null entry into the text "null", so that entry matches only rows
      // holding that literal.
      actionTypeArgs[i] = String.valueOf(actionType);
      actionTypeStringBuilder.append("?");

      if (i < actionTypeList.size() - 1) {
        //마지막 항목 뒤에는 ',' 제외
        actionTypeStringBuilder.append(", ");
      }
    }

    // limit and offset are written straight into the SQL; with no ORDER BY the rows come back in
    // SQLite's own order, so offset 20 and limit 10 give the 21st to 30th matching rows of that
    // order.
    String query = "SELECT * " +
        "FROM ActionHistory " +
        "WHERE ActionType IN " + "("
                + actionTypeStringBuilder.toString() + ")" + " "
        + "LIMIT " + limit + " OFFSET " + offset;

    LogUtils.logMessage("getActionHistoryQuery: ", query, true);

    // try-with-resources closes the cursor even if reading a row throws.
    try (Cursor cursor = db.rawQuery(query, actionTypeArgs)) {
      // moveToNext() 는 Cursor 가 참조하는 row 의 포인터를 1 칸 이동
      // row 의 끝에 도달할 때 까지 수행

      while (cursor.moveToNext()) {
        // Only id, type, contents, timestamp, group code and the two flags are read back; each
        // flag is true only when stored as exactly 1.
        ActionHistory actionHistory = new ActionHistory(
                cursor.getString(cursor.getColumnIndex("HistoryId")),
                cursor.getString(cursor.getColumnIndex("ActionType")),
                cursor.getString(cursor.getColumnIndex("Contents")),
                cursor.getLong(cursor.getColumnIndex("TimeStamp")),
                CommonUtils.convertNullStringToNull(cursor.getString(cursor.getColumnIndex("GroupCode"))),
                cursor.getInt(cursor.getColumnIndex("IsServerSynced")) == 1,
                cursor.getInt(cursor.getColumnIndex("IsRead")) == 1
        );

        actionHistoryList.add(actionHistory);
      }
    }
    return actionHistoryList;
  }

  /*getActionHistoryByActionTypes 쿼리*/
  // 받아와서 가져오는 순서대로 리스트에 담고 이걸 리턴
  public final ArrayList<ActionHistory> getActionHistoryByActionTypes(List<String> actionTypeList) {
    SQLiteDatabase db = getReadableDatabase(); // 읽는데만 사용할거니까

    StringBuilder actionTypeStringBuilder = new StringBuilder();
    String[] actionTypeArgs = new String[actionTypeList.size()];

    ArrayList<ActionHistory> actionHistoryList = new ArrayList<>();

    // IN 갈아끼우
    for (int i=0; i<actionTypeList.size(); i++) {

      String actionType = actionTypeList.get(i);
      actionTypeArgs[i] = String.valueOf(actionType);
      actionTypeStringBuilder.append("?");

      if (i < actionTypeList.size() - 1) {
        //마지막 항목 뒤에는 ',' 제외
        actionTypeStringBuilder.append(", ");
      }
    }

    // Same IN clause as the paged query but without LIMIT, so every matching row is loaded into
    // memory at once.
    String query = "SELECT * " +
        "FROM ActionHistory " +
        "WHERE ActionType IN " + "("
        + actionTypeStringBuilder.toString() + ")";

    LogUtils.logMessage("getActionHistoryQuery: ", query, true);

    try (Cursor cursor = db.rawQuery(query, actionTypeArgs)) {
      // moveToNext() 는 Cursor 가 참조하는 row 의 포인터를 1 칸 이동
      // row 의 끝에 도달할 때 까지 수행

      while (cursor.moveToNext()) {
        ActionHistory actionHistory = new ActionHistory(
            cursor.getString(cursor.getColumnIndex("HistoryId")),
            cursor.getString(cursor.getColumnIndex("ActionType")),
            cursor.getString(cursor.getColumnIndex("Contents")),
            cursor.getLong(cursor.getColumnIndex("TimeStamp")),
            CommonUtils.convertNullStringToNull(cursor.getString(cursor.getColumnIndex("GroupCode"))),
            cursor.getInt(cursor.getColumnIndex("IsServerSynced")) == 1,
            cursor.getInt(cursor.getColumnIndex("IsRead")) == 1
        );

        actionHistoryList.add(actionHistory);
      }
    }
    return actionHistoryList;
  }

  /*deleteActionHistory 쿼리 (조건 여러개있을 때)*/
  public final void deleteServerSyncedActionHistory(final long timestamp, final String historyId) {
    // The timestamp and the synced flag are written into the clause while historyId is bound; a
    // row that matches id and time but is not yet synced is kept.
    String whereClause = "HistoryId = ?"
        + " AND "
        + "TimeStamp = " + timestamp
        + " AND "
        + "IsServerSynced = " + 1;
    SQLiteDatabase db = getWritableDatabase();

    // Issue SQL statement.
    // SQL 문 작성
    int deletedRows = db.delete("ActionHistory", whereClause, new String[]{String.valueOf(historyId)});

    // A count of 0 means no synced row matched; nothing is thrown.
    AbxLog.d("deleteActionHistory: Deleted row count = " + deletedRows, true);
  }

  /* ServerTimeStamp 쿼리 */
  public final long getLastServerTimeStamp(){
    SQLiteDatabase db = getReadableDatabase();
    // An aggregate query always returns one row; with no synced rows MAX gives NULL, which getLong
    // reads as 0, the same value the null-cursor branch returns.
    String query = "SELECT MAX(TimeStamp)" + " " +
            "FROM ActionHistory " +
            "WHERE IsServerSynced = 1";

    AbxLog.d("getLastServerTimeStampQuery: " + query, true);

    try (Cursor cursor = db.rawQuery(query, null)){
      if (cursor == null) {
        return 0;
      } else {
        cursor.moveToFirst();

        return cursor.getLong(0);
      }
    }

  }

  public static final class ActionHistoryTable {
    public ActionHistoryTable() {}

    public ActionHistoryTable(int i) {
      this();
    }
  }
}

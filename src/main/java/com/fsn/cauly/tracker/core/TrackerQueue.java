/*
 * Persists failed requests in the "fsn_tracker" preferences as numbered slots TC_0 to TC_{n-1},
 * with the count n stored under ITEM_CNT. push appends at slot n, and pop reads slot n-1 without
 * deleting it. remove moves the last record into the removed slot and then drops the last slot, so
 * the slots stay contiguous. A one-permit fair semaphore serializes these calls within one
 * instance.
 */
package com.fsn.cauly.tracker.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.fsn.cauly.tracker.Logger;
import com.fsn.cauly.tracker.Logger.LogLevel;
import com.fsn.cauly.tracker.TrackerPrefUtil;

import java.util.concurrent.Semaphore;

import org.json.JSONObject;

class TrackerQueue {

	private static final String PREFIX_QUEUE_KEY = "TC_";
	private static final String ITEM_CNT_KEY = "ITEM_CNT";
	private static final int MAX_AVAILABLE = 1;
	/**
	 * Static, so all instances share one preferences object, reassigned by each constructor.
	 */
	private static SharedPreferences queue;

	private final Semaphore available = new Semaphore(MAX_AVAILABLE, true);

	public TrackerQueue(Context context) {
		queue = TrackerPrefUtil.getPref(context, "fsn_tracker");
	}

	public void push(String url, JSONObject params) {
		try {
			available.acquire();

			// The key is computed before the count is incremented. With a count of 3 the record
			// goes to TC_3, then the count becomes 4.
			String key = getItemKey(false);

			JSONObject record = new JSONObject();
			record.put("url", url);
			record.put("params", params);
			record.put("fail_tstamp", System.currentTimeMillis());

			Editor editor = queue.edit();
			editor.putString(key, record.toString());
			editor.commit();

			Logger.writeLog(LogLevel.Debug, "PUSH " + key + " " + record);

			// Reuses the same editor; the record is committed first, and this second commit writes
			// the new count.
			editor.putInt(TrackerQueue.ITEM_CNT_KEY, queue.getInt(TrackerQueue.ITEM_CNT_KEY, 0) + 1);
			editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			available.release();
		}
	}

	public JSONObject pop() {
		try {
			available.acquire();

			// With a count of 3 this reads TC_2, the newest record. With a count of 0 it asks for
			// TC_-1, which is absent, so pop returns null.
			String key = getItemKey(true);

			String item = queue.getString(key, null);
			if (item == null) {
				return null;
			}

			JSONObject record = new JSONObject(item);			
			record.put("key", key);

			Logger.writeLog(LogLevel.Debug, "POP " + key + " " + item);

			return record;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			available.release();
		}
		return null;
	}

	public void remove(String key) {
		try {
			available.acquire();

			Logger.writeLog(LogLevel.Debug, "Item removed " + key);
			String lastKey = getItemKey(true);
			Editor editor = queue.edit();
			// With a count of 3, remove("TC_0") copies TC_2 into TC_0, deletes TC_2 and sets the
			// count to 2. Removing the last key just deletes it.
			if (!lastKey.equals(key)) {
				editor.putString(key, queue.getString(lastKey, null));
			}
			editor.remove(lastKey);

			editor.putInt(TrackerQueue.ITEM_CNT_KEY, queue.getInt(TrackerQueue.ITEM_CNT_KEY, 0) - 1);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			available.release();
		}
	}

	// Key of the next free slot, or of the last stored item when popping
	private String getItemKey(boolean pop) {
		return PREFIX_QUEUE_KEY + (queue.getInt(ITEM_CNT_KEY, 0) - (pop ? 1 : 0));		
	}
}

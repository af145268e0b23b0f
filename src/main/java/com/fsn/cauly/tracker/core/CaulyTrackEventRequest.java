/*
 * Builds tracker event requests and sends them through CaulyHttpClientImpl, with listeners that
 * ignore the reply. The overloads take a name only, a name plus a JSON object to copy, or a name
 * plus a raw string sent as event_param. Only the JSON overload sends "Purchase" to /purchase; the
 * others always use /event.
 */
package com.fsn.cauly.tracker.core;

import android.content.Context;

import com.fsn.cauly.tracker.CaulyDefinedEvent;
import com.fsn.cauly.tracker.Logger;
import com.fsn.cauly.tracker.Logger.LogLevel;
import com.fsn.cauly.tracker.TrackerConst;

import org.json.JSONException;
import org.json.JSONObject;

public class CaulyTrackEventRequest {

	private static final String REQUEST_URL_PURCHASE = "/purchase";
	private static final String REQUEST_URL_EVENT = "/event";

	private CaulyHttpClient caulyHttpClient;

	public CaulyTrackEventRequest(Context context) {
		// Each instance gets its own client, and building it starts a resend of a stored failed
		// request.
		caulyHttpClient = new CaulyHttpClientImpl(context);
	}

	public String requestTrackEvent(String eventName) {

		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("event_name", eventName);
		} catch (JSONException e) {
			Logger.writeLog(LogLevel.Error, e.getMessage());
		}
		String orgUrl = TrackerConst.getTrackerUrl();
		orgUrl += REQUEST_URL_EVENT;

		return caulyHttpClient.requestUrl(orgUrl, jsonData,
				new CaulyHttpClientListener() {
					@Override
					public void onResponse(String responseBody) {
					}
		});		
	}

	
	public String requestTrackEvent(String eventName, JSONObject jsonData) {
		JSONObject jo = null;
		try {
			// Copies the caller's object by serializing and re-parsing it, so adding event_name
			// does not modify jsonData.
			jo = new JSONObject(jsonData.toString());
			jo.put("event_name", eventName);
		} catch (JSONException e) {
			Logger.writeLog(LogLevel.Error, e.getMessage());
		}		
		
		String orgUrl = TrackerConst.getTrackerUrl();
		// Exact, case-sensitive match: "Purchase" goes to /purchase, while "purchase" or any other
		// name goes to /event.
		String apiUrl = (eventName.equals("Purchase") == true) ? REQUEST_URL_PURCHASE : REQUEST_URL_EVENT;
		orgUrl += apiUrl;

		return caulyHttpClient.requestUrl(orgUrl, jo,
				new CaulyHttpClientListener() {
					@Override
					public void onResponse(String responseBody) {
					}
		});
	}

	public String requestTrackEvent(String eventName, String parameters) {

		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("event_name", eventName);
			// The parameters are sent as a single string value, not parsed into separate fields.
			jsonData.put("event_param", parameters);
		} catch (JSONException e) {
			Logger.writeLog(LogLevel.Error, e.getMessage());
		}
		String orgUrl = TrackerConst.getTrackerUrl();
		orgUrl += REQUEST_URL_EVENT;

		return caulyHttpClient.requestUrl(orgUrl, jsonData,
				new CaulyHttpClientListener() {
					@Override
					public void onResponse(String responseBody) {
					}
		});
	}

	public void requestTrackEvent(CaulyDefinedEvent event) {
		
	}

}

/*
 * Reports an install referrer to the tracker's /install endpoint. request adds "referrer" only
 * when the string is non-empty, so a null or empty referrer still sends a request that carries
 * only the common parameters. When the server answers, it deletes the stored "referrer"
 * preference. It returns whatever requestUrl returns.
 */
package com.fsn.cauly.tracker.core;

import android.content.Context;

import com.fsn.cauly.tracker.Logger;
import com.fsn.cauly.tracker.Logger.LogLevel;
import com.fsn.cauly.tracker.TrackerConst;
import com.fsn.cauly.tracker.TrackerPrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CaulyInstallRequest {

	private static final String REQUEST_URL_INSTALL_REFERRER = "/install";

	private Context mContext;
	private CaulyHttpClient caulyHttpClient;

	public CaulyInstallRequest(Context context) {
		mContext = context;
		// Creating the client also starts a background resend of a previously stored failed
		// request.
		caulyHttpClient = new CaulyHttpClientImpl(mContext);
	}

	public String request(String referrerStr) {

		JSONObject jsonData = new JSONObject();
		if (referrerStr != null && referrerStr.length() > 0) {
			try {
				jsonData.put("referrer", referrerStr);
			} catch (JSONException e) {
				Logger.writeLog(LogLevel.Error, e.getMessage());
			}
		}
		String orgUrl = TrackerConst.getTrackerUrl();
		orgUrl += REQUEST_URL_INSTALL_REFERRER;

		return caulyHttpClient.requestUrl(orgUrl, jsonData,
				new CaulyHttpClientListener() {
					@Override
					public void onResponse(String responseBody) {
						TrackerPrefUtil.removeValue(mContext, "referrer");
					}
		});
	}
}

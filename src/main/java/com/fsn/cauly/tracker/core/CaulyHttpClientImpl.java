/*
 * Sends tracker requests through a shared request queue and keeps failed ones for resending.
 * requestUrl adds common and caller parameters to the URL, posts it, and on error stores the
 * original URL and parameters in a TrackerQueue. Constructing a client starts flush on a
 * background thread. flush pops the last stored record, adds its failure timestamp and resends it,
 * deleting the record when the resend succeeds.
 */
package com.fsn.cauly.tracker.core;

import android.content.Context;

import com.fsn.cauly.tracker.Logger;
import com.fsn.cauly.tracker.Logger.LogLevel;
import com.fsn.cauly.tracker.TrackerConst;
import com.fsn.cauly.volley.AuthFailureError;
import com.fsn.cauly.volley.DefaultRetryPolicy;
import com.fsn.cauly.volley.Request;
import com.fsn.cauly.volley.Response;
import com.fsn.cauly.volley.VolleyError;
import com.fsn.cauly.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

class CaulyHttpClientImpl implements CaulyHttpClient {
	
	/**
	 * Static, so every instance shares it and each new constructor call replaces it; both request
	 * paths use it to reach CaulyRequestQueue.
	 */
	private static Context mContext;
	private TrackerQueue queue;
	
	public CaulyHttpClientImpl(Context context) {
		mContext = context;
		if (queue == null) {
			queue = new TrackerQueue(context);
		}
		// The queue must exist before this call, because the background task reads it. Each new
		// client triggers one resend attempt.
		flush();
	}

	/**
	 * Always returns null. The server reply reaches the caller only through the listener, and
	 * failed requests are queued rather than reported.
	 */
	public  String requestUrl(final String url, final JSONObject params, final CaulyHttpClientListener caulyHttpClientListener) {

		try {
			String newUrl = TrackerConst.appendCommonParameters(url);
			String builtUrl = TrackerConst.appendParams(newUrl, params);
			Logger.writeLog(LogLevel.Debug, "requestUrl : " + builtUrl);

			StringRequest request = new StringRequest(Request.Method.POST, builtUrl,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Logger.writeLog(LogLevel.Debug, "response : " + response);
							caulyHttpClientListener.onResponse(response);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Keep the failed request so it can be resent later
							queue.push(url, params);
						}
					}
			) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> postParams = new HashMap<String, String>();

					try {
						JSONObject commonParams = TrackerConst.appendCommonParameters(params);

						for (@SuppressWarnings("unchecked")
							 Iterator<String> iter = commonParams.keys(); iter.hasNext();) {
							String key = iter.next();
							try {
								String value = params.getString(key);
								postParams.put(key, value);

							} catch (JSONException e) {
								Logger.writeLog(LogLevel.Error, e.getMessage());
							}
						}
					} catch (Exception e) {
						Logger.writeLog(LogLevel.Error, e.getMessage());
					}
					Logger.writeLog(LogLevel.Debug, "postParams : " + postParams);

					return postParams;
				}
			};

			// DEFAULT_TIMEOUT as the initial timeout, up to 10 retries, and the default backoff
			// multiplier.
			request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT,
					10,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			CaulyRequestQueue.getInstance(mContext).addToRequestQueue(request);

		} catch (Exception e) {
			Logger.writeLog(LogLevel.Error, "Failed to request : " + e.getMessage());
		}

		return null;
	}

	// Resends the most recently queued failed request, if any
	private void flush() {

		// Creates a new single-thread executor on every call, so the queue access and request
		// setup stay off the caller's thread.
		Executors.newSingleThreadExecutor().execute(new Runnable() {
			@Override
			public void run() {

				try {
					JSONObject record = queue.pop();
					if (record == null)
						return;

					Logger.writeLog(LogLevel.Debug, "retry " + record.toString());

					// The "key" field is added by pop and names the stored slot, which remove
					// needs once the resend succeeds.
					final String key = record.getString("key");
					String url = record.getString("url");

					// The stored params are parsed back into an object, and fail_tstamp is
					// attached so the server receives the time the first attempt failed.
					JSONObject params = new JSONObject(record.getString("params"));					
					params.put("fail_tstamp", record.getString("fail_tstamp"));
					
					String newUrl = TrackerConst.appendCommonParameters(url);
					String builtUrl = TrackerConst.appendParams(newUrl, params);
					
					Logger.writeLog(LogLevel.Debug, "requestUrl : " + builtUrl);

					StringRequest request = new StringRequest(builtUrl,
							new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Logger.writeLog(LogLevel.Debug, "response : " + response);

							queue.remove(key);
						}
					},
					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

						}
					});

					request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT,
							10,
							DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

					CaulyRequestQueue.getInstance(mContext).addToRequestQueue(request);

				} catch (Exception e) {
					Logger.writeLog(LogLevel.Error, "Failed to request : " + e.getMessage());
				}
			}
		});
	}
}

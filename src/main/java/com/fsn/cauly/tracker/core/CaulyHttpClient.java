/*
 * Contract for sending one tracker request with JSON parameters and a response callback.
 */
package com.fsn.cauly.tracker.core;

import org.json.JSONObject;

interface CaulyHttpClient {

	static final int DEFAULT_TIMEOUT = 5000;
	
	public String requestUrl(String url, JSONObject params, CaulyHttpClientListener listener);

}

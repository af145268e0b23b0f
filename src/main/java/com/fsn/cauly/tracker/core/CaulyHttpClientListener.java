/*
 * Callback that receives the response body of a successful request.
 */
package com.fsn.cauly.tracker.core;

interface CaulyHttpClientListener {
	public void onResponse(String responseBody);
}

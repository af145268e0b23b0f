/*
 * Models an erasure subject request. The constructor takes the id, submit time, subject identities
 * and extensions, and fixes the type to erasure, api_version to 1.0 and status_callback_urls to an
 * empty string. getJson writes all seven values under snake_case keys for the fixed erasure URL.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.json.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ErasureRequest implements ApiRequest {

    public final String subjectRequestId;
    public final String subjectRequestType;
    public final String submittedTime;
    public final JSONArray subjectIdentities;
    public final String apiVersion;
    public final String statusCallbackUrls;
    public final JSONObject extensions;

    public ErasureRequest(String requestId, String requestDateTime, JSONArray subjectIdentity, JSONObject extension) {
        this.subjectRequestId = requestId;
        this.subjectRequestType = "erasure";
        this.submittedTime = requestDateTime;
        this.subjectIdentities = subjectIdentity;
        this.apiVersion = "1.0";
        // status_callback_urls is always sent as an empty string.
        this.statusCallbackUrls = "";
        this.extensions = extension;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder dataBuilder = new JsonBuilder();
        dataBuilder.put("subject_request_id", subjectRequestId);
        dataBuilder.put("subject_request_type", subjectRequestType);
        dataBuilder.put("submitted_time", submittedTime);
        // The identities array and the extensions object are the caller's instances, held by
        // reference, so later changes to them show up in the next getJson.
        dataBuilder.put("subject_identities", subjectIdentities);
        dataBuilder.put("api_version", apiVersion);
        dataBuilder.put("status_callback_urls", statusCallbackUrls);
        dataBuilder.put("extensions", extensions);

        return dataBuilder;
    }

    @Override
    public String getUrlString() {
        return ApiUrls.erasureUrl;
    }
}

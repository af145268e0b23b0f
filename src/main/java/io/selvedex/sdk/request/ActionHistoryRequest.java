/*
 * Builds a request for one identity's action history. The body holds only the common info. The URL
 * carries the app key, the id in the pattern chosen by idType, and an optional suffix followed by
 * the timestamp.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.json.JsonBuilder;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionHistoryRequest implements ApiRequest {

    public final ActionHistoryIdType idType;
    public final String appKey;
    public final String id;
    @Nullable
    public final String suffix;
    public final long timestamp;

    public final CommonInfo commonInfo;

    public ActionHistoryRequest(
            final ActionHistoryIdType idType,
            final String appKey,
            final String id,
            @Nullable final String suffix,
            final long timestamp,
            final CommonInfo commonInfo
    ) {
        this.idType = idType;
        this.appKey = appKey;
        this.id = id;
        this.suffix = suffix;
        this.timestamp = timestamp;
        this.commonInfo = commonInfo;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        return new JsonBuilder()
                .put("common", commonInfo.getJson());
    }

    @Override
    public String getUrlString() {
        StringBuilder sb = new StringBuilder();
        // Only ADID and USER_ID pick a URL pattern; any other idType leaves the base empty, so
        // only the suffix part, if there is one, is returned.
        if (idType == ActionHistoryIdType.ADID) {
            sb.append(String.format(ApiUrls.actionHistoryAdidUrl, appKey, id));
        } else if (idType == ActionHistoryIdType.USER_ID) {
            sb.append(String.format(ApiUrls.actionHistoryUserIdUrl, appKey, id));
        }

        if (suffix != null) {
            // Example: suffix "page" with timestamp 1700 appends /page/1700; with a null suffix,
            // the timestamp is not used at all.
            sb.append("/").append(suffix).append("/").append(timestamp);
        }

        return sb.toString();
    }
}

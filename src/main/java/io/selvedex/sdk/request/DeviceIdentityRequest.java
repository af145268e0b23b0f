/*
 * Packs identity data, device info and a request datetime into one JSON body under the keys
 * identity, device_info and request_datetime, and sends it to the fixed device identity URL. Each
 * nested model serializes itself through getJson, and any JSONException it raises passes to the
 * caller.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.config.ApiUrls;
import io.selvedex.sdk.json.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdentityRequest implements ApiRequest {

    public final IdentityModel identity;
    public final DeviceInfoModel deviceInfo;
    public final String requestDatetime;

    public DeviceIdentityRequest(IdentityModel identity,
                                 DeviceInfoModel deviceInfo,
                                 String requestDatetime) {
        this.identity = identity;
        this.deviceInfo = deviceInfo;
        this.requestDatetime = requestDatetime;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder dataBuilder = new JsonBuilder();

        dataBuilder.put("identity", identity.getJson());
        dataBuilder.put("device_info", deviceInfo.getJson());
        dataBuilder.put("request_datetime", requestDatetime);

        return dataBuilder;
    }

    @Override
    public String getUrlString() {
        return ApiUrls.deviceIdentityUrl;
    }
}

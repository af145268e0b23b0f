/*
 * Holds one immutable set of device advertising, vendor and push identifiers and serializes it as
 * a flat JSON object. The constructor makes sure adid is never null by falling back to a value
 * built from uuid. getJson then maps each field to a snake_case key in one fluent JsonBuilder
 * chain.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.domain.model.IDataModel;
import io.selvedex.sdk.json.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdIdentifiers implements IDataModel {

    public final String adid;
    public final String gaid;
    public final String uuid;
    public final String idfa;
    public final String idfv;
    public final String igawId;
    public final String dfnId;
    public final boolean adIdOptOut;
    public final String deviceId;
    public final String registrationId;
    public final boolean pushEnabled;
    public final boolean pushEnabledOs;

    public AdIdentifiers(String adId,
                         String gaId,
                         String uuId,
                         String idfaId,
                         String idfvId,
                         String igawId,
                         String dfnId,
                         boolean adIdOptOut,
                         String registrationId,
                         boolean pushEnabled,
                         boolean pushEnabledOs) {
        // With no ad id, adid becomes "uuid:" followed by uuId, so uuId "ab12" gives "uuid:ab12".
        // String concatenation turns a null uuId into "uuid:null", so adid itself is never null.
        if (adId == null) {
            // if AD ID not found, then set it with prefix with uuid
            final String prefix = "uuid:";
            this.adid = prefix + uuId;
        } else {
            this.adid = adId;
        }
        this.gaid = gaId;
        this.uuid = uuId;
        this.idfa = idfaId;
        this.idfv = idfvId;
        this.igawId = igawId;
        this.dfnId = dfnId;
        this.adIdOptOut = adIdOptOut;
        // There is no constructor parameter for deviceId, so it is always null and getJson always
        // passes null for device_id.
        this.deviceId = null;
        this.registrationId = registrationId;
        this.pushEnabled = pushEnabled;
        this.pushEnabledOs = pushEnabledOs;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        // JsonBuilder is returned where a JSONObject is declared, so it is a JSONObject subtype.
        // Each put returns the builder, which lets the calls be chained.
        JsonBuilder jsonBuilder = new JsonBuilder();

        jsonBuilder.put("adid", adid)
                .put("gaid", gaid)
                .put("uuid", uuid)
                .put("idfa", idfa)
                .put("idfv", idfv)
                .put("igaw_id", igawId)
                .put("dfn_id", dfnId)
                .put("ad_id_opt_out", adIdOptOut)
                .put("device_id", deviceId)
                .put("registration_id", registrationId)
                .put("is_push_enable", pushEnabled)
                .put("is_push_enable_os", pushEnabledOs);

        return jsonBuilder;
    }

}

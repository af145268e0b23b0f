/*
 * Turns an EventPackage into a single events request for the ApiConnection and reports back
 * through a SendCompletionHandler. Before building anything it fails the package with a fixed code
 * when the device has no network or the forget-me check returns true. Events are de-duplicated by
 * eventId, and a CommonPackage supplies the shared JSON and the request tag. SendResultListener
 * and ApiCallback then carry the HTTP outcome back to the listener, with the original package
 * attached.
 */
package io.selvedex.sdk.core;

import android.content.Context;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.builder.CommonPackageBuilder;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.Response;
import io.selvedex.sdk.helper.DateUtils2;
import io.selvedex.sdk.network.ApiCallback;
import io.selvedex.sdk.network.ApiConnection;
import io.selvedex.sdk.provider.DeviceSettings;
import io.selvedex.sdk.request.CommonPackage;
import io.selvedex.sdk.request.EventLogModel;
import io.selvedex.sdk.request.EventPackage;
import io.selvedex.sdk.request.EventsRequest;
import io.selvedex.sdk.tracking.JsonBuilder;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender implements SendAction {
    public final Context context;
    public final EventTracker gdprStore;
    public final ApiConnection apiConnection;
    public final DeviceSettings adIdStore;

    public EventSender(final EventTracker apiClientHolder,
                       final Context context,
                       final DeviceSettings deviceInfo,
                       final ApiConnection apiConnection) {
        this.gdprStore = apiClientHolder;
        this.context = context;
        this.adIdStore = deviceInfo;
        this.apiConnection = apiConnection;
    }

    public final void sendEvents(final EventPackage eventPackage,
                                 final SendCompletionHandler listener) {
        // This return calls no listener, so a caller waiting on a completion gets no result for
        // this package.
        if (eventPackage.eventModels == null) {
            AbxLog.d("Invalid eventPackage!", true);
            return;
        }

        if(!DateUtils2.isNetworkConnected(context)) {
            AbxLog.e("Fail to sending event. You are not connected to the network.", true);
            // The package is handed back so SendCompletionHandler can save it again; it stores any
            // failed package whose code is not 413.
            listener.onFail(new Response(12163, ""), eventPackage);
            return;
        }

        if (DateUtils2.isGdprForgetMe(gdprStore, EventSender::reset)) {
            AbxLog.d("GdprForgetMe is true", true);
            listener.onFail(new Response(12030, ""), eventPackage);
            return;
        }

        final CommonPackage commonPackage = new CommonPackageBuilder(gdprStore, context, adIdStore).build();

        // 이벤트 중복 제거
        final HashSet<Object> eventSeqSet = new HashSet<>();
        // The first model with a given eventId wins and later ones are skipped. A model whose
        // getJson throws is left out and its id is not recorded, so a later model with the same id
        // can still be added.
        final Iterator<EventLogModel> se = eventPackage.eventModels.iterator();
        JSONArray mergedJSONArray = new JSONArray();
        EventLogModel model;
        while (se.hasNext()) {
            model = se.next();
            if (model == null) {
                continue;
            }

            try {
                if (eventSeqSet.contains(model.eventId)) {
                    continue;
                }
                mergedJSONArray.put(model.getJson());
                eventSeqSet.add(model.eventId);
            } catch (JSONException e) {
                AbxLog.e(e, true);
            }
        }

        // If the common JSON cannot be built, null is passed into the request in its place.
        JSONObject mergedJSONObject = null;
        try {
            mergedJSONObject = commonPackage.getJson();
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }

        final EventsRequest eventsRequest = new EventsRequest((JsonBuilder) mergedJSONObject, mergedJSONArray, commonPackage.requestTag);
        final SendResultListener callback = new SendResultListener(listener);
        // eventPackage travels as the callback's return object, which SendResultListener casts
        // back and forwards on failure.
        new ApiCallback<>(callback, eventPackage).execute(this.apiConnection.sendEvents(eventsRequest));
    }

    // no-op callback handed to the forget-me check
    public static void reset() {
    }
}

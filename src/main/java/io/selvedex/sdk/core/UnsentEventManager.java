/*
 * Persists event packages that could not be sent as JSON text in EventTracker storage, reads them
 * back, and resends a failed package through EventSender. saveEventPackage and loadUnsentEvents
 * share the STRING_UNSENT_EVENTPACKAGES key and its format: an array of objects, each holding an
 * "eventModels" array. flushEventsNotSent2 clears that key before handing the package to the
 * sender. The sender's result reaches sendCompletion through a SendCompletionHandler built with
 * eventStore.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.Response;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.Success;
import io.selvedex.sdk.helper.DateUtils2;
import io.selvedex.sdk.request.EventLogModel;
import io.selvedex.sdk.request.EventPackage;
import io.selvedex.sdk.storage.AbxEvent;
import io.selvedex.sdk.storage.StorageKey;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnsentEventManager {
    public final EventRepository eventStore;
    public final EventTracker prefs;
    public final EventSender sender;

    public UnsentEventManager(EventRepository eventStore, EventSender sender, EventTracker prefs) {
        this.eventStore = eventStore;
        this.prefs = prefs;
        this.sender = sender;
    }

    /**
     * Writes a one-element array for this package, replacing whatever the key held before. Null
     * models are skipped. If a JSONException interrupts building, the array written stays empty.
     */
    public final void saveEventPackage(EventPackage eventPackage) {
        JSONArray eventPackageList = new JSONArray();
        try {
            JSONObject eventPackageJson = new JSONObject();
            JSONArray eventModelArray = new JSONArray();
            for (EventLogModel eventModel : eventPackage.eventModels) {
                if (eventModel == null) {
                    continue;
                }
                eventModelArray.put(eventModel.getJson());
            }
            eventPackageJson.put("eventModels", eventModelArray);
            eventPackageList.put(eventPackageJson);
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
        prefs.put(new AbxEvent(StorageKey.STRING_UNSENT_EVENTPACKAGES, eventPackageList.toString(), 5, UnsentEventManager.class.getName(), true));
    }

    /**
     * Returns an empty list when nothing is stored or the text is not a JSON array; otherwise it
     * returns one EventPackage per stored object.
     */
    public final LinkedList<EventPackage> loadUnsentEvents() {
        String storedPackages = prefs.getString(StorageKey.STRING_UNSENT_EVENTPACKAGES, (String) null);
        if (CommonUtils.isNullOrEmpty(storedPackages)) {
            return new LinkedList<>();
        }
        JSONArray array = null;
        try {
            array = new JSONArray(storedPackages);
        } catch (JSONException e) {
            AbxLog.w(e, true);
        }
        if (array == null) {
            return new LinkedList<>();
        }
        LinkedList<EventPackage> unsentEventPackages = new LinkedList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject eventPackage = array.getJSONObject(i);
                ConcurrentLinkedQueue<EventLogModel> eventModels = new ConcurrentLinkedQueue<>();
                JSONArray eventModelArray;
                try {
                    // A package without an "eventModels" array is loaded as an empty package
                    // rather than skipped.
                    eventModelArray = eventPackage.getJSONArray("eventModels");
                } catch (JSONException e) {
                    AbxLog.e(e, true);
                    eventModelArray = new JSONArray();
                }
                EventPackage unsentEventPackage = null;
                // One unreadable model drops its whole package, since unsentEventPackage stays
                // null. The remaining packages are still loaded.
                try {
                    for (int j = 0; j < eventModelArray.length(); j++) {
                        eventModels.add(EventLogModel.fromJson(eventModelArray.getJSONObject(j)));
                    }
                    unsentEventPackage = new EventPackage(eventModels);
                } catch (JSONException e) {
                    AbxLog.e(e, true);
                }
                if (unsentEventPackage != null) {
                    unsentEventPackages.offer(unsentEventPackage);
                }
            }
        } catch (Exception e) {
            // An error outside the per-package handling stops the loop but keeps the packages read
            // so far.
            AbxLog.w(e, true);
        }

        return unsentEventPackages;
    }


    /**
     * Answers sendCompletion without sending in two cases: sync state 3 yields an Error, and a
     * null or empty package yields a success with code 200.
     */
    public final void flushEventsNotSent2(EventPackage sendingFailed, Completion<Result<Response>> sendCompletion) {

        if (DateUtils2.getSyncState(prefs) == 3) {
            final String cantUseMsg = "Initializing restart not synced! Cannot send events.";
            AbxLog.d(cantUseMsg, true);
            sendCompletion.handle(io.selvedex.sdk.domain.model.Error.of(cantUseMsg));
            return;
        }

        // Nothing left to send
        if (sendingFailed == null
                || CommonUtils.isNullOrEmpty(sendingFailed.eventModels)) {
            sendCompletion.handle(Success.of(new Response(200, "eventModels is empty")));
            return;
        }

        // Storage is emptied before the send starts, not after it completes.
        prefs.put(new AbxEvent(StorageKey.STRING_UNSENT_EVENTPACKAGES, "", 5, UnsentEventManager.class.getName(), true));
        AbxLog.d("flushEventsNotSent() eventModelSize: " + sendingFailed.eventModels.size(), true);
        sender.sendEvents(sendingFailed, new SendCompletionHandler(eventStore, sendCompletion));
    }
}

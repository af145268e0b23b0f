/*
 * Keeps the user's properties in memory, mirrors them to StorageProvider under
 * "LAST_USER_PROPERTY", and stores a new random snapshot id in EventTracker on change. The
 * constructor restores the last saved properties. applyCommands drains a batch of set and unset
 * commands and validates each key. getSnapshot pairs a copy of the properties with the current
 * snapshot id. A batch with at least one change, and each call to clearUserProperties, stores a
 * new id.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.api.EventTracker;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.prefs.StorageProvider;
import io.selvedex.sdk.property.PropertyOperation;
import io.selvedex.sdk.request.CommandBatch;
import io.selvedex.sdk.request.MapDataModel;
import io.selvedex.sdk.storage.AbxEvent;
import io.selvedex.sdk.storage.StorageKey;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPropertyManager implements UserPropertySource {
    public final StorageProvider storage;
    public final HashMap<String, Object> userProperties = new HashMap<>();
    public final ErrorReporter errorReporter;
    public final EventTracker prefs;

    public UserPropertyManager(StorageProvider storageProvider, ErrorReporter errorReporter, EventTracker prefs) {
        this.storage = storageProvider;
        this.errorReporter = errorReporter;
        this.prefs = prefs;
        // A missing stored value leaves the map empty. A malformed one is reported, and any keys
        // read before the error are kept.
        String lastUserProperties = storage.getString("LAST_USER_PROPERTY");
        if (lastUserProperties != null) {
            try {
                JSONObject lastUserPropertyJson = new JSONObject(lastUserProperties);
                Iterator<?> keys = lastUserPropertyJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    Object value = lastUserPropertyJson.get(key);

                    this.userProperties.put(key, value);
                }
            } catch (Exception e) {
                this.errorReporter.log(e.toString());
            }
        }
    }

    /**
     * Polls every command out of the batch, so the batch is empty afterwards. Returns true when at
     * least one property was added, changed or removed.
     */
    public final Boolean applyCommands(CommandBatch commandBatch) {
        boolean shouldNotifyCrm = false;
        LinkedList<CommandBatch.PropertyEntry> commands = commandBatch.commands;
        while (!commands.isEmpty()) {
            CommandBatch.PropertyEntry command = commands.poll();
            if (command == null) {
                AbxLog.w("commandUnit is null", true);
                continue;
            }

            // A null or empty key is reported and the command is skipped.
            if (CommonUtils.isNullOrEmpty(command.key)) {
                String errorMessage = String.format("UserProperty Key 에는 빈값이나 null을 사용할 수 없습니다. 호출은 무시됩니다. Input key : %s", command.key);
                errorReporter.log(errorMessage);
            } else {
                // Hyphens become underscores before the other checks. So "user-tier" is stored as
                // "user_tier", while "User-Tier" becomes "User_Tier" and then fails the lowercase
                // pattern.
                if (command.key.contains("-")) {
                    String errorMessage = String.format("UserProperty Key 에는 \"-\"를 사용할 수 없습니다. \"_\"으로 대체하여 저장하겠습니다. Input key : %s", command.key);
                    errorReporter.log(errorMessage);
                    command.key = command.key.replace('-', '_');
                }

                // Keys longer than 50 characters are rejected. Accepted keys hold only lowercase
                // letters, digits, underscores and colons.
                if (command.key.length() > 50) {
                    String errorMessage = String.format("UserProperty Key 는 50자를 넘을 수 없습니다. 호출은 무시됩니다. Input key : %s", command.key);
                    errorReporter.log(errorMessage);
                } else if (!Pattern.matches("^[a-z0-9_:]*$", command.key)) {
                    String errorMessage = String.format("UserProperty Key 는 소문자 알파벳과 숫자만 사용할 수 있습니다. 호출은 무시됩니다. Input key : %s", command.key);
                    errorReporter.log(errorMessage);
                } else {
                    // Operations other than set and unset change nothing.
                    switch (PropertyOperation.ordinalOf(command.operation)) {
                        case 0: { // set
                            // Setting a value equal to the stored one counts as no change.
                            if (!userProperties.containsKey(command.key) || !userProperties.get(command.key).equals(command.value)) {
                                userProperties.put(command.key, command.value);
                                shouldNotifyCrm = true;
                            }
                            break;
                        }
                        case 1: { // unset
                            if (userProperties.containsKey(command.key)) {
                                userProperties.remove(command.key);
                                shouldNotifyCrm = true;
                            }
                            break;
                        }
                    }
                }
            }

            // The snapshot is written after every command, including rejected ones.
            try {
                storage.putString("LAST_USER_PROPERTY", getSnapshot().getJson().toString());
            } catch (JSONException e) {
                errorReporter.log(e.toString());
            }
        }

        if (shouldNotifyCrm) {
            // A new snapshot id marks the changed user properties
            prefs.put(new AbxEvent(StorageKey.STRING_USER_SNAPSHOT_ID, UUID.randomUUID().toString(), 5, UserPropertyManager.class.getName(), true));
        }
        return shouldNotifyCrm;
    }


    /**
     * Also stores a new snapshot id, so the cleared state differs from the last snapshot.
     */
    public final void clearUserProperties() {
        userProperties.clear();
        storage.removeLastUserProperty();

        prefs.put(new AbxEvent(StorageKey.STRING_USER_SNAPSHOT_ID, UUID.randomUUID().toString(), 5, UserPropertyManager.class.getName(), true));
    }

    /**
     * Copies the properties into a new map, so later commands do not alter the returned map. The
     * snapshot id is null if none has been stored.
     */
    @Override
    public final MapDataModel getSnapshot() {

        HashMap<String, Object> map = new HashMap<>();
        for (String key : userProperties.keySet()) {
            map.put(key, userProperties.get(key));
        }
        return new MapDataModel(map, prefs.getString(StorageKey.STRING_USER_SNAPSHOT_ID, (String) null));
    }
}

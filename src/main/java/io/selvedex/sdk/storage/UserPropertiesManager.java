/*
 * Merges incoming user properties into the stored set held by the repository while capping the
 * number of distinct keys at config.maxPropertyKeys. Both methods take one snapshot, truncate and
 * type-prefix the input through CommonUtils, and count the snapshot's keys. They then queue
 * entries in a CommandBatch and apply it in one call. addNewProperties only inserts keys absent
 * from the snapshot; addProperties also overwrites keys already present.
 */
package io.selvedex.sdk.storage;

import io.selvedex.sdk.core.UnsentEventManager;
import io.selvedex.sdk.core.UserPropertyManager;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.request.CommandBatch;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPropertiesManager {

    public final io.selvedex.sdk.api.EventTracker session;
    public final UserPropertyManager repository;
    public final LocalStore localStore;
    public final UnsentEventManager settings;
    public final SdkConfig config;

    public UserPropertiesManager(io.selvedex.sdk.api.EventTracker session,
                                 UserPropertyManager repository,
                                 LocalStore localStore,
                                 UnsentEventManager settings,
                                 SdkConfig config) {
        this.session = session;
        this.repository = repository;
        this.localStore = localStore;
        this.settings = settings;
        this.config = config;
    }

    /**
     * Insert-only: keys already stored keep their current values.
     */
    public final void addNewProperties(JSONObject newProperties) {
        try {
            var batch = new CommandBatch();
            var dataModel = this.repository.getSnapshot();
            // Apply truncation/prefixing before comparison
            newProperties = CommonUtils.truncate(newProperties, this.config.maxPropertyKeys);
            newProperties = CommonUtils.parseValueWithDataType(newProperties, CommonUtils.FixType.PREFIX);
            Iterator<String> it = newProperties.keys();
            String field;
            Object value;
            // Starts from the snapshot's size, so the limit covers stored keys plus keys queued in
            // this batch.
            int count = dataModel.values.size();

            while (it.hasNext()) {
                field = it.next();
                // Checked before the existence test, so reaching the limit ends the loop even if
                // the remaining keys would be skipped anyway. E.g. limit 10, 9 stored keys, three
                // new keys: the first is queued, count reaches 10, and the loop breaks before the
                // second.
                if (count >= this.config.maxPropertyKeys) {
                    AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + this.config.maxPropertyKeys, true);
                    break;
                }
                // Only add if this key doesn't already exist in current properties
                if (!dataModel.values.containsKey(field)) {
                    value = newProperties.get(field);
                    batch.commands.offer(new CommandBatch.Entry(field, value));
                    count++;
                }
            }
            // Runs even for an empty batch; a JSONException from get skips this call, so nothing
            // from the batch is applied.
            this.repository.applyCommands(batch);
        } catch (JSONException je) {
            AbxLog.e(je, true);
        }
    }

    /**
     * Adds or overwrites keys; only keys not already stored count toward the limit, and overwrites
     * of stored keys are always applied.
     */
    public final void addProperties(JSONObject userProperty) {
        try {
            var batch = new CommandBatch();
            var dataModel = this.repository.getSnapshot();
            // Apply truncation/prefixing before adding
            userProperty = CommonUtils.truncate(userProperty, this.config.maxPropertyKeys);
            userProperty = CommonUtils.parseValueWithDataType(userProperty, CommonUtils.FixType.PREFIX);
            Iterator<String> it = userProperty.keys();
            String field;
            Object value;
            // Start from current count when adding multiple keys in a single batch
            int count = dataModel.values.size();

            while (it.hasNext()) {
                field = it.next();
                // Checked against the snapshot taken before this batch, not against keys queued
                // earlier in the loop.
                boolean exists = dataModel.values.containsKey(field);
                // With 10 stored keys and a limit of 10, no new key is applied, but keys that
                // would only overwrite still are.
                if (!exists && count >= this.config.maxPropertyKeys) {
                    AbxLog.d("UserProperties reaches MAX_PROPERTY_KEYS: " + this.config.maxPropertyKeys, true);
                    // Uses continue rather than break, so later keys that overwrite stored ones
                    // are still queued after the limit is hit.
                    continue;
                }
                value = userProperty.get(field);
                batch.commands.offer(new CommandBatch.Entry(field, value));
                // Only new keys raise the count, since overwrites do not change how many keys are
                // stored.
                if (!exists) {
                    count++;
                }
            }
            this.repository.applyCommands(batch);
        } catch (JSONException je) {
            AbxLog.e(je, true);
        }
    }
}

/*
 * Mutable app state holding session, venue, check-in and policy data, saved and read under the
 * storage key "state" through PCIStorage. loadState and copyAsTypedState wrap a state in the
 * subclass that matches its stage. Those subclasses override the upgrade and downgrade hooks,
 * which do nothing here. effectiveType works out the lowest stage the current data still supports,
 * and the subclasses compare it with the stored stage to decide whether to dispatch a downgrade.
 * String setters sanitise their input, while the copy constructor copies fields directly.
 */
package com.tordano.service.redux.state;

import android.content.Context;

import com.tordano.service.model.PCICheckinInfo;
import com.tordano.service.model.PCICheckinList;
import com.tordano.service.model.PCIPolicy;
import com.tordano.service.redux.core.State;
import com.tordano.service.util.PCIFormatter;
import com.tordano.service.util.PCIStorage;

public class PCIState implements State {

    /**
     * Stages ordered by level, DEFAULT 1, IDLE 2, ACTIVE 3; the subclasses compare levels, not
     * enum identity, to tell an upgrade from a downgrade.
     */
    public enum Type {
        DEFAULT(1),
        IDLE(2),
        ACTIVE(3);

        public int level;

        Type(int level) {
            this.level = level;
        }

        /**
         * Builds a new array on each call, so a caller can change the result without touching
         * other callers' copies.
         */
        public static Type[] allTypes() {
            return new Type[]{DEFAULT, IDLE, ACTIVE};
        }

        public int getLevel() {
            return level;
        }
    }

    /**
     * Marked transient so serialisers that honour the keyword skip it; loadState or setContext
     * must set it again after a read before getAppPackage, save or clear use it.
     */
    public transient Context context;

    /**
     * Selects which subclass loadState and copyAsTypedState build; a state from the plain
     * constructor starts at DEFAULT.
     */
    public Type stage = Type.DEFAULT;

    public String userToken = null;
    public String clientId = null;
    public String checkinId = null;
    public String sessionKey = null;

    public String venueName = null;
    public String venueId = null;
    public String checkinTime = null;
    public String checkinNote = null;
    public String policyName = null;
    public String policyId = null;
    public String checkinPlace = null;
    public String checkinCategory = null;
    public String checkinLabel = null;
    public String checkinStatus = null;
    public String checkinSource = null;


    public boolean offline = false;
    public boolean locked = false;
    public boolean dirty = false;
    public boolean autoCheckin = false;
    public boolean fetched = false;
    public boolean pendingDowngrade = false;

    public PCIPolicy policy = null;
    public PCICheckinList checkinList = null;
    public PCICheckinInfo checkinInfo = null;

    public long lastUpdated = 0;
    public long expiry = 0;
    /**
     * retryCount only grows, through incrementRetryCount; nothing in this class sets it back.
     */
    public int retryCount = 0;

    public PCIState(Context context) {
        this.context = context;
    }

    /**
     * If the storage parse gives null, a fresh DEFAULT state is returned. Otherwise the context is
     * attached and the state is wrapped in its stage subclass through the copy constructor, so the
     * loaded object loses its sessionKey.
     */
    public static PCIState loadState(Context context) {
        PCIState state = PCIStorage.read(context, "state").parse(PCIState.class);
        if (state == null) {
            return new PCIState(context);
        } else {
            state.context = context;
            switch (state.stage) {
                case DEFAULT: return new PCIState1Default(state);
                case IDLE: return new PCIState2Idle(state);
                case ACTIVE: return new PCIState3Active(state);
                default: return state;
            }
        }
    }

    /**
     * Copies twice, first into a plain PCIState and then into the stage subclass, so the result is
     * a new object; its stage stays the same as the argument's.
     */
    public static PCIState copyAsTypedState(PCIState copyState) {
        PCIState state = new PCIState(copyState);
        switch (state.stage) {
            case DEFAULT: return new PCIState1Default(state);
            case IDLE: return new PCIState2Idle(state);
            case ACTIVE: return new PCIState3Active(state);
            default: throw new IllegalStateException("Invalid State Type");
        }
    }

    // sessionKey is not carried over to the copy
    public PCIState(PCIState state) {
        // Context, policy, checkinList and checkinInfo are copied by reference, so the original
        // and the copy share those objects. Strings are assigned directly, without passing through
        // the sanitising setters.
        context = state.context;
        stage = state.stage;
        userToken = state.userToken;
        clientId = state.clientId;
        checkinLabel = state.checkinLabel;
        checkinPlace = state.checkinPlace;
        checkinStatus = state.checkinStatus;
        checkinCategory = state.checkinCategory;
        checkinId = state.checkinId;
        checkinSource = state.checkinSource;
        venueName = state.venueName;
        venueId = state.venueId;
        checkinTime = state.checkinTime;
        checkinNote = state.checkinNote;
        policyName = state.policyName;
        policyId = state.policyId;
        offline = state.offline;
        locked = state.locked;
        dirty = state.dirty;
        autoCheckin = state.autoCheckin;
        fetched = state.fetched;
        pendingDowngrade = state.pendingDowngrade;
        policy = state.policy;
        checkinList = state.checkinList;
        checkinInfo = state.checkinInfo;
        lastUpdated = state.lastUpdated;
        expiry = state.expiry;
        retryCount = state.retryCount;
    }

    /**
     * Returns the stored stage and is final, so subclasses cannot change it; effectiveType can
     * give a lower stage for the same object.
     */
    @Override
    public final Type getType() {
        return stage;
    }

    /**
     * Drops the stage to what the data supports: IDLE needs a userToken, and ACTIVE needs a
     * userToken and a policy. For example, ACTIVE with a token but no policy gives IDLE, and any
     * stage without a token gives DEFAULT.
     */
    public Type effectiveType() {
        switch (stage) {
            case DEFAULT: return Type.DEFAULT;
            case IDLE: return userToken == null ? Type.DEFAULT: Type.IDLE;
            case ACTIVE: {
                if (userToken == null) {
                    return Type.DEFAULT;
                } else if (policy == null) {
                    return Type.IDLE;
                } else {
                    return Type.ACTIVE;
                }
            }
            default: return Type.DEFAULT;
        }
    }

    /**
     * No-op hooks; the stage subclasses override them with their own clearing and dispatch rules.
     */
    @Override
    public void onUpgrade(Type upgradeTo) {}

    @Override
    public void onDowngrade(Type downgradeTo) {}

    @Override
    public void dispatchDowngrade() {}

    /**
     * Reads from context, so it needs a context to be attached first.
     */
    public String getAppPackage() {
        return context.getPackageName();
    }

    public String getUserToken() {
        return userToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public String getCheckinNote() {
        return checkinNote;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getCheckinPlace() {
        return checkinPlace;
    }

    public String getCheckinCategory() {
        return checkinCategory;
    }

    public String getCheckinLabel() {
        return checkinLabel;
    }

    public String getCheckinStatus() {
        return checkinStatus;
    }

    public String getCheckinSource() {
        return checkinSource;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isAutoCheckin() {
        return autoCheckin;
    }

    public boolean isFetched() {
        return fetched;
    }

    public boolean isPendingDowngrade() {
        return pendingDowngrade;
    }

    public PCIPolicy getPolicy() {
        return policy;
    }

    public PCICheckinList getCheckinList() {
        return checkinList;
    }

    public PCICheckinInfo getCheckinInfo() {
        return checkinInfo;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getCheckinId() {
        return checkinId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * String setters pass through PCIFormatter.sanitize, except setVenueId, which uses sanitizeId.
     */
    public void setUserToken(String userToken) {
        this.userToken = PCIFormatter.sanitize(userToken);
    }

    public void setClientId(String clientId) {
        this.clientId = PCIFormatter.sanitize(clientId);
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = PCIFormatter.sanitize(sessionKey);
    }

    public void setVenueName(String venueName) {
        this.venueName = PCIFormatter.sanitize(venueName);
    }

    public void setVenueId(String venueId) {
        this.venueId = PCIFormatter.sanitizeId(venueId);
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = PCIFormatter.sanitize(checkinTime);
    }

    public void setCheckinNote(String checkinNote) {
        this.checkinNote = PCIFormatter.sanitize(checkinNote);
    }

    public void setPolicyName(String policyName) {
        this.policyName = PCIFormatter.sanitize(policyName);
    }

    public void setPolicyId(String policyId) {
        this.policyId = PCIFormatter.sanitize(policyId);
    }

    public void setCheckinPlace(String checkinPlace) {
        this.checkinPlace = PCIFormatter.sanitize(checkinPlace);
    }

    public void setCheckinCategory(String checkinCategory) {
        this.checkinCategory = PCIFormatter.sanitize(checkinCategory);
    }

    public void setCheckinLabel(String checkinLabel) {
        this.checkinLabel = PCIFormatter.sanitize(checkinLabel);
    }

    public void setCheckinStatus(String checkinStatus) {
        this.checkinStatus = PCIFormatter.sanitize(checkinStatus);
    }

    public void setCheckinSource(String checkinSource) {
        this.checkinSource = PCIFormatter.sanitize(checkinSource);
    }

    /**
     * Boolean and object setters store their value as given, without sanitising.
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setAutoCheckin(boolean autoCheckin) {
        this.autoCheckin = autoCheckin;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    public void setPendingDowngrade(boolean pendingDowngrade) {
        this.pendingDowngrade = pendingDowngrade;
    }

    public void setPolicy(PCIPolicy policy) {
        this.policy = policy;
    }

    public void setCheckinList(PCICheckinList checkinList) {
        this.checkinList = checkinList;
    }

    public void setCheckinInfo(PCICheckinInfo checkinInfo) {
        this.checkinInfo = checkinInfo;
    }

    public void setCheckinId(String checkinId) {
        this.checkinId = PCIFormatter.sanitize(checkinId);
    }

    public void incrementRetryCount() {
        retryCount += 1;
    }

    /**
     * Writes the whole object under "state", the key loadState reads back.
     */
    @Override
    public void save() {
        PCIStorage.write(context, "state", this);
    }

    /**
     * Removes only the stored copy; the fields of this in-memory object keep their values.
     */
    public void clear() {
        PCIStorage.remove(context, "state");
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}

/*
 * DEFAULT-stage subclass: its constructor copies another state and forces the stage to DEFAULT.
 * Its upgrade hook wipes the session, venue, check-in and policy-name data, and its downgrade
 * hooks do nothing.
 */
package com.tordano.service.redux.state;

public class PCIState1Default extends PCIState {
    public PCIState1Default(PCIState state) {
        super(state);
        stage = Type.DEFAULT;
    }

    @Override
    public void onUpgrade(PCIState.Type upgradeTo) {

        // Only an upgrade to a higher level is accepted; for example, DEFAULT(1) to DEFAULT(1)
        // throws. policy, checkinList, checkinInfo, autoCheckin and retryCount are left as they
        // are.
        if (stage.getLevel() >= upgradeTo.getLevel()) {
            throw new IllegalStateException("Must not reach upgrade block in default");
        }
        setUserToken(null);
        setClientId(null);
        setCheckinId(null);
        setSessionKey(null);
        setVenueName(null);
        setVenueId(null);
        setCheckinTime(null);
        setCheckinNote(null);
        setPolicyName(null);
        setPolicyId(null);
        setOffline(false);
        setLocked(false);
        setDirty(false);
        setFetched(false);
        setPendingDowngrade(false);
    }

    @Override
    public void onDowngrade(Type downgradeTo) {
    }

    @Override
    public void dispatchDowngrade() {
    }
}

/*
 * IDLE-stage subclass: it copies a state and forces the stage to IDLE. An upgrade to a higher
 * level clears the client, check-in and auto-check-in fields; any other upgrade target dispatches
 * a policy fetch through the store instead. dispatchDowngrade asks the store to drop to
 * effectiveType when the data no longer supports IDLE.
 */
package com.tordano.service.redux.state;

import com.tordano.service.redux.action.ActionDowngradeState;
import com.tordano.service.redux.action.ActionFetchPolicy;
import com.tordano.service.redux.core.PCIStore;

public class PCIState2Idle extends PCIState {
    public PCIState2Idle(PCIState state) {
        super(state);
        stage = Type.IDLE;
    }

    @Override
    public void onUpgrade(PCIState.Type upgradeTo) {
        if (stage.getLevel() < upgradeTo.getLevel()) {
            setClientId(null);
            setCheckinId(null);
            setAutoCheckin(false);
            setPendingDowngrade(false);
        } else {
            PCIStore.getInstance(getContext()).dispatch(new ActionFetchPolicy());
        }
    }

    @Override
    public void onDowngrade(Type downgradeTo) {
    }

    @Override
    public void dispatchDowngrade() {
        // For example, with no userToken effectiveType is DEFAULT(1), which is below IDLE(2), so
        // ActionDowngradeState(DEFAULT) is dispatched.
        if (effectiveType().getLevel() < stage.getLevel()) {
            PCIStore.getInstance(getContext()).dispatch(new ActionDowngradeState(effectiveType()));
        }
    }
}

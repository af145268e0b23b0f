/*
 * ACTIVE-stage subclass: it copies a state and forces the stage to ACTIVE, and clears the client
 * and check-in ids on an upgrade to a higher level. dispatchDowngrade sends ActionDowngradeState
 * with effectiveType whenever that is lower than ACTIVE.
 */
package com.tordano.service.redux.state;

import com.tordano.service.redux.action.ActionDowngradeState;
import com.tordano.service.redux.core.PCIStore;

public class PCIState3Active extends PCIState {
    public PCIState3Active(PCIState state) {
        super(state);
        stage = Type.ACTIVE;
    }

    @Override
    public void onUpgrade(PCIState.Type upgradeTo) {
        if (stage.getLevel() < upgradeTo.getLevel()) {
            setClientId(null);
            setCheckinId(null);
        }
    }

    @Override
    public void onDowngrade(Type downgradeTo) {
        if (downgradeTo.getLevel() < Type.ACTIVE.getLevel()) {
        }
    }

    @Override
    public void dispatchDowngrade() {
        // For example, a userToken with no policy gives IDLE(2), which is below ACTIVE(3), so a
        // downgrade to IDLE is dispatched.
        if (effectiveType().getLevel() < stage.getLevel()) {
            PCIStore.getInstance(getContext()).dispatch(new ActionDowngradeState(effectiveType()));
        }
    }
}

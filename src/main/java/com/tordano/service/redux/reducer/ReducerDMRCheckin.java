/*
 * Reducer for a DMR check-in: it copies the venue and check-in fields from the action onto the
 * state, passes the whole state to PCIApi to send, and returns that same mutated state object.
 */
package com.tordano.service.redux.reducer;

import com.tordano.service.network.PCIApi;
import com.tordano.service.redux.action.ActionDMRCheckin;
import com.tordano.service.redux.core.Action;
import com.tordano.service.redux.core.PCIReducer;
import com.tordano.service.redux.state.PCIState;
import com.tordano.service.util.PCILog;

public class ReducerDMRCheckin implements PCIReducer {

    public ReducerDMRCheckin() {}

    @Override
    public PCIState reduce(PCIState state, Action action) {
        ActionDMRCheckin dmrCheckin = (ActionDMRCheckin) action;
        // Each setter runs its value through PCIFormatter, so the state keeps the sanitised form,
        // not the raw action value.
        state.setVenueName(dmrCheckin.getVenueName());
        state.setCheckinId(dmrCheckin.getCheckinId());
        state.setCheckinCategory(dmrCheckin.getCheckinCategory());
        state.setCheckinPlace(dmrCheckin.getCheckinPlace());
        state.setCheckinStatus(dmrCheckin.getCheckinStatus());
        state.setCheckinLabel(dmrCheckin.getCheckinLabel());
        state.setCheckinSource(dmrCheckin.getCheckinSource());

        // Any exception from the send is logged and dropped; the fields copied above stay set
        // either way.
        try {
            PCIApi.sendDMRCheckin(state);
        } catch (Exception e) {
            PCILog.error(e);
        }
        return state;
    }

    public ReducerDMRCheckin(int ignored) {}
}

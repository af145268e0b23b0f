/*
 * Reducer for a check-in list action: it copies the action's check-in id onto the state, has
 * PCIApi fetch the list using that state, and returns the same state object it was given.
 */
package com.tordano.service.redux.reducer;

import com.tordano.service.network.PCIApi;
import com.tordano.service.network.PCINetworkException;
import com.tordano.service.redux.action.ActionCheckinList;
import com.tordano.service.redux.core.Action;
import com.tordano.service.redux.core.PCIReducer;
import com.tordano.service.redux.state.PCIState;
import com.tordano.service.util.PCILog;

public class ReducerCheckinList implements PCIReducer {

    public ReducerCheckinList() {}

    @Override
    public PCIState reduce(PCIState state, Action action) {
        // The cast throws ClassCastException if any other action type is routed to this reducer.
        ActionCheckinList checkinList = (ActionCheckinList) action;
        state.setCheckinId(checkinList.getCheckinId());

        // A network failure is only logged, so the state comes back with the new check-in id even
        // when nothing was fetched.
        try {
            PCIApi.fetchCheckinList(state);
        } catch (PCINetworkException e) {
            PCILog.error(e);
        }

        return state;
    }

    public ReducerCheckinList(int ignored) {}
}

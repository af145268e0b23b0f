/*
 * Keeps one process-wide mutable list of TimerModel in a static field. getTimers returns that same
 * list, so callers add or remove timers by editing it in place, and all of them see the same
 * entries.
 */
package com.ixrerex.boribori.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.ixrerex.boribori.data.model.TimerModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TimerData {

    @NotNull
    public static final TimerData INSTANCE = new TimerData(0);

    public TimerData() {
    }

    @NotNull
    public final List<TimerModel> getTimers() {
        return timers;
    }

    @NotNull
    public static final List<TimerModel> timers = new ArrayList<>();
    public static final int $stable = 8;

    public TimerData(int i) {
    }
}

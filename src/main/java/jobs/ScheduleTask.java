/*
 * Runnable that calls ScheduleManager.schedule when run, so the call can be handed to an executor
 * or handler.
 */
package jobs;

import io.selvedex.sdk.schedule.ScheduleManager;

public final class ScheduleTask implements Runnable {
    public ScheduleTask() {
    }

    @Override
    public final void run() {
       ScheduleManager.schedule();
    }

    public ScheduleTask(int i) {
    }
}

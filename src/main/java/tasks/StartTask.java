/*
 * Runnable that calls RealtimeSendTask.start when run, so starting can be scheduled.
 */
package tasks;

import io.selvedex.sdk.dispatch.RealtimeSendTask;

public final class StartTask implements Runnable {
    public StartTask() {
    }

    @Override
    public final void run() {
        RealtimeSendTask.start();
    }

    public StartTask(int i) {
    }
}

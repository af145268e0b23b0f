/*
 * Runnable that calls ReleaseDispatcher.Worker.execute when run, so the call can be handed to an
 * executor or handler.
 */
package tasks;

import io.selvedex.sdk.dispatch.ReleaseDispatcher;

public final class NestedTask implements Runnable {
        public NestedTask() {
        }

        @Override
        public final void run() {
            ReleaseDispatcher.Worker.execute();
        }

        public NestedTask(int i) {
        }
}

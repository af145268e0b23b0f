/*
 * Runnable whose run calls ReleaseDispatcher.release, so the release can be posted for later
 * execution.
 */
package tasks;

import io.selvedex.sdk.dispatch.ReleaseDispatcher;

public final class ReleaseTask implements Runnable {
        public ReleaseTask() {
        }

        @Override
        public final void run() {
            ReleaseDispatcher.release();
        }

        public ReleaseTask(int i) {
        }
}

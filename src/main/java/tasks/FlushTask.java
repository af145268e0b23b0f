/*
 * Runnable whose run calls FlushDispatcher.flush, so the flush can be queued on an executor or
 * handler.
 */
package tasks;

import io.selvedex.sdk.dispatch.FlushDispatcher;

public final class FlushTask implements Runnable {
        public FlushTask() {
        }

        @Override
        public final void run() {
            FlushDispatcher.flush();
        }

        public FlushTask(int i) {
        }
    }

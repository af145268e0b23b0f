/*
 * Runnable whose run forwards to a static postCloseLiveSignal call; both constructors are empty.
 */
package cloud.ixmerio.sdk;

public final class IxmeRioActivityListenerRunnable implements Runnable {
    public IxmeRioActivityListenerRunnable() {
    }

    @Override
    public void run() {
        IxmeRio$INSTANCE$registerActivityListener$1.postCloseLiveSignal();
    }

    public IxmeRioActivityListenerRunnable(int i) {
    }
}

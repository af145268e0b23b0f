package cloud.ixmerio.sdk;

public final class IxmeRioStopRunnable implements Runnable{
    public IxmeRioStopRunnable() {
    }

    @Override
    public void run() {
        // Calls runStop on the IxmeRio singleton.
        IxmeRio.INSTANCE.runStop();
    }

    public IxmeRioStopRunnable(int i) {
    }
}

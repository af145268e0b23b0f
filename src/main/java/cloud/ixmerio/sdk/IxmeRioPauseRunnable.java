package cloud.ixmerio.sdk;

public final class IxmeRioPauseRunnable implements Runnable{
    public IxmeRioPauseRunnable() {
    }

    @Override
    public void run() {
        // Calls runPause on the IxmeRio singleton.
        IxmeRio.INSTANCE.runPause();
    }

    public IxmeRioPauseRunnable(int i) {
    }
}

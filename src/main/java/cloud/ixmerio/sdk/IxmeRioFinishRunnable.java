package cloud.ixmerio.sdk;

public final class IxmeRioFinishRunnable implements Runnable{
    public IxmeRioFinishRunnable() {
    }

    @Override
    public void run() {
        // Calls runFinish on the IxmeRio singleton.
        IxmeRio.INSTANCE.runFinish();
    }

    public IxmeRioFinishRunnable(int i) {
    }
}

package cloud.ixmerio.sdk;

public final class IxmeRioStartRunnable implements Runnable{
    public IxmeRioStartRunnable() {
    }

    @Override
    public void run() {
        // Calls runStart on the IxmeRio singleton.
        IxmeRio.INSTANCE.runStart();
    }

    public IxmeRioStartRunnable(int i) {
    }
}

package cloud.ixmerio.sdk;

public final class IxmeRioResumeRunnable implements Runnable{
    public IxmeRioResumeRunnable() {
    }

    @Override
    public void run() {
        // Calls runResume on the IxmeRio singleton.
        IxmeRio.INSTANCE.runResume();
    }

    public IxmeRioResumeRunnable(int i) {
    }
}

package com.ixrerex.boribori.util;

import cloud.ixmerio.sdk.IxmeRioPreview;

/**
 * When the IxmeRio preview closes, this dismisses it through IxmeRioUtils. The listener is
 * stateless.
 */
public final class IxmeRioCloseListener implements IxmeRioPreview.OnCloseListener {
    public IxmeRioCloseListener() {
    }

    @Override // cloud.ixmerio.sdk.IxmeRioPreview.OnCloseListener
    public final void onClosed(IxmeRioPreview ixmeRioPreview) {
        // The preview passed in is the one that fired the close event.
        IxmeRioUtils.dismissPreview(ixmeRioPreview);
    }

    public IxmeRioCloseListener(int i) {
    }
}

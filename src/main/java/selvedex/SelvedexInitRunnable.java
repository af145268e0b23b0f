/*
 * Runnable whose run calls e_2.a() with no arguments; both constructors build the same stateless
 * task.
 */
package selvedex;

import io.selvedex.sdk.core.e_2;

public final class SelvedexInitRunnable implements Runnable {
    public SelvedexInitRunnable() {

    }

    @Override
    public final void run() {
        e_2.a();
    }

    public SelvedexInitRunnable(int i) {

    }
}

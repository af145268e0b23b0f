/*
 * Function0 adapter whose invoke calls LocalImageComponentKt.a() on every invocation and returns
 * that result; both constructors build the same stateless object.
 */
package landscapist;

import com.skydoves.landscapist.components.LocalImageComponentKt;

import kotlin.jvm.functions.Function0;

public final class LocalImageComponentFactory implements Function0 {
    public LocalImageComponentFactory() {

    }

    @Override
    public final Object invoke() {
        return LocalImageComponentKt.a();
    }

    public LocalImageComponentFactory(int i) {

    }
}

package welnoria;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.Operation;

import kotlin.jvm.functions.Function3;

/**
 * Function3 adapter that forwards to a TestOperation's block, cast in order to applier, slot
 * writer, and remember manager.
 */
public final class TestOperationInvoker implements Function3 {
    public TestOperationInvoker() {

    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Arguments must come in that order; any other order makes a cast throw
        // ClassCastException.
        return new Operation.TestOperation().getBlock().invoke((Applier) p0, (SlotWriter) p1, (RememberManager) p2);
    }

    public TestOperationInvoker(int i) {

    }
}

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
    public final Object invoke(Object applier, Object slotWriter, Object rememberManager) {
        // Arguments must come in that order; any other order makes a cast throw
        // ClassCastException.
        return new Operation.TestOperation().getBlock().invoke((Applier) applier, (SlotWriter) slotWriter, (RememberManager) rememberManager);
    }

    public TestOperationInvoker(int i) {

    }
}

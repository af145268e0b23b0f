package contextmenu;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.ui.text.TextRange;

import kotlin.jvm.functions.Function5;

public final class ProcessTextItemFunction implements Function5 {
    public ProcessTextItemFunction() {
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // Arguments are cast in order; a wrong type throws ClassCastException.
        return ProcessTextApi23Impl.INSTANCE.getOnClickProcessTextItem().invoke((Context) p1, (ResolveInfo) p2, (Boolean) p3, (CharSequence) p4, (TextRange) p5);
    }

    /**
     * The int argument is ignored.
     */
    public ProcessTextItemFunction(int i) {
    }
}

/*
 * Adapts Compose's process-text click handler to an untyped five-argument Kotlin function. invoke
 * casts each Object in order to Context, ResolveInfo, Boolean, CharSequence and TextRange and
 * forwards them, so an argument of the wrong type throws ClassCastException. Both constructors are
 * empty.
 */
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
    public final Object invoke(Object context, Object resolveInfo, Object editable, Object text, Object selection) {
        return ProcessTextApi23Impl.INSTANCE.getOnClickProcessTextItem().invoke((Context) context, (ResolveInfo) resolveInfo, (Boolean) editable, (CharSequence) text, (TextRange) selection);
    }

    public ProcessTextItemFunction(int i) {
    }
}

/*
 * Wraps the process-text activity query in an untyped one-argument Kotlin function. invoke casts
 * its argument to Context, so any other type throws ClassCastException, and returns the query's
 * result unchanged.
 */
package contextmenu;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;

import kotlin.jvm.functions.Function1;

/**
 * Function object that passes a Context to ProcessTextApi23Impl.queryProcessTextActivities.
 */
public final class ProcessTextQueryFunction implements Function1 {
    public ProcessTextQueryFunction() {
    }

    @Override
    public final Object invoke(Object context) {
        return ProcessTextApi23Impl.INSTANCE.queryProcessTextActivities((Context) context);
    }

    public ProcessTextQueryFunction(int i) {
    }
}

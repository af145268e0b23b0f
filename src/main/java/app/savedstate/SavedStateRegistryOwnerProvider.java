/*
 * Kotlin no-argument function object whose invoke returns the result of
 * LocalSavedStateRegistryOwnerKt.a().
 */
package app.savedstate;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import kotlin.jvm.functions.Function0;

public final class SavedStateRegistryOwnerProvider implements Function0 {
    public SavedStateRegistryOwnerProvider() {}

    @Override
    public final Object invoke() {
        return LocalSavedStateRegistryOwnerKt.a();
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public SavedStateRegistryOwnerProvider(int i) {}
}

/*
 * Function1 adapter that restores a value from a saved-state Bundle by decoding it through
 * decodeFromSavedState with the serializer and configuration fixed at construction.
 */
package state;

import android.os.Bundle;

import androidx.savedstate.serialization.SavedStateConfiguration;
import androidx.savedstate.serialization.SavedStateDecoderKt;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;

public final class RestoreStateFunction implements Function1 {
    /**
     * KSerializer extends DeserializationStrategy, so the cast in invoke always succeeds; the
     * serializer's type decides what invoke returns.
     */
    public final KSerializer serializer;
    /**
     * Reused unchanged by every invoke call on this instance.
     */
    public final SavedStateConfiguration configuration;

    public RestoreStateFunction(KSerializer serializer, SavedStateConfiguration configuration) {
        this.serializer = serializer;
        this.configuration = configuration;
    }

    @Override
    public final Object invoke(Object savedState) {
        // savedState must be a Bundle. Any other type fails the cast with ClassCastException.
        return SavedStateDecoderKt
                .decodeFromSavedState((DeserializationStrategy) this.serializer, (Bundle) savedState, this.configuration);
    }
}

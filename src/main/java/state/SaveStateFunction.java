/*
 * Function2 adapter that turns a value into a saved-state Bundle via encodeToSavedState, using the
 * serializer and configuration fixed at construction.
 */
package state;

import androidx.savedstate.serialization.SavedStateConfiguration;
import androidx.savedstate.serialization.SavedStateEncoderKt;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;

public final class SaveStateFunction implements Function2 {
    /**
     * KSerializer extends both SerializationStrategy and DeserializationStrategy, so the same
     * serializer can also back RestoreStateFunction.
     */
    public final KSerializer serializer;
    public final SavedStateConfiguration configuration;

    public SaveStateFunction(KSerializer serializer, SavedStateConfiguration configuration) {
        this.serializer = serializer;
        this.configuration = configuration;
    }

    @Override
    public final Object invoke(Object ignored, Object value) {
        // The serializer must be able to serialize value's runtime type. A mismatch throws during
        // encoding.
        return SavedStateEncoderKt.encodeToSavedState((SerializationStrategy)this.serializer, value, this.configuration);
    }
}

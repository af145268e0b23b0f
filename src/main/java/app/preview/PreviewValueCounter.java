/*
 * Counts the values a Compose preview parameter provider supplies by walking its whole value
 * sequence.
 */
package app.preview;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.SequencesKt;

public final class PreviewValueCounter {
    public static int countPreviews(PreviewParameterProvider provider) {
        // The count visits every element, so a provider whose sequence never ends would make this
        // call never return.
        return SequencesKt.count(provider.getValues());
    }

    public static int countPreviewValues(PreviewParameterProvider provider) {
        return countPreviews(provider);
    }
}

/*
 * An AppCompatActivity with no members of its own, marked as visible for testing; $stable is the
 * Compose stability flag.
 */
package com.ixderex.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.VisibleForTesting;

@StabilityInferred(parameters = 1)
@VisibleForTesting
public final class TestActivity extends AppCompatActivity {
    public static final int $stable = 0;
}

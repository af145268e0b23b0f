/*
 * Static hooks that take a SnapshotObserver for snapshot observed, applied, created and disposed
 * events. Every body is empty and createObservers always returns null, so calls have no effect and
 * callers receive no SnapshotInstanceObservers to work with.
 */
package snapshots;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.tooling.SnapshotInstanceObservers;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SnapshotObserverHelper {
    public static void onObserved(SnapshotObserver observer, @NotNull Snapshot snapshot, @NotNull Set set) {
    }

    public static void onApplied(SnapshotObserver observer, @NotNull Snapshot snapshot, @Nullable Snapshot parent, @Nullable SnapshotInstanceObservers observers) {
    }

    @Nullable
    public static SnapshotInstanceObservers createObservers(SnapshotObserver observer, @Nullable Snapshot snapshot, boolean enabled) {
        return null;
    }

    public static void onDisposed(SnapshotObserver observer, @NotNull Snapshot snapshot) {
    }
}

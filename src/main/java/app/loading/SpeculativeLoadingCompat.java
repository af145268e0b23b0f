package app.loading;

import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface;

public final class SpeculativeLoadingCompat {

    /** Always reports mode 0, whatever the given config holds. */
    public static int getMode(SpeculativeLoadingConfigBoundaryInterface config) {
        // The config is never read, so a null config also yields 0.
        return 0;
    }
}

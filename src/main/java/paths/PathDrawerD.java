package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerD {
    /**
     * Adds three commands to path and, unlike the other drawers, never calls c().
     */
    public static void drawPath(PathBuilder path, float startX, float midY, float endX, float bottomY) {
        path.k(startX, midY);
        path.h(endX);
        path.t(bottomY);
    }
}

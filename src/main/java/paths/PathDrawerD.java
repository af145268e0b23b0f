package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerD {
    /**
     * Adds three commands to path and, unlike the other drawers, never closes it.
     */
    public static void drawPath(PathBuilder path, float startX, float midY, float endX, float bottomY) {
        path.moveTo(startX, midY);
        path.horizontalLineToRelative(endX);
        path.verticalLineToRelative(bottomY);
    }
}

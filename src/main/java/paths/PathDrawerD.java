package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerD {
    /**
     * Adds three commands to path and, unlike the other drawers, never closes it.
     */
    public static void drawPath(PathBuilder path, float x, float y, float dx, float dy) {
        path.moveTo(x, y);
        path.horizontalLineToRelative(dx);
        path.verticalLineToRelative(dy);
    }
}

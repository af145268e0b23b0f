package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerB {
    /**
     * Adds commands to path with the start point, then dy, then closes it.
     */
    public static void drawPath(PathBuilder path, float startX, float startY, float dy) {
        path.lineTo(startX, startY);
        path.verticalLineToRelative(dy);
        path.close();
    }
}

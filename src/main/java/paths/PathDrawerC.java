package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerC {
    /**
     * Adds two point commands to path, then closes it.
     */
    public static void drawPath(PathBuilder path, float startX, float startY, float endX, float endY) {
        path.lineTo(startX, startY);
        path.lineTo(endX, endY);
        path.close();
    }
}

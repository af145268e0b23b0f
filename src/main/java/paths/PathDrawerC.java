package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerC {
    /**
     * Adds two point commands to path, then calls c().
     */
    public static void drawPath(PathBuilder path, float startX, float startY, float endX, float endY) {
        path.i(startX, startY);
        path.i(endX, endY);
        path.c();
    }
}

package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerA {
    /**
     * Adds two point commands to path, then closes it.
     */
    public static void drawPath(PathBuilder path, float x1, float y1, float x2, float y2) {
        path.lineToRelative(x1, y1);
        path.lineToRelative(x2, y2);
        path.close();
    }
}

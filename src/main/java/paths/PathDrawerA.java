package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerA {
    /**
     * Adds two point commands to path, then closes it.
     */
    public static void drawPath(PathBuilder path, float dx1, float dy1, float dx2, float dy2) {
        path.lineToRelative(dx1, dy1);
        path.lineToRelative(dx2, dy2);
        path.close();
    }
}

/*
 * Adds a segment offset by (dx, dy), then a line to absolute (x, y), then closes; for example,
 * from (2,3) with dx=4 and dy=0 the first segment ends at (6,3).
 */
package zalvilia;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerE {
    public static void drawPath(PathBuilder path, float dx, float dy, float x, float y) {
        path.lineToRelative(dx, dy);
        path.lineTo(x, y);
        path.close();
    }
}

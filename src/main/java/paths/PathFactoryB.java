/*
 * Returns a new PathBuilder holding one open segment from (sx, sy) to absolute (ex, ey), for
 * example (0,0) to (10,5).
 */
package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathFactoryB {
    public static PathBuilder buildPath(float sx, float sy, float ex, float ey) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(sx, sy);
        pb.lineTo(ex, ey);
        return pb;
    }
}

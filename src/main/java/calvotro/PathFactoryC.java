/*
 * Returns a new PathBuilder whose current point is (centerX, centerY), set by one moveTo, with
 * nothing drawn yet.
 */
package calvotro;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathFactoryC {
    public static PathBuilder buildPath(float centerX, float centerY) {
        PathBuilder circle = new PathBuilder();
        circle.moveTo(centerX, centerY);
        return circle;
    }
}

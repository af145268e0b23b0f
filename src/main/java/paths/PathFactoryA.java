package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathFactoryA {
    /**
     * Creates a new builder and adds two commands, first with (x, y), then with (dx, dy).
     */
    public static PathBuilder buildPath(float x, float y, float dx, float dy) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(x, y);
        pb.lineToRelative(dx, dy);
        return pb;
    }
}

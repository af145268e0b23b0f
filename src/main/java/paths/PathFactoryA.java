package paths;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathFactoryA {
    /**
     * Creates a new builder and adds two commands, first with (x1, y1), then with (cx, cy).
     */
    public static PathBuilder buildPath(float x1, float y1, float cx, float cy) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(x1, y1);
        pb.lineToRelative(cx, cy);
        return pb;
    }
}

package zalvilia;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathDrawerE {
    public static void drawPath(PathBuilder path, float a, float b, float c, float d) {
        path.lineToRelative(a, b);
        path.lineTo(c, d);
        path.close();
    }
}

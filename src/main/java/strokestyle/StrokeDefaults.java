package strokestyle;

import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.vector.VectorKt;

public final class StrokeDefaults {
    /**
     * Both parameters are ignored; the result comes only from VectorKt.getDefaultStrokeLineCap().
     */
    public static int strokeCapDefault(StrokeCap.Companion cap, StrokeJoin.Companion join) {
        return VectorKt.getDefaultStrokeLineCap();
    }
}

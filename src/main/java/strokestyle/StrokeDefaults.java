package strokestyle;

import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;

public final class StrokeDefaults {
    /**
     * Both parameters are ignored; the result comes only from StrokeCap.a().
     */
    public static int strokeCapDefault(StrokeCap.Companion cap, StrokeJoin.Companion join) {
        int capVal = StrokeCap.a();
        return capVal;
    }
}

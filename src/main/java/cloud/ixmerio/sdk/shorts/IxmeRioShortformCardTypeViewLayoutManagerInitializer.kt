/*
 * Builds a vertical, non-reversed grid for the card view, with two columns when the context counts
 * as a tablet and one column otherwise.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import cloud.ixmerio.sdk.common.extension.isTablet

internal class IxmeRioShortformCardTypeViewLayoutManagerInitializer(private val context: Context): () -> GridLayoutManager {

    override fun invoke(): GridLayoutManager {
        val spanCount = if(context.isTablet){
            2
        } else {
            1
        }
        return GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL,false)
    }

}

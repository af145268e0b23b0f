/*
 * Builds a vertical, non-reversed grid layout manager whose column count depends on the device
 * class.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cloud.ixmerio.sdk.common.extension.isTablet

internal class IxmeRioShortformVerticalTypeViewLayoutManagerInitializer(
    private val context: Context,
) : () -> GridLayoutManager {
    override fun invoke(): GridLayoutManager {
        // Tablets get three columns and other devices get two.
        val columnCount = if (context.isTablet) 3 else 2
        return GridLayoutManager(context, columnCount, RecyclerView.VERTICAL, false)
    }

}

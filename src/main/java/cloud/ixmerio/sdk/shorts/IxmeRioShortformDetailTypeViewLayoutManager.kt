/*
 * Linear layout manager that lays out detailView.space pixels beyond both ends of the visible
 * area, so nearby items are built before they scroll in. The space is read again on each layout
 * pass.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class IxmeRioShortformDetailTypeViewLayoutManager(
    context: Context,
    private val detailView: IxmeRioShortformDetailTypeView
) : LinearLayoutManager(context) {
    override fun calculateExtraLayoutSpace(
        state: RecyclerView.State, extraLayoutSpace: IntArray
    ) {
        extraLayoutSpace[0] = detailView.space
        extraLayoutSpace[1] = detailView.space
    }
}

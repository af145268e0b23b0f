/*
 * Spaces the items of a horizontal RecyclerView. Every item gets 16.toDp above and below. The
 * first item gets 16.toDp on its left and the last item on its right. All other sides get 4.toDp,
 * so neighbouring items sit two 4.toDp offsets apart.
 */
package cloud.ixmerio.sdk.shorts

import android.graphics.Rect
import android.view.View
import cloud.ixmerio.sdk.common.extension.toDp

import androidx.recyclerview.widget.RecyclerView

class IxmeRioShortformHorizontalTypeViewItemDecoration: RecyclerView.ItemDecoration()  {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A missing adapter counts as zero items.
        val itemCount = parent.adapter?.itemCount ?: 0
        // Position 0 is tested first, so in a one-item list that item gets 16.toDp on the left and
        // 4.toDp on the right.
        if(parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 16.toDp(view.context).toInt()
            outRect.bottom = 16.toDp(view.context).toInt()
            outRect.left = 16.toDp(view.context).toInt()
            outRect.right = 4.toDp(view.context).toInt()
        }else if(parent.getChildAdapterPosition(view) == itemCount -1 ) {
            outRect.top = 16.toDp(view.context).toInt()
            outRect.bottom = 16.toDp(view.context).toInt()
            outRect.left = 4.toDp(view.context).toInt()
            outRect.right = 16.toDp(view.context).toInt()
        }else {
            outRect.top = 16.toDp(view.context).toInt()
            outRect.bottom = 16.toDp(view.context).toInt()
            outRect.left = 4.toDp(view.context).toInt()
            outRect.right = 4.toDp(view.context).toInt()
        }
    }
}

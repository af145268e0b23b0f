/*
 * Fills one corner section on each bind. It builds the shared header, gathers the corner's five
 * description strings and at most 50 product summaries, and hands both to a new Adapter_GS_005 set
 * on the holder's RecyclerView. The nested DividerItemDecorator works in two halves that must
 * agree: getItemOffsets reserves the divider's height under every item but the last, and onDraw
 * paints the divider into that strip at the bottom of each visible child.
 */
package com.ixrerex.boribori.adapter.holder;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_GS_005;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_GS_005 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    private RecyclerView recycler_gs_005;

    public Holder_GS_005(View itemView) {
        super(itemView);

        layout_item_header = itemView.findViewById(R.id.include);
        recycler_gs_005 = itemView.findViewById(R.id.recycler_gs_005);
    }

    @Override
    public void bind(CornerListModel data, PreferenceHelper preferenceHelper, int sectionSize, int linkTypCd, String srcKeyword) {
        // The BaseHeader instance is not kept. The visibility check below runs after it is
        // constructed, so a VISIBLE or INVISIBLE header gets padding and only a GONE one is
        // skipped.
        new BaseHeader(itemView, data, preferenceHelper);

        if(layout_item_header.getVisibility()!=View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // Entries stay in order cornerDesc1 to cornerDesc5, so index 0 is cornerDesc1. If reading
        // throws, the list keeps only the entries added before the failure, and bind carries on.
        ArrayList<String> cornerDescList = new ArrayList<>();

        try {
            cornerDescList.add(data.cornerList.cornerDesc1);
            cornerDescList.add(data.cornerList.cornerDesc2);
            cornerDescList.add(data.cornerList.cornerDesc3);
            cornerDescList.add(data.cornerList.cornerDesc4);
            cornerDescList.add(data.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_GS_005 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();

        // Only the first group's first content entry is read. Past 50 items, continue skips the
        // rest without leaving the loop, so 70 details yield their first 50 summaries.
        for (DetailList detailList : data.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if(productSummaryList.size()>= 50) continue;
            productSummaryList.add(detailList.productSummary);
        }

        Adapter_GS_005 adapter = new Adapter_GS_005(productSummaryList, cornerDescList, preferenceHelper, sectionSize, srcKeyword);
        DividerItemDecorator itemDecoration = new DividerItemDecorator(ContextCompat.getDrawable(itemView.getContext(), R.drawable.divider_vertical));
        // The decoration is added only on the first bind, so a rebound holder draws dividers once.
        if (recycler_gs_005.getItemDecorationCount() == 0) {
            recycler_gs_005.addItemDecoration(itemDecoration);
        }
        recycler_gs_005.setAdapter(adapter);
    }

    /**
     * mBounds is one Rect reused for every child on every draw pass.
     */
    public class DividerItemDecorator extends RecyclerView.ItemDecoration {
        private Drawable mDivider;
        private final Rect mBounds = new Rect();

        public DividerItemDecorator(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The save/restore pair keeps the padding clip from reaching later drawing on the same
            // canvas.
            canvas.save();
            final int left;
            final int right;

            // With clipToPadding on, dividers span only the area inside the left and right padding
            // and are clipped to it. Otherwise they run the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            // Stopping at childCount - 1 leaves the last visible child without a divider. With no
            // children the loop does not run.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // The divider's bottom edge follows the child's animated translation. For example,
                // a bounds bottom of 300, translationY 2.4 and a 2 px divider give bottom 302 and
                // top 300.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            canvas.restore();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The item at the last adapter position gets an empty offset, and every other item
            // gets a bottom gap equal to the divider's intrinsic height.
            int position = parent.getChildAdapterPosition(view);
            if (position == state.getItemCount() - 1) {
                outRect.setEmpty();
            } else {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }
        }
    }
}

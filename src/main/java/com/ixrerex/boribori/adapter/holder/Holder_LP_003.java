/*
 * Shows a corner's products as a vertical list through Adapter_LP_003, together with one image
 * URL. bind takes the image from the first group whose first detail has content type code "02". It
 * then collects up to 50 product summaries from the first group's first content entry, skipping
 * "02" entries. The products, the five corner description strings and the image go to a new
 * adapter. A nested item decoration draws a divider under each row except the last.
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
import com.ixrerex.boribori.adapter.product.Adapter_LP_003;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Holder_LP_003 extends BaseViewHolder<CornerListModel> {

    private View layout_item_header;
    private RecyclerView recycler_lp_003;

    public Holder_LP_003(View itemView) {
        super(itemView);
        layout_item_header = itemView.findViewById(R.id.include);
        recycler_lp_003 = itemView.findViewById(R.id.recycler_lp_003);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper preferenceHelper, int position, int headerIndex, String disCornerId) {
        BaseHeader header = new BaseHeader(itemView, item, preferenceHelper);
        if (layout_item_header.getVisibility() != View.GONE) {
            Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
        }

        // Passed to the adapter in the order cornerDesc1 to cornerDesc5; if an add fails part way,
        // the list is shorter.
        ArrayList<String> cornerDescList = new ArrayList<>();
        try {
            cornerDescList.add(item.cornerList.cornerDesc1);
            cornerDescList.add(item.cornerList.cornerDesc2);
            cornerDescList.add(item.cornerList.cornerDesc3);
            cornerDescList.add(item.cornerList.cornerDesc4);
            cornerDescList.add(item.cornerList.cornerDesc5);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_LP_003 cornerDescList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        String imageUrl = null;
        // 첫 항목이 이미지(02)인 그룹의 이미지 URL 사용
        for (CornerGroupList cornerGroupList : item.cornerList.cornerGroupList) {
            // Only the first detail of each group's first content entry is checked, so a group
            // whose "02" detail is not first is passed over.
            DetailList detailList = cornerGroupList.cornerContentList.get(0).detailList.get(0);
            // equals is called on contsTypCd, so every group checked before a match needs a
            // non-null code.
            if (detailList.contsTypCd.equals("02")) {
                imageUrl = detailList.imageUrl;
                break;
            }
        }

        ArrayList<ProductSummary> productSummaryList = new ArrayList<>();

        // If no group supplied a non-empty image URL, the adapter is cleared so nothing from a
        // previous bind is shown.
        if (imageUrl != null && imageUrl.length() > 0) {

            // Products always come from the first group, even when the image URL came from a later
            // group.
            for (DetailList cornerContent : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
                // The size check comes before the "02" skip, and "02" entries are never added, so
                // only product entries count toward the cap of 50.
                if (productSummaryList.size() >= 50) {
                    break;
                } else {
                    if (cornerContent.contsTypCd.equals("02")) {
                        continue;
                    }
                }
                productSummaryList.add(cornerContent.productSummary);
            }

            // A new adapter is made on every bind, so data from the previous bind is replaced as a
            // whole.
            Adapter_LP_003 adapter_lp_003 = new Adapter_LP_003(productSummaryList, cornerDescList, preferenceHelper, position, disCornerId, imageUrl);
            // 재바인딩 시 구분선이 중복 추가되지 않도록 한 번만 추가
            if (recycler_lp_003.getItemDecorationCount() == 0) {
                DividerItemDecorator dividerItemDecoration = new DividerItemDecorator(
                        ContextCompat.getDrawable(itemView.getContext(), R.drawable.divider_vertical)
                );
                recycler_lp_003.addItemDecoration(dividerItemDecoration);
            }
            recycler_lp_003.setAdapter(adapter_lp_003);
        } else {
            recycler_lp_003.setAdapter(null);
        }
    }

    /**
     * Draws the given drawable as a horizontal line at the bottom of each visible child except the
     * last. It reserves the same height below every adapter item except the final one.
     */
    public class DividerItemDecorator extends RecyclerView.ItemDecoration {

        private Drawable mDivider;
        private final Rect mBounds = new Rect();

        public DividerItemDecorator(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The canvas is saved because the clip below narrows it; restore at the end undoes the
            // clip for later drawing.
            c.save();
            final int left;
            final int right;

            // With clipToPadding the divider spans only the padded content area and is clipped to
            // it; otherwise it runs the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adds translationY so dividers follow rows while they animate. The divider fills
                // the bottom intrinsic-height pixels of the decorated bounds: bounds ending at 300
                // with a 1px divider give top 299 and bottom 300.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The final adapter item gets no offset; every other item gets space below it equal to
            // the divider's intrinsic height.
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.setEmpty();
            } else {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }

        }
    }
}

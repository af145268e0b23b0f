/*
 * Binds a corner item as a table of text links, three per row and at most five rows, from the
 * first content of the first group. bind clears the table, works out how many rows to draw, and
 * calls addView once per row with up to three details. addView inflates a row and passes each cell
 * to setView, which sets the cell's text and click and gives cells of the first row a small top
 * margin. A tap passes connUrl to Utils.startWebView and logs through DataStoryUtils with the
 * single corner description.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.List;

public class Holder_BF_017 extends BaseViewHolder<CornerListModel> {

    private TableLayout layout_bf_017;
    private View layout_item_header;

    public Holder_BF_017(@NonNull View itemView) {
        super(itemView);

        layout_bf_017 = itemView.findViewById(R.id.layout_bf_017);
        layout_item_header = itemView.findViewById(R.id.include);

    }

    @Override
    public void bind(CornerListModel categoryItem, PreferenceHelper pref, final int position, final int count, final String screenNm) {

        BaseHeader baseHeader = new BaseHeader(itemView, categoryItem, pref);

        LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the table is neither cleared nor rebuilt, so rows from an earlier bind
        // stay.
        if (inflater != null) {

            layout_bf_017.removeAllViews();

            if (layout_item_header.getVisibility() != View.GONE) {
                Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
            }

            String cornerDesc = categoryItem.cornerList.cornerDesc;
            List<DetailList> detailList = categoryItem.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList;
            // length is the number of full rows and leftSpace the number of details left over.
            // Example: 8 details give 2 full rows with 2 left over, so 3 rows are drawn. 17
            // details give 5 full rows, and the cap of 5 drops the last two details.
            int length = detailList.size() / 3;
            int leftSpace = detailList.size() % 3;

            int overLoopCount = 0;
            if (length >= 5) {
                overLoopCount = 5;
            } else {
                overLoopCount = leftSpace > 0 ? (length + 1) : length;
            }

            // Only with fewer than 15 details can the final pass draw a partial row; with 15 or
            // more, every pass draws a full row of three.
            for (int i = 0; i < overLoopCount; i++) {

                if (detailList.size() < 15 && (i == (overLoopCount - 1)) && leftSpace > 0) { // 마지막 반복 횟수

                    // Here leftSpace is 1 or 2, so the row gets one or two filled cells and the
                    // rest stay empty. The break ends the loop, which is already on its final
                    // pass.
                    switch (leftSpace) {
                        case 1:
                            addView(inflater, layout_bf_017, detailList.get(i * 3 + 0), null, null, cornerDesc, pref, position, screenNm);
                            break;
                        case 2:
                            addView(inflater, layout_bf_017, detailList.get(i * 3 + 0), detailList.get(i * 3 + 1), null, cornerDesc, pref, position, screenNm);
                            break;
                    }
                    break;
                } else {
                    addView(inflater, layout_bf_017, detailList.get(i * 3 + 0), detailList.get(i * 3 + 1), detailList.get(i * 3 + 2), cornerDesc, pref, position, screenNm);
                }

            }
        }

    }

    private void addView(LayoutInflater layoutInflater, LinearLayout layout_bf, final DetailList detailList1, final DetailList detailList2, final DetailList detailList3, final String cornerDesc, final PreferenceHelper pref, final int position, final String screenNm) {

        View view = layoutInflater.inflate(R.layout.product_bf_017, layout_bf_017, false);

        TextView text_bf_017_1 = view.findViewById(R.id.text_bf_017_1);
        // All three cells read the child count before the row is added, so they get the same
        // value, and only cells in the first row see 0.
        setView(text_bf_017_1, detailList1, layout_bf.getChildCount(), cornerDesc, pref, position, screenNm);

        TextView text_bf_017_2 = view.findViewById(R.id.text_bf_017_2);
        setView(text_bf_017_2, detailList2, layout_bf.getChildCount(), cornerDesc, pref, position, screenNm);

        TextView text_bf_017_3 = view.findViewById(R.id.text_bf_017_3);
        setView(text_bf_017_3, detailList3, layout_bf.getChildCount(), cornerDesc, pref, position, screenNm);

        layout_bf.addView(view);

    }

    private void setView(TextView textView, final DetailList detailList, int childCount, final String cornerDesc, final PreferenceHelper pref, final int position, final String screenNm) {

        // A null detail leaves the cell with its inflated default text and no click listener.
        if (detailList != null) {

            textView.setText(detailList.textCont);
            textView.setOnClickListener(v -> {

                Utils.startWebView(itemView.getContext(), detailList.connUrl, screenNm);

                DataStoryUtils.loggingDataStory(itemView.getContext(), screenNm, cornerDesc, pref);
            });
        }

        if (childCount == 0) {
            // The cast assumes each cell sits inside a TableRow in the row layout. Cells in the
            // first row get a 0.8 dp top margin.
            TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = Utils.dpToPx(0.8f);
            textView.setLayoutParams(layoutParams);
        }

    }
}

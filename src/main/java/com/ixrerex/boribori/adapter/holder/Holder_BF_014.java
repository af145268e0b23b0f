/*
 * Binds a five-column category grid that starts with a short list and can expand to the full list.
 * bind accepts either a recommendation list, which hides the header, or a corner item, which gets
 * a BaseHeader; any other object is only logged and leaves the view unchanged. Both sources become
 * LnbItem entries. setListCategoryLnbItem sorts them into a short list capped at ten entries and a
 * full list holding every entry. The full list is padded with blanks and ends with a "close"
 * entry. The adapter callback then swaps between the two lists, or passes the link on and logs the
 * tap.
 */
package com.ixrerex.boribori.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.adapter.product.Adapter_BF_014;
import com.ixrerex.boribori.data.api.model.CornerGroupList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.data.model.RecommendCategoryDTO;
import com.ixrerex.boribori.data.model.RecommendCategoryListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Holder_BF_014 extends BaseViewHolder<Object> {

    private RecyclerView recycler_bf_014;
    private View layout_item_header;

    private Adapter_BF_014 adapter;

    public Holder_BF_014(@NonNull View itemView) {
        super(itemView);

        recycler_bf_014 = itemView.findViewById(R.id.recycler_bf_014);
        layout_item_header = itemView.findViewById(R.id.include);

    }

    @Override
    public void bind(Object object, final PreferenceHelper pref, final int position, final int count, final String screenNm) {

        CornerListModel categoryItem = null;
        RecommendCategoryListModel categoryResponse = null;
        if (object instanceof RecommendCategoryListModel) {
            categoryResponse = (RecommendCategoryListModel) object;

            layout_item_header.setVisibility(View.GONE);

        } else if (object instanceof CornerListModel) {
            categoryItem = (CornerListModel) object;
            BaseHeader baseHeader = new BaseHeader(itemView, categoryItem, pref);

        } else {
            Logger.e("Holder_BF_014 bind object type error - " + (object != null ? object.getClass().getSimpleName() : "NULL"));
        }


        if (categoryResponse != null || categoryItem != null) {

            if (layout_item_header.getVisibility() != View.GONE) {
                Utils.setHeaderPadding(itemView.getContext(), layout_item_header);
            }

            Context context = itemView.getContext();
            List<LnbItem> itemList = new ArrayList<>();
            List<LnbItem> itemListAll = new ArrayList<>();

            if (categoryResponse != null) {

                // The recommendation path fills the five description slots with fixed labels and
                // two empty strings. Taps from this source therefore log those labels, not corner
                // descriptions.
                for (RecommendCategoryDTO recommendCategoryDTO : categoryResponse.recommendCategoryList) {
                    LnbItem lnbItem = new LnbItem(recommendCategoryDTO.cornerGrpNm, recommendCategoryDTO.imageUrl, recommendCategoryDTO.connUrl, "main", "items", "icon", "", "");
                    setListCategoryLnbItem(context, lnbItem, itemList, itemListAll);
                }

            } else {

                for (CornerGroupList cornerGroupList : categoryItem.cornerList.cornerGroupList) {
                    // Each group adds one entry, built from the first detail of its first content,
                    // so every group needs at least one of each.
                    DetailList detailList = cornerGroupList.cornerContentList.get(0).detailList.get(0);
                    LnbItem lnbItem = new LnbItem(cornerGroupList.cornerGrpNm, detailList.imageUrl, detailList.connUrl, categoryItem.cornerList.cornerDesc1, categoryItem.cornerList.cornerDesc2, categoryItem.cornerList.cornerDesc3, categoryItem.cornerList.cornerDesc4, categoryItem.cornerList.cornerDesc5);
                    setListCategoryLnbItem(context, lnbItem, itemList, itemListAll);
                }
            }


            // The padding makes the full list, plus the close entry added below, finish a row of
            // five, unless its count is already a multiple of five. Example: 12 entries give 12 %
            // 5 = 2, so 2 blanks are added (14), and the close entry makes 15, three full rows.
            // With 15 entries nothing is added, and the close entry starts a fourth row alone.
            int addSize = 0;
            switch (itemListAll.size() % 5) {

                case 1:
                    addSize = 3;
                    break;
                case 2:
                    addSize = 2;
                    break;
                case 3:
                    addSize = 1;
                    break;

                case 4:
                    addSize = 0;
                    break;
                default:
                    addSize = 0;
                    break;
            }

            for (int i = 0; i < addSize; i++) {
                itemListAll.add(new LnbItem());
            }

            // The callback below recognises the close and "all" entries by comparing connUrl with
            // these same resource strings. Both entries are built with the label in the compared
            // slot.
            String categoryClose = context.getString(R.string.category_close);
            itemListAll.add(new LnbItem(categoryClose, "", categoryClose));

            GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
            recycler_bf_014.setLayoutManager(layoutManager);
            // The lambda reads the adapter field at click time, not when the lambda is created, so
            // the field is set by this line before any click can reach it.
            adapter = new Adapter_BF_014(itemList, (connUrl, connPosition, lnbItems) -> {

                String categoryAll = context.getString(R.string.category_all);

                // Tapping "all" loads the full list into the adapter, and tapping "close" loads
                // the short list again. The boolean passed to addAll differs between the two
                // cases.
                if (connUrl.equals(categoryAll)) {

                    adapter.addAll(itemListAll, true);

                } else if (connUrl.equals(categoryClose)) {

                    adapter.addAll(itemList, false);

                } else {
                    // Entries with an empty connUrl do nothing when tapped.
                    if (!connUrl.isEmpty()) {

                        Utils.startWebView(itemView.getContext(), connUrl, screenNm);

                        String position2 = "";

                        // The zero-based connPosition becomes a one-based, two-digit suffix: 0
                        // gives "01" and 9 gives "10".
                        if (connPosition < 9) {
                            position2 = "0" + (connPosition + 1);
                        } else {
                            position2 = (connPosition + 1) + "";
                        }

                        try {
                            // The descriptions are read from the tapped entry in the list the
                            // callback received. What gets logged is whichever labels or corner
                            // descriptions were stored in that entry when it was built.
                            DataStoryUtils.loggingDataStory(itemView.getContext(), screenNm, lnbItems.get(connPosition).cornerDesc1, lnbItems.get(connPosition).cornerDesc2, lnbItems.get(connPosition).cornerDesc3 + "_" + position2, lnbItems.get(connPosition).cornerDesc4, lnbItems.get(connPosition).cornerDesc5, pref);

                        } catch (Exception e) {
                            e.printStackTrace();

                            FirebaseCrashlytics.getInstance().log("Holder_BF_014 loggingDataStory Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }


            });

            recycler_bf_014.setAdapter(adapter);
        }
    }

    /**
     * Fills both lists in step. The first nine entries go into the short list unchanged. When the
     * short list already holds nine, an "all" entry is appended in place of the current entry;
     * once it holds ten, nothing more is added. The full list receives every entry. Example:
     * twelve entries give a short list of the first nine plus "all", and a full list of twelve.
     */
    private void setListCategoryLnbItem(Context context, LnbItem lnbItem, List<LnbItem> itemList, List<LnbItem> itemListAll) {

        if (itemList.size() == 9) {

            String categoryAll = context.getString(R.string.category_all);
            itemList.add(new LnbItem(categoryAll, "", categoryAll));
        } else if (itemList.size() <= 9) {

            itemList.add(lnbItem);
        }
        itemListAll.add(lnbItem);
    }
}

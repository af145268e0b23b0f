/*
 * Shows or hides the shared corner header inside a list item, based on a corner's title and
 * more-link. A null or empty title hides the whole included header and leaves the more button
 * untouched. Otherwise the title is set, and the more button appears only when a more-link URL
 * exists. Clicking it opens that URL in a web view, sending a log event first for one corner code.
 */
package com.ixrerex.boribori.adapter.holder.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.CornerList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

public class BaseHeader {

    public BaseHeader(View itemView, CornerListModel cornerListModel, PreferenceHelper preferenceHelper) {
        CornerList cornerList = cornerListModel.cornerList;

        View container = itemView.findViewById(R.id.include);
        TextView title = container.findViewById(R.id.text_item_header_title);
        LinearLayout more = container.findViewById(R.id.linear_item_header_more);

        if (cornerList.cornerTitle == null || cornerList.cornerTitle.isEmpty() ) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);

            title.setText(cornerList.cornerTitle);

            // The click listener captures cornerList and itemView, so it uses the values of the
            // model passed to this constructor.
            if (cornerList.cornerMoreUrl == null || cornerList.cornerMoreUrl.isEmpty()) {
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(view -> {
                    // BM_GS_010 (트렌드 기획전)일때 more 버튼에만 로그 전송
                    if ("BM_GS_010".equals(cornerList.dispCornerCd)) {
                        DataStoryUtils.loggingDataStory(itemView.getContext(),
                                "BRMHM", "main", "trend", "plan", "", "", preferenceHelper);
                    }
                    Utils.startWebView(itemView.getContext(), cornerList.cornerMoreUrl);
                });
            }
        }
    }
}

/*
 * Binds the "more results" row: a tap on its frame calls onSearchMore on the listener given at
 * construction.
 */
package com.ixrerex.boribori.adapter.holder.search;

import android.view.View;
import android.widget.FrameLayout;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.listener.OnSearchMoreListener;

public class Holder_Search_More extends BaseViewHolder {

    private FrameLayout layout_search_more;
    private OnSearchMoreListener onSearchMoreListener;

    public Holder_Search_More(View itemView, OnSearchMoreListener onSearchMoreListener) {
        super(itemView);
        layout_search_more = itemView.findViewById(R.id.layout_search_more);
        this.onSearchMoreListener = onSearchMoreListener;
    }

    @Override
    public void bind(Object data, PreferenceHelper preferenceHelper, int position, int subPosition, String tagId) {
        layout_search_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearchMoreListener.onSearchMore();
            }
        });
    }
}

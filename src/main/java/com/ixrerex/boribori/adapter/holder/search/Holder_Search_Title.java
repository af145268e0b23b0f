/*
 * Holds a title row whose view shows as inflated; bind sets nothing, so the data and other
 * arguments are ignored.
 */
package com.ixrerex.boribori.adapter.holder.search;

import android.view.View;

import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;

public class Holder_Search_Title extends BaseViewHolder {


    public Holder_Search_Title(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(Object data, PreferenceHelper preferenceHelper, int position, int subPosition, String tagId) {

    }
}

/*
 * Holds the empty-result row of the best list; binding does nothing, so the row shows only its
 * inflated layout.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.view.View;

import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;

/**
 * 없음
 */
public class Holder_Best_No_Item extends BaseViewHolder {

  public Holder_Best_No_Item(View view) {
    super(view);
  }

  @Override
  public void bind(Object data, PreferenceHelper preferenceHelper, int position, int size, String sortPosition) {

  }
}

/*
 * Binds a banner-ad row in the best list. The ad image is loaded from the DTO's app image URL. A
 * click opens the ad's link in a web view and then sends a log event under the same BRMBE label,
 * carrying the ad number.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.view.View;
import android.widget.ImageView;

import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.AdContsDTO;
import com.ixrerex.boribori.data.model.ProductModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

public class Holder_Best_Ad_B extends BaseViewHolder<ProductModel<AdContsDTO>> {

    public ImageView image_best_ad_b_product;

    public Holder_Best_Ad_B(View itemView) {
        super(itemView);
        image_best_ad_b_product = itemView.findViewById(R.id.image_best_ad_b_product);
    }

    @Override
    public void bind(ProductModel<AdContsDTO> model, PreferenceHelper preferenceHelper, int position, int tabPosition, String dispCornerCd) {

        AdContsDTO dto = model.getProduct();

        Utils.setImageURL(itemView.getContext(), image_best_ad_b_product, dto.imgUrlApp, false);

        image_best_ad_b_product.setOnClickListener(view -> {
            // The sub-label is built on each click from the DTO captured at bind time; for example
            // an ad number of 12 gives "adNo: 12".
            StringBuilder loggingSubLabel = new StringBuilder();

            loggingSubLabel.append("adNo: " + dto.adNo);

            // 광고 클릭시 웹뷰띄우고 로깅
            Utils.startWebView(
                    itemView.getContext(),
                    dto.linkUrl,
                    "BRMBE");

            DataStoryUtils.loggingDataStory(
                    itemView.getContext(),
                    "BRMBE",
                    loggingSubLabel.toString(),
                    preferenceHelper);
        });
    }
}

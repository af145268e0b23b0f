/*
 * Serves one row's deal images as pager pages, each an inflated image view loaded from that
 * image's URL. A tap on the image opens the row's detail URL in a web view, passing the tapped
 * image URL and a fixed type code. It then logs a corner event under a fixed page code. The log
 * sequence comes from the row position given to the constructor, so all images of a row log the
 * same sequence.
 */
package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.DealPrdImgListDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class Adapter_GS_023_Product extends PagerAdapter {

    private Context mContext;
    private ArrayList<DealPrdImgListDTO> arrayList;
    private ArrayList<String> mCornerDescList;
    private PreferenceHelper preferenceUtils;
    private int tabPosition, mPosition;
    private String dynamicPageCode, mPrdTypCd;
    private String prdDtlUrl;
    private String cornerDesc;

    public Adapter_GS_023_Product(Context context, ArrayList<DealPrdImgListDTO> list, ArrayList<String> mCornerDescList, PreferenceHelper preferenceUtils, int position, String dynamicPageCode, String prdDtlUrl) {
        this.mContext = context;
        this.arrayList = list;
        this.mCornerDescList = mCornerDescList;
        this.preferenceUtils = preferenceUtils;
        // The outer row's position, not a page index; it drives the logged sequence.
        this.mPosition = position;
        this.dynamicPageCode = dynamicPageCode;
        this.prdDtlUrl = prdDtlUrl;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates from the container's context and attaches the page only through addView below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.product_gs_023_img, container, false);

        ImageView image_product = (ImageView) view.findViewById(R.id.gs_023_pager_image_product);
        view.findViewById(R.id.gs_023_pager_view_product_cover);

        Utils.setImageURL(mContext, image_product, arrayList.get(position).imageUrl,true);

        // The listener is set on the image, so a tap elsewhere on the page does nothing here.
        image_product.setOnClickListener(v -> {
            // position is the page index into arrayList, captured when this page was instantiated.
            Utils.startWebView(mContext, prdDtlUrl, dynamicPageCode, arrayList.get(position).imageUrl, "03",true);
            Logger.i("devuser mPrdTypCd" + mPrdTypCd);

            // Same two-digit form as the row click, e.g. row 3 gives "04".
            String cornerSeq = mPosition < 9 ? "0" + (mPosition + 1) : "" + (mPosition + 1);

            // Logging exceptions, including a short mCornerDescList, are caught and reported so
            // the tap still completes.
            try {
                DataStoryUtils.loggingDataStory(mContext, "BRMHM", mCornerDescList.get(0), mCornerDescList.get(1), mCornerDescList.get(2) + "_" + cornerSeq,
                        mCornerDescList.get(3), mCornerDescList.get(4), preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_GS_023_Product loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The real image count, which Adapter_GS_023 also uses as the modulus for its indicator.
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, as instantiateItem returns it.
        return view == object;
    }
}

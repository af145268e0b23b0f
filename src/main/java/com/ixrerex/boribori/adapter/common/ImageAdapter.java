/*
 * Supplies the pages of an image ViewPager, one image view per entry of either a URL string list
 * or, in big-banner mode, a DetailList list. instantiateItem inflates the layout for the active
 * mode, sizes the image when both dimensions were given, wires a click callback with the page
 * position, loads the image and adds the view to the container. That same view is returned as the
 * page key, which isViewFromObject compares by identity and destroyItem removes. The constructor
 * used decides which list is filled, so isBigBanner has to match it.
 */
package com.ixrerex.boribori.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixrerex.boribori.GlideApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Overwritten by each big-banner instantiateItem call, so these hold the most recently built
     * page rather than the one on screen.
     */
    ImageView image_adapter_001;
    View item_adapter_image_001;
    private ArrayList<DetailList> arrayDetailList;
    private AutoScrollViewPager mAutoScrollViewPager;
    private ArrayList<String> arrayImageList = null;
    private int mLeftPadding;
    private int mRightPadding;
    private int mWidth;
    private int mHeight;
    /**
     * Selects which list getCount and instantiateItem read; only the DetailList constructor can
     * set it.
     */
    private boolean isBigBanner = false;
    /**
     * When true, images load through Glide directly instead of through Utils.setImageURL.
     */
    private boolean isPlaceHolderNull = false;

    /**
     * Width and height stay 0 here, so the image keeps the size set in its layout.
     */
    public ImageAdapter(Context context, ArrayList<String> array, ImageAdapter.OnItemClickListener onItemClickListener) {
        mContext = context;
        arrayImageList = array;
        this.onItemClickListener = onItemClickListener;
        isBigBanner = false;
        isPlaceHolderNull = false;
    }

    public ImageAdapter(Context context, ArrayList<String> array, ImageAdapter.OnItemClickListener onItemClickListener, int width, int height) {
        mContext = context;
        arrayImageList = array;
        this.onItemClickListener = onItemClickListener;
        mWidth = width;
        mHeight = height;
        isBigBanner = false;
        isPlaceHolderNull = false;
    }

    /**
     * The only constructor that fills arrayDetailList; pass bigBanner as true so getCount reads
     * that list, because arrayImageList stays null.
     */
    public ImageAdapter(Context context, ArrayList<DetailList> array, ImageAdapter.OnItemClickListener onItemClickListener, int width, int height, boolean bigBanner) {
        mContext = context;
        arrayDetailList = array;
        this.onItemClickListener = onItemClickListener;
        mWidth = width;
        mHeight = height;
        isBigBanner = bigBanner;
        isPlaceHolderNull = false;
    }

    public ImageAdapter(Context context, ArrayList<String> array, ImageAdapter.OnItemClickListener onItemClickListener, boolean placeHolderNull, int width, int height) {
        mContext = context;
        arrayImageList = array;
        this.onItemClickListener = onItemClickListener;
        isBigBanner = false;
        isPlaceHolderNull = placeHolderNull;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int getCount() {
        // The page count is the size of the list for the active mode; if that list is null this
        // throws.
        return isBigBanner ? arrayDetailList.size() : arrayImageList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Null means pages are built without a click listener.
     */
    private ImageAdapter.OnItemClickListener onItemClickListener = null;


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (isBigBanner) {
            item_adapter_image_001 = inflater.inflate(R.layout.item_adapter_image_fm001, container, false);
            image_adapter_001 = (ImageView) item_adapter_image_001.findViewById(R.id.image_adapter_fm001);
            if (onItemClickListener != null) {
                // The lambda captures this page's position, so the listener receives the index
                // into the list the page was built from.
                item_adapter_image_001.setOnClickListener(v -> onItemClickListener.onItemClick(position));
            }
            // Both dimensions must be non-zero to override the layout size; if either is zero,
            // both come from the layout.
            if (mWidth != 0 && mHeight != 0) {
                image_adapter_001.getLayoutParams().width = mWidth;
                image_adapter_001.getLayoutParams().height = mHeight;
            }

            if (mLeftPadding != 0 && mRightPadding != 0) {
                mAutoScrollViewPager.setPadding(mLeftPadding, 0, mRightPadding, 0);
            }

            if (isPlaceHolderNull) {
                GlideApp.with(mContext).load(arrayDetailList.get(position)).into(image_adapter_001);
            } else {
                Utils.setImageURL(mContext, image_adapter_001, arrayDetailList.get(position).imageUrl, 1);
            }
            // instantiateItem has to attach the view itself, since ViewPager only keeps the
            // returned key.
            container.addView(item_adapter_image_001);
            return item_adapter_image_001;
        } else {
            View itemView = inflater.inflate(R.layout.item_adapter_image, container, false);

            ImageView mImageView = (ImageView) itemView.findViewById(R.id.image_adapter);

            if (onItemClickListener != null) {
                itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
            }

            if (mWidth != 0 && mHeight != 0) {
                mImageView.getLayoutParams().width = mWidth;
                mImageView.getLayoutParams().height = mHeight;
            }

            if (mLeftPadding != 0 && mRightPadding != 0) {
                mAutoScrollViewPager.setPadding(mLeftPadding, 0, mRightPadding, 0);
            }

            if (isPlaceHolderNull) {
                if (isBigBanner) {
                    GlideApp.with(mContext).load(arrayDetailList.get(position)).into(mImageView);
                } else {
                    GlideApp.with(mContext).load(arrayImageList.get(position)).into(mImageView);
                }

            } else {
                // Only the string list is read in this branch.
                Utils.setImageURL(mContext, mImageView, arrayImageList.get(position), false);
            }

            container.addView(itemView);
            return itemView;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it detaches exactly that
        // page.
        container.removeView((View) object);
    }

}

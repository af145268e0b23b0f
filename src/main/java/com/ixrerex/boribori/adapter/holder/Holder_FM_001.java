/*
 * Binds a rotating big banner. Up to 30 detail items from the first content of the first group
 * feed an ImageAdapter, wrapped in an InfinitePagerAdapter, on an auto-scrolling pager. A counter
 * and three text lines show the current page's text. The adapter, the bound model and the page
 * listener are kept in fields, so a rebind with the same model only restarts scrolling, while a
 * rebind with another model replaces the listener and the pager adapter. Tapping a page opens its
 * link and logs an indexed event; tapping the counter opens a dialog listing every banner item.
 */
package com.ixrerex.boribori.adapter.holder;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.ImageAdapter;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.adapter.holder.base.BaseHeader;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.ui.dialog.DialogHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.Random;

public class Holder_FM_001 extends BaseViewHolder<CornerListModel> {

    private AutoScrollViewPager pager_holder_fm_001;

    private LinearLayout layout_fm_001_count;
    private TextView text_fm_001_count;
    private TextView text_adapter_fm_001_cont1;
    private TextView text_adapter_fm_001_cont2;
    private TextView text_adapter_fm_001_cont3;
    private ImageView image_fm_001_cont3;
    private ImageView image_holder_fm_emblem;
    /**
     * These three fields let bind skip rebuilding for the same model and detach the old listener
     * before adding a new one.
     */
    private ImageAdapter imageAdapter;
    private CornerListModel boundModel;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int defaultColor;
    /**
     * Color string read from the current item. setTextColor clears it to empty after applying it,
     * so it holds a value only between reading and applying.
     */
    private String getTextColor;

    public Holder_FM_001(View itemView) {
        super(itemView);
        defaultColor = itemView.getResources().getColor(R.color.color_big_banner_default);
        pager_holder_fm_001 = itemView.findViewById(R.id.pager_holder_fm_001);
        layout_fm_001_count = itemView.findViewById(R.id.layout_fm_001_count);
        text_fm_001_count = itemView.findViewById(R.id.text_fm_001_count);

        image_holder_fm_emblem = itemView.findViewById(R.id.image_fm_emblem);
        text_adapter_fm_001_cont1 = itemView.findViewById(R.id.text_adapter_fm_001_cont1);
        text_adapter_fm_001_cont2 = itemView.findViewById(R.id.text_adapter_fm_001_cont2);
        text_adapter_fm_001_cont3 = itemView.findViewById(R.id.text_adapter_fm_001_cont3);
        image_fm_001_cont3 = itemView.findViewById(R.id.image_fm_001_cont3);
    }

    @Override
    public void bind(CornerListModel item, PreferenceHelper pref, int position, int itemViewType, String screenName) {

        new BaseHeader(itemView, item, pref);

        // Once the adapter exists, a rebind of the same model only restarts auto-scroll; a
        // different model rebuilds the pager.
        if (imageAdapter != null && boundModel == item) {
            pager_holder_fm_001.startAutoScroll();
            return;
        }
        boundModel = item;
        // Without this removal, each rebuild would add another listener that still reads the
        // previous model's lists.
        if (pageChangeListener != null) pager_holder_fm_001.removeOnPageChangeListener(pageChangeListener);

        ArrayList<DetailList> fm001DetailList = new ArrayList<>();
        ArrayList<String> imageList = new ArrayList<>();
        // The three lists stay aligned by index: each item adds its image URL, its link and its
        // whole record. A page index therefore picks matching entries from all three.
        ArrayList<String> connUrlList = new ArrayList<>();

        for (DetailList detailList : item.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList) {
            if (imageList.size() >= 30) continue;
            imageList.add(detailList.imageUrl);
            connUrlList.add(detailList.connUrl);
            fm001DetailList.add(detailList);
        }

        // Size is already at most 30. With no items there is no banner to show.
        if (connUrlList.isEmpty()) {
            return;
        }
        int size = connUrlList.size() > 30 ? 30 : connUrlList.size();
        // Random start page from 0 to size minus 1; with 7 items, the first page shown may be any
        // of the 7.
        int startItem = new Random().nextInt(size);

        // When a second group exists, its first content's first detail supplies the emblem image.
        // Otherwise the emblem is hidden, so a recycled view does not keep an old one.
        if (item.cornerList.cornerGroupList.size() > 1) {
            String emblemUrl = item.cornerList.cornerGroupList.get(1).cornerContentList.get(0).detailList.get(0).imageUrl;
            image_holder_fm_emblem.setVisibility(View.VISIBLE);
            Utils.setImageURL(itemView.getContext(), image_holder_fm_emblem, emblemUrl, true);
        } else {
            image_holder_fm_emblem.setVisibility(View.GONE);
        }

        int width = ResolutionUtils.getDeviceWidth();
        int height = ResolutionUtils.getResolutionHeight(ResolutionUtils.FM_001_WIDTH, ResolutionUtils.FM_001_HEIGHT);

        imageAdapter = new ImageAdapter(itemView.getContext(), fm001DetailList, which -> {

            Utils.startWebView(itemView.getContext(), connUrlList.get(which), screenName);

            String index = "";
            // Pads the 1-based index to two digits: which 0 gives 01, which 9 gives 10. The result
            // is joined to cornerDesc3 with an underscore.
            if (which < 9) {
                index = "0" + (which + 1);
            } else {
                index = "" + (which + 1);
            }

            // The page has already opened, so a logging failure is only reported to Crashlytics.
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), screenName, item.cornerList.cornerDesc1, item.cornerList.cornerDesc2, item.cornerList.cornerDesc3 + "_" + index, item.cornerList.cornerDesc4, item.cornerList.cornerDesc5, pref);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_FM_001 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }, width, height, true);

        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(imageAdapter);
        pager_holder_fm_001.setAdapter(infinitePagerAdapter);
        pager_holder_fm_001.setInterval(5000);
        pager_holder_fm_001.startAutoScroll();
        // The start page is set before the listener is attached, so onPageSelected does not fire
        // for it. The code after the listener fills in the first page's texts itself.
        pager_holder_fm_001.setCurrentItem(startItem);
        pager_holder_fm_001.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Gets the 1-based position of the selected page, used for the counter and then
                // decremented to index the detail list.
                int index = getPosition(imageList.size());

                text_fm_001_count.setText(getCount(index, imageList.size()));

                index -= 1;

                text_adapter_fm_001_cont1.setText(Html.fromHtml(fm001DetailList.get(index).textCont));
                text_adapter_fm_001_cont2.setText(fm001DetailList.get(index).textCont2);
                text_adapter_fm_001_cont3.setText(fm001DetailList.get(index).textCont3);

                String cont3Text = fm001DetailList.get(index).textCont3;
                checkTextCont3(cont3Text);

                getTextColor = fm001DetailList.get(index).textCont4;
                setTextColor(getTextColor);

                startAnimation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Repeats the onPageSelected steps for the start page, so the texts, counter and color
        // match it before any swipe.
        int currentPosition = getPosition(imageList.size());

        int detailListIndex = currentPosition - 1;

        String cont3Text = fm001DetailList.get(detailListIndex).textCont3;

        checkTextCont3(cont3Text);

        text_fm_001_count.setText(getCount(currentPosition, imageList.size()));
        text_adapter_fm_001_cont1.setText(Html.fromHtml(fm001DetailList.get(detailListIndex).textCont));
        text_adapter_fm_001_cont2.setText(fm001DetailList.get(detailListIndex).textCont2);
        text_adapter_fm_001_cont3.setText(fm001DetailList.get(detailListIndex).textCont3);

        getTextColor = fm001DetailList.get(detailListIndex).textCont4;

        setTextColor(getTextColor);

        startAnimation();

        // The cast assumes the view's context is an AppCompatActivity. The dialog receives the
        // full list of up to 30 items.
        layout_fm_001_count.setOnClickListener(v -> {
            DialogHelper.showNewMoreDialog(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), fm001DetailList);
        });
    }

    /**
     * Formats the 1-based position and the total; 3 and 10 give 3 / 10.
     */
    private String getCount(int index, int size) {
        return String.format("%d / %d", index, size);
    }

    /**
     * Maps the pager's current item onto the list. With 5 items, pager item 7 gives 7 % 5 = 2,
     * which is returned as 3.
     */
    private int getPosition(int itemListSize) {
        int position = pager_holder_fm_001.getCurrentItem() % itemListSize;
        return position + 1;
    }

    /**
     * Loads the alpha animation once per call and runs it on all three text lines, so they fade in
     * together.
     */
    public void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.alpha);
        text_adapter_fm_001_cont1.startAnimation(animation);
        text_adapter_fm_001_cont2.startAnimation(animation);
        text_adapter_fm_001_cont3.startAnimation(animation);
    }

    /**
     * Shows and animates the cont3 image only when the page has cont3 text. An empty string hides
     * the image and clears its animation.
     */
    public void checkTextCont3(String text) {
        if (text.isEmpty()) {
            image_fm_001_cont3.setVisibility(View.GONE);
            image_fm_001_cont3.clearAnimation();
        } else {
            Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.alpha);
            image_fm_001_cont3.setVisibility(View.VISIBLE);
            image_fm_001_cont3.startAnimation(animation);
        }
    }

    /**
     * Prefixes # to the item's value, so 1A2B3C becomes #1A2B3C. Color.parseColor throws on a
     * string it can't parse, and the catch then uses defaultColor. Only cont1 and cont2 are
     * colored, and the field is cleared either way.
     */
    public void setTextColor(String color) {
        String getTextColor = "#" + color;
        try {
            text_adapter_fm_001_cont1.setTextColor(Color.parseColor(getTextColor));
            text_adapter_fm_001_cont2.setTextColor(Color.parseColor(getTextColor));

            this.getTextColor = "";
        } catch (Exception e) {
            text_adapter_fm_001_cont1.setTextColor(defaultColor);
            text_adapter_fm_001_cont2.setTextColor(defaultColor);
            this.getTextColor = "";
        }
    }
}

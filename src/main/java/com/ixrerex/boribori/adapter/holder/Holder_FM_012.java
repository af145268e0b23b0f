/*
 * Binds a live banner row that shows its title. When the row is tapped, it starts a broadcast with
 * the banner's link and logs a data story event built from the banner's five corner descriptors.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LiveBannerModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

public class Holder_FM_012 extends BaseViewHolder<Object> {

    private TextView text_title;

    public Holder_FM_012(View itemView) {
        super(itemView);
        text_title = itemView.findViewById(R.id.text_title);
    }

    @Override
    public void bind(Object item, PreferenceHelper pref, int position, int itemViewType, String screenName) {

        // The item is cast to LiveBannerModel here and in the click listener, so bind expects only
        // that type despite its Object parameter.
        text_title.setText(((LiveBannerModel) item).liveBannerItem.title);

        itemView.setOnClickListener(v -> {
            Utils.startBroadCast(itemView.getContext(), ((LiveBannerModel) item).liveBannerItem.connUrl);
            // The broadcast starts first, so a logging failure, which is reported to Crashlytics,
            // never stops it.
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), screenName, ((LiveBannerModel) item).liveBannerItem.cornerDesc1, ((LiveBannerModel) item).liveBannerItem.cornerDesc2, ((LiveBannerModel) item).liveBannerItem.cornerDesc3, ((LiveBannerModel) item).liveBannerItem.cornerDesc4, ((LiveBannerModel) item).liveBannerItem.cornerDesc5, pref);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_FM_012 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}

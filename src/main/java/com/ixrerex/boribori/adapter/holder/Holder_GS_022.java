/*
 * Binds a corner that shows one video and one product summary, both taken from the first detail of
 * the first group and content. The header shows the corner's title and subtitle. A YouTube
 * thumbnail is loaded first, and once the embedded player reports the video cued, the player view
 * replaces the thumbnail and its cover. The player reference arrives asynchronously through
 * onReady, so bind cues the video directly only when a player already exists. onPlayerPause acts
 * on the last state the listener recorded. Tapping the product text opens the product page and
 * logs the corner's five descriptors.
 */
package com.ixrerex.boribori.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.api.model.CornerList;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.api.model.ProductSummary;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.CornerListModel;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import org.jetbrains.annotations.NotNull;

public class Holder_GS_022 extends BaseViewHolder<CornerListModel> {
    private View layout_item_header;
    private View cover_image_gs_022_product;

    private ImageView image_gs_022_product;

    private View layout_product_gs_text;

    private YouTubePlayerView youtube_view_gs_022_product;
    /**
     * Null until onReady fires; after that it stays set for this holder, so later binds can cue a
     * new video through it without waiting for the player again.
     */
    private YouTubePlayer mYTPlayer;
    /**
     * Last state reported by onStateChange; it stays null until the first state change, and in
     * that case onPlayerPause does nothing.
     */
    private PlayerConstants.PlayerState mYTPlayerState;

    /**
     * Item shown by the latest bind; onReady reads it, so a player that becomes ready after a
     * rebind cues the newest video rather than the first one bound.
     */
    private DetailList detailList;

    /**
     * Only onReady and onStateChange do any work; every other callback is an empty implementation
     * required by the interface.
     */
    private YouTubePlayerListener mYouTubePlayerListener = new YouTubePlayerListener() {
        @Override
        public void onReady(@NotNull YouTubePlayer youTubePlayer) {
            mYTPlayer = youTubePlayer;
            // cueVideo loads the video at second 0 without starting playback, passing movieUrl as
            // the video id.
            youTubePlayer.cueVideo(detailList.movieUrl, 0);
        }

        @Override
        public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState playerState) {
            mYTPlayerState = playerState;

            // The swap happens only on VIDEO_CUED, so the thumbnail and cover stay on screen while
            // the player is still loading; other states leave visibility as it is.
            if (playerState == PlayerConstants.PlayerState.VIDEO_CUED) {
                youtube_view_gs_022_product.setVisibility(View.VISIBLE);
                image_gs_022_product.setVisibility(View.INVISIBLE);
                cover_image_gs_022_product.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPlaybackQualityChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackQuality playbackQuality) {

        }

        @Override
        public void onPlaybackRateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlaybackRate playbackRate) {

        }

        @Override
        public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError playerError) {

        }

        @Override
        public void onApiChange(@NotNull YouTubePlayer youTubePlayer) {

        }

        @Override
        public void onCurrentSecond(@NotNull YouTubePlayer youTubePlayer, float second) {

        }

        @Override
        public void onVideoDuration(@NotNull YouTubePlayer youTubePlayer, float duration) {

        }

        @Override
        public void onVideoId(@NotNull YouTubePlayer youTubePlayer, @NotNull String videoId) {

        }

        @Override
        public void onVideoLoadedFraction(@NotNull YouTubePlayer youTubePlayer, float loadedFraction) {

        }
    };

    /**
     * Views are looked up once per holder; the header and product text are included layouts whose
     * child views are found later, in bind and setProduct.
     */
    public Holder_GS_022(View view) {
        super(view);
        layout_item_header = view.findViewById(R.id.include);
        image_gs_022_product = view.findViewById(R.id.image_gs_022_product);
        cover_image_gs_022_product = view.findViewById(R.id.cover_image_gs_022_product);

        layout_product_gs_text = view.findViewById(R.id.include_gs_022);

        youtube_view_gs_022_product = view.findViewById(R.id.youtube_view_gs_022_product);
    }

    @Override
    public void bind(CornerListModel cornerListModel, PreferenceHelper preferenceHelper, int query, int pagePosition, String corner_id) {
        CornerList cornerList = cornerListModel.cornerList;

        TextView drive_header_title = (TextView) layout_item_header.findViewById(R.id.text_item_header_title);
        TextView drive_header_title_sub = (TextView) layout_item_header.findViewById(R.id.text_item_header_title_sub);

        // A null or empty title hides the whole header, subtitle included; the subtitle is only
        // checked when a title is present.
        if (cornerList.cornerTitle == null || cornerList.cornerTitle.isEmpty()) {
            layout_item_header.setVisibility(View.GONE);
        } else {
            layout_item_header.setVisibility(View.VISIBLE);
            drive_header_title.setText(cornerList.cornerTitle);

            if (cornerList.cornerTitleSub == null || cornerList.cornerTitleSub.isEmpty()) {
                drive_header_title_sub.setVisibility(View.GONE);
            } else {
                drive_header_title_sub.setVisibility(View.VISIBLE);
                drive_header_title_sub.setText(cornerList.cornerTitleSub);
            }
        }
        // Header padding is applied only when the branch above left the header shown.
        if(layout_item_header.getVisibility() != View.GONE){
            Utils.setHeaderPaddingTV(itemView.getContext(), layout_item_header);
        }

        // The first element is taken at each of four nested levels, so any empty list here throws
        // IndexOutOfBoundsException.
        detailList = cornerListModel.cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0);

        ProductSummary productSummary = detailList.productSummary;

        // Registering the listener here lets a player that becomes ready later cue the detailList
        // stored by this bind.
        youtube_view_gs_022_product.addYouTubePlayerListener(mYouTubePlayerListener);
        // Once the player has reported ready, bind cues the new video directly through the stored
        // player instead of waiting on onReady.
        if (mYTPlayer != null) {
            mYTPlayer.cueVideo(detailList.movieUrl, 0);
        }

        // The thumbnail address is built by inserting movieUrl as the YouTube video id into the
        // hqdefault image path.
        String youtube_thumb = String.format("https://i.ytimg.com/vi/%s/hqdefault.jpg", detailList.movieUrl);
        Utils.setImageURL(itemView.getContext(), image_gs_022_product, youtube_thumb, false);

        // With no product summary the product text block is hidden and setProduct is skipped.
        if (productSummary != null) {
            layout_product_gs_text.setVisibility(View.VISIBLE);
            setProduct(itemView, productSummary);
        } else {
            layout_product_gs_text.setVisibility(View.GONE);
        }

        // The web view is opened before logging, and any exception from loggingDataStory is caught
        // and sent to Crashlytics, so a logging failure neither stops navigation nor escapes the
        // click handler.
        layout_product_gs_text.setOnClickListener(v -> {
            Utils.startWebView(itemView.getContext(), productSummary.prdDtlUrl, corner_id, productSummary.hztlExtUrl, productSummary.prdTypCd, false);
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), corner_id, cornerListModel.cornerList.cornerDesc1,
                        cornerListModel.cornerList.cornerDesc2, cornerListModel.cornerList.cornerDesc3,
                        cornerListModel.cornerList.cornerDesc4, cornerListModel.cornerList.cornerDesc5, preferenceHelper);
            } catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_GS_022 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * v is the whole item view, so the price, brand and tag views are looked up anywhere under it,
     * not only inside the product text block.
     */
    private void setProduct(View v, ProductSummary productSummary) {

        TextView text_gs_text_brand = (TextView) v.findViewById(R.id.text_gs_text_brand);
        TextView text_gs_text_product = (TextView) v.findViewById(R.id.text_gs_text_product);
        TextView text_gs_text_info = (TextView) v.findViewById(R.id.text_gs_text_info);

        TextView text_gs_text_percent = (TextView) v.findViewById(R.id.text_gs_text_percent);
        TextView text_gs_text_percent_character = (TextView) v.findViewById(R.id.text_gs_text_percent_character);

        TextView text_gs_text_price = (TextView) v.findViewById(R.id.text_gs_text_price);
        TextView text_gs_text_price_character = (TextView) v.findViewById(R.id.text_gs_text_price_character);
        TextView text_gs_text_cost_price = (TextView) v.findViewById(R.id.text_gs_text_cost_price);
        TextView text_gs_text_cost_price_character = (TextView) v.findViewById(R.id.text_gs_text_cost_price_character);

        TextView text_gs_tag_1 = (TextView) v.findViewById(R.id.text_gs_tag_1);
        TextView text_gs_tag_2 = (TextView) v.findViewById(R.id.text_gs_tag_2);
        TextView text_gs_tag_3 = (TextView) v.findViewById(R.id.text_gs_tag_3);

        //1. 브랜드명
        text_gs_text_brand.setText(productSummary.brandNm);
        //2. 타이틀(카테고리+상품명)
        Utils.setPrefix(text_gs_text_product, productSummary.decoWord, productSummary.prdNm);
        //3. 광고문구
        Utils.checkAdvrtStmt(text_gs_text_info, productSummary.advrtStmt, 0);

        //4. 할인율(퍼센트 + 정가)
        int discountPercent = Utils.checkDiscountRate(productSummary.dscRt);

        //할인율(0) 또는 판매가(0)이면 안보여주기
        if (discountPercent == 0 || productSummary.selPrc == 0) {
            text_gs_text_percent.setVisibility(View.GONE);
            text_gs_text_percent_character.setVisibility(View.GONE);
            text_gs_text_cost_price.setVisibility(View.GONE);//원가
            text_gs_text_cost_price_character.setVisibility(View.GONE);//원단위
        } else {
            // The views are made visible again here because a recycled holder may have hidden them
            // on an earlier bind. For example, a rate of 20 with selPrc 8000 shows 20 and the
            // struck-through normPrc.
            text_gs_text_percent.setVisibility(View.VISIBLE);
            text_gs_text_percent_character.setVisibility(View.VISIBLE);
            text_gs_text_cost_price.setVisibility(View.VISIBLE);//원가
            text_gs_text_cost_price_character.setVisibility(View.VISIBLE);//원단위
            text_gs_text_cost_price.setText(Utils.priceSetting(productSummary.normPrc));//원가
            text_gs_text_percent.setText(String.valueOf(discountPercent));//퍼센트(%)
            Utils.setStrikeLineText(text_gs_text_cost_price); //정가 라인처리
        }

        //5. S-Deal
        Utils.checkSDeal(text_gs_text_price_character, productSummary.prdTypCd);

        //6. 판매가
        if (productSummary.selPrc == 0) {
            // When selPrc is 0 the list price becomes the displayed price, which matches the
            // discount views being hidden above for the same case.
            text_gs_text_price.setText(Utils.priceSetting(productSummary.normPrc));//판매가(정가)
        } else {
            text_gs_text_price.setText(Utils.priceSetting(productSummary.selPrc));//판매가(판매가)
        }

        //7. tag 3개
        Utils.checkFlagGone(text_gs_tag_1, text_gs_tag_2, text_gs_tag_3, productSummary.flag);
    }

    /**
     * This is a no-op before onReady has delivered a player, and it pauses only when the last
     * reported state is PLAYING.
     */
    public void onPlayerPause() {
        if (mYTPlayer != null) {
            if (mYTPlayerState == PlayerConstants.PlayerState.PLAYING) {
                mYTPlayer.pause();
            }
        }
    }
}

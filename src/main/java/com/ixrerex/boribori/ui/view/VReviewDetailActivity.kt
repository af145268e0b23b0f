/*
 * Shows one review passed in the intent, together with its product, and plays the review's video
 * when it has one. onCreate reads the review and dsCode, wires the close and volume buttons, then
 * bindReview fills the views. showVideo adds a VideoView at run time and keeps the MediaPlayer it
 * hands over once prepared, so the volume toggle can reach it. The lifecycle methods pause, resume
 * and stop that VideoView.
 */
package com.ixrerex.boribori.ui.view

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.viewbinding.ViewBinding

import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.VReviewData
import com.ixrerex.boribori.databinding.ActivityVreviewDetailBinding
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayVpHolderCm012
import com.ixrerex.boribori.ui.view.base.BaseActivity
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

import dagger.hilt.android.AndroidEntryPoint

/**
 * 베스트 리뷰 상세. 리뷰 카드가 넘긴 리뷰(영상 또는 사진, 별점, 내용, 옵션)와 상품 정보를 보여준다.
 */
@AndroidEntryPoint(BaseActivity::class)
class VReviewDetailActivity : Hilt_VReviewDetailActivity() {

    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    val bindingView by lazy { ActivityVreviewDetailBinding.inflate(layoutInflater) }

    override fun getBinding(): ViewBinding = bindingView

    /**
     * Null when the intent has no review; bindReview then returns and only the close button works.
     */
    private var reviewData: VReviewData? = null
    private var dsCode: String = ""
    /**
     * Both stay null for image reviews, and mediaPlayer until the video is prepared, so the safe
     * calls on them do nothing then.
     */
    private var videoView: VideoView? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Videos start muted; toggleVolume flips this and applyVolume applies it.
     */
    private var isMuted = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingView.root)

        reviewData = IntentCompat.getParcelableExtra(intent, DisplayVpHolderCm012.REVIEW_DATA_KEY, VReviewData::class.java)
        // An absent extra gives an empty dsCode, which is passed on to the product link.
        dsCode = intent.getStringExtra("KEY_DS_CODE") ?: ""

        bindingView.ivClose.setOnSingleClickListener { finish() }
        bindingView.ivVolume.setOnSingleClickListener { toggleVolume() }
        bindReview()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.start()
    }

    override fun onDestroy() {
        // Playback is stopped while the activity is still intact, and the player reference is
        // dropped.
        videoView?.stopPlayback()
        mediaPlayer = null
        super.onDestroy()
    }

    private fun bindReview() {
        val item = reviewData?.reviewItem ?: return
        bindingView.tvProductName.text = item.prdNm
        bindingView.ivProduct.loadImage(item.prdImg)
        bindingView.tvProductRatingCount.text = item.prdReviewStar
        bindingView.tvProductReviewCount.text = item.prdReviewQty
        // The user name is shown through Utils.maskString, not as stored.
        bindingView.tvUserId.text = Utils.maskString(item.userNm)
        bindingView.tvReviewDate.text = item.reviewCreateDt
        bindingView.tvReviewContent.text = item.reviewText
        Utils.setRatingStars(
            item.reviewStar,
            bindingView.ivStar1,
            bindingView.ivStar2,
            bindingView.ivStar3,
            bindingView.ivStar4,
            bindingView.ivStar5
        )
        // 옵션이 없으면 옵션 줄을 숨긴다
        if (item.optVal1.isNullOrEmpty()) {
            // Label and value are both hidden when optVal1 is null or empty, even if optNm1 has
            // text.
            bindingView.tvOption.visibility = View.GONE
            bindingView.tvOptionContent.visibility = View.GONE
        } else {
            bindingView.tvOption.text = item.optNm1
            bindingView.tvOptionContent.text = item.optVal1
        }

        // 영상이 있으면 영상을, 없으면 리뷰 사진을 보여준다
        val videoUrl = item.reviewVideoLarge.takeUnless { it.isNullOrEmpty() } ?: item.reviewVideo
        // As with the video, a null or empty large image falls back to the regular one, which may
        // itself be empty.
        val imageUrl = item.reviewImageLarge.takeUnless { it.isNullOrEmpty() } ?: item.reviewImage
        // A video takes precedence over an image; with neither, the placeholder is shown.
        if (!videoUrl.isNullOrEmpty()) {
            showVideo(videoUrl)
        } else {
            bindingView.ivVolume.visibility = View.GONE
            bindingView.ivReview.visibility = View.VISIBLE
            if (imageUrl.isNullOrEmpty()) {
                bindingView.ivReview.setImageResource(R.drawable.img_placeholder)
            } else {
                bindingView.ivReview.loadImage(imageUrl)
            }
        }

        bindingView.rlProductInfo.setOnSingleClickListener {
            // The product row opens the product detail URL in the web screen with this review's
            // dsCode.
            Utils.startWebActivity(this, item.appPrdDtlUrl, "", "", dsCode)
        }
    }

    private fun showVideo(videoUrl: String) {
        bindingView.ivReview.visibility = View.GONE
        bindingView.ivVolume.visibility = View.VISIBLE
        val view = VideoView(this)
        view.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Index 0 makes the video the first child, drawn beneath the other children of rlReview.
        bindingView.rlReview.addView(view, 0)
        videoView = view
        view.setVideoURI(Uri.parse(videoUrl))
        // The player exists only once prepared; it loops, takes the current mute state and starts.
        view.setOnPreparedListener { player ->
            mediaPlayer = player
            player.isLooping = true
            applyVolume()
            view.start()
        }
    }

    private fun toggleVolume() {
        isMuted = !isMuted
        applyVolume()
    }

    private fun applyVolume() {
        val volume = if (isMuted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
        // The icon's selected state means sound on.
        bindingView.ivVolume.isSelected = !isMuted
    }
}

/*
 * Binds one best-review entry into a square card showing the review text, its date, the product
 * thumbnail and rating, and one piece of media. Video is preferred over image, and the large
 * variant over the small one. With neither, the card shows the product image or a placeholder. The
 * VideoView is created on first need, then kept and reused by this holder. It is also registered
 * in SingletonData.videoViews and plays muted and looped. Tapping the product row opens the
 * product web view and sends GA4 tagging, while tapping the card opens VReviewDetailActivity.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestReviewItem
import com.ixrerex.boribori.data.model.BestReviewModel
import com.ixrerex.boribori.data.model.VReviewData
import com.ixrerex.boribori.databinding.ProductCm012Binding
import com.ixrerex.boribori.ui.view.VReviewDetailActivity
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The category, product, rank2 and dsCode values come from the constructor, so they stay the same
 * for every item this holder binds. rank2 is sent 1-based in tagging and passed unchanged into
 * VReviewData.
 */
class DisplayVpHolderCm012(
    private val binding: ProductCm012Binding,
    private var categoryName: String?,
    private var categoryCode: String?,
    private var productId: String?,
    private var rank2 : Int,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val dsCode: String?
) : BaseViewHolder<BestReviewModel>(binding) {
    /**
     * Stays null until an item with a video is bound, then stays attached to clReview for the
     * holder's lifetime.
     */
    var videoView: VideoView? = null
    /**
     * Assigned at the start of bindItem; showVideo reads it to build the VideoView, so showVideo
     * must not run before the first bindItem.
     */
    lateinit var context: Context

    companion object {
        const val REVIEW_DATA_KEY = "reviewData"
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        modelList: List<BestReviewModel>,
        model: BestReviewModel,
        position: Int,
        rank: Int,
        tabOfferCode: String?,
        tabName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {

        this.context = context
        val items = model.getReviewItem()

        binding.tvReview.text = items?.reviewText ?: ""

        val formattedDate: String = items?.reviewCreateDt ?: ""
        // A timestamp with milliseconds and a zone offset is re-rendered as year.month.day with
        // dots.
        val dateString = Utils.formatDate(Utils.parseDate(formattedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "yyyy.MM.dd")
        binding.tvReviewDate.text = dateString

        if (items?.prdImg.isNullOrEmpty()) {
            binding.ivProduct.setImageResource(R.drawable.img_placeholder)
        } else {
            // The !! cannot fail here, because this branch is only reached when prdImg is
            // non-empty.
            binding.ivProduct.loadImage(items?.prdImg!!)
        }
        binding.tvProductName.text = items?.prdNm ?: ""

        // A missing count, "0" or "0.0" hides the rating row; INVISIBLE rather than GONE keeps the
        // row's space in the layout.
        if (items?.prdReviewQty.isNullOrEmpty() || items?.prdReviewQty == "0" || items?.prdReviewQty == "0.0") {
            binding.llReviewContainer.visibility = View.INVISIBLE
        } else {
            binding.llReviewContainer.visibility = View.VISIBLE
            val rating = items?.reviewStar
            Utils.setRatingStars(
                rating,
                binding.ivStar1,
                binding.ivStar2,
                binding.ivStar3,
                binding.ivStar4,
                binding.ivStar5
            )

            val reviewCount = items?.prdReviewQty?.toDouble()?.toInt() ?: 0
            // Counts above 9999 get a "+" suffix, so 12345 becomes formatWon's output followed by
            // "+". The inner reviewCount repeats the same parse.
            val formattedCount: String = if (reviewCount > 9999) {
                val reviewCount = items?.prdReviewQty?.toDouble()?.toInt() ?: 0;
                val reviewCount1 = Utils.formatWon(reviewCount, false)
                reviewCount1 + "+"
            } else
            {
                val reviewCount = items?.prdReviewQty?.toDouble()?.toInt() ?: 0;
                Utils.formatWon(reviewCount, false)
            }
            binding.tvProductReviewInfo.visibility = View.VISIBLE
            // Renders as 리뷰, the formatted count, and the average in parentheses, with "0.0" when
            // the average is missing.
            binding.tvProductReviewInfo.text = "리뷰 $formattedCount (${items?.prdReviewStar ?: "0.0"})"
        }


        var videoUrl: String? = ""
        videoUrl =
            if (!items?.reviewVideoLarge.isNullOrEmpty()) items?.reviewVideoLarge else items?.reviewVideo

        var imageUrl: String? = ""
        imageUrl =
            if (!items?.reviewImageLarge.isNullOrEmpty()) items?.reviewImageLarge else items?.reviewImage

        // Pauses any video left over from the item this holder showed before.
        videoView?.pause()


        // Item width: half of the screen width minus the horizontal margins
        val screenWidth = Utils.getScreenWidth(context)
        // Card width is (screen width − 46dp) / 2. On a 1080px screen at density 3, that is (1080
        // − 138) / 2 = 471px.
        val leftMargin = Utils.dpToPx(context, 46f)
        val availableWidth = screenWidth - leftMargin
        val itemWidth = availableWidth / 2 // Show 2 items

        // Set item height to match width
        binding.clReview.layoutParams = ConstraintLayout.LayoutParams(
            itemWidth,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            // The "H" ratio derives height from width, giving a square, e.g. 471×471.
            dimensionRatio = "H, 157:157"
        }
        if (items != null){
            // When both video and image exist, the video wins, so the first two branches do the
            // same thing.
            if (!videoUrl.isNullOrEmpty() && !imageUrl.isNullOrEmpty()){
                binding.ivReview.visibility = View.GONE
                showVideo(videoUrl, position)
            }else if (!videoUrl.isNullOrEmpty()){
                binding.ivReview.visibility = View.GONE
                showVideo(videoUrl, position)
            }else if (!imageUrl.isNullOrEmpty()){
                binding.ivReview.visibility = View.VISIBLE
                binding.ivReview.loadImage(imageUrl)
                binding.ivVideoLoading.visibility = View.GONE
                videoView?.visibility = View.GONE
            }else if (videoUrl.isNullOrEmpty() && imageUrl.isNullOrEmpty()){
                showPreviewImage(items.prdImg)
            }
        }
        else{
            showPreviewImage(null)
        }


        // Spacing depends on the position within modelList, with start and end values of 20 and 6.
        binding.clLayout.layoutParams = Utils.createSpacedLayoutParams(
            context = context,
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            itemCount = modelList.size,
            itemNo = position,
            paddingStart = 20f,
            paddingEnd = 6f
        )

        binding.rlProductInfo.setOnSingleClickListener {
            // Maps the tab offer code to a page type that is passed along to the web view.
            val mCategoryName = Utils.getGnbPageType(tabOfferCode)
            Utils.startWebViewWithRef(
                context, items?.appPrdDtlUrl, productId,
                categoryCode, dataStoreViewModel, mCategoryName,"",
                dsCode = dsCode
            )
            try {
                // An empty category name is sent to tagging as null.
                val displayCategoryName: String? = if ("" == categoryName) null else categoryName
                Utils.sendGA4LocalDBProductTagging(
                    mFirebaseAnalytics, displayCategoryName,
                    context.getString(R.string.tagging_list_name), productId + "_product_" + (position + 1), rank2 + 1, position + 1,
                    try {
                        // On a null prdNo, Kotlin's nullable toString yields the text "null".
                        items?.prdNo.toString()
                    }catch (e: Exception){
                        e.printStackTrace()
                        ""
                    } , items?.prdNm, context.getString(R.string.tagging_item_category), tabName,
                    context,dataStoreViewModel,mainViewModel,BoriApplication.getInstance().linkKey,BoriApplication.getInstance().environment)
            } catch (e: Exception) {
                // Tagging failures are reported and swallowed; the web view has already been
                // started by this point.
                CrashReporter.reportException(e, "DisplayVpHolderCm012 FirebaseAnalytics Exception", e)
            }
        }

        binding.clLayout.setOnSingleClickListener {
            // Copies every field of the review; with no item, prdNo becomes 0 and the other fields
            // null.
            val reviewItem = BestReviewItem(
                items?.prdNo ?: 0,
                items?.siteCd,
                items?.prdCd,
                items?.prdNm,
                items?.prdImg,
                items?.appPrdDtlUrl,
                items?.appPrdImgUrl,
                items?.prdReviewQty,
                items?.prdReviewStar,
                items?.reviewCreateDt,
                items?.reviewText,
                items?.reviewStar,
                items?.reviewVideo,
                items?.reviewVideoLarge,
                items?.reviewImage,
                items?.reviewImageLarge,
                items?.userNm,
                items?.optNm1,
                items?.optVal1,
                items?.optNm2,
                items?.optVal2
            )
            // Bundles the tab, product, category, position and rank2 with the review for the
            // detail screen.
            val  reviewData = VReviewData(
                tabOfferCode,
                tabName,
                productId,
                categoryCode,
                categoryName,
                position,
                rank2,
                reviewItem
            )
            val intent = Intent(context, VReviewDetailActivity::class.java)
            intent.putExtra(REVIEW_DATA_KEY, reviewData)
            // dsCode travels as its own extra, next to the VReviewData.
            intent.putExtra("KEY_DS_CODE", dsCode)
            context.startActivity(intent)
        }
    }

    /**
     * Shows the given image, or the placeholder, and hides both the loading indicator and any
     * video.
     */
    private fun showPreviewImage(prdImg: String?) {
        binding.ivReview.visibility = View.VISIBLE
        if (prdImg.isNullOrEmpty()) {
            binding.ivReview.setImageResource(R.drawable.img_placeholder)
        }else {
            binding.ivReview.loadImage(prdImg)
        }

        binding.ivVideoLoading.visibility = View.GONE
        videoView?.visibility = View.GONE
    }


    /**
     * Reuses the holder's single VideoView, creating and attaching it on the first call only.
     */
    private fun showVideo(videoUrl: String, position: Int) {
        if (videoView == null) {
            videoView = VideoView(context)
            videoView!!.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // Filling clReview makes the video take the whole square. Registering it in
            // SingletonData.videoViews lets code holding that list reach it. bringToFront keeps
            // the loading indicator drawn above the video.
            binding.clReview.addView(videoView)
            SingletonData.videoViews.add(videoView!!)
            binding.ivVideoLoading.bringToFront()
        }
        videoView!!.visibility = View.VISIBLE

        // Setting the URI on every bind reloads the video, and the prepared listener below is
        // replaced each time.
        videoView!!.setVideoURI(Uri.parse(videoUrl))
        videoView!!.requestFocus()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, playback does not request audio focus; the video is also muted
            // once prepared.
            videoView!!.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }

        videoView!!.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.setVolume(0f, 0f)
            // Scales the video to fill the view and crop the overflow. A 1920×1080 video (ratio
            // 1.778) in a square view (ratio 1) gets scaleX 1.778. A 1080×1920 video (ratio
            // 0.5625) instead gets scaleY 1 / 0.5625 = 1.778.
            val videoRatio =
                mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight.toFloat()
            val screenRatio =
                videoView!!.width.toFloat() / videoView!!.height.toFloat()
            val scaleX = videoRatio / screenRatio
            if (scaleX >= 1f) {
                videoView!!.scaleX = scaleX
            } else {
                videoView!!.scaleY = 1f / scaleX
            }
            mediaPlayer.isLooping = true
            videoView!!.start()


            // The loading indicator is hidden only once the first frame is drawn; returning true
            // marks that event as handled.
            mediaPlayer.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    binding.ivVideoLoading.visibility = View.GONE
                    return@setOnInfoListener true
                }
                false
            }
        }
    }
    /**
     * Highlighting has no visual effect on this card.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }


}

/*
 * Binds one DetailListPositionModel to a ProductFm023Binding layout and shows it as one of three
 * things: a default image, a video short form with a screenshot and an inline player, or a banner
 * with text, dim and emblem. Video playback is not owned here. setHighlighted creates a PlayerView
 * and hands it to the shared PlayerData, which builds the player. exoPlayerListener then attaches
 * the view when the player is ready and loops it when it ends, and releasePlayer detaches and
 * frees it. bindItem must run before setHighlighted, because it sets the lateinit context that the
 * player code reads. Every click opens a web view for connUrl and then logs a Firebase
 * select_promotion event.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListPositionModel
import com.ixrerex.boribori.data.model.PlayerModel
import com.ixrerex.boribori.databinding.ProductFm023Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.PlayerData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.setTextColorHexOrDefault
import com.ixrerex.boribori.util.setGlideImageFitCenterResize
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import java.lang.ref.WeakReference

/**
 * Holder for one display item. position is exposed through the JVM names getListPosition and
 * setListPosition, and bindItem overwrites it; PlayerModel reads it as the player's slot. pageName
 * is stored but not read by the shown code.
 */
class DisplayVpHolderFm023(
    var binding: ProductFm023Binding,
    private var pageName: String?,
    private var sectionName: String?,
    private var tabName: String?,
    @get:JvmName("getListPosition") @set:JvmName("setListPosition") var position: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val referrer: String?,
) : BaseViewHolder<DetailListPositionModel>(binding) {

    /**
     * Created lazily on the first highlight and reused after that; null means no player was ever
     * started from this holder, so releasePlayer does nothing.
     */
    private var playerView: PlayerView? = null
    /**
     * Kept so setHighlighted can find the short forms when it is called outside bindItem.
     */
    private var detailList: DetailList? = null
    private lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<DetailListPositionModel>,
        item: DetailListPositionModel,
        position: Int,
        rank: Int,
        categoryCode: String?,
        extra: String?,
        analytics: FirebaseAnalytics?
    ) {
        // Stored before anything else because setHighlighted, which may be called from below or
        // later by the owner, builds PlayerView(context) from it.
        this.context = context

        val detail = item.detailList
        this.detailList  = item.detailList
        this.position = position

        // vodTyp "B" shows only the default image. Any earlier click handler is cleared in this branch.
        if (detail.vodTyp == "B") {
            binding.ivImage.visibility = View.VISIBLE;
            binding.ivImage.setImageResource(R.drawable.img_default)
            binding.llContent.visibility = View.GONE
            binding.clFm023.setOnClickListener(null)
        } else {
            // Only dataTyp "V" paired with vodTyp "A" is treated as video; any other combination
            // falls through to the banner layout.
            if ((detail.dataTyp == "V") && (detail.vodTyp == "A")) {
                binding.ivImage.visibility = View.VISIBLE
                binding.llContent.visibility = View.GONE
                val shortForms = detail.shortForms

                // With a null or empty list, no screenshot is loaded and playback is not started,
                // but the click handler is still set.
                if (shortForms != null) {
                    if (shortForms.isNotEmpty()) {
                        val shortForm = shortForms[0]
                        shortForm?.video?.screenshotUrl?.let {
                            binding.ivImage.loadImage(it)
                            binding.ivImage.visibility = View.VISIBLE
                        }
                        // Starts playback at once when the caller's rank matches this item's
                        // position, for example rank 2 and position 2.
                        if (rank == position) {
                            setHighlighted(true)
                        }
                    }
                }

                binding.clFm023.setOnSingleClickListener {
                    trackVideoSelect(categoryCode, context, detail, this, position, analytics, it)
                }
            } else {
                // A holder that was reused from a video item may still hold the player view, so it
                // is detached before the banner is drawn.
                if (binding.clFm023.childCount > 0) {
                    binding.clFm023.removeView(playerView)
                }
                binding.ivImage.visibility = View.VISIBLE

                BannerImageLoader.loadBanner(
                    binding.ivImage,
                    "ivImage",
                    detail,
                    binding.ivImage
                )

                // The dim overlay appears when either text line has content and is hidden only
                // when both are empty.
                binding.viewDim.visibility =
                    if (detail.textCont.isEmpty() && detail.textCont2.isEmpty()) View.GONE else View.VISIBLE

                binding.ivEmblemImage.run {
                    if (detail.imgAlt.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        // Posted instead of run inline, so the resize happens after the current
                        // binding pass, when ivImage may already have its measured height.
                        binding.ivEmblemImage.post { resizeEmblem(this, detail, binding, context) }
                        visibility = View.VISIBLE
                    }
                }

                binding.tvTitle.text = Utils.replaceBrWithBs(detail.textCont)
                binding.tvSubTitle.text = Utils.replaceBrWithBs(detail.textCont2)
                binding.tvSubTitle.visibility = if (detail.textCont2.isNotEmpty()) View.VISIBLE else View.GONE

                // Both lines take the hex color in textCont4, or white when that value can't be
                // applied.
                for (view in listOf(binding.tvTitle, binding.tvSubTitle)) {
                    view.setTextColorHexOrDefault(detail.textCont4, Color.WHITE)
                }

                binding.llContent.visibility = View.VISIBLE

                binding.clFm023.setOnSingleClickListener {
                    trackBannerSelect(categoryCode, context, detail, this, position, analytics, it)
                }
            }
        }
    }
    /**
     * The listener is removed before the shared player is released, so later state changes no
     * longer reach this holder's views.
     */
    private fun releasePlayer() {
        if (playerView != null) {
            PlayerData.mainBigBannerPlayer?.player?.removeListener(exoPlayerListener)
            if (binding.clFm023.childCount > 0) {
                binding.clFm023.removeView(playerView)
            }
            PlayerData.releaseMainBigBannerPlayer()
        }
    }
    /**
     * Shared by every start of the player from this holder and removed only in releasePlayer.
     */
    private val exoPlayerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // The view is added only while the container holds two or fewer children; this
                    // count is what keeps a repeated READY from adding the player view a second
                    // time.
                    if (binding.clFm023.childCount <= 2) {
                        // The width fills the parent and the height comes from the ratio "H,
                        // 36:58". For example, a width of 360 px gives a height of 360 × 58 / 36 =
                        // 580 px.
                        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0).apply {
                            this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            this.dimensionRatio = "H, 36:58"
                        }

                        playerView!!.run {
                            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            useController = false;
                            layoutParams = params
                            // The view is attached while hidden, then shown at alpha 0 and faded
                            // to fully opaque over 500 ms, so it appears smoothly over the
                            // screenshot.
                            visibility = View.GONE
                            binding.clFm023.addView(this)
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate()
                                .alpha(1f)
                                .setDuration(500L)
                                .start()
                        }
                    }
                }

                // Seeking back to 0 with playWhenReady set makes the clip loop without end.
                Player.STATE_ENDED -> {
                    PlayerData.mainBigBannerPlayer?.player?.seekTo(0)
                    PlayerData.mainBigBannerPlayer?.player?.playWhenReady = true
                }
            }

        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // Only HTTP data source failures show the screenshot image again; other playback
            // errors leave the view as it is.
            if (error.cause is HttpDataSource.HttpDataSourceException) {
                binding.ivImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The first short form's screenshot is reloaded in both cases, so an image stays under the
     * player until it is ready or after it is released.
     */
    override fun setHighlighted(highlighted: Boolean) {
        val shortForms = detailList?.shortForms
        if (!shortForms.isNullOrEmpty()) {
            val shortForm = shortForms[0]
            shortForm?.video?.screenshotUrl?.let {
                binding.ivImage.loadImage(it)
                binding.ivImage.visibility = View.VISIBLE
            }
        }

        if (highlighted) {
            if (playerView == null)
                playerView = PlayerView(context)

            // The view is detached before it is handed to PlayerData again, so the READY handler
            // can add it back without it already having a parent.
            if (binding.clFm023.childCount > 0) {
                binding.clFm023.removeView(playerView)
            }


            val shortForms = detailList?.shortForms
            if (!shortForms.isNullOrEmpty()) {
                // Each short form is registered in turn. Each pass builds a new PlayerModel,
                // initializes the shared player and adds exoPlayerListener to it.
                for (shortForm in shortForms) {
                    PlayerData.setBigBannerPlayer(
                        PlayerModel(
                            position,
                            ViewType.BM_FM_023,
                            playerView!!,
                            null,
                            WeakReference(binding.ivImage),
                            null,
                            shortForm.video?.videoUrl,
                            shortForm.video?.screenshotUrl,
                            null,
                            binding.clFm023
                        )
                    )
                    PlayerData.initializeMainBigBannerPlayerMain(context)
                    PlayerData.mainBigBannerPlayer?.player?.addListener(exoPlayerListener)
                }
            }
        } else {
            releasePlayer()
        }
    }

    companion object {
        private fun resizeEmblem(
            view: ImageView,
            detail: DetailList,
            binding: ProductFm023Binding,
            context: Context
        ) {
            view.setGlideImageFitCenterResize(detail.imgAlt) { width, height ->
                resizeEmblemView(binding, context, view, width, height)
            }
        }

        private fun resizeEmblemView(binding: ProductFm023Binding, context: Context, view: ImageView, width: Int, height: Int) {
            // The emblem height is scaled to 28/373 of the banner image's measured height. For
            // example, 746 px × 28 / 373 gives 56 px, and a 200×100 emblem then gets a width of
            // (200 / 100) × 56 = 112 px, which keeps its aspect ratio.
            val parentImageHeight = binding.ivImage.measuredHeight
            val newHeightF = parentImageHeight * (Utils.dpToPxFloat(context, 28f) / Utils.dpToPxFloat(context, 373f))
            view.layoutParams.width = ((width.toFloat() / height) * newHeightF).toInt()
            view.layoutParams.height = newHeightF.toInt()
            view.requestLayout()
        }

        /**
         * Opens connUrl in a web view with the holder's tab, section and referrer, then logs a
         * select_promotion event. The web view opens first, so a failure while logging cannot
         * block navigation.
         */
        private fun trackBannerSelect(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            holder: DisplayVpHolderFm023,
            index: Int,
            analytics: FirebaseAnalytics?,
            view: View
        ) {
            // Click Event
            Utils.startWebViewWithRef(
                context,
                detail.connUrl,
                holder.tabName,
                holder.sectionName,
                holder.dataStoreViewModel,
                Utils.getGnbPageType(categoryCode),
                "",
                holder.referrer
            )

            // Any exception while logging, including the one thrown by the !! on a null analytics,
            // is sent to CrashReporter instead of being thrown.
            try {
                // Tags like <b> or </b> are stripped, then newlines are removed;
                // "<b>Sale</b>\nNow" becomes "SaleNow".
                val creativeName = detail.textCont
                    .replace("""<(/)?([a-zA-Z]*)(\s[a-zA-Z]*=[^>]*)?(\s)*(/)?>""".toRegex(), "")
                    .replace("\n","")
                val itemImage = detail.imgNm
                val bundleArray = ArrayList<Bundle>()

                val promotion = Bundle().apply {
                    putString(FirebaseAnalytics.Param.PROMOTION_ID, detail.planNo)
                    putString(FirebaseAnalytics.Param.PROMOTION_NAME, detail.dispDesc)
                    putString(FirebaseAnalytics.Param.CREATIVE_NAME, creativeName)
                    putString(FirebaseAnalytics.Param.CREATIVE_SLOT, holder.sectionName)
                    // The index is one-based, so position 0 is logged as "1".
                    putString("index", (index + 1).toString())
                    putString("item_image_url", itemImage)
                    val mnmCode = BoriApplication.instance.mnmCode
                    // When mnmCode is null or empty, the fixed value "b_hybrid_m" is logged
                    // instead.
                    putString("partner_id",if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode)
                    putString("platform_type", "Mobile_Android")
                }

                bundleArray.add(promotion)

                val query = Bundle().apply {
                    putString(FirebaseAnalytics.Param.CURRENCY, "KRW")
                    putParcelableArrayList(FirebaseAnalytics.Param.ITEMS,bundleArray)

                }

                analytics!!.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, query)
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayVpHolderFm023 FirebaseAnalytics Exception", e)
            }
        }

        /**
         * Matches trackBannerSelect, except that item_image_url, partner_id and platform_type go
         * into the outer event bundle, not into the promotion item.
         */
        private fun trackVideoSelect(
            categoryCode: String?,
            context: Context,
            detail: DetailList,
            holder: DisplayVpHolderFm023,
            index: Int,
            analytics: FirebaseAnalytics?,
            view: View
        ) {
            // Click Event
            Utils.startWebViewWithRef(
                context,
                detail.connUrl,
                holder.tabName,
                holder.sectionName,
                holder.dataStoreViewModel,
                Utils.getGnbPageType(categoryCode),
                "",
                holder.referrer
            )

            try {
                val creativeName = detail.textCont
                    .replace("""<(/)?([a-zA-Z]*)(\s[a-zA-Z]*=[^>]*)?(\s)*(/)?>""".toRegex(), "")
                    .replace("\n","")
                val itemImage = detail.imgNm
                val bundleArray = ArrayList<Bundle>()

                val promotion = Bundle().apply {
                    putString(FirebaseAnalytics.Param.PROMOTION_ID, detail.planNo)
                    putString(FirebaseAnalytics.Param.PROMOTION_NAME, detail.dispDesc)
                    putString(FirebaseAnalytics.Param.CREATIVE_NAME, creativeName)
                    putString(FirebaseAnalytics.Param.CREATIVE_SLOT, holder.sectionName)
                    putString("index", (index + 1).toString())
                }

                bundleArray.add(promotion)

                val query = Bundle().apply {
                    putString("item_image_url", itemImage)
                    putString(FirebaseAnalytics.Param.CURRENCY, "KRW")
                    putParcelableArrayList(FirebaseAnalytics.Param.ITEMS,bundleArray)
                    val mnmCode = BoriApplication.instance.mnmCode
                    putString("partner_id",if (mnmCode == null || mnmCode == "") "b_hybrid_m" else mnmCode)
                    putString("platform_type", "Mobile_Android")
                }

                analytics!!.logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, query)
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayVpHolderFm023 FirebaseAnalytics Exception", e)
            }
        }
    }
}

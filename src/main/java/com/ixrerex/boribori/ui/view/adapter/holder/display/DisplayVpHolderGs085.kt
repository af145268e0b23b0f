/*
 * Binds a short-form video card: a title, a thumbnail, an optional first-product strip, and a
 * video player registered with the shared PlayerData registry. bindItem fills the views and adds a
 * PlayerModel keyed by the item's position and the source tag. It then sets up that player without
 * starting it and sets resumeOnStart. Later, dispatchPlaybackStatus is called with "start" or
 * "stop", and it reads that same registry entry to resume or pause playback. bindItem must run
 * first, because dispatchPlaybackStatus reads the lateinit item and bindContext fields.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.PlayerModel
import com.ixrerex.boribori.data.model.ShortFormsModel
import com.ixrerex.boribori.databinding.ProductGs085Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.PlayerData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import java.lang.ref.WeakReference

class DisplayVpHolderGs085(
    private val productBinding: ProductGs085Binding,
    private val dataStoreViewModel: DataStoreViewModel,
    private val pageName: String?,
    private val category: String?,
    private val trackingId: String?
) : BaseViewHolder<ShortFormsModel>(productBinding) {
    /**
     * Kept from bindItem so that dispatchPlaybackStatus can look up the player entry at
     * item.position.
     */
    private lateinit var item: ShortFormsModel
    private lateinit var bindContext: Context
    /**
     * Tag that scopes this card's PlayerData entries; every PlayerData call here passes it.
     */
    private var sourceTag:String? = null
    /**
     * Gates the "start" branch: bindItem sets it, and a "stop" that pauses a playing player sets
     * it again, so the next "start" resumes playback.
     */
    private var resumeOnStart = false

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        list: List<ShortFormsModel>,
        item: ShortFormsModel,
        position: Int,
        offerSize: Int,
        sourceTag : String?,
        buyGoodsUrl: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        bindContext = context
        this.item = item
        this.sourceTag = sourceTag
        val shortForm = item.shortForms
        productBinding.tvTitle.text = shortForm.details?.title
        shortForm.video?.screenshotUrl?.let {
            productBinding.ivThumbnail.loadImage(it)
        }

        // Only the first product is shown; a null or empty products list hides the whole product
        // strip.
        val product = shortForm.details?.products?.getOrNull(0)
        if (product != null) {
            productBinding.llProductInfo.visibility = View.VISIBLE
            val imageUrl = product.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                productBinding.ivProduct.loadImage(imageUrl)
            } else {
                productBinding.ivProduct.setImageResource(AppResources.drawable.img_placeholder)
            }
            productBinding.tvProductName.text = product.name
            productBinding.tvPrice.text =
                product.discountPrice?.let { Utils.formatWonLong(it, false) }
            // A rate that parses to 0 hides the badge; for example, 15 is shown through
            // bindPrefixedText with a "%" suffix.
            val percent = Utils.parseIntSafe(product.discountRate.toString())
            if (percent == 0) {
                productBinding.tvPercent.visibility = View.GONE
            } else {
                productBinding.tvPercent.visibility = View.VISIBLE
                TextPrefixBinder.bindPrefixedText(
                    percent,
                    "%",
                    productBinding.tvPercent
                )
            }
            productBinding.llProductInfo.apply {
                setOnSingleClickListener {
                    // The page type is worked out when the click happens, from the sourceTag that
                    // was passed to this bind.
                    val categoryName = Utils.getGnbPageType(sourceTag)
                    Utils.startWebViewWithRef(
                        context,
                        product.url,
                        category,
                        pageName,
                        dataStoreViewModel,
                        categoryName,
                        "",
                        trackingId
                    )
                }
            }
        } else {
            productBinding.llProductInfo.visibility = View.GONE
        }

        // Registers this card's video view, thumbnail container and URLs under its item position
        // so PlayerData can find the player later.
        PlayerData.addPlayerList(
            PlayerModel(
                item.position,
                ViewType.BM_GS_085,
                productBinding.vvVideo,
                WeakReference(productBinding.rlThumbnail),
                null,
                null,
                shortForm.video?.videoUrl,
                shortForm.video?.screenshotUrl,
                sourceTag,
                null
            ), sourceTag
        )
        // Passes false, so the player is prepared here but playback is left to a later "start"
        // dispatch.
        PlayerData.initializePlayerList(
            context,
            item.position,
            false,
            sourceTag
        )
        resumeOnStart = true
        // Spacing depends on this card's position within list.size, so the card is laid out again
        // on every bind.
        productBinding.clLayout.layoutParams = Utils.createSpacedLayoutParams(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            list.size,
            position,
            20f,
            6f
        )
    }

    // On "start" resumes this item's player, on "stop" pauses it if it is playing.
    fun dispatchPlaybackStatus(status: String, scrollIndices: ArrayList<Int>?) {
        // The first argument is false only when sourceTag equals "28678"; in every other case it
        // is true.
        val playerList = PlayerData.getPlayerList(sourceTag != "28678", sourceTag)
        // Creates the player lazily if this position has none yet, and starts it at once when
        // status is "start".
        if(playerList != null && playerList[item.position].player == null){
            PlayerData.initializePlayerList(bindContext, item.position, status == "start", sourceTag)
        }
        // Posting to the main looper runs the start or stop logic after the current main-thread
        // work has finished.
        Handler(Looper.getMainLooper()).post {
            if (status == "start") {
                if (resumeOnStart) {
                    if (scrollIndices?.isNotEmpty() == true) {
                        // Scroll indices are handed to PlayerData only when some are given; a null
                        // or empty list keeps the existing start position.
                        PlayerData.setStartPosition(scrollIndices, sourceTag)
                    }
                    PlayerData.initializePlayerList(bindContext, item.position, true, sourceTag)
                }
            } else if (status == "stop") {
                playerList?.let {
                    // Pauses only a player that is ready and set to play; an idle, buffering or
                    // already paused player is left untouched.
                    if (it[item.position].player?.playbackState == Player.STATE_READY && it[item.position].player?.playWhenReady == true) {
                        resumeOnStart = true
                        PlayerData.stopPlayerList(item.position, sourceTag)
                    }
                }
            }
        }
    }
}

/*
 * Binds a fixed list of short-form entries into cards that show a title, a screenshot thumbnail,
 * the first linked product and a video view, and registers each card's video with PlayerData under
 * the page code. The adapter creates a single holder type, and each bind fills the views, adds a
 * PlayerModel for the item and calls initializePlayerList for the page. Callers drive playback
 * through updateItemStatus, which finds the holder on screen and hands it a "start" or "stop"
 * status that the holder applies on the main thread. When a holder is recycled, the player at its
 * adapter position is released if one exists.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.PlayerModel
import com.ixrerex.boribori.data.model.ShortFormsModel
import com.ixrerex.boribori.databinding.ProductGs085Binding
import com.ixrerex.boribori.util.PlayerData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import java.lang.ref.WeakReference

class Gs085RvAdapter(
    dataList: List<ShortFormsModel>,
    dataStoreViewModel: DataStoreViewModel,
    val pageCode: String?,
    val screenId: String?,
    val analytics: FirebaseAnalytics?,
    val trackingCategory: String?,
    val trackingScreen: String?,
    val trackingLabel: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val STABLE = 8
    }

    /**
     * Taken from the parent in onCreateViewHolder, so it is always set before any bind passes it
     * on to a holder.
     */
    private lateinit var context: Context
    private var recyclerView: RecyclerView? = null
    /**
     * Set once from the constructor, and no method here replaces it, so the count and contents
     * stay as given at construction.
     */
    private var shortForms: List<ShortFormsModel> = dataList
    private var dataStoreViewModel: DataStoreViewModel = dataStoreViewModel

    /**
     * Keeps the bound item so applyStatus can later find its player by item.position, which comes
     * from the model and is used as the index into the player list.
     */
    inner class Gs085Holder(private val binding: ProductGs085Binding) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var context: Context
        private lateinit var item: ShortFormsModel

        fun bind(
            context: Context,
            items: List<ShortFormsModel>,
            item: ShortFormsModel,
            position: Int,
            onEventListener: Int,
            pageCode: String?,
            screenId: String?,
            analytics: FirebaseAnalytics?
        ) {
            this.context = context
            this.item = item

            binding.tvTitle.text = item.shortForms.details?.title
            // When the screenshot URL is null no load happens, so the image view is left as it
            // was.
            item.shortForms.video?.screenshotUrl?.let { screenshotUrl ->
                binding.ivThumbnail.loadImage(screenshotUrl)
            }

            val products = item.shortForms.details?.products
            if (!products.isNullOrEmpty()) {
                // Only the first product is shown, and the whole product block is hidden when the
                // list is null or empty.
                val product = products[0]
                binding.llProductInfo.visibility = View.VISIBLE
                if (product.imageUrl.isNullOrEmpty()) {
                    binding.ivProduct.setImageResource(AppResources.drawable.product_placeholder)
                } else {
                    binding.ivProduct.loadImage(product.imageUrl)
                }
                binding.tvProductName.text = product.name
                // A null discount price sets the price text to null, which clears it.
                binding.tvPrice.text = product.discountPrice?.let { Utils.formatWonLong(it, false) }

                // The rate goes through its string form into parseIntSafe; a result of 0 hides the
                // percent label, and any other value, e.g. 15, is shown through bindPrefixedText
                // with "%".
                val percent = Utils.parseIntSafe(product.discountRate.toString())
                if (percent == 0) {
                    binding.tvPercent.visibility = View.GONE
                } else {
                    binding.tvPercent.visibility = View.VISIBLE
                    TextPrefixBinder.bindPrefixedText(percent, "%", binding.tvPercent)
                }

                // Open the product page when the product info is clicked
                binding.llProductInfo.setOnSingleClickListener { it ->
                    val resolvedPageCode = Utils.getGnbPageType(pageCode)
                    // Opens the product URL with the adapter's tracking values, the page type
                    // resolved from pageCode and an empty string argument.
                    Utils.startWebViewWithRef(
                        context,
                        product.url,
                        this@Gs085RvAdapter.trackingScreen, this@Gs085RvAdapter.trackingCategory, this@Gs085RvAdapter.dataStoreViewModel, resolvedPageCode, "", this@Gs085RvAdapter.trackingLabel
                    )
                }
            } else {
                binding.llProductInfo.visibility = View.GONE
            }

            // Register the player for this item
            val playerData = PlayerModel(
                position = item.position,
                viewType = ViewType.BM_GS_085,
                playerView = binding.vvVideo,
                thumbnailLayout = WeakReference(binding.rlThumbnail),
                player = null,
                videoUrl = item.shortForms.video?.videoUrl,
                imageUrl = item.shortForms.video?.screenshotUrl,
                categoryNo = pageCode,
                parentLayout = null
            )
            // Registers this card's video under the page code before initializePlayerList runs for
            // that page; the thumbnail layout is held through a WeakReference, so the entry does
            // not keep that view from being collected.
            PlayerData.addPlayerList(playerData, pageCode)

            PlayerData.initializePlayerList(context, pageCode)

            // Marks the holder as bound so that a later "start" status runs its playback branch.
            wasPlaying = true

            // Layout params are computed from the item count, this position and the two float
            // spacing values, and they replace the root layout's params on every bind.
            val params = Utils.createSpacedLayoutParams(
                context,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                items.size,
                position,
                20.0f,
                6.0f
            )
            binding.clLayout.layoutParams = params
        }

        /**
         * Starts false and becomes true on bind; while it is false, a "start" status does nothing.
         */
        private var wasPlaying = false

        private fun updateThumbnail(status: String) {
            // Only "start" hides the thumbnail; any other status, including "stop", shows it again
            // over the video.
            binding.rlThumbnail.visibility = if (status == "start") View.GONE else View.VISIBLE
        }

        fun applyStatus(status: String, position: ArrayList<Int>?) {
            val pageCodeValue = pageCode
            // True for every page code except one, a null page code included; the flag is passed
            // with the page code to getPlayerList.
            val playerValue = pageCodeValue != "28678"
            val currentPlayerData = PlayerData.getPlayerList(playerValue, pageCode)
            // ensure data exists
            if (currentPlayerData != null && currentPlayerData[item.position].player == null) {
                PlayerData.initializePlayerList(context, item.position, true, pageCode)
            }

            val handler = Handler(Looper.getMainLooper())
            // The status work is posted to the main looper, so it runs on a later main-thread turn
            // using the list read above, even when applyStatus is called from another thread.
            handler.post {
                when (status) {
                    "start" -> {
                        if (wasPlaying) {
                            if (!position.isNullOrEmpty()) {
                                // The player at each listed position is stopped first, and only
                                // then is this item's player initialized.
                                position.forEach { PlayerData.stopPlayerList(it, pageCode) }
                            }
                            PlayerData.initializePlayerList(context, item.position, true, pageCode)
                        }
                    }
                    "stop" -> {
                        if (currentPlayerData != null) {
                            val cur = currentPlayerData[item.position]
                            // Stopping happens only when the player is ready and set to play; a
                            // paused, buffering or missing player is left alone and the thumbnail
                            // is not changed.
                            if (cur.player?.playbackState == Player.STATE_READY && cur.player?.playWhenReady == true) {
                                wasPlaying = true
                                PlayerData.stopPlayerList(item.position, pageCode)
                                updateThumbnail(status)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the status of a specific item in the RecyclerView based on its position.
     *
     * This method retrieves the ViewHolder associated with the provided position
     * and calls the `applyStatus` function of the ViewHolder to modify its state or content
     * according to the given status. It utilizes the `recyclerView` to locate the ViewHolder
     * at the specified adapter position.
     *
     * @param status A string representing the new status to apply to the item.
     * @param position The position of the item in the RecyclerView for which the status needs to be updated.
     * @param onEventListener An optional list of positions passed on to the ViewHolder.
     */
    fun updateItemStatus(status: String, position: Int, onEventListener: ArrayList<Int>?) {
        // Nothing happens when the adapter is not attached or when no holder is laid out at that
        // position, such as a row that is off screen.
        recyclerView?.findViewHolderForAdapterPosition(position)?.let { holder ->
            if (holder is Gs085Holder) {
                holder.applyStatus(status = status, position = onEventListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return shortForms.size
    }

    private fun bindHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is Gs085Holder -> holder.bind(context, shortForms, shortForms[position], position, 0, pageCode, screenId, analytics)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder , position : Int) {
        bindHolder(holder, position)
    }

    override fun onCreateViewHolder(parent : ViewGroup , viewType : Int) : RecyclerView.ViewHolder {
        context = parent.context
        val binding = ProductGs085Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Gs085Holder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val pageCodeValue = pageCode
        val playerValue = pageCodeValue != "28678"
        // The player entry is looked up by the holder's absolute adapter position and released
        // only when it holds a player, so an entry that was never initialized is skipped.
        val viewPosition: Int = holder.absoluteAdapterPosition
        val currentPlayerData = PlayerData.getPlayerList(playerValue, pageCode)
        if (currentPlayerData.let { it?.get(viewPosition)?.player } != null) {
            PlayerData.releasePlayerList(viewPosition, pageCode)
        }
    }
}

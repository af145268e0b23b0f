/*
 * Binds a live-commerce corner. bindItem takes the first detail with contsTypCd "05" from the
 * corner's first group and first content, then binds the header, videoUrl, title and viewer count.
 * It shows a countdown while dispEndDt is still ahead and then calls bindLiveInfo for the product
 * panel. As an AutoPlayVideoHolder, it is read through getVideoUrl, getPlaybackKey and
 * isAutoPlayEnabled and driven through setPlaybackActive and setControlsVisible. Both click paths
 * write the campaignKey from an "ixmeRioPlayer" connUrl to the shared IxmeRioKeyValue.ixmeRioValue
 * before calling Utils.initIxmeRio.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderGs110Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlayVideoHolder
import com.ixrerex.boribori.util.IxmeRioKeyValue
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference
import java.util.Date

class DisplayHolderGs110(
    binding: ItemHolderGs110Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val sourceTag: String?
) :
    BaseViewHolder<CornerListModel>(binding),
    AutoPlayVideoHolder {

    /**
     * Set only by bindItem. bindItem must run before the clLiveInfo listener from bindLiveInfo
     * fires, since that listener reads this lateinit field.
     */
    private lateinit var context: Context

    /**
     * Assigned only when bindItem finds a matching detail. A missing preview stream gives an empty
     * string, not null.
     */
    private var videoUrl: String? = null
    override fun getVideoUrl(): String? = videoUrl
    override fun getThumbnailUrl(): String? = referrer

    override fun getPlayerView(): PlayerView = binding.pvReplay
    /**
     * Ignores the supplied view, so getPlayerView keeps returning binding.pvReplay.
     */
    override fun setPlayerView(playerView: PlayerView) {}

    override fun setPlaybackActive(playing: Boolean) {
        binding.ivPlay.visibility = if (playing) View.VISIBLE else View.GONE
    }

    override fun setControlsVisible(paused: Boolean) {
        binding.ivEmpty.visibility = if (paused) View.VISIBLE else View.GONE
    }

    /**
     * Nothing in this holder resets it to false, so once a replay click sets it, it stays true for
     * this instance across later binds.
     */
    var livePlaying = false

    /**
     * title comes from contsDtlNo.toString() in bindItem, so 1234 gives "1234". Before the first
     * bind it is the empty string, and a null contsDtlNo gives "null".
     */
    override fun getPlaybackKey(): String = title

    /**
     * Autoplay stays off until a replay click on a ixmeRioPlayer link sets livePlaying.
     */
    override fun isAutoPlayEnabled(): Boolean = livePlaying

    override fun setHighlighted(highlighted: Boolean) {
    }

    var binding: ItemHolderGs110Binding = binding
    var title: String = ""
    private var referrer: String? = ""

    /**
     * Spacing is switched off before the counter starts, and a null end date is passed as an empty
     * string with the "BM_GS_110" label.
     */
    private fun bindTimer(dispEndDt: String?) {
        val timeCounter = binding.timeCounter
        timeCounter.setIsTimeSpacing(false)
        timeCounter.startCounter(dispEndDt.orEmpty(), "BM_GS_110")

    }

    /**
     * Runs only when campaignResults is non-null. If it is null, clLiveInfo and ivGradientDim keep
     * whatever visibility they had from an earlier bind.
     */
    @SuppressLint("SetTextI18n")
    fun bindLiveInfo(
        detailList: DetailList,
        headerTitle: String?,
        headerSubTitle: String?,
        link: String?,
        cornerTitle: String?,
        cornerSubTitle: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        detailList.campaignResults?.let { campaigns ->
            // campaignProductList가 비어있거나 첫 항목 sku가 비면 숨김 처리
            val cornerProducts = detailList.campaignResults?.campaignProductList ?: emptyList()
            if (cornerProducts.isNullOrEmpty() || cornerProducts.first().sku.isNullOrBlank()) {
                binding.clLiveInfo.visibility = View.GONE
                binding.ivGradientDim.visibility = View.GONE
                return
            }

            // visible 처리
            binding.clLiveInfo.visibility = View.VISIBLE
            binding.ivGradientDim.visibility = View.VISIBLE

            val mostBuyProduct = campaigns.campaignProductList?.firstOrNull()

            // 상단 타이틀
            binding.tvTitle.text = detailList.textCont


            mostBuyProduct?.imageUrl?.let { binding.ivProduct.loadImage(it) }
            binding.tvProductName.text = mostBuyProduct?.name
            binding.tvBrandName.text = mostBuyProduct?.brand
            binding.tvPrice.text = Utils.formatWon(mostBuyProduct?.discountPrice ?: 0, false)

            // 할인율 처리
            val discountRate = Utils.parseIntSafe(mostBuyProduct?.discountRate.toString())
            // Only a parsed value of exactly 0 hides the badge. Any other value, such as 15, is
            // passed to TextPrefixBinder with "%".
            if (discountRate == 0) {
                binding.tvPercent.visibility = View.GONE
            } else {
                TextPrefixBinder.bindPrefixedText(
                    discountRate,
                    "%",
                    binding.tvPercent
                )
                binding.tvPercent.visibility = View.VISIBLE
            }
            // The click only acts when connUrl contains "ixmeRioPlayer". A missing campaignKey
            // query value becomes an empty string. Unlike the replay click, it sends no tagging
            // and leaves livePlaying unchanged.
            binding.clLiveInfo.setOnSingleClickListener {
                if (detailList.connUrl?.contains("ixmeRioPlayer") == true) {
                    val uri = Uri.parse(detailList.connUrl)
                    val campaignKey = uri.getQueryParameter("campaignKey").orEmpty()
                    IxmeRioKeyValue.ixmeRioValue = campaignKey
                    Utils.initIxmeRio(context, dataStoreViewModel, null)

                }
            }
        }
    }

    override fun bindItem(
        context: Context,
        cornerModelList: List<CornerListModel>,
        cornerModel: CornerListModel,
        index: Int,
        rootIndex: Int,
        pageName: String?,
        adId: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Stored before bindLiveInfo runs, because its clLiveInfo listener reads this field rather
        // than the parameter.
        this.context = context
        this.referrer = pageName  // referrer 저장

        val cornerTitle = cornerModel.cornerList.cornerTitle
        val cornerSubTitle = cornerModel.cornerList.dispCornerDesc
        val link = cornerModel.cornerList.cornerMoreUrl
        val cornerColorCode = cornerModel.cornerList.cornerMoreUrl

        // If any level is missing or no detail has code "05", the whole block is skipped. The
        // header, video URL, title, listener, count and timer then keep their values from the
        // previous bind.
        val detailList = (cornerModel.cornerList.cornerGroupList.firstOrNull()?.cornerContentList?.firstOrNull()?.detailList?.filter {
            it.contsTypCd == "05"
        })?.firstOrNull()
        detailList?.let { data ->
            //헤더 바인딩
            Utils.bindHeaderTitle(context, cornerTitle, binding.incHeader, cornerColorCode, false, sourceTag)
            // An empty URL, not null, is stored when the stream or its preview URL is missing.
            videoUrl = data.campaignResults?.stream?.previewReplayLiveUrl?:""
            title = data.contsDtlNo.toString()
            // The listener captures this bind's data, index, context and tagging values, and a
            // later bind replaces it.
            binding.pvReplay.setOnSingleClickListener {
                handleReplayClick(
                    data,
                    this,
                    context,
                    cornerTitle,
                    link,
                    index,
                    firebaseAnalytics,
                    adId
                )
            }

            // 실시간 시청자 수
            val liveUserCount =
                Utils.formatCount(data.campaignResults?.campaignMeta?.cumulativeUserCount ?: 0)
            binding.tvLiveCouunt.text = context.getString(R.string.live_viewer_count_format).format(liveUserCount)

            // 종료시각 확인
            val current = Date()
            val end = Utils.parseDate(data.dispEndDt, "yyyy-MM-dd HH:mm:ss")

            // 타임 카운트 바인딩
            if (current.before(end)) {
                // Shown only while the current time is strictly before dispEndDt. An end one hour
                // ahead shows the timer, while an end time already passed hides it.
                binding.llTimer.visibility = View.VISIBLE
                bindTimer(data.dispEndDt)
            } else {
                binding.llTimer.visibility = View.GONE
            }

            // sku가 없을 경우 처리
            bindLiveInfo(data, cornerTitle, cornerSubTitle, link, pageName, adId, firebaseAnalytics)
        }
    }

    companion object {
        /**
         * The holder is passed in explicitly. Only ixmeRioPlayer links start IxmeRio, set
         * livePlaying and send tagging.
         */
        private fun handleReplayClick(
            data: DetailList,
            holder: DisplayHolderGs110,
            context: Context,
            cornerTitle: String?,
            link: String?,
            index: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            adId: String?,
        ) {
            // ixmeRio 플레이어 설정
            if (data.connUrl?.contains("ixmeRioPlayer") == true) {
                // Set before IxmeRio starts, which turns on isAutoPlayEnabled for this holder.
                holder.livePlaying = true
                val uri = Uri.parse(data.connUrl)
                // A missing campaignKey becomes an empty string, which is still written to the
                // shared key and sent in tagging.
                val campaignKey = uri.getQueryParameter("campaignKey").orEmpty()
                IxmeRioKeyValue.ixmeRioValue = campaignKey
                Utils.initIxmeRio(context, holder.dataStoreViewModel, null)

                // Tagging failures are reported and swallowed, so they don't affect the click
                // after IxmeRio has already been started.
                try {
                    val firstLabel = cornerTitle?.takeIf { it.isNotEmpty() }
                    val secondLabel = context.getString(R.string.live_tagging_category)
                    // A null link still yields a label, "null_pd1", through string templating,
                    // while a link "abc" gives "abc_pd1".
                    val fourthLabel = "${link}_pd1"
                    val sixthLabel = data.campaignResults?.campaignProductList?.firstOrNull()?.name.orEmpty()
                    val thirdLabel = context.getString(R.string.live_tagging_label)
                    // Passes the corner index, the constant 1 and campaignKey along with the
                    // labels and the application's linkKey and environment.
                    Utils.sendGA4LocalDBProductTagging(firebaseAnalytics, firstLabel, secondLabel, fourthLabel, index, 1, campaignKey, sixthLabel, thirdLabel, adId, context, holder.dataStoreViewModel,holder.mainViewModel,BoriApplication.getInstance().linkKey,BoriApplication.getInstance().environment)
                } catch (e: Exception) {
                    CrashReporter.reportException(
                        e, "DisplayHolderGs110 FirebaseAnalytics Exception", e
                    )
                }
            }
        }
    }
}

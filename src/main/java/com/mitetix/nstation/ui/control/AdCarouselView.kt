/*
 * Wraps a carousel pager with a title, an optional "more" row and an error panel. setList and
 * setError switch between the pager and the error panel. Swiping to an item reports an impression
 * for that campaign once per view instance, using shownCampaignIds and ApiRequest with the
 * campaign's first image id. The "more" row opens NStationActivity only when the stored offerwall
 * key in the NStationSDK preferences is zero or above. Every constructor runs initViews, so the
 * lateinit views are bound before any public setter is called.
 */
package com.mitetix.nstation.ui.control

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.model.CampImage
import com.mitetix.nstation.network.ApiRequest
import com.mitetix.nstation.ui.activity.NStationActivity

class AdCarouselView : RelativeLayout {
    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    // Campaign ids whose impression has already been reported
    private val shownCampaignIds = ArrayList<Int>()

    lateinit var carouselPager: AdCarouselPagerView
    lateinit var moreLayout: LinearLayout
    lateinit var titleView: TextView
    lateinit var errorRefreshLayout: LinearLayout
    lateinit var errorCodeView: TextView
    lateinit var rewardButton: TextView

    companion object {
        /**
         * Only failures are logged; a successful impression callback does nothing.
         */
        fun logImpressionError(success: Boolean, arg: Any) {
            if (!success) {
                Logger.error("NStationFragment", "getImp error : $arg")
            }
        }
    }

    /**
     * Reports the campaign id together with the id of its first image.
     */
    fun sendImpression(cmp: AdItem) {
        val share = context.getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)
        // firstOrNull gives null for a campaign with no images, and the elvis then returns, so no
        // request is sent.
        val par = cmp.images.firstOrNull() as CampImage? ?: return
        val req = ApiRequest(share)
        req.requestImpression(cmp.campaignId, par.id) { success, arg ->
            logImpressionError(success, arg)
        }
    }

    private fun initViews() {
        inflate(context, R.layout.view_ad_carousel, this)
        carouselPager = findViewById(R.id.ad_carousel)
        val more = findViewById<TextView>(R.id.tv_more)
        moreLayout = findViewById(R.id.ln_more)
        titleView = findViewById(R.id.tv_ns_title)
        errorRefreshLayout = findViewById(R.id.ll_error_refresh)
        errorCodeView = findViewById(R.id.tv_error_code)
        rewardButton = findViewById(R.id.tv_reward_button)

        val share = context.getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)
        // A missing key yields -1, so the more row stays hidden until a key of 0 or above has been
        // stored.
        val mcId = share.getInt("PREFER_MCKEY_OFFERWALL", -1)
        if (mcId > -1)
        {
            moreLayout.visibility = View.VISIBLE
            moreLayout.setOnClickListener{
                context.startActivity(
                    Intent(
                        context,
                        NStationActivity::class.java
                    )
                )
            }
        }
        else
        {
            moreLayout.visibility = View.GONE
        }
        carouselPager.setOnItemClick(AdCarouselItemClickListener(this))
        // Impressions are deduplicated by campaign id. Swiping back to a page does not resend, and
        // two items that share an id report only once.
        carouselPager.setOnItemSwipe { pos ->
            val cmp = carouselPager.getList()[pos]
            // A null entry at the swiped position is skipped and not recorded.
            if (cmp != null && !shownCampaignIds.contains(cmp.campaignId)) {
                shownCampaignIds.add(cmp.campaignId)
                sendImpression(cmp)
            }
        }
    }

    /**
     * INVISIBLE keeps the pager's layout space while the error panel shows. The reward button is
     * rebound on each call and broadcasts the refresh action instead of reloading here.
     */
    fun setError(code: String) {
        carouselPager.visibility = View.INVISIBLE
        errorRefreshLayout.visibility = View.VISIBLE
        rewardButton.setOnClickListener {
            context.sendBroadcast(Intent().setAction(AppConfig.NSTATION_REFRESH))
        }
        errorCodeView.text = code
    }

    /**
     * Undoes setError by showing the pager and hiding the error panel before passing the list on.
     */
    fun setList(camps: ArrayList<AdItem>) {
        carouselPager.visibility = View.VISIBLE
        errorRefreshLayout.visibility = View.GONE
        carouselPager.setList(camps)
    }

    fun setPriceDecimal(priceDecimal: Int) {
        carouselPager.setPriceDecimal(priceDecimal)
    }

    fun setTitleText(text: String?) {
        titleView.text = text
    }
}

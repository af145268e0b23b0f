/*
 * Shows one campaign passed in as a Camp extra and drives its join button through AdController.
 * onCreate fills the image, name, price line and help texts from the Camp and the "NStationSDK"
 * preferences, then loadViewData calls ApiRequest.getView, whose callback handleViewResult arms
 * the button. The button then moves through stages: participateClick asks the controller to
 * request the campaign, onParticipationDone turns it into a participation check, and onKeyReceived
 * turns it into an accumulate button bound to the received key. A receiver for
 * ACTION_PARTICIPATION_UPDATE is registered in onCreate and unregistered in onDestroy.
 */
package com.mitetix.nstation.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AdController
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.CommonUtils
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.model.Camp
import com.mitetix.nstation.network.ApiRequest
import java.util.Locale

class DetailActivity : AppCompatActivity() {

    lateinit var camp: Camp
    lateinit var tvJoin: TextView
    lateinit var spf: SharedPreferences
    /**
     * Shared controller from getInstance; attached here in onCreate and again in onResume,
     * released in onDestroy.
     */
    lateinit var cp: AdController

    /**
     * Built with this activity at construction, so it is ready before onCreate registers it.
     */
    val receiver = ParticipationReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_detail)

        spf = getSharedPreferences("NStationSDK", MODE_PRIVATE)

        val showFooter = spf.getBoolean("PREFER_FOOTER_VISIBILITY", true)
        // The Camp extra is required; if it is absent, the !! throws and the activity fails to
        // start.
        camp = IntentCompat.getParcelableExtra(intent, AppConfig.EXTRA_CAMP, Camp::class.java)!!
        cp = AdController.getInstance()
        cp.attach(this)

        Logger.info("DetailActivity", "CampParcelable data : $camp")
        findViewById<TextView>(R.id.tv_ns_title).setText(R.string.nstation_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        val ivDetail = findViewById<ImageView>(R.id.iv_detail)
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val tvName = findViewById<TextView>(R.id.tv_name)
        val tvSubName = findViewById<TextView>(R.id.tv_sub_name)
        val footer = findViewById<View>(R.id.i_footer)
        // The footer shows unless PREFER_FOOTER_VISIBILITY was stored as false.
        footer.visibility = if (showFooter) View.VISIBLE else View.GONE
        ivIcon.visibility = View.GONE

        // Fallback order: imageUrl, then listUrl, then iconUrl shown in the small icon view with
        // the large view hidden. A null imageUrl or listUrl makes the !! throw instead of falling
        // through.
        if (getImage(camp.images, 0).imageUrl!!.isNotEmpty()) {
            Glide.with(this)
                .load(getImage(camp.images, 0).imageUrl)
                .into(ivDetail)
        } else {
            if (getImage(camp.images, 0).listUrl!!.isNotEmpty()) {
                Glide.with(this)
                    .load(getImage(camp.images, 0).listUrl)
                    .into(ivDetail)
            } else {
                ivDetail.visibility = View.GONE
                ivIcon.visibility = View.VISIBLE
                Glide.with(this)
                    .load(getImage(camp.images, 0).iconUrl)
                    .into(ivIcon)
            }
        }

        tvName.text = HtmlCompat.fromHtml(camp.name!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvJoin = findViewById(R.id.tv_join)

        val brandColorInt = ContextCompat.getColor(this, R.color.nstationColorPrimary)
        // Yields -1 when the preference was never stored, and that value is passed to
        // priceFormatter unchanged.
        val decimal = spf.getInt("PREFER_PRICE_DECIMAL", -1)
        val reward = CommonUtils.priceFormatter(decimal, camp.price)
        // Joins the formatted reward and the unit with no space between them, so a reward of "100"
        // and a unit of "P" give "100P".
        val totalPrice = java.lang.String.format(Locale.KOREA, "%s%s", reward, camp.unit)
        val subNameText = camp.subName + "<font color=\"" + brandColorInt + "\"> <big> <b>" + totalPrice + "<b> <big> </font>"

        tvSubName.text = HtmlCompat.fromHtml(subNameText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        tvJoin.text = camp.joinText

        val howTextView = findViewById<TextView>(R.id.tv_how_participate)
        howTextView.text = HtmlCompat.fromHtml(camp.howToParticipate!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

        val tvJoinDesc = findViewById<TextView>(R.id.tv_join_desc)
        val desc = spf.getString("PREFER_NOTICE_CONTENTS", null)
        // PREFER_NOTICE_CONTENTS must already be stored, because a missing value makes the !!
        // throw.
        tvJoinDesc.text = HtmlCompat.fromHtml(desc!!, HtmlCompat.FROM_HTML_MODE_LEGACY)

        loadViewData()
        val filter = IntentFilter(AppConfig.ACTION_PARTICIPATION_UPDATE)
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Runs when getView answers. A failure is only logged, and the join button is still armed
     * below.
     */
    fun handleViewResult(success: Boolean, response: Any?) {
        if (!success) {
            Logger.error("DetailActivity", "getView error")
        }
        try {
            // Only status 0 gets a click handler; any other status leaves the joinText with no
            // listener.
            if (camp.participationStatus == 0)
                tvJoin.setOnClickListener(this::participateClick)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun participateClick(view: View) {
        // The callbacks are set before requestCamp so that they are in place when the controller
        // reports back.
        cp.onParticipated = { onParticipationDone() }
        cp.onKeyCallback = { i: Int, nstKey: String -> onKeyReceived(i, nstKey) }
        cp.requestCamp(camp)
    }

    fun showAccumulate(nstKey: String) {
        tvJoin.setText(R.string.ns_accumulate)
        // Replaces the participate handler, so later taps accumulate with this key instead of
        // requesting again.
        tvJoin.setOnClickListener { view ->
            accumulateClick(nstKey, view)
        }
    }

    // 적립 버튼 눌렀을 때 처리
    fun accumulateClick(nstKey: String, view: View) {
        cp.accumulate(camp.campId, nstKey)
    }

    fun loadViewData() {
        ApiRequest(spf).getView({ success, response: Any? -> handleViewResult(success, response) }, camp.campId, getImage(camp.images, 0).ctvId)
    }

    fun onParticipationDone() {
        showParticipationCheck()
        // Notifies other receivers that participation finished after the button has switched to
        // the check stage.
        sendBroadcast(Intent().setAction(AppConfig.ACTION_PARTICIPATION_DONE))
    }

    fun onKeyReceived(i: Int, nstKey: String) {
        showAccumulate(nstKey)
    }

    fun showParticipationCheck() {
        tvJoin.setText(R.string.ns_participation_check)
        // Each tap asks the controller to check participation for this campaign.
        tvJoin.setOnClickListener { cp.checkParticipation(camp, this) }
    }

    override fun onDestroy() {
        // The receiver is unregistered and the controller released before the superclass teardown
        // runs.
        unregisterReceiver(receiver)
        cp.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Attaches again on each resume, so the controller is bound to this activity when it
        // returns to the foreground.
        cp.attach(this)
    }
}

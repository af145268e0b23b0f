/*
 * Shows the rewards a user received over a chosen time window, optionally filtered by reward kind.
 * onCreate reads display preferences, wires the period and kind selectors, then starts a first
 * load. Each selection writes the chosen label into tvPeriod or tvBenefitsKind and reloads; these
 * TextViews hold the current filter, and the load code matches their text against string resources
 * to get dates and a reward type. A request shows a blocking progress dialog and sends a GET with
 * user keys and dates. Its callback fills the adapter or shows the empty notice.
 */
package com.mitetix.nstation.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.network.ApiCallback
import com.mitetix.nstation.network.ApiRequest
import com.mitetix.nstation.ui.adapter.BenefitsAdapter
import com.mitetix.nstation.ui.dialog.OptionDialog
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BenefitsReceivedActivity : AppCompatActivity() {

    private lateinit var tvTerm: TextView
    private lateinit var tvPeriod: TextView
    private lateinit var tvBenefitsKind: TextView
    private lateinit var rvList: RecyclerView
    private lateinit var benefitsAdapter: BenefitsAdapter
    /**
     * Replaced with a fresh list on every successful response and only read inside
     * onRewardListResult.
     */
    private lateinit var rewardList: ArrayList<AdItem>
    private lateinit var tvNoReceiveBenefits: TextView
    /**
     * Recreated by each request; the result callback dismisses whichever dialog this field points
     * to at that moment.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_benefit_received)

        // Defaults mean the custom OptionDialog is used unless PREFER_SYSTEM_DIALOG is set, and
        // the footer is shown unless turned off.
        val prefs = getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)
        val isDialogType = prefs.getBoolean("PREFER_SYSTEM_DIALOG", false)
        val isFooterVisible = prefs.getBoolean("PREFER_FOOTER_VISIBILITY", true)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        val tvNsTitle = findViewById<TextView>(R.id.tv_ns_title)
        val llBenefitsKind = findViewById<LinearLayout>(R.id.ll_benefits_kind)
        tvBenefitsKind = findViewById(R.id.tv_benefits_kind)
        tvTerm = findViewById(R.id.tv_term)
        rvList = findViewById(R.id.rv_list)
        tvNoReceiveBenefits = findViewById(R.id.tv_no_receive_benefits)
        val iFooter = findViewById<View>(R.id.i_footer)
        val llPeriod = findViewById<LinearLayout>(R.id.ll_period)
        tvPeriod = findViewById(R.id.tv_period)  // 기간 선택 텍스트뷰

        iFooter.visibility = if (isFooterVisible) View.VISIBLE else View.GONE

        // 헤더 타이틀 설정
        tvNsTitle.text = getString(R.string.ns_benefits_received)

        // 기간 선택 리스너
        llPeriod.setOnClickListener { showPeriodDialog(isDialogType, it) } // 기간 선택 다이얼로그 호출

        // When the kind selector is hidden, tvBenefitsKind keeps its layout text, and
        // requestRewards still derives the reward type from that text.
        val isPurchaseBenefitsVisible = prefs.getBoolean("PREFER_PURCHASE_BENEFITS_VISIBILITY", true)
        if (isPurchaseBenefitsVisible) {
            llBenefitsKind.visibility = View.VISIBLE
            llBenefitsKind.setOnClickListener {
                showBenefitsKindDialog(isDialogType, it)
            }
        } else {
            llBenefitsKind.visibility = View.GONE
        }

        rvList.layoutManager = LinearLayoutManager(this)
        benefitsAdapter = BenefitsAdapter()
        rvList.adapter = benefitsAdapter

        // The first load uses whatever text tvPeriod has from the layout; if it matches none of
        // the three period labels, no calendar shift happens, so start and end date are both
        // today.
        loadRewardsForPeriod(tvPeriod.text.toString()) // 기간에 따라 로드하는 메서드 호출
    }


    fun onBackClick(view: View) {
        finish()
    }

    // 기간 선택 다이얼로그 표시
    private fun showPeriodDialog(isSystemDialog: Boolean, view: View) {
        val periods = arrayOf(
            getString(R.string.ns_recently_week1),
            getString(R.string.ns_recently_month1),
            getString(R.string.ns_recently_month3)
        )

        if (isSystemDialog) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.ns_term))
                .setSingleChoiceItems(periods, periods.indexOf(tvPeriod.text.toString())) { dialog, which ->
                    onPeriodSelected(periods, dialog, which)
                }
                .show()
        } else {
            OptionDialog(
                this,
                getString(R.string.ns_term),
                periods,
                tvPeriod.text.toString()
            ) { selectedPeriod ->
                applyPeriod(selectedPeriod)
            }.show()
        }
    }

    // 선택된 기간 처리 (AlertDialog에서 사용)
    private fun onPeriodSelected(periods: Array<String>, dialog: DialogInterface, which: Int) {
        // which indexes the same array given to setSingleChoiceItems, so it is always in range;
        // the dialog closes on the first tap.
        val selectedPeriod = periods[which]
        tvPeriod.text = selectedPeriod // 선택된 기간을 텍스트뷰에 반영
        loadRewardsForPeriod(selectedPeriod) // 선택된 기간에 맞는 데이터 로드
        dialog.dismiss()
    }

    // 선택된 기간 처리 (OptionDialog에서 사용)
    private fun applyPeriod(selectedPeriod: String) {
        tvPeriod.text = selectedPeriod // 선택된 기간을 텍스트뷰에 반영
        loadRewardsForPeriod(selectedPeriod) // 선택된 기간에 맞는 데이터 로드
    }

    // sdate, edate를 설정하여 보상 데이터를 로드
    private fun loadRewardsForPeriod(period: String) {
        val endDate = Date()
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.KOREA)
        val calendar = Calendar.getInstance()

        // The period labels come from string resources, so matching works only if the TextView
        // text equals one of these strings exactly; any other text leaves the calendar at the
        // current time.
        when (period) {
            // Moving back one WEEK_OF_MONTH subtracts seven days, so the range covers the last
            // week up to today.
            getString(R.string.ns_recently_week1) -> calendar.add(Calendar.WEEK_OF_MONTH, -1) // 최근 1주일
            // Calendar clamps the day of month, so going back one month from the 31st into a
            // 30-day month lands on the 30th.
            getString(R.string.ns_recently_month1) -> calendar.add(Calendar.MONTH, -1) // 최근 1개월
            getString(R.string.ns_recently_month3) -> calendar.add(Calendar.MONTH, -3) // 최근 3개월
        }

        // Both the API dates and the displayed dates come from the same calendar and endDate
        // values, so the request range and the shown term always agree; only the pattern differs,
        // compact digits for the API and dashed for the UI.
        val startDate = dateFormat.format(calendar.time)
        val formattedEndDate = dateFormat.format(endDate)

        requestRewards(startDate, formattedEndDate) // sdate, edate 설정 후 API 호출

        // UI에 선택된 기간 표시
        val uiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
        val displayStartDate = uiDateFormat.format(calendar.time)
        val displayEndDate = uiDateFormat.format(endDate)
        tvTerm.text = String.format("%s : %s ~ %s", getString(R.string.ns_term), displayStartDate, displayEndDate)
    }

    private fun showBenefitsKindDialog(isSystemDialog: Boolean, view: View) {
        val options = arrayOf(
            getString(R.string.ns_breakdown_all),
            getString(R.string.ns_participation_benefits),
            getString(R.string.ns_purchase_benefits)
        )

        if (isSystemDialog) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.ns_benefits))
                .setSingleChoiceItems(options, options.indexOf(tvBenefitsKind.text.toString())) { dialog, which ->
                    onBenefitsKindSelected(options, dialog, which)
                }
                .show()
        } else {
            OptionDialog(
                this,
                getString(R.string.ns_benefits),
                options,
                tvBenefitsKind.text.toString()
            ) { selectedOption ->
                applyBenefitsKind(selectedOption)
            }.show()
        }
    }

    private fun onBenefitsKindSelected(options: Array<String>, dialog: DialogInterface, which: Int) {
        val selectedOption = options[which]
        tvBenefitsKind.text = selectedOption
        loadRewardsForPeriod(tvPeriod.text.toString())
        dialog.dismiss()
    }

    private fun applyBenefitsKind(selectedOption: String) {
        tvBenefitsKind.text = selectedOption
        loadRewardsForPeriod(tvPeriod.text.toString())
    }

    // 보상 데이터 요청
    private fun requestRewards(startDate: String, endDate: String) {
        // Maps labels to codes: all is 0, participation is 1, and anything else, including the
        // purchase label or unmatched text, falls to 2.
        val rewardType = when (tvBenefitsKind.text.toString()) {
            getString(R.string.ns_breakdown_all) -> 0
            getString(R.string.ns_participation_benefits) -> 1
            else -> 2
        }

        // A new dialog is built per request; it ignores outside touches, but cancelling it with
        // back finishes the whole activity.
        progressDialog = Dialog(this).apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(
                ProgressBar(this@BenefitsReceivedActivity)
            )
            setCanceledOnTouchOutside(false)
            setOnCancelListener { finish() }
            show()
        }

        val preferences = getSharedPreferences("NStationSDK", Context.MODE_PRIVATE)

        ApiRequest(preferences).apply {
            // host, userId, mkey and mckey are read from the ApiRequest instance, which is built
            // from the same preferences file.
            url = host + AppConfig.apiPath
            method = "GET"
            callback = ApiCallback { success, obj -> onRewardListResult(success, obj) }
            jsonBody.put("userid", userId)
            jsonBody.put("mkey", mkey)
            jsonBody.put("mckey", mckey)
            // The "all" choice sends no rewardtype key at all instead of sending 0.
            if (rewardType != 0) {
                jsonBody.put("rewardtype", rewardType)
            }
            jsonBody.put("sdate", startDate)
            jsonBody.put("edate", endDate)
            send()
        }
    }

    private fun onRewardListResult(success: Boolean, obj: Any) {
        // Dismissed before branching so the spinner clears on success, failure and parse errors
        // alike.
        progressDialog.dismiss()
        // On failure the adapter is not cleared; earlier items stay in it but the list is hidden
        // behind the notice.
        if (!success) {
            Logger.e("BenefitsReceivedActivity", "getRewardList error obj : $obj")
            tvNoReceiveBenefits.visibility = View.VISIBLE
            rvList.visibility = View.GONE
            return
        }

        rewardList = ArrayList()

        try {
            // The JSONObject constructor throws on malformed text, which the catch below handles;
            // optJSONArray returns null when "reward" is missing or not an array.
            val jsonArray = JSONObject(obj.toString()).optJSONArray("reward")
            // If the "reward" array is missing or empty, the adapter is cleared and the notice is
            // shown.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val reward = AdItem().apply {
                        // Missing fields get defaults instead of failing: -1 for campid and bm,
                        // 0.0 for rewardprice and empty strings for the text fields.
                        campId = jsonObject.optInt("campid", -1)
                        name = jsonObject.optString("name", "")
                        rewardPrice = jsonObject.optDouble("rewardprice", 0.0)
                        rewardMark = jsonObject.optString("rewardmark", "")
                        rewardDate = jsonObject.optString("rewarddate", "")
                        bm = jsonObject.optInt("bm", -1)
                    }
                    rewardList.add(reward)
                }
                benefitsAdapter.setItems(rewardList)
                tvNoReceiveBenefits.visibility = View.GONE
                rvList.visibility = View.VISIBLE
            } else {
                // Passing the empty list clears any rows left from an earlier period or kind.
                benefitsAdapter.setItems(rewardList)
                tvNoReceiveBenefits.visibility = View.VISIBLE
                rvList.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tvNoReceiveBenefits.visibility = View.VISIBLE
            rvList.visibility = View.GONE
        }
    }

}

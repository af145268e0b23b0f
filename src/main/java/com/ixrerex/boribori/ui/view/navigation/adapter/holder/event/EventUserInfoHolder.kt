/*
 * Shows a user summary card inside an event list, reading the saved user JSON from the
 * application's data store on each bind and choosing one of three states. With no saved data it
 * shows the login prompt. A parsed record whose loginYn is not 1 shows the registration prompt
 * with the user's name. A loginYn of 1 fills in the name, coupon, point and review figures plus a
 * grade icon. Every state hides the advertise section, and each state's buttons open web pages
 * through Utils.startWebActivity using the context saved at bind time.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.event

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Event
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.databinding.ItemHolderEventUserInfoBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventUserInfoHolder(
    val binding: ItemHolderEventUserInfoBinding,
    val mainViewModel: MainViewModel,
    val dataStoreViewModel: DataStoreViewModel
) : BaseViewHolder<Event>(binding) {
    /**
     * Set at the start of every bindItem, and read by the string lookups and all click handlers,
     * so bindUserInfo and the clicks depend on bindItem having run first.
     */
    private lateinit var context: Context

    /**
     * The card's content comes only from the stored user data and pathCategory; the bound Event
     * and position do not change what is shown.
     */
    override fun bindItem(
        context: Context,
        items: List<Event>,
        item: Event,
        position: Int,
        viewType: Int,
        pathCategory: String?,
        pathId: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Assigned before the coroutine starts so that the coroutine and any later click use the
        // context of the current bind.
        this.context = context
        // Reads the stored user data and binds it on the same dispatcher
        CoroutineScope(Dispatchers.Main).launch {
            // A null or empty result selects the logged-out branch in bindUserInfo.
            val userData = BoriApplication.instance.dataStoreRepository.getString("key_user_data")

            // pathCategory is forwarded so the login button can pick its page when it is clicked.
            bindUserInfo(userData, pathCategory, pathId, firebaseAnalytics)
        }
    }

    /**
     * Selection changes nothing on this card.
     */
    override fun setHighlighted(isSelected: Boolean) {
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(
        rawUserData: String?,
        pathCategory: String?,
        pathId: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Logged-out state: of the four sections only the login prompt stays visible.
        if (rawUserData.isNullOrEmpty()) {
            binding.rlUserInfo.visibility = View.GONE
            binding.llUserEmptyLogin.visibility = View.VISIBLE
            binding.llUserEmptyRegister.visibility = View.GONE
            binding.rlTodayAdvertise.visibility = View.GONE

            binding.tvLogin.setOnSingleClickListener {
                onLoginClick(pathCategory, it)
            }
        } else {
            // Nullable UserData fields that are absent from the JSON come back null, which is why
            // the fallbacks below exist.
            val userData = Gson().fromJson(rawUserData, UserData::class.java)
            if (userData.loginYn != 1) { // status other than 1: show the registration prompt
                binding.rlUserInfo.visibility = View.GONE
                binding.rlTodayAdvertise.visibility = View.GONE
                binding.llUserEmptyLogin.visibility = View.GONE
                binding.llUserEmptyRegister.visibility = View.VISIBLE

                // The format string receives the name, or an empty string when the name is null.
                binding.tvMessage.text = String.format(
                    context.resources.getString(R.string.user_info_register_message),
                    userData.name ?: ""
                )
                binding.tvRegister.setOnSingleClickListener {
                    onRegisterClick(it)
                }
            } else { // status 1: show the member summary
                binding.tvUserName.text = userData.name
                binding.tvUserNameNim.text = context.resources.getString(R.string.user_name_suffix)
                // A null count is shown as "0", and the same applies to the review count below.
                binding.tvCouponCount.text =
                    String.format(
                        context.getString(R.string.user_coupon_count_format),
                        userData.cpnCnt ?: "0"
                    )

                // saveAmt is held as a string: null becomes "0", so formatWon gets 0, and "1500"
                // becomes the integer 1500, passed along with true.
                val point = userData.saveAmt ?: "0"
                binding.tvPointPrice.text = Utils.formatWon(point.toInt(), true)
                binding.tvReviewCount.text = String.format(
                    context.getString(R.string.user_review_count_format),
                    userData.reviewCnt ?: "0"
                )

                // A grade outside these five, or null, sets no icon, leaving whatever drawable the
                // view already holds.
                when (userData.member_grade) {
                    "NEW" -> binding.ivUserGrade.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_grade_new
                        )
                    )
                    "VIP" -> binding.ivUserGrade.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_grade_vip
                        )
                    )
                    "VVIP" -> binding.ivUserGrade.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_grade_vvip
                        )
                    )
                    "FRIENDS" -> binding.ivUserGrade.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_grade_friends
                        )
                    )
                    "FAMILY" -> binding.ivUserGrade.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_grade_family
                        )
                    )
                }

                // The sections are switched only after every field has been filled, so only the
                // member summary is visible.
                binding.rlUserInfo.visibility = View.VISIBLE
                binding.rlTodayAdvertise.visibility = View.GONE
                binding.llUserEmptyLogin.visibility = View.GONE
                binding.llUserEmptyRegister.visibility = View.GONE

                binding.tvBenefit.setOnSingleClickListener {
                    onBenefitClick(it)
                }
                binding.llPoint.setOnSingleClickListener {
                    onPointClick(it)
                }
                binding.llCoupon.setOnSingleClickListener {
                    onCouponClick(it)
                }
                binding.llReview.setOnSingleClickListener {
                    onReviewClick(it)
                }
            }
        }
    }

    /**
     * The category string "28678" opens the login page with the home referrer and the "home" tag.
     * Any other value, including null, opens it with the navigation referrer and the "event" tag.
     */
    private fun onLoginClick(pathCategory: String?, view: View) {
        if (pathCategory == "28678") {
            Utils.startWebActivity(context, "https://m.shop.example/member/login?prePage=appHome", "", "", "home")
        } else {
            Utils.startWebActivity(context, "https://m.shop.example/member/login?prePage=appGnb", "", "", "event")
        }
    }

    /**
     * Like the handlers below, this ignores the clicked view and passes two empty strings with the
     * "event" tag.
     */
    private fun onRegisterClick(view: View) {
        Utils.startWebActivity(context, "https://m.shop.example/member", "", "", "event")
    }

    private fun onBenefitClick(view: View) {
        Utils.startWebActivity(context, "https://m.shop.example/mypage/benefit", "", "", "event")
    }

    private fun onPointClick(view: View) {
        Utils.startWebActivity(context, "https://m.shop.example/mypage/reward-points", "", "", "event")
    }

    private fun onCouponClick(view: View) {
        Utils.startWebActivity(context, "https://m.shop.example/mypage/coupon", "", "", "event")
    }

    private fun onReviewClick(view: View) {
        Utils.startWebActivity(context, "https://m.shop.example/mypage/reviews", "", "", "event")
    }
}

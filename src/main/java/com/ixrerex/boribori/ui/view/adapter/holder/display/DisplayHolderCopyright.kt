/*
 * Renders a list footer with a sign-in/out button, company details and a row of links. bindItem
 * stores the context and attaches click handlers that pass fixed web addresses to
 * Utils.startWebActivity together with the holder's screenName. It also launches a main-thread
 * coroutine that later reads the stored user data and company info. The stored user string picks
 * one of two button modes, and each mode replaces tvSign's label and click handler. A confirmed
 * logout switches from one mode to the other, and the context field must be set before either mode
 * method runs.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CompanyInfoData
import com.ixrerex.boribori.data.model.DefaultModel
import com.ixrerex.boribori.databinding.ItemHolderCopyrightBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisplayHolderCopyright(
    private var binding: ItemHolderCopyrightBinding,
    private val screenName: String?,
    private val onCopyrightLogoutClickListener: ClickInterface.OnCopyrightLogoutClickListener,
    private val autoPlayHelper: AutoPlaySettingsHelper?
) :
    BaseViewHolder<DefaultModel>(binding) {

    override fun setHighlighted(isHighlighted: Boolean) {
        // No need to highlighting
    }

    /**
     * Assigned at the start of every bindItem. showSignInButton and showLogoutButton read this
     * field rather than a parameter, so calling either before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<DefaultModel>,
        item: DefaultModel,
        position: Int,
        viewType: Int,
        code: String?,
        promotionName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // Dispatchers.Main queues this block, so it runs after bindItem has returned and all
        // listeners below are attached. The button label and company text appear only then, and
        // each bind starts a fresh scope.
        CoroutineScope(Dispatchers.Main).launch {
            val userInfo = BoriApplication.getInstance().dataStoreRepository.getString("key_user_data")
            // A null (no entry stored) or empty user string shows the login-entry button; a
            // non-empty value shows the logout mode.
            if (userInfo.isNullOrEmpty()) {
                // The mode chosen here stays in place until the other mode's logout callback
                // reports success.
                showLogoutButton(code)
            } else {
                showSignInButton(code)
            }

            // get data
            var companyInfo: CompanyInfoData? = null
            // Gson turns a null stored string into a null result, so when no company info is saved
            // the checks below leave all three text views unchanged. Malformed JSON instead throws
            // and lands in the catch.
            try {
                val gson = Gson()
                val strUserFavorites =
                    BoriApplication.getInstance().dataStoreRepository.getString("KEY_COMPANY_INFO")
                companyInfo =
                    gson.fromJson(strUserFavorites, CompanyInfoData::class.java)
                // Each field is written only when it is non-empty, so a missing field keeps
                // whatever text the view already had, from the layout or from an earlier bind of
                // this holder.
                if (!companyInfo?.address.isNullOrEmpty()) {
                    binding.tvAddress.text = companyInfo?.address
                }
                if (!companyInfo?.ceo.isNullOrEmpty()) {
                    binding.tvCeo.text = companyInfo?.ceo
                }
                if (!companyInfo?.personalInformationManager.isNullOrEmpty()) {
                    binding.tvPersonalManagerInfo.text = companyInfo?.personalInformationManager
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // When parsing fails, companyInfo is still null in this log line because the
                // assignment never completed. The exception is recorded as non-fatal and not
                // rethrown.
                FirebaseCrashlytics.getInstance()
                    .log("DisplayHolderCopyright onBind companyInfo=" + companyInfo)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Every web-link handler below passes empty strings as the two middle arguments and
        // screenName last.
        binding.tvCustomerService.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/customer",
                "",
                "",
                screenName
            )
        }
        binding.tvAffiliatedStoreInquiry.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://seller.example/affiliate?siteCd=2",
                "",
                "",
                screenName
            )
        }
        binding.tvServiceCheck.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/footer/warranty",
                "",
                "",
                screenName
            )
        }
        binding.tvBusinessInfo.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000",
                "",
                "",
                screenName
            )
        }
        binding.tvOfficeIntroduce.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://www.company.example/",
                "",
                "",
                screenName
            )
        }

        // When Instagram is installed, setPackage limits the ACTION_VIEW intent to that app so the
        // profile opens there. Otherwise the same address goes to the web screen.
        binding.ivInstagram.setOnSingleClickListener {
            if (Utils.isPackageInstalled(context, "com.instagram.android")) {
                val uri =
                    Uri.parse("https://www.instagram.com/example_shop/")
                val likeIng = Intent(Intent.ACTION_VIEW, uri)
                likeIng.setPackage("com.instagram.android")
                context.startActivity(likeIng)
            } else {
                Utils.startWebActivity(
                    context,
                    "https://www.instagram.com/example_shop/",
                    "",
                    "",
                    screenName
                )
            }
        }
        binding.ivKakao.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://pf.kakao.com/_example/chat",
                "",
                "",
                screenName
            )
        }

        // Uses the same installed-app check and web fallback as the Instagram link, here for
        // YouTube.
        binding.ivYoutube.setOnSingleClickListener {
            if (Utils.isPackageInstalled(context, "com.google.android.youtube")) {
                val uri = Uri.parse("https://m.youtube.com/channel/UCexample")
                val likeIng = Intent(Intent.ACTION_VIEW, uri)
                likeIng.setPackage("com.google.android.youtube")
                context.startActivity(likeIng)
            } else {
                Utils.startWebActivity(
                    context,
                    "https://m.youtube.com/channel/UCexample",
                    "",
                    "",
                    screenName
                )
            }
        }
        binding.tvPersonalInfo.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/member/policy/privacy",
                "",
                "",
                screenName
            )
        }
        binding.tvTerms.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/member/policy/use",
                "",
                "",
                screenName
            )
        }
        binding.tvYouthProtectionPolicy.setOnSingleClickListener {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/member/policy/joinYouth",
                "",
                "",
                screenName
            )
        }
        // Toggles the collapsible info section. A visible section is hidden and the arrow points
        // down; a hidden one is shown and the arrow points up. The arrow is the end-side compound
        // drawable, and the zeros clear the other three sides.
        binding.tvTricycleInfo.setOnClickListener {
            if (binding.llTricycleInfoContent.visibility == View.VISIBLE) {
                binding.tvTricycleInfo.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_down,
                    0
                )
                binding.llTricycleInfoContent.visibility = View.GONE
            } else {
                binding.tvTricycleInfo.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_up,
                    0
                )
                binding.llTricycleInfoContent.visibility = View.VISIBLE
            }
        }
    }

    // add SignIn button
    private fun showSignInButton(code: String?) {
        binding.tvSign.text = context.resources.getString(R.string.signin)
        // Asks the listener to confirm the logout. Only when its callback receives true are the
        // logout data cleared (autoPlayHelper may be null) and the button switched by
        // showLogoutButton, which replaces this handler. A false result leaves the label and
        // handler unchanged.
        binding.tvSign.setOnSingleClickListener {
            // 로그아웃해라
            onCopyrightLogoutClickListener.onLogout {
                if (it) {
                    Utils.setLogoutData(context, autoPlayHelper)
                    showLogoutButton(code)
                }
            }
        }
    }

    // add LogOut button
    private fun showLogoutButton(code: String?) {
        binding.tvSign.text = context.resources.getString(R.string.logout)
        // The handler opens one of two login addresses. A code of exactly "28678" selects the
        // appHome prePage, and any other value, including null, selects appGnb.
        binding.tvSign.setOnSingleClickListener {
            if (code == "28678") {
                Utils.startWebActivity(
                    context,
                    "https://m.shop.example/member/login?prePage=appHome",
                    "",
                    "",
                    screenName
                )
            } else {
                Utils.startWebActivity(
                    context,
                    "https://m.shop.example/member/login?prePage=appGnb",
                    "",
                    "",
                    screenName
                )
            }
        }
    }
}

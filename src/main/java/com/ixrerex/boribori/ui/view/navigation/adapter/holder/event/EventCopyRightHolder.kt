/*
 * Renders a footer-style list item that has a login/logout button, a row of links that open web
 * pages or social apps, and a section that can be expanded or collapsed. bindItem first stores the
 * context, then reads the saved user data in a main-thread coroutine to choose between
 * bindLoginButton and bindLogoutButton. After a successful logout, bindLogoutButton switches the
 * same view over to the login binding. The link handlers live in the companion object and receive
 * the context as an argument. Each one builds a fixed address and opens it through
 * Utils.startWebActivity, or through an installed app when one is present.
 */
package com.ixrerex.boribori.ui.view.navigation.adapter.holder.event

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Event
import com.ixrerex.boribori.databinding.ItemHolderCopyrightBinding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view holder gets its layout binding, a logout callback and an autoplay helper that may be
 * null. The helper is only passed on to Utils.setLogoutData when logout succeeds.
 */
class EventCopyRightHolder(
    private val binding: ItemHolderCopyrightBinding,
    private val onCopyrightLogoutClickListener: ClickInterface.OnCopyrightLogoutClickListener,
    private val autoPlaySettingsHelper: AutoPlaySettingsHelper?,
) :
    BaseViewHolder<Event>(binding) {
    /**
     * Set at the start of bindItem. Both button-binding functions read it, so calling them before
     * the first bindItem throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Sets the logout label and hands the actual logout to the callback. The view changes only
     * when the callback reports success. On failure the button keeps its logout label and
     * listener.
     */
    private fun bindLogoutButton(onClickLabel: String?) {
        binding.tvSign.text = context.resources.getString(R.string.menu_logout) // 로그아웃으로 변경
        binding.tvSign.setOnSingleClickListener {
            // 로그아웃 관련 작업 수행
            onCopyrightLogoutClickListener.onLogout { isLogoutSuccess ->
                if (isLogoutSuccess) {
                    // Clears the stored login data before the button is rebound, so the next
                    // bindItem also finds no user data and shows login.
                    Utils.setLogoutData(context, autoPlaySettingsHelper)
                    // Replaces the logout listener on tvSign with the login one. The same
                    // onClickLabel is passed on, so the login target is chosen the same way as on
                    // a fresh bind.
                    bindLoginButton(onClickLabel)
                }
            }
        }
    }

    /**
     * Sets the login label and a listener that opens the login page in the web activity. Nothing
     * here switches the button back to logout. That only happens when bindItem runs again and
     * finds stored user data.
     */
    private fun bindLoginButton(onClickLabel: String?) {
        binding.tvSign.text = context.resources.getString(R.string.login) // 로그인으로 변경
        binding.tvSign.setOnSingleClickListener {
            // 로그인 화면으로 이동
            if (onClickLabel == "28678") {
                Utils.startWebActivity(
                    context,
                    "https://m.shop.example/member/login?prePage=appHome",
                    "",
                    "",
                    BoriApplication.getInstance().environment,
                )
            } else {
                Utils.startWebActivity(
                    context,
                    "https://m.shop.example/member/login?prePage=appGnb",
                    "",
                    "",
                    BoriApplication.getInstance().environment,
                )
            }
        }
    }

    override fun bindItem(
        context: Context,
        items: List<Event>,
        item: Event,
        position: Int,
        sectionId: Int,
        onClickLabel: String?,
        eventName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        this.context = context

        // The stored value is read inside a coroutine on the main dispatcher, so the label and
        // listener are applied on the main thread. This happens after bindItem has returned, so
        // until then tvSign shows whatever text it last had. Every bind starts a new coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            // 이곳에서 로그인 상태를 확인하여 버튼을 바인딩하는 함수를 호출
            val userData =
                BoriApplication.getInstance().dataStoreRepository.getString("key_user_data")
            // A null value (no entry stored) or an empty string counts as logged out and shows the
            // login button; any non-empty value shows the logout button.
            if (userData.isNullOrEmpty()) {
                bindLoginButton(onClickLabel)
            } else {
                bindLogoutButton(onClickLabel)
            }
        }

        // Each bind sets these listeners again, replacing the ones from an earlier item bound to
        // this recycled holder. Each listener passes along the bind-time context.
        binding.tvCustomerService.setOnSingleClickListener {
            openCustomerService(context, it)
        }

        binding.tvAffiliatedStoreInquiry.setOnSingleClickListener {
            openAffiliatedStoreInquiry(context, it)
        }

        binding.tvServiceCheck.setOnSingleClickListener {
            openServiceCheck(context, it)
        }

        binding.tvBusinessInfo.setOnSingleClickListener {
            openBusinessInfo(context, it)
        }

        binding.tvOfficeIntroduce.setOnSingleClickListener {
            openOfficeIntroduce(context, it)
        }

        binding.ivInstagram.setOnSingleClickListener {
            openInstagram(context, it)
        }

        binding.ivKakao.setOnSingleClickListener {
            openKakaoChat(context, it)
        }

        binding.ivYoutube.setOnSingleClickListener {
            openYoutube(context, it)
        }

        binding.tvPersonalInfo.setOnSingleClickListener {
            openPersonalInfoPolicy(context, it)
        }

        binding.tvTerms.setOnSingleClickListener {
            openTermsOfUse(context, it)
        }

        binding.tvYouthProtectionPolicy.setOnSingleClickListener {
            openYouthProtectionPolicy(context, it)
        }

        // Unlike the other controls, this uses the plain setOnClickListener, so every tap toggles
        // the section.
        binding.tvTricycleInfo.setOnClickListener {
            toggleTricycleInfo()
        }
    }

    /**
     * Uses the section's current visibility as its only state. VISIBLE becomes GONE with the
     * closed icon. GONE or INVISIBLE becomes VISIBLE with the opened icon. bindItem never resets
     * it, so a recycled view keeps whichever state it had.
     */
    private fun toggleTricycleInfo() {
        if (binding.llTricycleInfoContent.visibility == View.VISIBLE) {
            // The arguments are left, top, right and bottom drawable resources, and 0 means none.
            // Only the right-hand icon is set, so any other compound drawables are removed.
            binding.tvTricycleInfo.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_tricycle_info_closed,
                0
            )
            binding.llTricycleInfoContent.visibility = View.GONE
        } else {
            binding.tvTricycleInfo.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_tricycle_info_opened,
                0
            )
            binding.llTricycleInfoContent.visibility = View.VISIBLE
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    /**
     * These helpers take the context as a parameter because the companion object cannot reach the
     * instance's lateinit context. Every web-page helper passes two empty strings and the
     * application's environment to Utils.startWebActivity.
     */
    companion object {
        private fun openCustomerService(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/customer",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        /**
         * Opens a partner-site address instead of the shop's own domain, through the same web
         * activity.
         */
        private fun openAffiliatedStoreInquiry(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://partner-site.example/affiliate?siteCd=2",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        private fun openServiceCheck(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/footer/warranty",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        private fun openBusinessInfo(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        private fun openOfficeIntroduce(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://www.company.example/",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        /**
         * If the Instagram package is installed, setPackage restricts the ACTION_VIEW intent to
         * that app. If the app then cannot handle the address, startActivity throws
         * ActivityNotFoundException. Without the package, the same address opens in the in-app web
         * activity.
         */
        private fun openInstagram(context: Context, view: View) {
            if (Utils.isPackageInstalled(context, "com.instagram.android")) {
                val instaDeep = Uri.parse("https://www.instagram.com/example_store/")
                val intent = Intent(Intent.ACTION_VIEW, instaDeep).apply {
                    setPackage("com.instagram.android")
                }
                context.startActivity(intent)
            } else {
                Utils.startWebActivity(
                    context,
                    "https://www.instagram.com/example_store/",
                    "",
                    "",
                    BoriApplication.getInstance().environment
                )
            }
        }

        /**
         * There is no installed-app check here, unlike the Instagram and YouTube helpers. The chat
         * address always opens in the in-app web activity.
         */
        private fun openKakaoChat(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://pf.kakao.com/_example/chat",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        /**
         * Follows the same pattern as openInstagram. It targets the YouTube package when that
         * package is installed, and otherwise falls back to the web activity with the same channel
         * address.
         */
        private fun openYoutube(context: Context, view: View) {
            if (Utils.isPackageInstalled(context, "com.google.android.youtube")) {
                val youtubeDeep =
                    Uri.parse("https://m.youtube.com/channel/UCexamplechannel")
                val intent = Intent(Intent.ACTION_VIEW, youtubeDeep).apply {
                    setPackage("com.google.android.youtube")
                }
                context.startActivity(intent)
            } else {
                Utils.startWebActivity(
                    context,
                    "https://m.youtube.com/channel/UCexamplechannel",
                    "",
                    "",
                    BoriApplication.getInstance().environment
                )
            }
        }

        private fun openPersonalInfoPolicy(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/member/policy/privacy",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        private fun openTermsOfUse(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/member/policy/use",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }

        private fun openYouthProtectionPolicy(context: Context, view: View) {
            Utils.startWebActivity(
                context,
                "https://m.shop.example/member/policy/joinYouth",
                "",
                "",
                BoriApplication.getInstance().environment
            )
        }
    }
}

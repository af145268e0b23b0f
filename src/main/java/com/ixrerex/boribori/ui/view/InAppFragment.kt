/*
 * Shows one shop web page inside a WebView, taken from a template response for a category and
 * template. On a fresh start it fetches the template through the fragment's view model and
 * observes the result. After recreation it restores the template from saved state, with long JSON
 * held in preference storage. setData looks for the BM_BF_060 corner and takes its text as a url.
 * It opens that url directly if it is one of the listed exception urls. Otherwise it strips shop
 * host prefixes and passes the path as href in a nativeGate url that carries the user's jwt and
 * app-wide tracking values. A JavaScript bridge, allowed only on pages whose host passes the check
 * in onPageStarted, lets the page open new web screens, share, or switch tabs through EventBus.
 * Login and logout events reload the page through nativeGate, and sort callbacks refetch product
 * lists.
 */
package com.ixrerex.boribori.ui.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.material.appbar.AppBarLayout
import com.ixderex.common.ext.getBundleData
import com.ixderex.common.ext.isActivityInvalid
import com.ixderex.common.ext.putBundleData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.MessageEvent
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.databinding.FragmentWebviewList2Binding
import com.ixrerex.boribori.ui.common.CustomWebView2
import com.ixrerex.boribori.ui.view.adapter.ListRvAdapter
import com.ixrerex.boribori.ui.view.base.BaseFragment
import com.ixrerex.boribori.ui.view.dialog.SortBottomDialogFragment
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.net.URISyntaxException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseFragment::class)
class InAppFragment : Hilt_InAppFragment<FragmentWebviewList2Binding>(
    InAppFragmentBindingInflater
), SortBottomDialogFragment.OnSortListener {

    companion object {
        const val KEY_CATEGORY = "KEY_CATEGORY"
        const val KEY_TEMPLATE = "KEY_TEMPLATE"
        const val KEY_TAB_NAME = "KEY_TAB_NAME"
        private var isLogin = false

        /**
         * A null dsCode is stored as such and read back in onViewCreated as an empty string.
         */
        fun newInstance(categoryNo: String, templateNo: String, tabName: String, dsCode: String?): InAppFragment {
            return InAppFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_CATEGORY, categoryNo)
                    it.putString(KEY_TEMPLATE, templateNo)
                    it.putString(KEY_TAB_NAME, tabName)
                    it.putString("KEY_DS_CODE", dsCode)
                }
            }
        }
    }

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private lateinit var listAdapter: ListRvAdapter

    /**
     * Becomes true only when setData finds a BM_BF_060 corner. getEvent reloads the page on login
     * or logout only while it is true.
     */
    private var isWebDisplay: Boolean = false

    /**
     * Filled from a successful fetch or from restored state. onSaveInstanceState serialises it,
     * and nothing is saved while it is null.
     */
    private var templateData: TemplateResponse? = null

    /**
     * Two MainViewModel instances are used: a fragment-scoped one for fetches and the list
     * adapter, and an activity-scoped one shared with the host activity for the scroll position.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val activityMainViewModel: MainViewModel by activityViewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    var mCategoryNo: String = ""
    var mTemplateNo: String = ""
    var tabName: String = ""
    var dsCode: String = ""
    private var selectFab = ""
    private var fm025GroupCode = ""
    /**
     * The last environment and link key pair this fragment reported from onResume. onResume uses
     * it to avoid resending the same page view. setData declares its own local refUrl, which
     * shadows this field.
     */
    private var nowUrl = ""
    private var refUrl = ""
    var webView: WebView? = null
    /**
     * Holds the base address until setData or getEvent builds the full nativeGate url with its
     * parameters.
     */
    private var nativeGateLink: String = "https://m.shopapp.example/nativeGate"
    /**
     * Written on the main thread in onPageStarted and read by the bridge methods, which WebView
     * runs on a separate thread.
     */
    @Volatile
    private var isBridgeAllowed = false

    private val mWebViewClientListener: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            if (url != null) {
                // http, https and javascript urls stay in the WebView, which is what returning
                // false means. Every other scheme goes to startSchemeIntent, whose true result
                // tells the WebView another app handled the url; both branches call it, and only
                // the intent scheme is logged.
                return if (URLUtil.isNetworkUrl(request.url.toString()) || URLUtil.isJavaScriptUrl(request.url.toString())) {
                    false
                } else {
                    val uri = try {
                        Uri.parse(request.url.toString())
                    } catch (e: Exception) {
                        return false
                    }
                    return when (uri.scheme) {
                        "intent" -> {
                            Log.e("webtrace", "shouldOverrideUrlLoading2 intent")
                            startSchemeIntent(url)
                        }

                        else -> {
                            startSchemeIntent(url)
                        }
                    }
                }
            }
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // 쿼리에는 토큰이 포함될 수 있으므로 로그에는 경로까지만 남긴다
            Log.e("webtrace", "onPageStarted url=" + url.substringBefore("?"))
            // 브릿지는 쇼핑몰 호스트(m., nm., dev., stage. ...)의 페이지에서만 쓴다
            isBridgeAllowed = Uri.parse(url).host?.endsWith(".shopapp.example") == true
            try {
                if (url.contains(nativeGateLink)) {

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.e("webtrace", "onPageFinished url=" + url.substringBefore("?"))
            if (view != null) {
                if (url.contains("/nativeGate")) {
                    // Any finished page makes the WebView visible, which can come before setData's
                    // two-second timer.
                    webView?.visibility = View.VISIBLE
                } else {
                    webView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun getSerializableKey(): String {
        // Each category and template pair gets its own key, so several instances of this fragment
        // do not overwrite each other's saved data. For example, category A with template B gives
        // InAppFragment_A_B.
        return "${javaClass.simpleName}_${mCategoryNo}_${mTemplateNo}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // runCatching keeps teardown failures from crashing. webView is nulled so onViewCreated
        // rebinds to the new layout's WebView.
        runCatching {
            //리소스를 해제합니다. 인스턴스내의 각 종 페이지 데이터는 폐기가 됩니다.
            webView?.apply {
                clearFocus()
                removeAllViews()
                destroy()
            }
            webView = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared SingletonData state, including the sort labels set in onSortSelected.
        SingletonData.resetState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val packedKey = getSerializableKey()
        templateData?.let {
            val jsonString = Gson().toJson(it)
            // JSON longer than 200 characters goes into preference storage under the key with a
            // "pref:" prefix, and the bundle keeps only "pref:" plus the key as a marker. For
            // example, 500 characters of JSON are stored as pref:{...}, and the bundle holds
            // pref:InAppFragment_A_B.
            if (jsonString.length > 200) {
                // 저장하려는 데이터가 200자 이상인 경우에는 Preference에 저장
                val newJsonString = "pref:$jsonString"
                putBundleData(packedKey, newJsonString)
                outState.putString(packedKey, "pref:$packedKey")
            } else {
                // 저장하려는 데이터가 200자 미만인 경우에는 그대로 Bundle에 저장
                outState.putString(packedKey, jsonString)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After onDestroyView has nulled the field, this binds to the recreated view's WebView.
        if (webView == null) {
            webView = binding.webView
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        Log.d(javaClass.simpleName, "onViewCreated arguments ${arguments}")
        // All loading depends on arguments. Without them nothing is fetched, restored or built,
        // and listAdapter stays uninitialised.
        arguments?.let {
            Log.d(javaClass.simpleName, "savedInstanceState null")
            mCategoryNo = requireArguments().getString(KEY_CATEGORY) ?: ""
            mTemplateNo = requireArguments().getString(KEY_TEMPLATE) ?: ""
            tabName = requireArguments().getString(KEY_TAB_NAME) ?: ""
            dsCode = requireArguments().getString("KEY_DS_CODE") ?: ""
            // onSortSelected reads this lateinit adapter, so a sort callback before this line
            // throws.
            listAdapter = ListRvAdapter(mainViewModel, dataStoreViewModel, mCategoryNo, tabName, firebaseAnalytics, dsCode, activityMainViewModel)

            if (savedInstanceState != null) {
                Log.d(javaClass.simpleName, "savedInstanceState not null")
                val packedKey = getSerializableKey()
                // Restore order: the bundle value is tried first. If the bundle has no entry, the
                // stored preference value is used with its prefix removed. A bundle value that is
                // a "pref:" marker also triggers that preference read. Short JSON stored directly
                // in the bundle is used as is.
                var extractData: String = savedInstanceState.getString(packedKey)
                    ?: getBundleData(packedKey, "").removePrefix("pref:")
                if (extractData.startsWith("pref:")) {
                    // Preference에 저장한 데이터를 불러오는 코드
                    extractData = getBundleData(packedKey, "").removePrefix("pref:")
                }

                if (extractData.isNotEmpty()) {
                    Log.d("bundletrace", "getData(key: $packedKey) is not Empty")
                }

                // TypeToken, type 클래스는 GSON을 활용하여 Serialize 시에, restore 하려는 class를 입력해주도록 합니다.
                val tabMainTestItem =
                    runCatching { Gson().fromJson<TemplateResponse>(extractData, InAppFragmentTemplateResponseType().type) }.apply {
                        this.exceptionOrNull()?.let {
                            FirebaseCrashlytics.getInstance().log("Bundle.getData() Gson().fromJson error. key is $packedKey")
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                    }.getOrNull()
                templateData = tabMainTestItem
                if (tabMainTestItem != null) {
                    setData()
                }
            } else {
                Log.d(javaClass.simpleName, "savedInstanceState null")
                // A fresh start fetches, then observes the result tied to the view lifecycle, so
                // the observer is dropped with the view.
                mainViewModel.fetchTemplateResponse(mCategoryNo, mTemplateNo, selectFab)
                initViewModel(mCategoryNo, mTemplateNo)
            }
        }

        // 웹뷰 스크롤 변화를 상단 앱바에 연결
        try {
            // The app bar lives in the host activity. Scroll changes are forwarded only when the
            // WebView is a CustomWebView2.
            val layoutAppBar = requireActivity().findViewById<AppBarLayout>(R.id.layout_appbar)
            if (layoutAppBar != null) {
                (webView as? CustomWebView2)?.setOnScrollChangeListener(InAppFragmentAppBarScrollListener(layoutAppBar))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so getEvent receives events only while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()

        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, tabName)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "WebViewListFragment")
            var partnerId = BoriApplication.INSTANCE.mnmCode
            // An empty or null partner code falls back to the default partner id, for analytics
            // here and in both nativeGate urls.
            if (partnerId == null || "" == partnerId) {
                partnerId = "b_hybrid_m"
            }
            bundle.putString("partner_id", partnerId)
            bundle.putString("platform_type", "Mobile_Android")
            firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("WebViewListFragment - OnResume tabName=" + tabName)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            // A page view is sent only when the app-wide environment or link key differs from what
            // this fragment last recorded, and no LNB exists. The old environment becomes the link
            // key and dsCode becomes the environment. For example, with environment X and dsCode
            // Y, the link key becomes X, the environment becomes Y, and the page view reports (X,
            // Y). The next resume sends nothing unless another screen changed them.
            if (nowUrl != BoriApplication.INSTANCE.environment || refUrl != BoriApplication.INSTANCE.linkKey) {
                if (!BoriApplication.INSTANCE.isLNBExist) {
                    BoriApplication.INSTANCE.linkKey = BoriApplication.INSTANCE.environment
                    BoriApplication.INSTANCE.environment = dsCode
                    nowUrl = BoriApplication.INSTANCE.environment
                    refUrl = BoriApplication.INSTANCE.linkKey
                    Utils.sendAnalyticsPageView(requireActivity(), dataStoreViewModel, mainViewModel, BoriApplication.INSTANCE.linkKey, BoriApplication.INSTANCE.environment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("WebViewListFragment setLocalDBPageView FirebaseAnalytics Exception dsCode=" + dsCode)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            // Resets the shared scroll position to 0 on every resume.
            activityMainViewModel.setScrollPosition(0, "35354")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // 메인인 경우로 호출한다.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: MessageEvent) {
        try {
            // Acts only on the "main" category's login and logout events, and only when this
            // fragment is showing a web page.
            if ("main" == event.categoryNo) {
                if (("login" == event.type || "logout" == event.type) && isWebDisplay) {
                    var referer = webView?.url
                    // 예외 URL은 경로 치환 없이 그대로 전달한다
                    val exceptionUrl = arrayOf<String?>(
                        "https://m.youtube.com/channel/EXAMPLE_CHANNEL_ID",
                        "https://m.shopapp.example/customer",
                        "https://www.company.example/",
                        "https://m.shopapp.example/footer/warranty",
                        "https://m.shopapp.example/member/policy/joinYouth",
                        "https://m.shopapp.example/member/policy/privacy",
                        "https://affiliate.example/affiliate?siteCd=2",
                        "https://pf.kakao.com/_example/chat",
                        "https://m.shopapp.example/member/policy/use",
                        "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000",
                        "https://www.instagram.com/example_shop/",
                    )
                    // A url in the exception list is passed on unchanged. Any other url has shop
                    // host prefixes removed and product paths rewritten. For example, a shop url
                    // ending in /detail?productNo=123 becomes /product/productNo=123 and then
                    // /product/123.
                    if (!exceptionUrl.contains(referer)) {
                        referer = referer?.replace("http://dev.shopapp.example", "").toString()
                            .replace("https://dev.shopapp.example", "")
                            .replace("http://stage-nm.shopapp.example", "")
                            .replace("https://stage.shopapp.example", "")
                            .replace("https://nm.shopapp.example", "")
                            .replace("https://nm.shopapp.example", "")
                            .replace("https://m.shopapp.example", "")
                            .replace("https://nm.shopapp.example", "")
                            .replace("http://m.shopapp.example", "")
                            .replace("http://nm.shopapp.example", "")
                            .replace("detail?", "product/")
                            .replace("productNo=", "")
                            .replace("s_product/", "")
                            .replace("sdealPrdNo=", "deal/")
                    }
                    // The jwt and app-wide values are read when the delayed block runs, 300 ms
                    // later, not when the event arrived.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val data = Utils.getUserDataOrEmpty(dataStoreViewModel).jwt
                        var partnerId = BoriApplication.INSTANCE.mnmCode
                        if (partnerId == null || "" == partnerId) {
                            partnerId = "b_hybrid_m"
                        }
                        var lpInfo = BoriApplication.INSTANCE.lpInfo
                        if (lpInfo == null || "" == lpInfo) {
                            lpInfo = ""
                        }
                        nativeGateLink = "https://m.shopapp.example/nativeGate" + "?data=" + data + "&partnerId=" + partnerId +
                                "&lpinfo=" + lpInfo +
                                "&slotTitle=&slotNm=" +
                                "&ref_key=&ref_value=" +
                                "&data_session_info=" + BoriApplication.INSTANCE.channel +
                                "&data_ref_history=" + dsCode +
                                "&data_cookie_info=" + BoriApplication.INSTANCE.userKey +
                                "&href=" + Uri.encode(referer)
                        // If the view was destroyed during the delay, binding is not touched and
                        // nothing loads.
                        if (view != null) {
                            binding.webView.loadUrl(nativeGateLink)
                        }
                    }, 300) // 0.3초후
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViewModel(categoryNo: String, templateNo: String) {
        mainViewModel.templateDetailResultLive.observe(viewLifecycleOwner) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    Log.d("webtrace", "WebViewListFragment initViewModel templateResponse Success")
                    templateData = response.data

                    setData()
                }

                is NetworkResult.Error -> {
                    Log.d("webtrace", "WebViewListFragment initViewModel templateResponse Error")
                }

                is NetworkResult.Loading -> {
                    Log.d("webtrace", "WebViewListFragment initViewModel templateResponse Loading")
                }
            }
            // Runs for every result, including Loading, so the spinner is hidden even while a
            // fetch is still in progress.
            progressOFF()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setData() {
        // WebView : BM_BF_060
        var refUrl = ""
        if (templateData != null && templateData?.data != null) {
            // Every matching corner overwrites refUrl, so the last match wins. The first group,
            // content and detail are indexed without checks, so a matching corner must have at
            // least one of each.
            for (cornerData in templateData?.data!!.cornerList) {
                if (cornerData.dispCornerCd == "BM_BF_060") {
                    refUrl = cornerData.cornerGroupList[0].cornerContentList[0].detailList[0].textCont
                    isWebDisplay = true
                }
            }
        }
        // Rebinds the field to the current binding's WebView, because the fragment may have been
        // recreated.
        webView = binding.webView
        try {
            // The flag is appended as a query string as is. With no matching corner, refUrl is
            // empty and only "?isInAppNewWeb=true" goes on as the href.
            val encodeUrl = refUrl + "?isInAppNewWeb=true"
            binding.webView.webViewClient = mWebViewClientListener
            binding.webView.settings.javaScriptEnabled = true
            // Every page loaded in this WebView can see the object. Each method checks
            // isBridgeAllowed first.
            binding.webView.addJavascriptInterface(JSInterface(), "TriJSInterface")
            binding.webView.setVerticalScrollbarOverlay(true)
            binding.webView.isHorizontalScrollBarEnabled = false
            binding.webView.settings.builtInZoomControls = true
            binding.webView.settings.displayZoomControls = false
            binding.webView.settings.setSupportZoom(true)
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.settings.loadsImagesAutomatically = true
            binding.webView.settings.databaseEnabled = true
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.setSupportMultipleWindows(true)
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            binding.webView.settings.textZoom = 100
            // 웹뷰로 보여줄때는 User Agent를 명시한다
            val appVersion = Utils.getAppVersionName(context)
            var userAgentString: String = binding.webView.settings.userAgentString
            // The app markers and version are appended to the default user agent, not put in its
            // place.
            userAgentString = "$userAgentString;IsApp;tricycle";
            userAgentString += ";appVer=" + appVersion;
            binding.webView.settings.userAgentString = userAgentString
            binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            binding.webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            when (refUrl) {
                // 예외 URL은 경로 치환 없이 그대로 연다
                "https://m.youtube.com/channel/EXAMPLE_CHANNEL_ID",
                "https://m.shopapp.example/customer",
                "https://www.company.example/",
                "https://m.shopapp.example/footer/warranty",
                "https://m.shopapp.example/member/policy/joinYouth",
                "https://m.shopapp.example/member/policy/privacy",
                "https://affiliate.example/affiliate?siteCd=2",
                "https://pf.kakao.com/_example/chat",
                "https://m.shopapp.example/member/policy/use",
                "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000",
                "https://www.instagram.com/example_shop/", -> {
                    // The exception urls are matched exactly against refUrl, before the flag is
                    // added, and are opened with the flag and without nativeGate.
                    binding.webView.loadUrl(encodeUrl)
                }
                else -> {
                    run {
                        // Removes the same host prefixes and applies the same product path
                        // rewrites as getEvent. The trimmed path is URI-encoded so it stays a
                        // single href value inside the nativeGate query.
                        val iRef = encodeUrl.replace("http://dev.shopapp.example", "")
                            .replace("https://dev.shopapp.example", "")
                            .replace("http://stage-nm.shopapp.example", "")
                            .replace("https://stage.shopapp.example", "")
                            .replace("https://nm.shopapp.example", "")
                            .replace("https://nm.shopapp.example", "")
                            .replace("https://m.shopapp.example", "")
                            .replace("https://nm.shopapp.example", "")
                            .replace("http://m.shopapp.example", "")
                            .replace("http://nm.shopapp.example", "")
                            .replace("detail?", "product/")
                            .replace("productNo=", "")
                            .replace("s_product/", "")
                            .replace("sdealPrdNo=", "deal/")
                        val data = Utils.getUserDataOrEmpty(dataStoreViewModel).jwt
                        var partnerId = BoriApplication.INSTANCE.mnmCode
                        if (partnerId == null || "" == partnerId) {
                            partnerId = "b_hybrid_m"
                        }
                        var lpInfo = BoriApplication.INSTANCE.lpInfo
                        if (lpInfo == null || "" == lpInfo) {
                            lpInfo = ""
                        }
                        val trimReferer = iRef.trim()
                        val referer = Uri.encode(trimReferer)
                        nativeGateLink = "https://m.shopapp.example/nativeGate" + "?data=" + data + "&partnerId=" + partnerId +
                                "&lpinfo=" + lpInfo +
                                "&slotTitle=&slotNm=" +
                                "&ref_key=&ref_value=" +
                                "&data_session_info=" + BoriApplication.INSTANCE.channel +
                                "&data_ref_history=" + dsCode +
                                "&data_cookie_info=" + BoriApplication.INSTANCE.userKey +
                                "&href=" + referer
                        binding.webView.loadUrl(nativeGateLink)
                    }
                }
            }
            // The WebView is hidden while the spinner shows. After two seconds it becomes visible
            // and the spinner is hidden, unless onPageFinished made it visible sooner.
            binding.webView.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed({
                if (view != null) {
                    binding.webView.visibility = View.VISIBLE
                }
                progressOFF()
            }, 2000) // 2초후
            progressON()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class JSInterface {
        @JavascriptInterface
        fun openInAppNewWeb(openUrl: String?) {
            // Calls from pages whose host failed the onPageStarted check are ignored.
            if (!isBridgeAllowed) return
            Log.d("webtrace", "openInAppNewWeb dsCode=" + dsCode + " openUrl=" + openUrl)
            // requireContext throws if the fragment is no longer attached when the page calls
            // this.
            Utils.startWebActivity(requireContext(), openUrl, "", "", dsCode)
        }

        @JavascriptInterface
        fun openSystemShare(link: String?, bodyText: String?) {
            if (!isBridgeAllowed) return
            webView?.context?.let {
                Utils.shareText(it, link, bodyText)
            }
        }

        @JavascriptInterface
        fun goToTab(categoryNo: String) {
            if (!isBridgeAllowed) return
            try {
                var isExistGnbList = false
                val gnbList: List<GnbList>? = BoriApplication.INSTANCE.gnbList
                // The tab switch happens only when categoryNo is in the app's current GNB list. A
                // null or empty list blocks every switch.
                if (gnbList != null && gnbList.isNotEmpty()) {
                    for (i in gnbList.indices) {
                        if (gnbList[i].dispCtgrNo == categoryNo) {
                            isExistGnbList = true
                        }
                    }
                }
                if (isExistGnbList) {
                    // Nine category numbers each post their own signal string to EventBus. Any
                    // other listed category posts nothing.
                    when (categoryNo) {
                        "28681" -> {
                            EventBus.getDefault().post("SIGNAL_EVENT")
                        }

                        "28708" -> {
                            EventBus.getDefault().post("SIGNAL_LUXURY")
                        }

                        "28698" -> {
                            EventBus.getDefault().post("SIGNAL_BEST")
                        }

                        "28680" -> {
                            EventBus.getDefault().post("SIGNAL_OUTLET")
                        }

                        "28976" -> {
                            EventBus.getDefault().post("SIGNAL_SEASON_1")
                        }

                        "29260" -> {
                            EventBus.getDefault().post("SIGNAL_SEASON_4")
                        }

                        "28679" -> {
                            EventBus.getDefault().post("SIGNAL_GIFT")
                        }

                        "29176" -> {
                            EventBus.getDefault().post("SIGNAL_DEAL")
                        }

                        "28966" -> {
                            EventBus.getDefault().post("SIGNAL_DESIGNER")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startSchemeIntent(url: Uri): Boolean {
        val intent: Intent = try {
            // Parses the url with the intent scheme rules. A url that cannot be parsed returns
            // false, and the WebView then tries to load it itself.
            Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            return false
        }
        // Only activities that accept BROWSABLE can open it, and the page cannot choose an
        // explicit component or selector.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        try {
            startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            // When no app handles the intent but it names a package, the store details page for
            // that package is opened instead. Otherwise the result is false.
            val packageName = intent.getPackage()
            if (packageName != null && !packageName.isBlank()) {
                // Market으로 switching
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}")))
                    return true
                } catch (e: ActivityNotFoundException) {
                    return false
                }
            }
            return false
        }
    }

    override fun onSortSelected(sortType: String, position: Int, priceText: String) {
        for ((index, item) in listAdapter.getItemList().withIndex()) {
            // Every adapter item of the BM_FM_025 view type triggers its own refetch.
            if (item.value == ViewType.BM_FM_025.ordinal) {
                var sort = 0
                val viewSortType = sortType

                // Each of the six sort labels maps to a sort code. An unknown label leaves the
                // code at 0.
                when (sortType) {
                    "추천순" -> {
                        sort = 12
                    }

                    "최신순" -> {
                        sort = 2
                    }

                    "낮은 가격순" -> {
                        sort = 3
                    }

                    "높은 가격순" -> {
                        sort = 4
                    }

                    "할인율순" -> {
                        sort = 5
                    }

                    "리뷰 많은순" -> {
                        sort = 6
                    }
                }
                // The category chooses which fetch runs and which SingletonData label records the
                // choice. Any other category uses the rank label. An empty group code calls the
                // variant that fetches all groups, and only the gift category passes priceText.
                when (mCategoryNo) {
                    "28708" -> {
                        SingletonData.recommendLabel = viewSortType
                        if (this.fm025GroupCode == "") {
                            mainViewModel.fetchAllBestSellingLuxuryProductFm025Response(sort)
                        } else {
                            mainViewModel.fetchBestSellingLuxuryProductFm025Response(
                                this.fm025GroupCode, sort
                            )
                        }
                        progressON()
                    }

                    "28680" -> {
                        SingletonData.popularLabel = viewSortType
                        if (this.fm025GroupCode == "") {
                            mainViewModel.fetchAllBestSellingOutletProductFm025Response(sort)
                        } else {
                            mainViewModel.fetchBestSellingOutletProductFm025Response(
                                this.fm025GroupCode, sort
                            )
                        }
                        progressON()
                    }

                    "28679" -> {
                        SingletonData.priceLabel = viewSortType
                        if (this.fm025GroupCode == "") {
                            mainViewModel.fetchAllBestSellingGiftProductFm025Response(
                                sort, priceText
                            )
                        } else {
                            mainViewModel.fetchBestSellingGiftProductFm025Response(
                                this.fm025GroupCode, sort, priceText
                            )
                        }
                        progressON()
                    }

                    else -> {
                        SingletonData.rankLabel = viewSortType
                        if (this.fm025GroupCode == "") {
                            mainViewModel.fetchAllBestSellingProductFm025Response(sort)
                        } else {
                            mainViewModel.fetchBestSellingProductFm025Response(
                                this.fm025GroupCode, sort
                            )
                        }
                        progressON()
                    }
                }
            }
        }
    }

    private fun progressON() {
        Log.w("WebViewListFragment", "progressON")
        // Skipped when the activity is invalid, because requireActivity would throw once the
        // fragment is detached.
        if (!activity.isActivityInvalid()) {
            BoriApplication.INSTANCE.progressON(requireActivity())
        }
    }

    private fun progressOFF() {
        Log.w("WebViewListFragment", "progressOFF")
        // Uses the same activity check as progressON, so a result that arrives after detachment
        // does not throw.
        if (!activity.isActivityInvalid()) {
            BoriApplication.INSTANCE.progressOFF(requireActivity())
        }
    }
}

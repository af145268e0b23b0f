package com.ixrerex.boribori.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LiveBannerItem
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.ui.view.dialog.PermissionDialogFragment
import com.ixrerex.boribori.util.IxmeRioKeyValue
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.putBundleString
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), PermissionDialogFragment.PermissionDialogListener {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    var lastTab: String? = null

    private lateinit var autoScrollJob: Job

    private var liveBannerItems: List<LiveBannerItem>? = listOf()

    private var gnbList: ArrayList<GnbList>? = ArrayList()
    private var lnbCategoryList: ArrayList<LnbItem>? = ArrayList()
    private var lnbBannerList: ArrayList<LnbItem>? = ArrayList()
    private var recommendBrandList: ArrayList<BrandItem>? = ArrayList()

    private var deepLink: String = ""
    private var kakaoLink: String = ""
    private var webLink: String = ""

    override fun onDestroy() {
        super.onDestroy()
        SingletonData.searching = false
        clearSingletonData()
        SingletonData.resetAll(this)
        BoriApplication.instance.mainActivity = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lastTab = intent.getStringExtra("SIGNAL_TAB_MOVE")
        val signalBest = intent.getStringExtra("SIGNAL_BEST_CATEGORY")
        if (lastTab != null) {
            val intent = Intent(this, MainFullActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            when (lastTab) {
                "SIGNAL_EVENT" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EVENT")
                }
                "SIGNAL_GATE" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_GATE")
                }
                "SIGNAL_GIFT" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_GIFT")
                }
                "SIGNAL_LUXURY" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_LUXURY")
                }
                "SIGNAL_OUTLET" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_OUTLET")
                }
                "SIGNAL_EXCLUSIVE" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_EXCLUSIVE")
                }
                "SIGNAL_BEST" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_BEST")
                    if (signalBest != null) {
                        intent.putExtra("SIGNAL_BEST_CATEGORY", signalBest)
                    }
                }
                "SIGNAL_DEAL" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DEAL")
                }
                "SIGNAL_SEASON_1" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_SEASON_1")
                }
                "SIGNAL_SEASON_4" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_SEASON_4")
                }
                "SIGNAL_DESIGNER" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DESIGNER")
                }
                "SIGNAL_PLP" -> {
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_PLP")
                }
            }
            val gnbListData : ArrayList<GnbList> = ArrayList()

            gnbList?.let { list ->
                for (i in list.indices) {
                    if (list[i].readMenuNm() != "홈") {
                        gnbListData.add(list[i])
                    }
                }
            }

            // 200자를 넘는 JSON은 환경설정에 저장하고 번들에는 참조 키만 넣음
            val bundle = Bundle()
            val json = Gson().toJson(gnbListData, object : TypeToken<ArrayList<GnbList>>() {}.type)
            if (json.length > 200) {
                putBundleString("KEY_GNB", "pref:$json")
                bundle.putString("KEY_GNB", "pref:KEY_GNB")
            } else {
                bundle.putString("KEY_GNB", json)
            }

            lnbBannerList?.let {
                val json = Gson().toJson(it, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_LNB_BANNER", "pref:$json")
                    bundle.putString("KEY_LNB_BANNER", "pref:KEY_LNB_BANNER")
                } else {
                    bundle.putString("KEY_LNB_BANNER", json)
                }
            }

            lnbCategoryList?.let {
                val json = Gson().toJson(it, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_LNB_CATEGORY", "pref:$json")
                    bundle.putString("KEY_LNB_CATEGORY", "pref:KEY_LNB_CATEGORY")
                } else {
                    bundle.putString("KEY_LNB_CATEGORY", json)
                }
            }

            recommendBrandList?.let {
                val json = Gson().toJson(it, object : TypeToken<ArrayList<BrandItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_LNB_RECOMMEND_BRAND", "pref:$json")
                    bundle.putString("KEY_LNB_RECOMMEND_BRAND", "pref:KEY_LNB_RECOMMEND_BRAND")
                } else {
                    bundle.putString("KEY_LNB_RECOMMEND_BRAND", json)
                }
            }

            liveBannerItems?.let {
                val json = Gson().toJson(it, object : TypeToken<List<LiveBannerItem>>() {}.type)
                if (json.length > 200) {
                    putBundleString("KEY_STRIP_BANNER", "pref:$json")
                    bundle.putString("KEY_STRIP_BANNER", "pref:KEY_STRIP_BANNER")
                } else {
                    bundle.putString("KEY_STRIP_BANNER", json)
                }
            }

            intent.putExtras(bundle)
            if (lastTab == "SIGNAL_DEAL") {
                val gnbList2 = gnbList?.filter {
                    it.readDispCtgrNo() == "29176" //딜 카테고리 넘버
                }

                if (gnbList2.isNullOrEmpty() || gnbList2.isEmpty()) {

                    Utils.showAlertDialog(
                        this,
                        "",
                        getString(R.string.deal_unavailable),
                        getString(R.string.confirm),
                        { dialog, _ -> dialog.dismiss() },
                        "",
                        { dialog, _ -> dialog.dismiss() },
                        true
                    )
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        }

        deepLink = intent.getStringExtra("KEY_DEEP_LINK").toString()
        Log.d("MainActivity", "onNewIntent deepLinkStr=$deepLink")


        if (deepLink.isNotEmpty() && deepLink.length > 0) {

            if (deepLink.contains("ixmeRioPlayer")) {
                val uri = Uri.parse(deepLink)
                val value = uri.getQueryParameter("campaignKey")
                if (value != null) {
                    IxmeRioKeyValue.setIxmeRioValue(value)
                }
                Utils.initIxmeRio(context = this, dataStoreViewModel = getDataStoreViewModel(), expoAppsList = null)
            } else {
                if (deepLink.contains("https://m.mall.example/home/best") || deepLink.contains("https://m.mall.example/home/best")
                    || deepLink.contains("https://m.mall.example/home/deal") || deepLink.contains("https://m.mall.example/home/deal")
                    || deepLink.contains("https://m.mall.example/home/designer") || deepLink.contains("https://m.mall.example/home/designer")
                    || deepLink.contains("https://m.mall.example/home/season1") || deepLink.contains("https://m.mall.example/home/season1")
                    || deepLink.contains("https://m.mall.example/home/season4") || deepLink.contains("https://m.mall.example/home/season4")
                    || deepLink.contains("https://m.mall.example/home/gift") || deepLink.contains("https://m.mall.example/home/gift")
                    || deepLink.contains("https://m.mall.example/home/event") || deepLink.contains("https://m.mall.example/home/event")
                    || deepLink.contains("https://m.mall.example/home/gate") || deepLink.contains("https://m.mall.example/home/gate")
                    || deepLink.contains("https://m.mall.example/home/exclusive") || deepLink.contains("https://m.mall.example/home/exclusive")
                    || deepLink.contains("https://m.mall.example/home/ticket") || deepLink.contains("https://m.mall.example/home/ticket")
                    || deepLink.contains("https://m.mall.example/home/topclass") || deepLink.contains("https://m.mall.example/home/topclass")
                    || deepLink.contains("https://m.mall.example/home/plus") || deepLink.contains("https://m.mall.example/home/plus")) {

                    gnbList?.forEach { gnbList ->
                        if (deepLink.contains("https://m.mall.example/home/best") || deepLink.contains("https://m.mall.example/home/best")) {
                            if (gnbList.readDispCtgrNo() == "28698") { //베스트 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/deal") || deepLink.contains("https://m.mall.example/home/deal")) {
                            if (gnbList.readDispCtgrNo() == "29176") { //딜 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/designer") || deepLink.contains("https://m.mall.example/home/designer")) {
                            if (gnbList.readDispCtgrNo() == "28966") { //디자이너 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/season1") || deepLink.contains("https://m.mall.example/home/season1")) {
                            if (gnbList.readDispCtgrNo() == "28976") { //시즌1 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/season4") || deepLink.contains("https://m.mall.example/home/season4")) {
                            if (gnbList.readDispCtgrNo() == "29260") { //시즌4 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/gift") || deepLink.contains("https://m.mall.example/home/gift")) {
                            if (gnbList.readDispCtgrNo() == "28679") { //선물샵 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/event") || deepLink.contains("https://m.mall.example/home/event")) {
                            if (gnbList.readDispCtgrNo() == "28681") { //이벤트샵 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/gate") || deepLink.contains("https://m.mall.example/home/gate")) {
                            if (gnbList.readDispCtgrNo() == "32424" || gnbList.readDispCtgrNo() == "35354") { //게이트 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/exclusive") || deepLink.contains("https://m.mall.example/home/exclusive")) {
                            if (gnbList.readDispCtgrNo() == "29260") { //익스클루시브 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/ticket") || deepLink.contains("https://m.mall.example/home/ticket")) {
                            if (gnbList.readDispCtgrNo() == "31786") { //티켓샵 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/topclass") || deepLink.contains("https://m.mall.example/home/topclass")) {
                            if (gnbList.readDispCtgrNo() == "28986") { //탑클래스 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        } else if (deepLink.contains("https://m.mall.example/home/plus") || deepLink.contains("https://m.mall.example/home/plus")) {
                            if (gnbList.readDispCtgrNo() == "28708") { //PLUS 카테고리 넘버
                                handleSignalUrl(deepLink)
                            }
                        }
                    }

                } else {
                    Utils.startWebActivity(this, deepLink, "", "","home")
                    Log.d("MainActivity", "onNewIntent deepLinkStr2=$deepLink")
                }
            }
            intent.putExtra("KEY_DEEP_LINK", "")
        } else {
            deepLink = ""
        }

        kakaoLink = intent.getStringExtra("KEY_KAKAO_LINK").toString()
        Log.d("MainActivity", "onNewIntent kakaoLinkStr=$kakaoLink")
        if (kakaoLink.isNotEmpty() && kakaoLink.length > 0) {
            Utils.startWebActivity(this, kakaoLink, "", "","home")
            Log.d("MainActivity", "onNewIntent kakaoLinkStr2=$kakaoLink")
            intent.putExtra("KEY_KAKAO_LINK", "")
        } else {
            kakaoLink = ""
        }

        webLink = intent.getStringExtra("KEY_WEB_LINK").toString()
        if (!webLink.equals("")) {

            if (webLink.contains("ixmeRioPlayer")) {
                val uri = Uri.parse(webLink)
                val value = uri.getQueryParameter("campaignKey")
                if (value != null) {
                    IxmeRioKeyValue.setIxmeRioValue(value)
                }
                Utils.initIxmeRio(context = this, dataStoreViewModel = getDataStoreViewModel(), expoAppsList = null)
            } else {
                if (webLink.contains("https://m.mall.example/home/best") || webLink.contains("https://m.mall.example/home/best") || webLink.contains("https://m.mall.example/home/deal")
                    || webLink.contains("https://m.mall.example/home/deal") || webLink.contains("https://m.mall.example/home/designer") || webLink.contains("https://m.mall.example/home/designer")
                    || webLink.contains("https://m.mall.example/home/exclusive") || webLink.contains("https://m.mall.example/home/exclusive")
                ) {

                    gnbList?.forEach { gnbList ->
                        if (webLink.contains("https://m.mall.example/home/best") || webLink.contains("https://m.mall.example/home/best")) {
                            if (gnbList.readDispCtgrNo() == "28698") { //베스트 카테고리 넘버
                                handleSignalUrl(webLink)
                            }
                        } else if (webLink.contains("https://m.mall.example/home/deal") || webLink.contains("https://m.mall.example/home/deal")) {
                            if (gnbList.readDispCtgrNo() == "29176") { //딜 카테고리 넘버
                                handleSignalUrl(webLink)
                            }
                        } else if (webLink.contains("https://m.mall.example/home/designer") || webLink.contains("https://m.mall.example/home/designer")) {
                            if (gnbList.readDispCtgrNo() == "28966") { //디자이너 카테고리 넘버
                                handleSignalUrl(webLink)
                            }
                        } else if (webLink.contains("https://m.mall.example/home/exclusive") || webLink.contains("https://m.mall.example/home/exclusive")) {
                            if (gnbList.readDispCtgrNo() == "29260") { //익스클루시브 카테고리 넘버
                                handleSignalUrl(webLink)
                            }
                        }
                    }
                } else {
                    Utils.startWebActivity(this, webLink, "", "","home")
                    Log.d("MainActivity", "onCreate pushWebLink=$webLink")
                }
            }
            intent.putExtra("KEY_WEB_LINK", "")
        } else {
            webLink = ""
        }
    }

    public override fun onPause() {
        super.onPause()
        autoScrollJob.cancel()
    }

}

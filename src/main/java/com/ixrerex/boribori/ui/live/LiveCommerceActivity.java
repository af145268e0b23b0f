/*
 * Hosts a live-broadcast web player in a WebView and passes data between it and the native app.
 * onCreate sets a PCID cookie, configures the WebView and first loads a gate page, choosing its
 * http or https variant from the BROADCAST_URL extra, rather than the broadcast itself. When that
 * page finishes loading, onPageFinished calls gateNativeFunction on it with the user's jwt, the
 * broadcast URL with one added query parameter, and an mnm value. The player calls back through
 * the "sauceflex" bridge to enter picture-in-picture, exit, open a product or open login, and the
 * activity posts picture-in-picture changes back to the player with postMessage.
 */
package com.ixrerex.boribori.ui.live;

import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.nethru.android.applogging.WLAppTrackLogging;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LiveProductModel;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.ui.base.BaseActivity;
import com.ixrerex.boribori.util.Utils;

import dagger.android.AndroidInjection;

import java.net.URISyntaxException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCommerceActivity extends BaseActivity {

	private WebView mWebView;

	private ProgressBar mProgressBar;
	/**
	 * Gate page address, compared with the current URL in onProgressChanged and onPageFinished to
	 * tell the gate page from the broadcast, so it must match the scheme chosen from mLinkUrl.
	 */
	private String nativeGateLink = BoriBoriApp.URL_DETAIL_COMMON_HTTPS;
	/**
	 * Broadcast URL from the BROADCAST_URL extra; onPageFinished adds one query parameter to a
	 * copy before handing it to the gate page.
	 */
	private String mLinkUrl;

	@Inject
	PreferenceHelper preferenceUtils;
	@Inject
	ViewModelProvider.Factory viewModelFactory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Injection must run before anything reads preferenceUtils, which the WebView
			// callbacks, the bridge and getEvent all use.
			AndroidInjection.inject(this);

			setContentView(R.layout.activity_livecommerce);
			mWebView = findViewById(R.id.livecommerce_web_view);
			mProgressBar = findViewById(R.id.livecommerce_progress_bar);

			// A cookie failure is only logged, so the player still opens without the PCID cookie.
			try {
				createCookie(BoriBoriApp.URL_TAG_BASE);
			} catch (Exception e) {
				Logger.d("hoon92 : LiveCommerceActivity, setCookie Exception = " + e);
			}

			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setDomStorageEnabled(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.setWebChromeClient(mWebChromeClientListener);
			mWebView.setWebViewClient(mWebViewClientListener);
			// Page script reaches SauceflexBridge as window.sauceflex; its methods run on a
			// WebView background thread, not the UI thread.
			mWebView.addJavascriptInterface(new SauceflexBridge(), "sauceflex");
			// Remote WebView debugging is turned on only for debuggable builds.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				WebView.setWebContentsDebuggingEnabled(true);
			}

			// Registers this screen with the app; finish clears the reference again.
			BoriBoriApp.getInstance().setCurrentLiveActivity( this);

			String linkUrl = getIntent().getStringExtra("BROADCAST_URL");
			mLinkUrl = linkUrl;


            // With no broadcast URL there is nothing to hand to the gate page, so the screen
            // closes before loading anything.
            if (mLinkUrl == null || mLinkUrl.isEmpty()) {
                finish();
                return;
            }


			Logger.d("hoon92 : LiveCommerceActivity, onCreate(), mLinkUrl = " + mLinkUrl);
			if (mLinkUrl.contains("http://"))
				nativeGateLink = BoriBoriApp.URL_DETAIL_COMMON_HTTP;
			else
				nativeGateLink = BoriBoriApp.URL_DETAIL_COMMON_HTTPS;

			mWebView.loadUrl(nativeGateLink); //완전히 랭딩되고 난 후 체크하기위해
			// The WebView stays hidden behind the spinner until onProgressChanged sees a non-gate
			// page reach 80 percent.
			mWebView.setVisibility(View.INVISIBLE);
			progressON();

		} catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().log("LiveCommerceActivity onCreate error");
			FirebaseCrashlytics.getInstance().recordException(e);
            finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events are received only between onStart and onStop; a login signal sent while the
		// screen is stopped is not seen here.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Handles only SIGNAL_LOGIN, on the main thread. A member login reloads whatever page is
	 * showing; a non-member login reloads the gate page so onPageFinished can send the non-member
	 * id. If no user is logged in, nothing happens.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEvent(String event) {

		if (event.equals("SIGNAL_LOGIN")) {
			try {
				if (Utils.isLogin(preferenceUtils)) {
					if (Utils.isMemberLogin(preferenceUtils)) {
						Logger.d("hoon92 : LiveCommerceActivity, getEvent(SIGNAL_LOGIN), state = 회원로그인, getUserId = " + Utils.getUserId(preferenceUtils));
						mWebView.reload();
					}
					else {
						Logger.d("hoon92 : LiveCommerceActivity, getEvent(SIGNAL_LOGIN), state = 비회원 로그인, getUserName = " + Utils.getUserName(preferenceUtils));
						String linkUrl = getIntent().getStringExtra("BROADCAST_URL");
						mLinkUrl = linkUrl;

						if (mLinkUrl == null || mLinkUrl.isEmpty()) {
							finish();
						}
						if (mLinkUrl.contains("http://"))
							nativeGateLink = BoriBoriApp.URL_DETAIL_COMMON_HTTP;
						else
							nativeGateLink = BoriBoriApp.URL_DETAIL_COMMON_HTTPS;

						mWebView.loadUrl(nativeGateLink);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every path that closes the screen through finish also clears the app's current-live
	 * reference.
	 */
	public void finish(){
		super.finish();
		Logger.e("cks4451 LiveCommerceActivity onDestroy");
		BoriBoriApp.getInstance().setCurrentLiveActivity(null);

	}

	/**
	 * A new broadcast reuses this instance: setIntent makes later non-member re-gating in getEvent
	 * read the new URL, and the gate page is loaded again to pass it on.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			String newLinkUrl = intent.getStringExtra("BROADCAST_URL");
            if (newLinkUrl == null || newLinkUrl.isEmpty()) {
                finish();
                return;
            }
			Logger.i("hoon92 : LiveActivity, onNewIntent(), newLinkUrl = " + newLinkUrl);
			setIntent(intent);
			mLinkUrl = newLinkUrl;
			if (mLinkUrl.contains("http://"))
				nativeGateLink = BoriBoriApp.URL_DETAIL_COMMON_HTTP;
			else
				nativeGateLink = BoriBoriApp.URL_DETAIL_COMMON_HTTPS;
			mWebView.loadUrl(nativeGateLink);
		}
		else {
			finish();
		}
	}

	/**
	 * Asks for picture-in-picture at 900:1600, which reduces to a 9:16 portrait frame. Returns
	 * false before Android O or when the system refuses, so callers can fall back.
	 */
	private boolean minimize() {
		Logger.i( "hoon92 : LiveCommerceActivity, minimize()");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			PictureInPictureParams.Builder mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
			Rational aspectRatio = new Rational(900, 1600);
			mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio);
			return enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
		}
		return false;
	}
	@Override
	public void onBackPressed() {
		Logger.d("hoon92 : LiveCommerceActivity, onBackPressed()");
		// Back first tries to shrink into picture-in-picture and closes normally only when that
		// fails.
		if (!minimize()) super.onBackPressed();
	}

	@Override
	protected void onUserLeaveHint() {
		Logger.d("hoon92 : LiveCommerceActivity, onUserLeaveHint()");
		super.onUserLeaveHint();
		// Leaving the app with Home also moves the player into picture-in-picture; the result is
		// ignored here.
		minimize();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.d("hoon92 : LiveCommerceActivity, onPause()");
	}

	/*
	* CREATED : PIP 창의 닫기 버튼이 눌린 경우 종료
	* STARTED : PIP 모드 전환 상태를 웹 플레이어에 전달
	* */
	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {

		if( getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
			Logger.d( "hoon92 : LiveCommerceActivity, onPictureInPictureModeChanged(), getCurrentState == CREATED → click closeBtn");
			finish();
		}
		else if ( getLifecycle().getCurrentState() == Lifecycle.State.STARTED ) {

			Logger.d( "hoon92 : LiveCommerceActivity, onPictureInPictureModeChanged(), getCurrentState == STARTED");

			// The player frame with id sfPip gets a JSON message whose type says
			// picture-in-picture is now on or off.
			if (isInPictureInPictureMode) {
				Logger.i( "hoon92 : LiveCommerceActivity, PIP MODE");
				mWebView.loadUrl("javascript:(function() { document.querySelector('#sfPip').contentWindow.postMessage(JSON.stringify({type: 'sauceflexPictureInPictureOn'}), '*'); })();");
			} else {
				Logger.i( "hoon92 : LiveComerceActivity, not PIP MODE");
				mWebView.loadUrl("javascript:(function() { document.querySelector('#sfPip').contentWindow.postMessage(JSON.stringify({type: 'sauceflexPictureInPictureOff'}), '*'); })();");
			}
		}
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
	}

	/**
	 * Only pages other than the gate page end the spinner, so it stays up while the gate page
	 * hands over to the broadcast.
	 */
	private WebChromeClient mWebChromeClientListener = new WebChromeClient() {

		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			try {
				if( view != null ) {
					// For example, the gate page at 100 keeps the spinner, while the broadcast
					// page at 80 shows the WebView.
					if( !nativeGateLink.equals(view.getUrl()) && progress >= 80) {
						progressOFF();
					}
				}
			} catch (Exception e) {
				// An exception also ends the spinner so the WebView is not left hidden.
				Logger.i( "hoon92 : LiveActivity, onProgressChanged(), Exception = " + e);
				progressOFF();
			}

		}
	};

	private WebViewClient mWebViewClientListener = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Logger.d( "hoon92 : LiveCommerceActivity, shouldOverrideUrlLoading, request = " + request.getUrl());
			try {
				// Only http and https stay in the WebView; any other scheme, such as intent: or
				// market:, goes to callApp and the load is cancelled by returning true.
				if(!request.getUrl().toString().startsWith("http://") && !request.getUrl().toString().startsWith("https://")) {
					callApp(request.getUrl().toString());
					return true;
				}	else	{
					return super.shouldOverrideUrlLoading(view, request);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return super.shouldOverrideUrlLoading(view, request);
			}


		}


		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.d("hoon92 : LiveActivity, onPageFinished(), url = " + url);
			// Runs only for the gate page; contains() also matches the gate URL with extra query
			// text.
			if (url.contains(nativeGateLink)) {

				// jwt stays empty when logged out or when no stored user data parses, so the gate
				// function always receives a string.
				String jwt = "";
				if (Utils.isLogin(preferenceUtils)) {
					String userJson = preferenceUtils.getStringPrefs("KEY_USER_DATA");
					UserData userData = new Gson().fromJson(userJson, UserData.class);

					if (userData != null)
						jwt = userData.jwt;
					else
						jwt = "";
				}
				Logger.e("cks4451 jwt set=" + (jwt != null && !jwt.isEmpty()));

				String linkUrl = mLinkUrl;
				// The parameter is joined with & when a query exists and ? otherwise: a/live?id=1
				// gets &, a/live gets ?, each followed by BoriBoriApp._R and BRMHM.
				if (mLinkUrl.contains("?"))
					linkUrl += "&" + BoriBoriApp._R + "BRMHM";
				else
					linkUrl += "?" + BoriBoriApp._R + "BRMHM";

				String mnm = BoriBoriApp.getMnm();
				// An empty mnm falls back to b_hybrid_m.
				if( "".equals(mnm)) {
					mnm = "b_hybrid_m";
				}

				if (Utils.isLogin(preferenceUtils) && !Utils.isMemberLogin(preferenceUtils)) { //비회원일때만 여기를 타게 된다.
					Logger.d("hoon92 : LiveCommerceActivity, onPageFinished(), state = 비회원 로그인" + ", getUserName = " + Utils.getUserName(preferenceUtils));
					String uniqueId = Utils.getUserName(preferenceUtils);
					// Sent before gateNativeFunction, so the page already has the non-member id
					// when it receives the broadcast link.
					mWebView.loadUrl("javascript:gateNativeUserId('" + uniqueId + "');");
				}

				Logger.e("hoon92 : LiveCommerceActivity, onPageFinished url=" + url + "//mnm=" + mnm + "//linkUrl=" + linkUrl);
				// Arguments go to the gate page script in the order jwt, link, mnm.
				mWebView.loadUrl("javascript:gateNativeFunction('" + jwt + "','" + linkUrl + "','" + mnm + "');");
			}
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
	};

	/**
	 * Returns true once a URL is handed off, including an unresolvable intent URL that has no
	 * package. Returns false on a parse error or when no activity can be started.
	 */
	public boolean callApp(String url) {
		Intent intent = null;
		try {
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException ex) {
			return false;
		}
		try {
			// 인텐트 (앱실행) 처리
			if (url.startsWith("intent")) {
				// When nothing on the device handles the intent, a market search for its package
				// opens instead; with no package the URL is dropped.
				if (getPackageManager().resolveActivity(intent, 0) == null) {
					String packageName = intent.getPackage();
					if (packageName != null) {
						Uri uri = Uri.parse("market://search?q=pname:" + packageName);
						intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
						return true;
					}
					return true;
				}
				// 일치하는 코드 실행하는 부분
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// With component and selector cleared and BROWSABLE added, only activities that
				// accept browsable intents can be launched, not a named component.
				intent.setComponent(null);
				intent.setSelector(null);
				try {
					// A request code of -1 asks for no result.
					startActivityIfNeeded(intent, -1);
					return true;
				} catch (ActivityNotFoundException ex) {
					return false;
				}
			} else {
				// intent 스킴이 아닌 경우 처리
				Uri uri = Uri.parse(url);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				return true;
			}
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}

		return false;
	}

	private void progressON() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	private void progressOFF() {
		// Also undoes the INVISIBLE set in onCreate.
		mWebView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Stores the tracking library's PCID as a cookie for the given URL, with domain URL_BORIBORI
	 * and path /. It is then persisted with CookieSyncManager below Lollipop and with flush from
	 * Lollipop on.
	 */
	private void createCookie(String url) {
		String strCookie;
		String myPCID = "PCID=" + WLAppTrackLogging.getPcid();
		strCookie = myPCID + "; expires=1 Jan 4000 00:00:00 GMT; path=/; domain=" + BoriBoriApp.URL_BORIBORI + ";";

		Logger.d("hoon92 : LiveCommerceActivity, myPCID = " + myPCID);

		Logger.i("hoon92 : LiveCommerceActivity, before pcid = " + CookieManager.getInstance().getCookie(url));
		CookieManager.getInstance().setCookie(url, strCookie);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			//noinspection deprecation
			CookieSyncManager.createInstance(this);
			CookieSyncManager.getInstance().sync();
		} else {
			CookieManager.getInstance().flush();
		}
		Logger.i("hoon92 : LiveCommerceActivity, after pcid2 = " + CookieManager.getInstance().getCookie(url));
	}

	/*
	* sauceflex 플레이어 자바스크립트 브리지
	* */
	class SauceflexBridge {
		@JavascriptInterface
		public void sauceflexEnter() {
			Logger.i( "hoon92 : LiveCommerceActivity, sauceflexEnter");
			// The bridge thread cannot touch the WebView, so the call is posted to the UI thread.
			mWebView.post(new Runnable()  {
				@Override
				public void run()  {
					// Tells the player that picture-in-picture may be used.
					mWebView.loadUrl("javascript:(function() { document.querySelector('#sfPip').contentWindow.postMessage(JSON.stringify({type: 'sauceflexPictureInPictureUse', params: true, }), '*'); })();");
				}
			});
		}
		@JavascriptInterface
		public void sauceflexMoveExit() {
			Logger.i( "hoon92 : LiveCommerceActivity, sauceflexExit");
			// Closes the screen when the player asks to exit.
			finish();
		}

		@JavascriptInterface
		public void sauceflexMoveProduct(String msg) {
			Gson gson = new Gson();
			// Parses the product JSON and saves its link under KEY_LIVE_PRODUCT_URL before posting
			// SIGNAL_LIVE_MOVE_PRODUCT, so the stored link is in place when the signal is
			// delivered; the player then shrinks to picture-in-picture.
			LiveProductModel data = gson.fromJson(msg, LiveProductModel.class);
			Logger.i( "hoon92 : LiveCommerceActivity, sauceflexMoveProduct, msg = " + msg);
			Logger.d("hoon92 : data.linkurl = " + data.getLinkUrl());
			preferenceUtils.putStringPrefs( "KEY_LIVE_PRODUCT_URL", data.getLinkUrl());
			EventBus.getDefault().post("SIGNAL_LIVE_MOVE_PRODUCT");
			minimize();
		}

		@JavascriptInterface
		public void sauceflexMoveLogin() {
			Logger.i( "hoon92 : LiveCommerceActivity, sauceflexMoveLogin");
			// Opens the login page in a web view; a later SIGNAL_LOGIN is handled in getEvent.
			Utils.startWebView(LiveCommerceActivity.this, BoriBoriApp.URL_LOGIN,
					"BRMHM", false);
		}

		@JavascriptInterface
		public void sauceflexPictureInPicture() {
			Logger.i("hoon92 : LiveCommerceActivity, sauceflexInPicture");
			// Lets the player itself request picture-in-picture through minimize.
			minimize();
		}
	}

}

/*
 * Connects a web page running in a WebView to a native listener. Each JavaScript-callable method
 * logs the call through log, which writes both to the debug log and to the listener's web log
 * callback, and then hands the work to the listener. Apart from GET_SDK_VERSION, the methods queue
 * their work with webView.post instead of running it directly. onReceiveIxmerioEvent is the
 * generic entry point: it parses a JSON event descriptor and routes it either to user callbacks or
 * to built-in handlers chosen by event name. Chat-input requests can be throttled through a
 * coroutine scope.
 */
package cloud.ixmerio.sdk

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.throttleFirst
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own apart from the throttled chat callback; webView is used for posting
 * and for its context, and listener receives every call.
 */
internal class IxmeRioAppInterface(
  private val webView: WebView,
  private val listener: IxmeRioAppInterfaceListener
) {

  @Keep
  data class ParsingShareCampaign(val campaignKey: String?, val title: String?, val description: String?, val posterUrl: String?)

  @Keep
  data class ParsingShareData(val campaign: ParsingShareCampaign?, val campaignKey: String?, val shareUrl: String?)

  @Keep
  data class ParsingChangedActivityType(val activityType: String?)

  // Throttled when the WebView has a lifecycle owner, otherwise invoked directly
  private val showChatInput: (Unit)->Unit = (webView.findViewTreeLifecycleOwner()?.lifecycleScope?.let {
    throttleFirst<Unit>(coroutineScope = it) { log("SHOW_CHAT_INPUT"); listener.onChatClicked() }
  } ?: run {
    { _: Unit -> log("SHOW_CHAT_INPUT"); listener.onChatClicked()
    }
  })


  companion object {
    // Value of metadata.type that sends an event to the user-callback branch of
    // onReceiveIxmerioEvent.
    private const val USER_IMPLEMENTS_CALLBACK = "USER_IMPLEMENTS_CALLBACK"
  }

  /**
   * Builds text such as "JavascriptInterface.ERROR(500, Oops)" and sends the same string to both
   * outputs.
   */
  private fun log(funcName: String, param: String = "") {
    "JavascriptInterface.$funcName($param)".run {
      debugIxmeRioLog(this)
      listener.webLogCallback(this)
    }
  }

  @JavascriptInterface
  fun WRITTEN(_s: Int) {
    // JavaScript interface methods are called off the main thread. Posting moves the listener call
    // onto the WebView's UI thread and keeps calls in the order they were posted.
    webView.post {
      log("WRITTEN", _s.toString())
      listener.written(_s)
    }
  }

  @JavascriptInterface
  fun SYSTEM_INIT() {
    webView.post {
      log("SYSTEM_INIT")
      listener.videoInitialized()
    }
  }

  @JavascriptInterface
  fun DEBUG_LOG(log: String) {
    webView.post {
      log("DEBUG_LOG", log)
    }
  }

  @JavascriptInterface
  fun CLOSE() {
    webView.post {
      log("CLOSE")
      listener.close()
    }
  }

  @JavascriptInterface
  fun ERROR(code: String, message: String) {
    webView.post {
      "$code, $message".let {
        log("ERROR", it)
        // A code that is not numeric, such as "E1", is still logged, but no error reaches the
        // listener.
        code.toIntOrNull()?.let {
          listener.error(IxmeRioCommonError(code = it, message = message))
        }
      }
    }
  }

  @JavascriptInterface
  fun ENABLE_SWIPE_DOWN() {
    webView.post {
      log("ENABLE_SWIPE_DOWN")
      listener.setSwipeDown(true)
    }
  }

  @JavascriptInterface
  fun DISABLE_SWIPE_DOWN() {
    webView.post {
      log("DISABLE_SWIPE_DOWN")
      listener.setSwipeDown(false)
    }
  }

  @JavascriptInterface
  fun GET_SDK_VERSION(): String {
    // Runs on the calling thread without posting, because the value must be returned to JavaScript
    // synchronously. getLibraryVersionName must therefore tolerate being called off the main
    // thread.
    log("GET_SDK_VERSION")
    return listener.getLibraryVersionName()
  }

  @JavascriptInterface
  fun SET_IS_PLAYING_VIDEO(isPlayingVideo: Boolean) {
    webView.post {
      log("SET_IS_PLAYING_VIDEO", isPlayingVideo.toString())
      listener.setIsPlayingVideo(isPlayingVideo)
    }
  }

  @JavascriptInterface
  fun NAVIGATION(url: String?) {
    webView.post {
      log("NAVIGATION", if (url != null) "'$url'" else "null")
      // A null URL is only logged. A non-null URL is trimmed first, so " /a " arrives as "/a".
      url?.also { listener.navigation(it.trim()) }
    }
  }

  @JavascriptInterface
  fun RELOAD_VIDEO() {
    webView.post {
      log("RELOAD_VIDEO")
      listener.reloadVideo()
    }
  }

  @JavascriptInterface
  fun PAUSE_VIDEO() {
    webView.post {
      log("PAUSE_VIDEO")
      listener.pause()
    }
  }

  @JavascriptInterface
  fun PLAY_VIDEO() {
    webView.post {
      log("PLAY_VIDEO")
      listener.playVideoByWeb()
    }
  }

  @JavascriptInterface
  fun SET_VIDEO_MUTE(isMuted: Boolean) {
    webView.post {
      log("SET_VIDEO_MUTE", "isMuted="+isMuted)
      listener.setVideoMute(isMuted)
    }
  }

  @JavascriptInterface
  fun ENTER_PIP() {
    webView.post {
      log("ENTER_PIP")
      listener.onPIPClicked()
    }
  }

  @JavascriptInterface
  fun SHOW_CHAT_INPUT() {
    // The throttle is applied after posting, so it is evaluated on the UI thread.
    webView.post { showChatInput(Unit) }
  }

  @JavascriptInterface
  fun SET_POSTER_URL(url: String?) {
    webView.post {
      log("SET_POSTER_URL", if (url != null) "'$url'" else "null")
      // Unlike NAVIGATION, a null URL is passed on to the listener.
      listener.posterImageDownload(url)
    }
  }

  @JavascriptInterface
  fun SET_LIVE_STREAM_URL(url: String?) {
    webView.post {
      log("SET_LIVE_STREAM_URL", if (url != null) "'$url'" else "null")
      listener.setLiveStreamUrl(url)
    }
  }

  @JavascriptInterface
  fun DOWNLOAD_COUPON(id: String?) {
    webView.post {
      log("DOWNLOAD_COUPON", id ?: "null")
      // A null id is logged and dropped.
      id?.also(listener::downloadCoupon)
    }
  }

  @JavascriptInterface
  fun SET_VIDEO_CURRENT_TIME(value: Float) {
    webView.post {
      log("SET_VIDEO_CURRENT_TIME", value.toString())
      listener.seekTo(value)
    }
  }

  @JavascriptInterface
  fun SHOW_NATIVE_DEBUG() {
    webView.post {
      log("SHOW_NATIVE_DEBUG")
    }
  }

  @JavascriptInterface
  fun SET_CONF(payload: String) {
    webView.post {
      log("SET_CONF", payload)
      listener.setConfiguration(payload)
    }
  }

  @JavascriptInterface
  fun SET_USER_NAME(payload: String) {
    webView.post {
      log("SET_USER_NAME", payload)
      listener.setUserName(payload)
    }
  }

  @JavascriptInterface
  fun CUSTOM_ACTION(json: String) {
    webView.post {
      log("CUSTOM_ACTION", json)
      // Invalid JSON is logged and the action is skipped.
      val jsonObject = try {
        JSONObject(json)
      } catch (e: JSONException) {
        errorIxmeRioLog(e)
        // Leaves only the posted lambda, so customAction is never called with a null object.
        return@post
      }
      listener.customAction(jsonObject)
    }
  }

  @JavascriptInterface
  fun ON_CAMPAIGN_STATUS_CHANGED(status: String) {
    webView.post {
      log("ON_CAMPAIGN_STATUS_CHANGED", status)
      listener.onCampaignStatusChanged(status)
    }
  }

  @JavascriptInterface
  fun onReceiveIxmerioEvent(ixmerioEvent: String, payload: String?) {
    webView.post {
      log("onReceiveIxmerioEvent", "ixmerioEvent=$ixmerioEvent, payload=$payload")
      try {
        // The descriptor must be a JSON object holding "name" and a "metadata" object with "type".
        // If any is missing, an exception is thrown and caught by the outer handler.
        val ixmerioEventObject = JSONObject(ixmerioEvent)
        val ixmerioEventName = ixmerioEventObject.getString("name")
        val ixmerioEventMetadata = ixmerioEventObject.getJSONObject("metadata")
        val metadataType = ixmerioEventMetadata.get("type")
        // get returns Any, so this test is an equals check against the string constant.
        if(metadataType == USER_IMPLEMENTS_CALLBACK){
          // This event still falls through to onReceivedCommand below.
          if(ixmerioEventName == "ON_SUCCESS_CAMPAIGN_JOIN") listener.onSuccessCampaignJoin()
          else if(ixmerioEventName == "WILL_REDIRECT_CAMPAIGN") {
            // With a null payload this event returns before onReceivedCommand. A payload without
            // "ck" sends an empty string.
            payload?.let {
              val payloadObj = JSONObject(it)
              var ck = ""
              if (payloadObj.has("ck")) {
                ck = payloadObj.getString("ck")
              }
              listener.willRedirectCampaign(ck)
            } ?: return@post
          }
          // Every other user-callback event reaches here. A null payload becomes an empty object,
          // so ON_SUCCESS_CAMPAIGN_JOIN with no payload produces {}.
          listener.onReceivedCommand(webView.context, ixmerioEventName, JSONObject(payload ?: "{}"))
        } else {
          // In the built-in branch a null payload skips handling completely, and unknown names
          // match no case and are ignored.
          payload?.run {
            when (ixmerioEventName) {
              "ON_CONFIG_RECEIVED" -> {
                JSONObject(this).run {
                  val videoAspectRatio = getString("videoAspectRatio")
                  listener.onConfigReceived(videoAspectRatio)
                }
              }

              "SET_SCREEN_ORIENTATION" -> {
                JSONObject(this).run {
                  val orientation = getString("orientation")
                  listener.setScreenOrientation(orientation)
                }
              }

              "OPEN_DEEPLINK" -> {
                JSONObject(this).run parse@{
                  // The "scheme" value is parsed whole as a Uri and passed to openDeeplink.
                  val scheme = getString("scheme");
                  (Uri.parse(scheme))
                }.also {
                  listener.openDeeplink(it)
                }
              }

              "STOP_SOUND" -> {
                JSONObject(this).run {
                  val alias = getString("alias")
                  listener.stopSound(alias)
                }
              }

              "VIBRATE" -> {
                JSONObject(this).run {
                  val type = getString("type")
                  listener.vibrate(type)
                }
              }

              "PLAY_SOUND" -> {
                JSONObject(this).run {
                  val alias = getString("alias")
                  val url = getString("url")
                  listener.playSound(alias, url)
                }
              }

              "ON_CHANGED_ACTIVITY_TYPE" -> {
                this.run {
                  try {
                    // A Gson failure becomes null, so a malformed payload is skipped without the
                    // error log that the JSONObject cases reach through the outer catch.
                    GsonBuilder()
                      .serializeNulls()
                      .create().fromJson<ParsingChangedActivityType>(this, IxmeRioAppInterfaceChangedActivityTypeTypeToken().type)
                  } catch (e: Exception) {
                    null
                  }
                }?.activityType?.also {
                  listener.onChangedActivityType(it)
                }
              }

              "SET_PLAYBACK_SPEED" -> {
                JSONObject(this).run {
                  // The rate is read as a double and narrowed, so 1.5 becomes 1.5f.
                  listener.setPlaybackSpeed(getDouble("rate").toFloat())
                }
              }

              "SET_VIDEO_POSITION" -> {
                // All five keys are required. If any is missing, getInt or getBoolean throws and
                // setVideoPosition is not called.
                JSONObject(this).run {
                  val x = getInt("x")
                  val y = getInt("y")
                  val width = getInt("width")
                  val height = getInt("height")
                  val centerCrop = getBoolean("centerCrop")
                  listener.setVideoPosition(x, y, width, height, centerCrop)
                }
              }

              "ON_CHANGED_VIDEO_EXPANDED" -> {
                JSONObject(this).getBoolean("videoExpanded").also {
                  listener.onChangedVideoExpanded(it)
                }
              }

              "SHOW_NATIVE_DEBUG" -> {}
              "ON_CLICK_SHARE_BUTTON" -> {
                this.run {
                  try {
                    GsonBuilder()
                      .serializeNulls()
                      .create()
                      .fromJson<ParsingShareData>(this, IxmeRioAppInterfaceShareDataTypeToken().type)
                  } catch (e: Exception) {
                    null
                  }
                }
                  ?.also {
                    // Fields are renamed on the way: posterUrl becomes thumbnail and shareUrl
                    // becomes url. Null fields are passed through as they are.
                    listener.onClickShareButton(
                      IxmeRioPlayerShareData(
                        campaign = IxmeRioPlayerShareCampaign(
                          campaignKey = it.campaignKey,
                          title = it.campaign?.title,
                          description = it.campaign?.description,
                          thumbnail = it.campaign?.posterUrl
                        ),
                        url = it.shareUrl
                      )
                    )
                  }
              }
            }
          }
        }
      } catch (e: Exception) {
        // Any exception in this block is logged and swallowed, including one thrown by a listener
        // method, so nothing propagates out of the posted task.
        errorIxmeRioLog(e)
      }
    }
  }
}

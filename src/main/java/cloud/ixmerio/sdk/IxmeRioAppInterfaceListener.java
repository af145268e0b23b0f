/*
 * Declares the callbacks an implementer handles for a player: video control (play, pause, seek,
 * mute, position, speed, reload), campaign status and configuration, sound playback and stopping,
 * vibration, coupons and poster downloads, share, PIP and chat clicks, navigation and deeplinks,
 * errors and close. Implementations also report playing and mute state, supply a log callback and
 * return the library version name.
 */
package cloud.ixmerio.sdk;

import android.content.Context;
import android.net.Uri;

import cloud.ixmerio.sdk.common.IxmeRioCommonError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface IxmeRioAppInterfaceListener {
    /**
     * Returns a function that consumes one log string and returns Unit; the annotation requires a
     * non-null result.
     */
    @NotNull public Function1<String, Unit> getWebLogCallback();

    // 뷰 URL 수신
    public void setLiveStreamUrl(@Nullable  String videoUrl);

    public void onCampaignStatusChanged(@NotNull  String trigger);

    // 배속 변경
    public void setPlaybackSpeed(float rate);

    public void willRedirectCampaign(@NotNull  String event);

    public void written(int count);

    public void playSound(@NotNull  String url, @NotNull  String syncId);

    // Player 캠페인 시작 Success
    public void onSuccessCampaignJoin();

    // Player 캠페인 컨피그 수신
    public void onConfigReceived(@NotNull  String config);

    void vibrate(@NotNull String type);

    boolean isPlaying();

    void pause();

    void play();

    void seekTo(float f);

    void customAction(@NotNull JSONObject json);

    /**
     * Receives the video size and offset as four ints, plus whether a backdrop is used.
     */
    void setVideoPosition(int width, int height, int top, int left, boolean usingBackdrop);

    public void setConfiguration(@NotNull String config);

    public void setSwipeDown(boolean usingSwipeDown);

    public void setScreenOrientation(@NotNull String screenOrientation);

    public void setIsPlayingVideo(boolean isPlayingVideo);

    public void videoInitialized();

    public void onChangedVideoExpanded(boolean isExpanded);
    public void downloadCoupon(@Nullable String couponId);
    public void posterImageDownload(@Nullable String id);
    /**
     * Receives the share data as a non-null IxmeRioPlayerShareData.
     */
    public void onClickShareButton(@NotNull IxmeRioPlayerShareData shareData);
    public void onPIPClicked();
    public void onChatClicked();

    public void navigation(@Nullable String url);
    public void error(@NotNull IxmeRioCommonError error);
    public void close();

    public boolean isMuted();
    public void setVideoMute(boolean isMute);
    public void playVideoByWeb();
    public void setUserName(@NotNull String userName);
    public void stopSound(@NotNull String id);
    public void onChangedActivityType(@NotNull String type);

    public void reloadVideo();
    /**
     * Receives a Context together with a command type string and its JSON payload, all non-null.
     */
    public void onReceivedCommand(@NotNull Context context, @NotNull String type , @NotNull JSONObject json);
    public void openDeeplink(@NotNull Uri uri);

    @NotNull
    public String getLibraryVersionName();
}

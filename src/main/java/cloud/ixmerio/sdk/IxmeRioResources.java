/*
 * Groups static int resource ids into nested classes by resource kind: drawables, view ids,
 * layouts, strings, animations and styles. The outer class and every nested class have private
 * constructors, so callers read the fields directly and never create instances. The fields are
 * static but not final, so Java does not inline them into callers as compile-time constants, and
 * any reassignment at run time is seen by every reader.
 */
package cloud.ixmerio.sdk;

public final class IxmeRioResources {

    /**
     * A private constructor keeps code outside the class from creating an instance; only the
     * static members are meant to be used.
     */
    private IxmeRioResources(){};
    /**
     * Drawable ids for the preview close icon, a top dim background and a transparent player
     * background.
     */
    public static final class drawable {
        private drawable(){};
        public static int ic_player_preview_close_ixmerio = 2131231234;
        public static int bg_player_preview_top_dim_ixmerio = 2131230893;
        public static int bg_player_transparent_ixmerio = 2131230894;
    }

    /**
     * View ids for the player, preview, web view, image, progress and container views; the
     * lowercase class name matches the resource type it holds.
     */
    public static final class id{
        private id(){};
        public static int preview = 2131363029;
        public static int playerView = 2131363023;
        public static int errorImage = 2131362268;
        public static int image916 = 2131362564;
        public static int image169 = 2131362563;
        public static int imageCaptured = 2131362565;
        public static int playerWebView = 2131363024;
        public static int container = 2131362195;
        public static int imageFull = 2131362566;
        public static int backgroundWebView = 2131361889;
        public static int progressBar = 2131363030;
        public static int ivProgress = 2131362596;
        public static int viewPreviewIxmerioPreviewParent = 2131363489;
        public static int viewPreviewIxmerioPlayerView = 2131363487;
        public static int viewPreviewIxmerioErrorImage = 2131363486;
        public static int viewPreviewIxmerioBackgroundTopDim = 2131363483;
        public static int viewPreviewIxmerioCloseButton = 2131363485;
        public static int viewPreviewIxmerioTransitionImageView = 2131363490;
        public static int viewPreviewIxmerioPlayerWebViewParent = 2131363488;
        public static int webView = 2131363551;
        public static int viewPreviewIxmerioBackgroundWebViewParent = 2131363484;
        public static int videoViewContainer = 2131363481;
        public static int transitionImage = 2131363230;
    }

    /**
     * Layout ids for the preview wrapper, preview, web view, poster image, popup and live player
     * activity screens.
     */
    public static final class layout{
        private layout(){};
        public static int view_player_preview_wrapper_ixmerio = 2131558865;
        public static int view_player_preview_ixmerio = 2131558864;
        public static int view_player_webview_poster_image_ixmerio = 2131558866;
        public static int view_player_webview_ixmerio = 2131558867;
        public static int view_player_poster_image_ixmerio = 2131558863;
        public static int popup_window_ixmerio = 2131558790;
        public static int activity_live_player_ixmerio = 2131558428;
    }
    /**
     * String ids for PIP and permission alerts, yes and no answers, dialog confirm and cancel,
     * chat hint, send and transition labels.
     */
    public static final class string{
        private string(){};
        public static int ixmerio_player_alert_move_to_pip_settings_text = 2131886669;
        public static int ixmerio_player_hint_chat_input = 2131886676;
        public static int ixmerio_player_alert_preview_permission = 2131886672;
        public static int ixmerio_player_alert_move_to_pip_settings = 2131886668;
        public static int ixmerio_player_alert_not_support_pip = 2131886671;
        public static int ixmerio_player_alert_no = 2131886670;
        public static int ixmerio_player_alert_yes = 2131886673;
        public static int ixmerio_player_send = 2131886677;
        public static int ixmerio_player_dialog_confirm = 2131886675;
        public static int ixmerio_player_dialog_cancel = 2131886674;
        public static int ixmerio_player_transition_preview = 2131886678;
    }
    /**
     * Animation ids for opening and closing the chat input dialog and for fading in and out.
     */
    public static final class anim{
        private anim(){};
        public static int ixmerio_chat_input_dialog_open = 2130772019;
        public static int ixmerio_chat_input_dialog_close = 2130772018;
        public static int ixmerio_fade_in = 2130772020;
        public static int ixmerio_fade_out = 2130772021;
    }
    /**
     * Two theme style ids, a default theme and a transparent variant.
     */
    public static final class style{
        private style(){};
        public static int Theme_IxmeRioSDK = 2131952543;
        public static int Theme_IxmeRioSDKTransparent = 2131952548;
    }

}

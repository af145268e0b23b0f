/*
 * Holds the integer identifiers of the SDK's packaged resources, grouped into one nested holder
 * class per resource kind: animations, attributes, booleans, colors, dimensions, drawables, view
 * ids, integers, layouts, strings, styles, attribute groups and XML files. Nothing here computes
 * anything; other code reads these static fields wherever a resource identifier is expected. The
 * styleable holder works differently from the rest: its int[] fields list attribute identifiers,
 * and its int fields are positions within those arrays, so an array and its index fields must
 * always be changed together. Every holder, like the outer class, has a private constructor and
 * only static members.
 */
package io.selvedex.sdk;

// Resource identifiers of the resources packaged with the SDK.
public final class ResourceIds {
    /**
     * The private constructor keeps the outer class from being instantiated, so it acts only as a
     * namespace for the nested holders, each of which also declares a private constructor for the
     * same reason.
     */
    private ResourceIds() {}

    /**
     * Animation identifiers. As in every holder here, the fields are static but not final, so they
     * are not compile-time constants: each use reads the field at run time, and none of them can
     * serve as a switch case label.
     */
    public static final class anim {
        private anim() {}

        /**
         * Values are not consecutive (for example bottom_slide_up is 2130771982 but fade_out is
         * 2130772000), so no identifier can be derived by adding an offset to another; always read
         * the named field.
         */
        public static int accelerate_quad = 2130771980;
        public static int bottom_slide_down = 2130771981;
        public static int bottom_slide_up = 2130771982;
        public static int fade_out = 2130772000;
        public static int top_slide_down = 2130772030;
        public static int top_slide_up = 2130772031;
    }

    /**
     * Custom attribute identifiers. Many of these values reappear as entries of the styleable
     * arrays, so changing a value here without changing the matching array entry leaves the two
     * holders disagreeing.
     */
    public static final class attr {
        private attr() {}

        /**
         * The value 2130968627 is entry 3 of styleable.ColorStateListItem, which is why
         * ColorStateListItem_alpha is 3.
         */
        public static int alpha = 2130968627;
        /**
         * buttonSize, colorScheme and scopeUris are exactly the three entries of
         * styleable.SignInButton, at positions 0, 1 and 2.
         */
        public static int buttonSize = 2130968741;
        /**
         * circleCrop, imageAspectRatio and imageAspectRatioAdjust are exactly the three entries of
         * styleable.LoadingImageView, at positions 0, 1 and 2.
         */
        public static int circleCrop = 2130968803;
        public static int colorScheme = 2130968882;
        public static int coordinatorLayoutStyle = 2130968931;
        /**
         * font, fontStyle, fontVariationSettings, fontWeight and ttcIndex fill positions 5 to 9 of
         * styleable.FontFamilyFont in that order; for example fontWeight's 2130969133 sits at
         * position 8.
         */
        public static int font = 2130969121;
        /**
         * The six fontProvider fields appear in styleable.FontFamily at positions 0, 1, 3, 4, 5
         * and 6; positions 2 and 7 of that array hold values with no field in this holder.
         */
        public static int fontProviderAuthority = 2130969123;
        public static int fontProviderCerts = 2130969124;
        public static int fontProviderFetchStrategy = 2130969126;
        public static int fontProviderFetchTimeout = 2130969127;
        public static int fontProviderPackage = 2130969128;
        public static int fontProviderQuery = 2130969129;
        public static int fontStyle = 2130969131;
        public static int fontVariationSettings = 2130969132;
        public static int fontWeight = 2130969133;
        public static int imageAspectRatio = 2130969179;
        public static int imageAspectRatioAdjust = 2130969180;
        /**
         * keylines and statusBarBackground are the only two entries of
         * styleable.CoordinatorLayout, at positions 0 and 1.
         */
        public static int keylines = 2130969239;
        /**
         * The six layout_ fields from here through layout_keyline occupy positions 1 to 6 of
         * styleable.CoordinatorLayout_Layout in declaration order; position 0 holds a value not
         * declared in this holder.
         */
        public static int layout_anchor = 2130969253;
        public static int layout_anchorGravity = 2130969254;
        public static int layout_behavior = 2130969255;
        public static int layout_dodgeInsetEdges = 2130969304;
        public static int layout_insetEdge = 2130969317;
        public static int layout_keyline = 2130969318;
        public static int scopeUris = 2130969605;
        public static int statusBarBackground = 2130969706;
        public static int ttcIndex = 2130969914;
    }

    /**
     * Boolean resource identifiers; the field holds the identifier of the boolean, not a true or
     * false value.
     */
    public static final class bool {
        private bool() {}

        public static int abc_action_bar_embed_tabs = 2131034112;
    }

    /**
     * Color identifiers. Each int names a color resource and is not itself a packed color value,
     * so it cannot be used as one directly.
     */
    public static final class color {
        private color() {}

        /**
         * Neighbouring names do not have neighbouring values here either: black is 2131099682 and
         * the next field is 2131099692.
         */
        public static int black = 2131099682;
        public static int browser_actions_bg_grey = 2131099692;
        public static int browser_actions_divider_color = 2131099693;
        public static int browser_actions_text_color = 2131099694;
        public static int browser_actions_title_color = 2131099695;
        public static int com_inappmessage_background_light = 2131099745;
        public static int com_inappmessage_button_bg_light = 2131099746;
        public static int com_inappmessage_button_text_light = 2131099747;
        public static int com_inappmessage_frame_light = 2131099748;
        public static int com_inappmessage_header_text = 2131099749;
        public static int com_inappmessage_icon = 2131099750;
        public static int com_inappmessage_icon_background = 2131099751;
        public static int com_inappmessage_text = 2131099752;
        public static int common_google_signin_btn_text_dark = 2131099753;
        public static int common_google_signin_btn_text_dark_default = 2131099754;
        public static int common_google_signin_btn_text_dark_disabled = 2131099755;
        public static int common_google_signin_btn_text_dark_focused = 2131099756;
        public static int common_google_signin_btn_text_dark_pressed = 2131099757;
        public static int common_google_signin_btn_text_light = 2131099758;
        public static int common_google_signin_btn_text_light_default = 2131099759;
        public static int common_google_signin_btn_text_light_disabled = 2131099760;
        public static int common_google_signin_btn_text_light_focused = 2131099761;
        public static int common_google_signin_btn_text_light_pressed = 2131099762;
        public static int common_google_signin_btn_tint = 2131099763;
        public static int notification_action_color_filter = 2131100496;
        public static int notification_icon_bg_color = 2131100497;
        public static int notification_material_background_media_default_color = 2131100498;
        public static int primary_text_default_material_dark = 2131100524;
        public static int purple_200 = 2131100528;
        public static int purple_500 = 2131100529;
        public static int purple_700 = 2131100530;
        public static int ripple_material_light = 2131100535;
        public static int secondary_text_default_material_dark = 2131100536;
        public static int secondary_text_default_material_light = 2131100537;
        public static int teal_200 = 2131100546;
        public static int teal_700 = 2131100547;
        public static int white = 2131100553;
    }

    /**
     * Dimension identifiers; each int names a size resource rather than holding a length or pixel
     * count.
     */
    public static final class dimen {
        private dimen() {}

        /**
         * Fields are listed in character-code order of their names, so names starting with an
         * upper-case letter, such as these InAppMessage_ entries, come before all lower-case ones
         * because 'I' sorts before 'b'.
         */
        public static int InAppMessage_SlideUp_InnerFrame_Paddings = 2131165184;
        public static int InAppMessage_SlideUp_Portrait_BaseLayout_Margins = 2131165185;
        public static int browser_actions_context_menu_max_width = 2131165268;
        public static int browser_actions_context_menu_min_padding = 2131165269;
        public static int compat_button_inset_horizontal_material = 2131165310;
        public static int compat_button_inset_vertical_material = 2131165311;
        public static int compat_button_padding_horizontal_material = 2131165312;
        public static int compat_button_padding_vertical_material = 2131165313;
        public static int compat_control_corner_material = 2131165314;
        public static int compat_notification_large_icon_max_height = 2131165315;
        public static int compat_notification_large_icon_max_width = 2131165316;
        public static int notification_action_icon_size = 2131166052;
        public static int notification_action_text_size = 2131166053;
        public static int notification_big_circle_margin = 2131166054;
        public static int notification_content_margin_start = 2131166055;
        public static int notification_large_icon_height = 2131166056;
        public static int notification_large_icon_width = 2131166057;
        public static int notification_main_column_padding_top = 2131166058;
        public static int notification_media_narrow_margin = 2131166059;
        public static int notification_right_icon_size = 2131166060;
        public static int notification_right_side_padding_top = 2131166061;
        public static int notification_small_icon_background_padding = 2131166062;
        public static int notification_small_icon_size_as_large = 2131166063;
        public static int notification_subtext_size = 2131166064;
        public static int notification_top_pad = 2131166065;
        public static int notification_top_pad_large_text = 2131166066;
    }

    /**
     * Drawable identifiers, listed in name order with ascending values and occasional gaps, as
     * between notification_icon_background and notification_template_icon_bg.
     */
    public static final class drawable {
        private drawable() {}

        public static int common_full_open_on_phone = 2131230967;
        public static int common_google_signin_btn_icon_dark = 2131230968;
        public static int common_google_signin_btn_icon_dark_focused = 2131230969;
        public static int common_google_signin_btn_icon_dark_normal = 2131230970;
        public static int common_google_signin_btn_icon_dark_normal_background = 2131230971;
        public static int common_google_signin_btn_icon_disabled = 2131230972;
        public static int common_google_signin_btn_icon_light = 2131230973;
        public static int common_google_signin_btn_icon_light_focused = 2131230974;
        public static int common_google_signin_btn_icon_light_normal = 2131230975;
        public static int common_google_signin_btn_icon_light_normal_background = 2131230976;
        public static int common_google_signin_btn_text_dark = 2131230977;
        public static int common_google_signin_btn_text_dark_focused = 2131230978;
        public static int common_google_signin_btn_text_dark_normal = 2131230979;
        public static int common_google_signin_btn_text_dark_normal_background = 2131230980;
        public static int common_google_signin_btn_text_disabled = 2131230981;
        public static int common_google_signin_btn_text_light = 2131230982;
        public static int common_google_signin_btn_text_light_focused = 2131230983;
        public static int common_google_signin_btn_text_light_normal = 2131230984;
        public static int common_google_signin_btn_text_light_normal_background = 2131230985;
        public static int googleg_disabled_color_18 = 2131231074;
        public static int googleg_standard_color_18 = 2131231075;
        public static int ic_com_selvedex_inappmessage_cancel_button_border = 2131231156;
        public static int ic_com_selvedex_inappmessage_closebutton = 2131231157;
        public static int ic_com_selvedex_inappmessage_retry = 2131231158;
        public static int ic_com_selvedex_inappmessage_stickybanner_shadow = 2131231159;
        public static int notification_action_background = 2131231379;
        public static int notification_bg = 2131231380;
        public static int notification_bg_low = 2131231381;
        public static int notification_bg_low_normal = 2131231382;
        public static int notification_bg_low_pressed = 2131231383;
        public static int notification_bg_normal = 2131231384;
        public static int notification_bg_normal_pressed = 2131231385;
        public static int notification_icon_background = 2131231386;
        public static int notification_template_icon_bg = 2131231388;
        public static int notification_template_icon_low_bg = 2131231389;
        public static int notification_tile_bg = 2131231390;
        public static int notify_panel_notification_icon_bg = 2131231391;
    }

    /**
     * View and tag identifiers, in name order so that entries sharing a prefix sit together.
     */
    public static final class id {
        private id() {}

        public static int action0 = 2131361840;
        public static int action_container = 2131361851;
        public static int action_divider = 2131361853;
        public static int action_image = 2131361854;
        public static int action_text = 2131361860;
        public static int actions = 2131361861;
        public static int adjust_height = 2131361866;
        public static int adjust_width = 2131361867;
        public static int async = 2131361882;
        public static int auto = 2131361883;
        public static int base_layout = 2131361891;
        public static int blocking = 2131361896;
        public static int bottom = 2131361897;
        public static int browser_actions_header_text = 2131361906;
        public static int browser_actions_menu_item_icon = 2131361907;
        public static int browser_actions_menu_item_text = 2131361908;
        public static int browser_actions_menu_items = 2131361909;
        public static int browser_actions_menu_view = 2131361910;
        public static int cancel_action = 2131361917;
        public static int chronometer = 2131361934;
        /**
         * The com_adbirx_ group and the com_selvedex_ group that follows form one unbroken run of
         * values from 2131362029 to 2131362077, one per field.
         */
        public static int com_adbirx_inappmessage_modal_progressbar = 2131362029;
        public static int com_adbirx_inappmessage_modal_progressbar_layout = 2131362030;
        public static int com_adbirx_inappmessage_modal_scrollable_container = 2131362031;
        public static int com_adbirx_inappmessage_modal_text_and_button_layout = 2131362032;
        public static int com_adbirx_inappmessage_modal_text_and_button_scroll_view = 2131362033;
        public static int com_adbirx_inappmessage_slideup_progressbar = 2131362034;
        public static int com_adbirx_inappmessage_slideup_progressbar_layout = 2131362035;
        public static int com_selvedex_inappmessage_body = 2131362036;
        public static int com_selvedex_inappmessage_fullscreen_button_dual_first = 2131362037;
        public static int com_selvedex_inappmessage_fullscreen_button_dual_second = 2131362038;
        public static int com_selvedex_inappmessage_fullscreen_button_layout = 2131362039;
        public static int com_selvedex_inappmessage_fullscreen_button_layout_dual = 2131362040;
        public static int com_selvedex_inappmessage_fullscreen_button_layout_single = 2131362041;
        public static int com_selvedex_inappmessage_fullscreen_button_single = 2131362042;
        public static int com_selvedex_inappmessage_fullscreen_close_button = 2131362043;
        public static int com_selvedex_inappmessage_fullscreen_default_imageview = 2131362044;
        public static int com_selvedex_inappmessage_fullscreen_default_imageview_layout = 2131362045;
        public static int com_selvedex_inappmessage_fullscreen_imageview = 2131362046;
        public static int com_selvedex_inappmessage_fullscreen_progressbar = 2131362047;
        public static int com_selvedex_inappmessage_fullscreen_progressbar_layout = 2131362048;
        public static int com_selvedex_inappmessage_fullscreen_scrollable_image_scrollview = 2131362049;
        public static int com_selvedex_inappmessage_fullscreen_scrollview = 2131362050;
        public static int com_selvedex_inappmessage_modal = 2131362051;
        public static int com_selvedex_inappmessage_modal_button_dual_first = 2131362052;
        public static int com_selvedex_inappmessage_modal_button_dual_second = 2131362053;
        public static int com_selvedex_inappmessage_modal_button_layout = 2131362054;
        public static int com_selvedex_inappmessage_modal_button_layout_dual = 2131362055;
        public static int com_selvedex_inappmessage_modal_button_layout_single = 2131362056;
        public static int com_selvedex_inappmessage_modal_button_single = 2131362057;
        public static int com_selvedex_inappmessage_modal_close_button = 2131362058;
        public static int com_selvedex_inappmessage_modal_container = 2131362059;
        public static int com_selvedex_inappmessage_modal_default_imageview = 2131362060;
        public static int com_selvedex_inappmessage_modal_default_imageview_layout = 2131362061;
        public static int com_selvedex_inappmessage_modal_header_text = 2131362062;
        public static int com_selvedex_inappmessage_modal_imageview = 2131362063;
        public static int com_selvedex_inappmessage_modal_imageview_layout = 2131362064;
        public static int com_selvedex_inappmessage_modal_message_text = 2131362065;
        public static int com_selvedex_inappmessage_modal_scrollview = 2131362066;
        public static int com_selvedex_inappmessage_modal_text_layout = 2131362067;
        public static int com_selvedex_inappmessage_modal_view_button_space = 2131362068;
        public static int com_selvedex_inappmessage_slideup_close_button = 2131362069;
        public static int com_selvedex_inappmessage_slideup_close_button_layout = 2131362070;
        public static int com_selvedex_inappmessage_slideup_default_imageview_layout = 2131362071;
        public static int com_selvedex_inappmessage_slideup_frame = 2131362072;
        public static int com_selvedex_inappmessage_slideup_imageview = 2131362073;
        public static int com_selvedex_inappmessage_slideup_innerframe = 2131362074;
        public static int com_selvedex_inappmessage_slideup_textview = 2131362075;
        public static int com_selvedex_inappmessage_text_layout = 2131362076;
        public static int com_selvedex_inappmessage_title = 2131362077;
        public static int dark = 2131362213;
        public static int end = 2131362263;
        public static int end_padder = 2131362265;
        public static int forever = 2131362361;
        public static int icon = 2131362555;
        public static int icon_group = 2131362556;
        public static int icon_only = 2131362557;
        public static int info = 2131362586;
        public static int italic = 2131362592;
        public static int left = 2131362738;
        public static int light = 2131362741;
        public static int line1 = 2131362743;
        public static int line3 = 2131362744;
        public static int media_actions = 2131362916;
        public static int none = 2131362970;
        public static int normal = 2131362971;
        public static int notification_background = 2131362973;
        public static int notification_main_column = 2131362974;
        public static int notification_main_column_container = 2131362975;
        public static int right = 2131363047;
        public static int right_icon = 2131363049;
        public static int right_side = 2131363050;
        public static int standard = 2131363157;
        public static int start = 2131363158;
        public static int status_bar_latest_event_content = 2131363164;
        public static int tag_transition_group = 2131363187;
        public static int tag_unhandled_key_event_manager = 2131363188;
        public static int tag_unhandled_key_listeners = 2131363189;
        public static int text = 2131363197;
        public static int text2 = 2131363198;
        public static int time = 2131363217;
        public static int title = 2131363219;
        public static int top = 2131363227;
        public static int wide = 2131363557;
    }

    /**
     * Integer resource identifiers; each field holds the identifier of an integer, not the integer
     * itself.
     */
    public static final class integer {
        private integer() {}

        /**
         * This value is an identifier, not an alpha level.
         */
        public static int cancel_button_image_alpha = 2131427332;
        /**
         * Like its neighbours, this holds the identifier of a version number, not the version
         * number.
         */
        public static int google_play_services_version = 2131427339;
        public static int status_bar_notification_info_maxnum = 2131427400;
    }

    /**
     * Layout identifiers; the full_message, modal_message and slideup_message layouts share name
     * prefixes with the fullscreen, modal and slideup view ids in the id holder.
     */
    public static final class layout {
        private layout() {}

        public static int browser_actions_context_menu_page = 2131558441;
        public static int browser_actions_context_menu_row = 2131558442;
        public static int layout_full_message_image = 2131558694;
        public static int layout_full_message_image_with_text = 2131558695;
        public static int layout_full_message_scrollable_image = 2131558696;
        public static int layout_modal_message_image = 2131558702;
        public static int layout_modal_message_image_and_text = 2131558703;
        public static int layout_modal_message_text = 2131558704;
        public static int layout_slideup_message = 2131558716;
        public static int notification_action = 2131558773;
        public static int notification_action_tombstone = 2131558774;
        public static int notification_media_action = 2131558775;
        public static int notification_media_cancel_action = 2131558776;
        public static int notification_template_big_media = 2131558777;
        public static int notification_template_big_media_custom = 2131558778;
        public static int notification_template_big_media_narrow = 2131558779;
        public static int notification_template_big_media_narrow_custom = 2131558780;
        public static int notification_template_custom_big = 2131558781;
        public static int notification_template_icon_group = 2131558782;
        public static int notification_template_lines_media = 2131558783;
        public static int notification_template_media = 2131558784;
        public static int notification_template_media_custom = 2131558785;
        public static int notification_template_part_chronometer = 2131558786;
        public static int notification_template_part_time = 2131558787;
    }

    /**
     * String identifiers; each int names a text resource, not the text.
     */
    public static final class string {
        private string() {}

        public static int app_name = 2131886115;
        public static int common_google_play_services_enable_button = 2131886194;
        public static int common_google_play_services_enable_text = 2131886195;
        public static int common_google_play_services_enable_title = 2131886196;
        public static int common_google_play_services_install_button = 2131886197;
        public static int common_google_play_services_install_text = 2131886198;
        public static int common_google_play_services_install_title = 2131886199;
        public static int common_google_play_services_notification_channel_name = 2131886200;
        public static int common_google_play_services_notification_ticker = 2131886201;
        public static int common_google_play_services_unknown_issue = 2131886202;
        public static int common_google_play_services_unsupported_text = 2131886203;
        public static int common_google_play_services_update_button = 2131886204;
        public static int common_google_play_services_update_text = 2131886205;
        public static int common_google_play_services_update_title = 2131886206;
        public static int common_google_play_services_updating_text = 2131886207;
        public static int common_google_play_services_wear_update_text = 2131886208;
        public static int common_open_on_phone = 2131886209;
        public static int common_signin_button_text = 2131886210;
        public static int common_signin_button_text_long = 2131886211;
        public static int fcm_fallback_notification_channel_label = 2131886304;
        public static int status_bar_notification_info_overflow = 2131886699;
    }

    /**
     * Style identifiers. Fields follow character-code order of their names, not numeric order, so
     * values can appear out of sequence within this holder.
     */
    public static final class style {
        private style() {}

        public static int InAppMessage = 2131952134;
        public static int InAppMessage_FullScreen = 2131952135;
        public static int InAppMessage_FullScreen_Button = 2131952136;
        public static int InAppMessage_FullScreen_Button_Dual = 2131952137;
        public static int InAppMessage_FullScreen_Button_Dual_First = 2131952138;
        public static int InAppMessage_FullScreen_Button_Dual_Second = 2131952139;
        /**
         * Declared before Button_Single although its value 2131952141 is one higher than Single's
         * 2131952140, because 'L' sorts before 'S' in the names.
         */
        public static int InAppMessage_FullScreen_Button_LinearLayout = 2131952141;
        public static int InAppMessage_FullScreen_Button_Single = 2131952140;
        public static int InAppMessage_FullScreen_CloseButton = 2131952142;
        public static int InAppMessage_FullScreen_DefaultImage = 2131952143;
        public static int InAppMessage_FullScreen_DefaultTextView = 2131952144;
        public static int InAppMessage_FullScreen_Image = 2131952145;
        public static int InAppMessage_FullScreen_ImageWithText = 2131952146;
        public static int InAppMessage_FullScreen_ImageWithText_Button_LinearLayout = 2131952147;
        public static int InAppMessage_FullScreen_ImageWithText_Image_Land = 2131952148;
        public static int InAppMessage_FullScreen_ImageWithText_Image_Portrait = 2131952149;
        public static int InAppMessage_FullScreen_ScrollableImage = 2131952150;
        public static int InAppMessage_FullScreen_Text = 2131952151;
        public static int InAppMessage_FullScreen_Text_Body = 2131952152;
        /**
         * Text_RelativeLayout (2131952154) precedes Text_Title (2131952153) for the same reason:
         * 'R' sorts before 'T'.
         */
        public static int InAppMessage_FullScreen_Text_RelativeLayout = 2131952154;
        public static int InAppMessage_FullScreen_Text_Title = 2131952153;
        public static int InAppMessage_Modal = 2131952155;
        /**
         * InAppMessage_ModalTextOnly (2131952172) comes before InAppMessage_Modal_Button
         * (2131952156) because 'T' has a lower character code than '_'.
         */
        public static int InAppMessage_ModalTextOnly = 2131952172;
        public static int InAppMessage_ModalTextOnly_Text_And_button_Frame = 2131952173;
        public static int InAppMessage_Modal_Button = 2131952156;
        public static int InAppMessage_Modal_Button_Dual = 2131952157;
        public static int InAppMessage_Modal_Button_Dual_First = 2131952158;
        public static int InAppMessage_Modal_Button_Dual_Second = 2131952159;
        public static int InAppMessage_Modal_Button_Single = 2131952160;
        public static int InAppMessage_Modal_CloseButton = 2131952161;
        public static int InAppMessage_Modal_Frame = 2131952162;
        public static int InAppMessage_Modal_Image = 2131952163;
        public static int InAppMessage_Modal_Image_Land = 2131952164;
        public static int InAppMessage_Modal_Layout = 2131952165;
        public static int InAppMessage_Modal_Layout_Button_Linearlayout = 2131952166;
        public static int InAppMessage_Modal_Layout_Text_Linearlayout = 2131952167;
        public static int InAppMessage_Modal_ScrollView = 2131952168;
        public static int InAppMessage_Modal_ScrollView_Image_And_Text = 2131952169;
        public static int InAppMessage_Modal_Text_And_button_Frame = 2131952170;
        public static int InAppMessage_Modal_Text_And_button_Frame_Image_And_Text = 2131952171;
        public static int InAppMessage_SlideUp = 2131952174;
        public static int InAppMessage_SlideUp_CloseButton = 2131952175;
        public static int InAppMessage_SlideUp_CloseButtonLayout = 2131952176;
        public static int InAppMessage_SlideUp_Frame = 2131952177;
        public static int InAppMessage_SlideUp_Image = 2131952178;
        public static int InAppMessage_SlideUp_InnerFrame = 2131952179;
        public static int InAppMessage_SlideUp_Land = 2131952180;
        public static int InAppMessage_SlideUp_Land_BaseLayout = 2131952181;
        public static int InAppMessage_SlideUp_Portrait = 2131952182;
        public static int InAppMessage_SlideUp_Portrait_BaseLayout = 2131952183;
        public static int InAppMessage_SlideUp_ProgressBar = 2131952184;
        public static int InAppMessage_SlideUp_ProgressBarLayout = 2131952185;
        public static int InAppMessage_SlideUp_RetryImage = 2131952186;
        public static int InAppMessage_SlideUp_RetryImageLayout = 2131952187;
        public static int InAppMessage_SlideUp_Text = 2131952188;
        public static int InAppMessage_Text = 2131952189;
        public static int InAppMessage_Text_Body = 2131952190;
        public static int InAppMessage_Text_Header = 2131952191;
        public static int TextAppearance_Compat_Notification = 2131952357;
        public static int TextAppearance_Compat_Notification_Info = 2131952358;
        public static int TextAppearance_Compat_Notification_Info_Media = 2131952359;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952360;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2131952361;
        public static int TextAppearance_Compat_Notification_Media = 2131952362;
        public static int TextAppearance_Compat_Notification_Time = 2131952363;
        public static int TextAppearance_Compat_Notification_Time_Media = 2131952364;
        public static int TextAppearance_Compat_Notification_Title = 2131952365;
        public static int TextAppearance_Compat_Notification_Title_Media = 2131952366;
        public static int Widget_Compat_NotificationActionContainer = 2131952738;
        public static int Widget_Compat_NotificationActionText = 2131952739;
        public static int Widget_Support_CoordinatorLayout = 2131953048;
    }

    /**
     * Attribute groups. Each int[] lists attribute identifiers in ascending numeric order, and
     * each int field named after a group plus an attribute gives that attribute's position within
     * the group's array. Inserting or removing an array entry shifts every position after it, so
     * all index fields of that group must be rechecked and renumbered together.
     */
    public static final class styleable {
        private styleable() {}

        /**
         * Entries 0 to 2 are smaller values with no field in the attr holder; entry 3 equals
         * attr.alpha, and entry 4, 2130969240, also has no attr field.
         */
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968627, 2130969240};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        /**
         * Declared without an initializer, this field takes Java's default of 0 and so names the
         * first array entry; each group here has exactly one such field, and in each it is the
         * position-0 entry.
         */
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        /**
         * lStar = 4 selects 2130969240, the last entry, while android_lStar = 2 selects the third;
         * they are separate attributes held at separate positions.
         */
        public static int ColorStateListItem_lStar = 4;
        /**
         * Two entries, equal to attr.keylines and attr.statusBarBackground; keylines takes
         * position 0 through the default value.
         */
        public static int[] CoordinatorLayout = {2130969239, 2130969706};
        /**
         * Position 0 is read through CoordinatorLayout_Layout_android_layout_gravity; positions 1
         * to 6 equal attr.layout_anchor through attr.layout_keyline. Worked example:
         * layout_behavior = 3 picks 2130969255, the value of attr.layout_behavior.
         */
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969253, 2130969254, 2130969255, 2130969304,
                2130969317, 2130969318};
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = 1;
        /**
         * Positions 2 and 7, read through FontFamily_fontProviderFallbackQuery and
         * FontFamily_fontProviderSystemFontFamily, hold 2130969125 and 2130969130, which have no
         * field in the attr holder.
         */
        public static int[] FontFamily = {2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
                2130969129, 2130969130};
        /**
         * Five smaller values come first and the SDK attributes follow at 5 to 9. Worked example:
         * FontFamilyFont_fontWeight = 8 picks 2130969133, equal to attr.fontWeight, while
         * FontFamilyFont_android_fontWeight = 1 picks the second of the smaller values.
         */
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969121, 2130969131,
                2130969132, 2130969133, 2130969914};
        public static int FontFamilyFont_android_font;
        /**
         * The android_ index fields are declared in name order, not position order: fontStyle is
         * 2, fontVariationSettings 4, fontWeight 1 and ttcIndex 3, with font at 0.
         */
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        /**
         * Position 0 through the default value, matching attr.fontProviderAuthority's 2130969123.
         */
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        /**
         * Twelve entries, all with small values; positions 0 to 11 are each named by exactly one
         * GradientColor_android_ field below, with startColor taking 0 by default.
         */
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Its first entry, 16843173, is the same value as ColorStateListItem's first entry, and
         * both groups name that position android_color.
         */
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        /**
         * centerColor is declared first by name but sits at position 7; always use the field
         * rather than the declaration order.
         */
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        /**
         * All three entries equal the attr values circleCrop, imageAspectRatio and
         * imageAspectRatioAdjust, so positions 0, 1 and 2 line up with those names.
         */
        public static int[] LoadingImageView = {2130968803, 2130969179, 2130969180};
        public static int LoadingImageView_circleCrop;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        /**
         * All three entries equal attr.buttonSize, attr.colorScheme and attr.scopeUris; buttonSize
         * takes position 0 by default.
         */
        public static int[] SignInButton = {2130968741, 2130968882, 2130969605};
        public static int SignInButton_buttonSize;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
    }

    /**
     * XML resource identifiers. Its one value is the largest in the class, since the value ranges
     * of the holders rise in declaration order from anim to xml without overlapping.
     */
    public static final class xml {
        private xml() {}

        public static int network_security_config = 2132082692;
    }
}

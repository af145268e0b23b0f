/*
 * Re-exports this module's R resource ids as fields grouped like R's own nested classes. Callers
 * then read, for example, ResourceIds.layout.view_intercept_ixmerio. The values are read from R
 * when each nested object initializes, not inlined at compile time.
 */
package cloud.ixmerio.sdk.common

/**
 * The resource ids the common views look up, gathered in one table.
 */
internal object ResourceIds {
    /**
     * Nested object names are lowercase so that paths read the same as the matching R paths.
     */
    object anim {
        @JvmField val ixmerio_zoom_in = R.anim.ixmerio_zoom_in
        @JvmField val ixmerio_zoom_out = R.anim.ixmerio_zoom_out
    }

    object drawable {
        @JvmField val ic_common_rect_333333_10radius_ixmerio = R.drawable.ic_common_rect_333333_10radius_ixmerio
        @JvmField val ic_common_rect_transparent_ixmerio = R.drawable.ic_common_rect_transparent_ixmerio
        @JvmField val ic_common_rect_ffffff_radius_16dp_ixmerio = R.drawable.ic_common_rect_ffffff_radius_16dp_ixmerio
        @JvmField val ic_short_form_rect_ffffff_ixmerio = R.drawable.ic_short_form_rect_ffffff_ixmerio
        @JvmField val ic_short_form_user_placeholder_ixmerio = R.drawable.ic_short_form_user_placeholder_ixmerio
    }

    object id {
        @JvmField val alertText = R.id.alertText
        @JvmField val inputView = R.id.inputView
        @JvmField val keyWebReady = R.id.keyWebReady
    }

    object layout {
        @JvmField val dialog_chat_input_ixmerio = R.layout.dialog_chat_input_ixmerio
        @JvmField val dialog_toast_message_ixmerio = R.layout.dialog_toast_message_ixmerio
        @JvmField val view_intercept_ixmerio = R.layout.view_intercept_ixmerio
        @JvmField val view_short_form_preview_ixmerio = R.layout.view_short_form_preview_ixmerio
        @JvmField val view_short_form_card_swipe_ixmerio = R.layout.view_short_form_card_swipe_ixmerio
    }

    object style {
        @JvmField val ixmerio_chat_input_dialog_popup_style = R.style.ixmerio_chat_input_dialog_popup_style
    }
}

/*
 * Holds fixed integer identifiers for string resources so code can name a string by a constant
 * instead of a raw number. The class has no state or behaviour beyond these values.
 */
package com.lxj.easyadapter;

/**
 * The fields are static final ints set to constants, so Java copies their values into the code
 * that reads them; changing a value here needs that code recompiled.
 */
public final class R$string {
    /**
     * Each identifier is distinct, and the abc_ entries rise by exactly one from line to line.
     */
    public static final int abc_action_bar_home_description = 0x7f12007a;
    public static final int abc_action_bar_up_description = 0x7f12007b;
    public static final int abc_action_menu_overflow_description = 0x7f12007c;
    public static final int abc_action_mode_done = 0x7f12007d;
    public static final int abc_activity_chooser_view_see_all = 0x7f12007e;
    public static final int abc_activitychooserview_choose_application = 0x7f12007f;
    public static final int abc_capital_off = 0x7f120080;
    public static final int abc_capital_on = 0x7f120081;
    public static final int abc_menu_alt_shortcut_label = 0x7f120082;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f120083;
    public static final int abc_menu_delete_shortcut_label = 0x7f120084;
    public static final int abc_menu_enter_shortcut_label = 0x7f120085;
    public static final int abc_menu_function_shortcut_label = 0x7f120086;
    public static final int abc_menu_meta_shortcut_label = 0x7f120087;
    public static final int abc_menu_shift_shortcut_label = 0x7f120088;
    public static final int abc_menu_space_shortcut_label = 0x7f120089;
    public static final int abc_menu_sym_shortcut_label = 0x7f12008a;
    public static final int abc_prepend_shortcut_label = 0x7f12008b;
    public static final int abc_search_hint = 0x7f12008c;
    public static final int abc_searchview_description_clear = 0x7f12008d;
    public static final int abc_searchview_description_query = 0x7f12008e;
    public static final int abc_searchview_description_search = 0x7f12008f;
    public static final int abc_searchview_description_submit = 0x7f120090;
    public static final int abc_searchview_description_voice = 0x7f120091;
    public static final int abc_shareactionprovider_share_with = 0x7f120092;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120093;
    public static final int abc_toolbar_collapse_description = 0x7f120094;
    /**
     * These last three values are not contiguous with the block above or with each other, so an
     * identifier cannot be found by adding an offset.
     */
    public static final int app_name = 0x7f1200c6;
    public static final int search_menu_title = 0x7f1207bc;
    public static final int status_bar_notification_info_overflow = 0x7f120829;

    /**
     * The private constructor stops instances being made, leaving the class as a namespace for its
     * constants.
     */
    private R$string() {
    }
}

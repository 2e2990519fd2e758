/*
 * Maps drawable names to fixed int ids, with one public static final field per name and no methods
 * or instance state. The fields are listed in alphabetical name order, and their values rise
 * strictly in that same order, so a new entry placed by name must take a value between its
 * neighbours. Most fields are compile-time constants, which the Java compiler copies into every
 * class that reads them. Seven material_drawer fields are blank finals set in the static block, so
 * code that reads them gets the value from this class once it has been initialised.
 */
package app.resources;

/**
 * Declared final so the table cannot be subclassed; callers read the fields statically and have no
 * need for an instance.
 */
public final class DrawableRes {
    /**
     * From here down to abc_vector_test the ids run without a break, each one above the last, from
     * 2131230765 to 2131230843: 79 fields covering 79 consecutive values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;

    public static final int abc_action_bar_item_background_material = 2131230766;

    public static final int abc_btn_borderless_material = 2131230767;

    public static final int abc_btn_check_material = 2131230768;

    public static final int abc_btn_check_material_anim = 2131230769;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;

    public static final int abc_btn_colored_material = 2131230772;

    public static final int abc_btn_default_mtrl_shape = 2131230773;

    public static final int abc_btn_radio_material = 2131230774;

    public static final int abc_btn_radio_material_anim = 2131230775;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230778;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230779;

    public static final int abc_cab_background_internal_bg = 2131230780;

    public static final int abc_cab_background_top_material = 2131230781;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230782;

    public static final int abc_control_background_material = 2131230783;

    public static final int abc_dialog_material_background = 2131230784;

    public static final int abc_edit_text_material = 2131230785;

    public static final int abc_ic_ab_back_material = 2131230786;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230787;

    public static final int abc_ic_clear_material = 2131230788;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230789;

    public static final int abc_ic_go_search_api_material = 2131230790;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230792;

    public static final int abc_ic_menu_overflow_material = 2131230793;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230795;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230796;

    public static final int abc_ic_search_api_material = 2131230797;

    public static final int abc_ic_voice_search_api_material = 2131230798;

    public static final int abc_item_background_holo_dark = 2131230799;

    public static final int abc_item_background_holo_light = 2131230800;

    public static final int abc_list_divider_material = 2131230801;

    public static final int abc_list_divider_mtrl_alpha = 2131230802;

    public static final int abc_list_focused_holo = 2131230803;

    public static final int abc_list_longpressed_holo = 2131230804;

    public static final int abc_list_pressed_holo_dark = 2131230805;

    public static final int abc_list_pressed_holo_light = 2131230806;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230807;

    public static final int abc_list_selector_background_transition_holo_light = 2131230808;

    public static final int abc_list_selector_disabled_holo_dark = 2131230809;

    public static final int abc_list_selector_disabled_holo_light = 2131230810;

    public static final int abc_list_selector_holo_dark = 2131230811;

    public static final int abc_list_selector_holo_light = 2131230812;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230813;

    public static final int abc_popup_background_mtrl_mult = 2131230814;

    public static final int abc_ratingbar_indicator_material = 2131230815;

    public static final int abc_ratingbar_material = 2131230816;

    public static final int abc_ratingbar_small_material = 2131230817;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230818;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230821;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230822;

    public static final int abc_seekbar_thumb_material = 2131230823;

    public static final int abc_seekbar_tick_mark_material = 2131230824;

    public static final int abc_seekbar_track_material = 2131230825;

    public static final int abc_spinner_mtrl_am_alpha = 2131230826;

    public static final int abc_spinner_textfield_background_material = 2131230827;

    public static final int abc_star_black_48dp = 2131230828;

    public static final int abc_star_half_black_48dp = 2131230829;

    public static final int abc_switch_thumb_material = 2131230830;

    public static final int abc_switch_track_mtrl_alpha = 2131230831;

    public static final int abc_tab_indicator_material = 2131230832;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230833;

    public static final int abc_text_cursor_material = 2131230834;

    public static final int abc_text_select_handle_left_mtrl = 2131230835;

    public static final int abc_text_select_handle_middle_mtrl = 2131230836;

    public static final int abc_text_select_handle_right_mtrl = 2131230837;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230838;

    public static final int abc_textfield_default_mtrl_alpha = 2131230839;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;

    public static final int abc_textfield_search_material = 2131230842;

    public static final int abc_vector_test = 2131230843;

    /**
     * The sequence skips 2131230844 here, since abc_vector_test holds 2131230843 and
     * avd_hide_password starts at 2131230845, so values are ordered but not contiguous across the
     * whole table.
     */
    public static final int avd_hide_password = 2131230845;

    public static final int avd_show_password = 2131230846;

    /**
     * Jumps from 2131230846 to 2131230851, leaving four values unused between the avd and btn
     * groups.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230851;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230852;

    public static final int btn_checkbox_unchecked_mtrl = 2131230853;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230854;

    public static final int btn_radio_off_mtrl = 2131230855;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230856;

    public static final int btn_radio_on_mtrl = 2131230857;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230858;

    /**
     * Another gap: btn_radio_on_to_off_mtrl_animation ends at 2131230858, and 2131230859 through
     * 2131230894 (36 values) have no field here.
     */
    public static final int design_fab_background = 2131230895;

    public static final int design_ic_visibility = 2131230896;

    public static final int design_ic_visibility_off = 2131230897;

    public static final int design_password_eye = 2131230898;

    public static final int design_snackbar_background = 2131230899;

    /**
     * Follows design_snackbar_background 2131230899, so 132 values from 2131230900 to 2131231031
     * are absent from this table.
     */
    public static final int ic_clock_black_24dp = 2131231032;

    public static final int ic_keyboard_black_24dp = 2131231076;

    public static final int ic_m3_chip_check = 2131231094;

    public static final int ic_m3_chip_checked_circle = 2131231095;

    public static final int ic_m3_chip_close = 2131231096;

    public static final int ic_mtrl_checked_circle = 2131231103;

    public static final int ic_mtrl_chip_checked_black = 2131231104;

    public static final int ic_mtrl_chip_checked_circle = 2131231105;

    public static final int ic_mtrl_chip_close_circle = 2131231106;

    /**
     * The largest jump in the ic and m3 region: from 2131231106 up to 2131231526.
     */
    public static final int m3_appbar_background = 2131231526;

    /**
     * Skips 2131231527 to 2131231529; the m3 fields from here to m3_tabs_transparent_background
     * are consecutive again.
     */
    public static final int m3_popupmenu_background_overlay = 2131231530;

    public static final int m3_radiobutton_ripple = 2131231531;

    public static final int m3_selection_control_ripple = 2131231532;

    public static final int m3_tabs_background = 2131231533;

    public static final int m3_tabs_line_indicator = 2131231534;

    public static final int m3_tabs_rounded_line_indicator = 2131231535;

    public static final int m3_tabs_transparent_background = 2131231536;

    public static final int material_cursor_drawable = 2131231537;

    /**
     * Left without an initialiser, so the compiler requires exactly one assignment, which the
     * static block below makes. Removing that assignment or adding a second one fails compilation.
     */
    public static final int material_drawer_badge;

    /**
     * Keeps an initialiser even though its neighbours on both sides are blank finals; at run time
     * both kinds read the same, and the only difference is whether callers inline the value.
     */
    public static final int material_drawer_circle_mask = 2131231539;

    public static final int material_drawer_ico_account = 2131231540;

    /**
     * Also a blank final; its value 2131231541 sits between material_drawer_ico_account 2131231540
     * and the next field.
     */
    public static final int material_drawer_ico_account_layer;

    public static final int material_drawer_ico_chevron_down;

    public static final int material_drawer_ico_menu_down;

    public static final int material_drawer_rectangle_mask = 2131231544;

    public static final int material_drawer_shadow_bottom = 2131231545;

    /**
     * Three shadow fields in a row are blank finals, while shadow_bottom just above keeps an
     * initialiser. Moving a value between the two forms changes whether callers must be recompiled
     * to see an edit.
     */
    public static final int material_drawer_shadow_left;

    public static final int material_drawer_shadow_right;

    public static final int material_drawer_shadow_top;

    /**
     * Values resume consecutively here, from 2131231549 through 2131231557 at
     * material_ic_menu_arrow_up_black_24dp.
     */
    public static final int material_ic_calendar_black_24dp = 2131231549;

    public static final int material_ic_clear_black_24dp = 2131231550;

    public static final int material_ic_edit_black_24dp = 2131231551;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231552;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231553;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231554;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231555;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231556;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231557;

    /**
     * Skips 2131231558 to 2131231568 after the material_ic group.
     */
    public static final int mtrl_dialog_background = 2131231569;

    public static final int mtrl_dropdown_arrow = 2131231570;

    public static final int mtrl_ic_arrow_drop_down = 2131231571;

    public static final int mtrl_ic_arrow_drop_up = 2131231572;

    public static final int mtrl_ic_cancel = 2131231573;

    /**
     * Skips 2131231574 to 2131231576, so mtrl_ic_cancel and mtrl_ic_error are not adjacent in
     * value.
     */
    public static final int mtrl_ic_error = 2131231577;

    public static final int mtrl_navigation_bar_item_background = 2131231579;

    public static final int mtrl_popupmenu_background = 2131231580;

    public static final int mtrl_popupmenu_background_overlay = 2131231581;

    /**
     * From here through notify_panel_notification_icon_bg the 14 fields hold the 14 consecutive
     * values 2131231594 to 2131231607.
     */
    public static final int mtrl_tabs_default_indicator = 2131231594;

    public static final int navigation_empty_icon = 2131231595;

    public static final int notification_action_background = 2131231596;

    public static final int notification_bg = 2131231597;

    public static final int notification_bg_low = 2131231598;

    public static final int notification_bg_low_normal = 2131231599;

    public static final int notification_bg_low_pressed = 2131231600;

    public static final int notification_bg_normal = 2131231601;

    public static final int notification_bg_normal_pressed = 2131231602;

    public static final int notification_icon_background = 2131231603;

    public static final int notification_template_icon_bg = 2131231604;

    public static final int notification_template_icon_low_bg = 2131231605;

    public static final int notification_tile_bg = 2131231606;

    public static final int notify_panel_notification_icon_bg = 2131231607;

    /**
     * Jumps from 2131231607 to 2131231953, well past the notification group.
     */
    public static final int test_level_drawable = 2131231953;

    /**
     * Skips 2131231954 and 2131231955; the two tooltip fields that close the table are adjacent.
     */
    public static final int tooltip_frame_dark = 2131231956;

    public static final int tooltip_frame_light = 2131231957;

    // These ids are assigned at class initialisation rather than as compile-time constants.
    static {
        // Each value fills the hole between its initialised neighbours. For example, badge takes
        // 2131231538, between material_cursor_drawable at 2131231537 and circle_mask at
        // 2131231539, so the whole material_drawer run stays consecutive. None of these fields is
        // a constant expression, so unlike the initialised fields none can be used as a switch
        // case label.
        material_drawer_badge = 2131231538;
        // 2131231541 follows ico_account at 2131231540, and the next two lines continue at
        // 2131231542 and 2131231543, just before rectangle_mask at 2131231544.
        material_drawer_ico_account_layer = 2131231541;
        material_drawer_ico_chevron_down = 2131231542;
        material_drawer_ico_menu_down = 2131231543;
        // shadow_left to shadow_top take 2131231546 to 2131231548, following shadow_bottom at
        // 2131231545 and ending just before material_ic_calendar_black_24dp at 2131231549.
        material_drawer_shadow_left = 2131231546;
        material_drawer_shadow_right = 2131231547;
        material_drawer_shadow_top = 2131231548;
    }
}

/*
 * Declares a flat table of named int constants, all public static final and with no methods or
 * shared state, for other code to read as IDs. Every value here shares the high half 0x7f13, and
 * the values rise strictly from the first line to the last, so no two names share a value. The
 * names also run in alphabetical order, so the two orders match throughout. Runs of consecutive
 * values are broken by jumps, so the low half alone does not give a constant's position in the
 * list.
 */
package app.res;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it
 * when that class is compiled. If a value here changes, code compiled against the old value keeps
 * the old number until it is compiled again. Being constants, these names can also serve as case
 * labels in a switch. If two names ever held the same number, a switch that used both would fail
 * to compile with a duplicate label.
 */
public final class StringResources {

	/**
	 * This is the lowest value in the class. The top byte 0x7f is below 0x80, so every value stays
	 * positive as an int. For example, 0x7f130003 is 2131951619 in decimal.
	 */
	public static final int abc_action_bar_home_description = 0x7f130003;
	public static final int abc_action_bar_up_description = 0x7f130004;
	public static final int abc_action_menu_overflow_description = 0x7f130005;
	public static final int abc_action_mode_done = 0x7f130006;
	public static final int abc_activity_chooser_view_see_all = 0x7f130007;
	public static final int abc_activitychooserview_choose_application = 0x7f130008;
	public static final int abc_capital_off = 0x7f130009;
	public static final int abc_capital_on = 0x7f13000a;
	public static final int abc_menu_alt_shortcut_label = 0x7f13000b;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f13000c;
	public static final int abc_menu_delete_shortcut_label = 0x7f13000d;
	public static final int abc_menu_enter_shortcut_label = 0x7f13000e;
	public static final int abc_menu_function_shortcut_label = 0x7f13000f;
	public static final int abc_menu_meta_shortcut_label = 0x7f130010;
	public static final int abc_menu_shift_shortcut_label = 0x7f130011;
	public static final int abc_menu_space_shortcut_label = 0x7f130012;
	public static final int abc_menu_sym_shortcut_label = 0x7f130013;
	public static final int abc_prepend_shortcut_label = 0x7f130014;
	public static final int abc_search_hint = 0x7f130015;
	public static final int abc_searchview_description_clear = 0x7f130016;
	public static final int abc_searchview_description_query = 0x7f130017;
	public static final int abc_searchview_description_search = 0x7f130018;
	public static final int abc_searchview_description_submit = 0x7f130019;
	public static final int abc_searchview_description_voice = 0x7f13001a;
	public static final int abc_shareactionprovider_share_with = 0x7f13001b;
	public static final int abc_shareactionprovider_share_with_application = 0x7f13001c;
	/**
	 * This ends the first unbroken run, which covers 0x7f130003 through 0x7f13001d. The run is
	 * 0x1d - 0x03 + 1 = 27 values, one per line from here back to the first field.
	 */
	public static final int abc_toolbar_collapse_description = 0x7f13001d;
	public static final int action_search = 0x7f13001e;
	public static final int action_settings = 0x7f13001f;
	public static final int all_checkbox = 0x7f130020;
	/**
	 * No constant in this class holds 0x7f130021. The value jumps from all_checkbox at 0x7f130020
	 * to this one at 0x7f130022.
	 */
	public static final int app_info = 0x7f130022;
	public static final int app_name = 0x7f130023;
	public static final int appbar_scrolling_view_behavior = 0x7f130024;
	public static final int bottom_sheet_behavior = 0x7f130025;
	/**
	 * The value jumps from 0x7f130025 on the previous line to 0x7f130028, so nothing here holds
	 * 0x26 or 0x27 in the low half.
	 */
	public static final int bottomsheet_action_expand_halfway = 0x7f130028;
	/**
	 * This starts a run of six consecutive values, 0x30 through 0x35. The run ends with the
	 * two-name declaration below.
	 */
	public static final int character_counter_content_description = 0x7f130030;
	public static final int character_counter_overflowed_content_description = 0x7f130031;
	public static final int character_counter_pattern = 0x7f130032;
	public static final int clear_text_end_icon_content_description = 0x7f130033;
	/**
	 * One declaration gives two fields values one apart, 0x7f130034 and 0x7f130035. Each name is
	 * still its own public static final int.
	 */
	public static final int closed = 0x7f130034, copy = 0x7f130035;
	public static final int dragndroplist_drag_move = 0x7f130039;
	public static final int dragndroplist_drag_release = 0x7f13003a;
	public static final int dragndroplist_drag_start = 0x7f13003b;
	public static final int dragndroplist_item_cannot_be_dragged = 0x7f13003c;
	/**
	 * This value is 0x3f, so 0x3d and 0x3e in the low half are held by no field here.
	 */
	public static final int error_icon_content_description = 0x7f13003f;
	/**
	 * The value jumps from 0x7f13003f to 0x7f130076, a difference of 0x37, or 55. No constant in
	 * this class holds the 54 values in between.
	 */
	public static final int expand_button_title = 0x7f130076;
	public static final int exposed_dropdown_menu_content_description = 0x7f130077;
	public static final int fab_transformation_scrim_behavior = 0x7f130078;
	public static final int fab_transformation_sheet_behavior = 0x7f130079;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f130083;
	public static final int icon_content_description = 0x7f130084;
	/**
	 * This single declaration runs over two lines and gives six fields their values.
	 * latest_version_installed takes 0x89, skipping 0x88. The four m3_ref_typeface names take 0xa0
	 * through 0xa3 in order.
	 */
	public static final int item_view_role_description = 0x7f130087, latest_version_installed = 0x7f130089, m3_ref_typeface_brand_medium = 0x7f1300a0, m3_ref_typeface_brand_regular = 0x7f1300a1,
			m3_ref_typeface_plain_medium = 0x7f1300a2, m3_ref_typeface_plain_regular = 0x7f1300a3;
	/**
	 * This starts an unbroken run of eleven m3_sys_motion_easing values, 0xa4 through 0xae. It
	 * continues straight on from the 0xa3 ending the previous declaration.
	 */
	public static final int m3_sys_motion_easing_emphasized = 0x7f1300a4;
	public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1300a5;
	public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1300a6;
	public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1300a7;
	public static final int m3_sys_motion_easing_legacy = 0x7f1300a8;
	public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1300a9;
	public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1300aa;
	public static final int m3_sys_motion_easing_linear = 0x7f1300ab;
	public static final int m3_sys_motion_easing_standard = 0x7f1300ac;
	public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1300ad;
	public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1300ae;
	public static final int material_clock_display_divider = 0x7f1300af;
	public static final int material_clock_toggle_content_description = 0x7f1300b0;
	/**
	 * The value jumps from 0xb0 to 0xb5 here, so 0xb1 through 0xb4 are held by no field in this
	 * class.
	 */
	public static final int material_hour_selection = 0x7f1300b5;
	public static final int material_hour_suffix = 0x7f1300b6;
	public static final int material_minute_selection = 0x7f1300b7;
	public static final int material_minute_suffix = 0x7f1300b8;
	public static final int material_motion_easing_accelerated = 0x7f1300b9;
	public static final int material_motion_easing_decelerated = 0x7f1300ba;
	public static final int material_motion_easing_emphasized = 0x7f1300bb;
	public static final int material_motion_easing_linear = 0x7f1300bc;
	public static final int material_motion_easing_standard = 0x7f1300bd;
	public static final int material_slider_range_end = 0x7f1300be;
	public static final int material_slider_range_start = 0x7f1300bf;
	/**
	 * The value jumps from 0xbf on the line above to 0xc1, so 0xc0 is unused in this table.
	 */
	public static final int material_timepicker_am = 0x7f1300c1;
	public static final int material_timepicker_clock_mode_description = 0x7f1300c2;
	public static final int material_timepicker_hour = 0x7f1300c3;
	public static final int material_timepicker_minute = 0x7f1300c4;
	public static final int material_timepicker_pm = 0x7f1300c5;
	public static final int material_timepicker_select_time = 0x7f1300c6;
	public static final int material_timepicker_text_input_mode_description = 0x7f1300c7;
	public static final int mtrl_badge_numberless_content_description = 0x7f1300ca;
	public static final int mtrl_chip_close_icon_content_description = 0x7f1300d6;
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1300d7;
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1300d8;
	public static final int mtrl_picker_a11y_next_month = 0x7f1300d9;
	public static final int mtrl_picker_a11y_prev_month = 0x7f1300da;
	/**
	 * The value 0xdb is skipped between the a11y pair ending at 0xda and this one at 0xdc.
	 * Likewise 0xdd is skipped before mtrl_picker_cancel.
	 */
	public static final int mtrl_picker_announce_current_selection = 0x7f1300dc;
	public static final int mtrl_picker_cancel = 0x7f1300de;
	public static final int mtrl_picker_confirm = 0x7f1300df;
	public static final int mtrl_picker_date_header_selected = 0x7f1300e0;
	public static final int mtrl_picker_date_header_title = 0x7f1300e1;
	public static final int mtrl_picker_date_header_unselected = 0x7f1300e2;
	public static final int mtrl_picker_day_of_week_column_header = 0x7f1300e3;
	/**
	 * This value is 0xe5, after 0xe3 on the previous line, so 0xe4 is skipped.
	 */
	public static final int mtrl_picker_invalid_format = 0x7f1300e5;
	public static final int mtrl_picker_invalid_format_example = 0x7f1300e6;
	public static final int mtrl_picker_invalid_format_use = 0x7f1300e7;
	public static final int mtrl_picker_invalid_range = 0x7f1300e8;
	public static final int mtrl_picker_navigate_to_year_description = 0x7f1300ea;
	public static final int mtrl_picker_out_of_range = 0x7f1300eb;
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f1300ec;
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f1300ed;
	public static final int mtrl_picker_range_header_selected = 0x7f1300ee;
	public static final int mtrl_picker_range_header_title = 0x7f1300ef;
	public static final int mtrl_picker_range_header_unselected = 0x7f1300f0;
	public static final int mtrl_picker_save = 0x7f1300f1;
	/**
	 * The value 0xf2 is skipped here, and 0xf9 is skipped further down before the toggle names.
	 * The alphabetical order still matches the numeric order across both skips.
	 */
	public static final int mtrl_picker_text_input_date_hint = 0x7f1300f3;
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1300f4;
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1300f5;
	public static final int mtrl_picker_text_input_day_abbr = 0x7f1300f6;
	public static final int mtrl_picker_text_input_month_abbr = 0x7f1300f7;
	public static final int mtrl_picker_text_input_year_abbr = 0x7f1300f8;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1300fa;
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f1300fb;
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1300fc;
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f1300fd;
	/**
	 * The value jumps from 0xfd to 0x107. From here to 0x112 on the preference_copied line, the
	 * values then rise by one each.
	 */
	public static final int mtrl_timepicker_confirm = 0x7f130107;
	/**
	 * Two fields are declared together with consecutive values, 0x108 and 0x109. The two-name
	 * declarations below follow the same pattern.
	 */
	public static final int network_connect_is_not_stable = 0x7f130108, new_version_is_available = 0x7f130109;
	public static final int not_set = 0x7f13010a;
	public static final int opened = 0x7f13010b, oui_tip_popup_hint_string = 0x7f13010c;
	public static final int password_toggle_content_description = 0x7f13010d;
	public static final int path_password_eye = 0x7f13010e;
	public static final int path_password_eye_mask_strike_through = 0x7f13010f;
	public static final int path_password_eye_mask_visible = 0x7f130110;
	public static final int path_password_strike_through = 0x7f130111;
	public static final int preference_copied = 0x7f130112;
	/**
	 * The value jumps from 0x112 to 0x15c, a difference of 0x4a, or 74. This is the largest jump
	 * between neighbouring fields in the class.
	 */
	public static final int retry = 0x7f13015c;
	public static final int search_menu_title = 0x7f13015e;
	/**
	 * This value, 0x162, opens the longest unbroken run. The run goes on through 0x1c7 on the
	 * settings_import_select_items line, which is 0x1c7 - 0x162 + 1 = 102 values. None of them
	 * repeats or is skipped.
	 */
	public static final int sec_relative_description = 0x7f130162;
	public static final int selected_check_info = 0x7f130163, sesl_action_menu_overflow_badge_text_n = 0x7f130164;
	public static final int sesl_appbar_scrolling_view_behavior = 0x7f130165;
	public static final int sesl_button = 0x7f130166;
	public static final int sesl_cancel = 0x7f130167;
	public static final int sesl_color_blue_text = 0x7f130168;
	public static final int sesl_color_green_text = 0x7f130169;
	public static final int sesl_color_hex_text = 0x7f13016a;
	public static final int sesl_color_opacity_text = 0x7f13016b;
	/**
	 * Three color picker names get 0x16c, 0x16d and 0x16e in declaration order. Declarations with
	 * several names assign their values left to right, just as separate lines would.
	 */
	public static final int sesl_color_picker_azure = 0x7f13016c, sesl_color_picker_black = 0x7f13016d, sesl_color_picker_blue = 0x7f13016e;
	public static final int sesl_color_picker_brightness = 0x7f13016f;
	public static final int sesl_color_picker_color_five = 0x7f130170, sesl_color_picker_color_four = 0x7f130171, sesl_color_picker_color_one = 0x7f130172;
	public static final int sesl_color_picker_color_seven = 0x7f130173;
	public static final int sesl_color_picker_color_six = 0x7f130174;
	public static final int sesl_color_picker_color_three = 0x7f130175, sesl_color_picker_color_two = 0x7f130176;
	public static final int sesl_color_picker_color_wheel = 0x7f130177, sesl_color_picker_current = 0x7f130178;
	public static final int sesl_color_picker_cyan = 0x7f130179, sesl_color_picker_dark_azure = 0x7f13017a, sesl_color_picker_dark_blue = 0x7f13017b;
	public static final int sesl_color_picker_dark_cyan = 0x7f13017c;
	public static final int sesl_color_picker_dark_gray = 0x7f13017d;
	public static final int sesl_color_picker_dark_green = 0x7f13017e;
	public static final int sesl_color_picker_dark_magenta = 0x7f13017f;
	public static final int sesl_color_picker_dark_orange = 0x7f130180;
	public static final int sesl_color_picker_dark_red = 0x7f130181;
	public static final int sesl_color_picker_dark_spring_green = 0x7f130182;
	public static final int sesl_color_picker_dark_violet = 0x7f130183;
	public static final int sesl_color_picker_dark_yellow = 0x7f130184, sesl_color_picker_double_tap_to_select = 0x7f130185;
	public static final int sesl_color_picker_gray = 0x7f130186, sesl_color_picker_green = 0x7f130187, sesl_color_picker_hue_and_saturation = 0x7f130188;
	public static final int sesl_color_picker_light_azure = 0x7f130189;
	public static final int sesl_color_picker_light_blue = 0x7f13018a;
	public static final int sesl_color_picker_light_cyan = 0x7f13018b;
	public static final int sesl_color_picker_light_gray = 0x7f13018c;
	public static final int sesl_color_picker_light_green = 0x7f13018d;
	public static final int sesl_color_picker_light_magenta = 0x7f13018e;
	public static final int sesl_color_picker_light_orange = 0x7f13018f;
	public static final int sesl_color_picker_light_red = 0x7f130190, sesl_color_picker_light_spring_green = 0x7f130191;
	public static final int sesl_color_picker_light_violet = 0x7f130192, sesl_color_picker_light_yellow = 0x7f130193, sesl_color_picker_magenta = 0x7f130194;
	public static final int sesl_color_picker_new = 0x7f130195;
	public static final int sesl_color_picker_opacity = 0x7f130196;
	public static final int sesl_color_picker_option = 0x7f130197, sesl_color_picker_orange = 0x7f130198, sesl_color_picker_recently_used_colors = 0x7f130199;
	public static final int sesl_color_picker_red = 0x7f13019a, sesl_color_picker_slider = 0x7f13019b, sesl_color_picker_spectrum_text = 0x7f13019c;
	public static final int sesl_color_picker_spring_green = 0x7f13019d, sesl_color_picker_swatches_text = 0x7f13019e, sesl_color_picker_violet = 0x7f13019f;
	/**
	 * Four fields end the sesl_color names here at 0x1a3. The date picker names on the next line
	 * carry on from 0x1a4 with no break.
	 */
	public static final int sesl_color_picker_white = 0x7f1301a0, sesl_color_picker_yellow = 0x7f1301a1, sesl_color_red_text = 0x7f1301a2, sesl_color_saturation_text = 0x7f1301a3;
	public static final int sesl_date_picker_day = 0x7f1301a4, sesl_date_picker_decrement_month = 0x7f1301a5, sesl_date_picker_increment_month = 0x7f1301a6, sesl_date_picker_month = 0x7f1301a7;
	public static final int sesl_date_picker_switch_to_calendar_description = 0x7f1301a8, sesl_date_picker_switch_to_wheel_description = 0x7f1301a9, sesl_date_picker_year = 0x7f1301aa, sesl_done = 0x7f1301ab;
	/**
	 * This declaration continues onto the next line. Its fifth name,
	 * sesl_immersive_scrolling_behavior, takes 0x1b0 and is still part of the same statement.
	 */
	public static final int sesl_font_family_bold = 0x7f1301ac, sesl_font_family_light = 0x7f1301ad, sesl_font_family_medium = 0x7f1301ae, sesl_font_family_regular = 0x7f1301af,
			sesl_immersive_scrolling_behavior = 0x7f1301b0;
	public static final int sesl_index_assistant_text = 0x7f1301b1, sesl_index_scrollbar = 0x7f1301b2, sesl_index_section = 0x7f1301b3, sesl_index_selected = 0x7f1301b4, sesl_more_item_label = 0x7f1301b5;
	public static final int sesl_more_options = 0x7f1301b6, sesl_navigate_up = 0x7f1301b7, sesl_navigation_drawer = 0x7f1301b8;
	public static final int sesl_number_picker_invalid_value_entered = 0x7f1301b9;
	public static final int sesl_off_text = 0x7f1301ba, sesl_on_text = 0x7f1301bb, sesl_picker_cancel = 0x7f1301bc, sesl_picker_done = 0x7f1301bd;
	public static final int sesl_preferencecategory_added_title = 0x7f1301be, sesl_searchview_description_clear = 0x7f1301bf, sesl_searchview_description_voice = 0x7f1301c0;
	public static final int sesl_time_picker_hour = 0x7f1301c1, sesl_time_picker_minute = 0x7f1301c2;
	public static final int sesl_time_picker_set_title = 0x7f1301c3, sesl_toolbar_collapse_description = 0x7f1301c4, sesl_update = 0x7f1301c5;
	public static final int sesl_version = 0x7f1301c6, settings_import_select_items = 0x7f1301c7;
	/**
	 * These two fields jump from 0x1c7 to 0x1de. They hold the highest values in the class, 0x1de
	 * and 0x1df, so a new field placed after them in alphabetical order would, to keep both orders
	 * matching, need a value above 0x7f1301df.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f1301de, summary_collapsed_preference_list = 0x7f1301df;
}

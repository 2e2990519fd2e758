/*
 * Holds int constants, one per layout name, with no methods and no state that changes. Every value
 * has the upper half 0x7f0d, each is larger than the one listed above it, and the names run in the
 * same character order as their values. Some values are written in hex and some in decimal, which
 * makes no difference once compiled. Because each field is static, final and set from a constant,
 * javac copies the value into every class that reads it, so a changed value only reaches classes
 * that are compiled again.
 */
package app.res;

/**
 * Declared final, so no subclass can add fields. It declares no constructor, so Java supplies a
 * public no-argument one, though every member is static.
 */
public final class LayoutIds {
	/**
	 * First entry of a run from 0x7f0d0011 to 0x7f0d002c in which each following name is exactly
	 * one higher. No two fields share a value, and a new entry must keep it that way, because code
	 * can tell two layouts apart only by this int.
	 */
	public static final int abc_action_bar_title_item = 0x7f0d0011;

	public static final int abc_action_bar_up_container = 0x7f0d0012;

	public static final int abc_action_menu_item_layout = 0x7f0d0013;

	public static final int abc_action_menu_layout = 0x7f0d0014;

	public static final int abc_action_mode_bar = 0x7f0d0015;

	public static final int abc_action_mode_close_item_material = 0x7f0d0016;

	public static final int abc_activity_chooser_view = 0x7f0d0017;

	public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;

	public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;

	public static final int abc_alert_dialog_material = 0x7f0d001a;

	public static final int abc_alert_dialog_title_material = 0x7f0d001b;

	public static final int abc_cascading_menu_item_layout = 0x7f0d001c;

	public static final int abc_dialog_title_material = 0x7f0d001d;

	public static final int abc_expanded_menu_layout = 0x7f0d001e;

	public static final int abc_list_menu_item_checkbox = 0x7f0d001f;

	public static final int abc_list_menu_item_icon = 0x7f0d0020;

	public static final int abc_list_menu_item_layout = 0x7f0d0021;

	public static final int abc_list_menu_item_radio = 0x7f0d0022;

	public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;

	public static final int abc_popup_menu_item_layout = 0x7f0d0024;

	public static final int abc_screen_content_include = 0x7f0d0025;

	public static final int abc_screen_simple = 0x7f0d0026;

	public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

	public static final int abc_screen_toolbar = 0x7f0d0028;

	public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

	public static final int abc_search_view = 0x7f0d002a;

	public static final int abc_select_dialog_material = 0x7f0d002b;

	public static final int abc_tooltip = 0x7f0d002c;

	/**
	 * The value jumps here from 0x7f0d002c to 0x7f0d0071, so the ids do not form one dense range.
	 * Stepping from a layout id to the next by adding one would reach values that no field in this
	 * class holds.
	 */
	public static final int custom_dialog = 0x7f0d0071;

	public static final int design_bottom_navigation_item = 0x7f0d0076;

	public static final int design_bottom_sheet_dialog = 0x7f0d0077;

	public static final int design_layout_snackbar = 0x7f0d0078;

	public static final int design_layout_snackbar_include = 0x7f0d0079;

	public static final int design_layout_tab_icon = 0x7f0d007a;

	public static final int design_layout_tab_text = 0x7f0d007b;

	public static final int design_menu_item_action_area = 0x7f0d007c;

	public static final int design_navigation_item = 0x7f0d007d;

	public static final int design_navigation_item_header = 0x7f0d007e;

	public static final int design_navigation_item_separator = 0x7f0d007f;

	public static final int design_navigation_item_subheader = 0x7f0d0080;

	public static final int design_navigation_menu = 0x7f0d0081;

	public static final int design_navigation_menu_item = 0x7f0d0082;

	public static final int design_text_input_end_icon = 0x7f0d0083;

	public static final int design_text_input_start_icon = 0x7f0d0084;

	/**
	 * Another gap, from 0x7f0d0084 to 0x7f0d00bf, and the next field skips again, to 0x7f0d00de.
	 * The values follow the order of the names, not any grouping by prefix.
	 */
	public static final int expand_button = 0x7f0d00bf;

	public static final int image_frame = 0x7f0d00de;

	/**
	 * The m3_ names come before the material_ names because the character 3 sorts below the letter
	 * a, which matches their smaller values starting at 0x7f0d0109.
	 */
	public static final int m3_alert_dialog = 0x7f0d0109;

	public static final int m3_alert_dialog_actions = 0x7f0d010a;

	public static final int m3_alert_dialog_title = 0x7f0d010b;

	public static final int m3_auto_complete_simple_item = 0x7f0d010c;

	/**
	 * 0x7f0d010d lies between the field above and this one but has no field here, so this run
	 * restarts at 0x7f0d010e.
	 */
	public static final int material_chip_input_combo = 0x7f0d010e;

	public static final int material_clock_display = 0x7f0d010f;

	public static final int material_clock_display_divider = 0x7f0d0110;

	public static final int material_clock_period_toggle = 0x7f0d0111;

	public static final int material_clock_period_toggle_land = 0x7f0d0112;

	public static final int material_clockface_textview = 0x7f0d0113;

	public static final int material_clockface_view = 0x7f0d0114;

	public static final int material_radial_view_group = 0x7f0d012a;

	public static final int material_textinput_timepicker = 0x7f0d012b;

	public static final int material_time_chip = 0x7f0d012c;

	public static final int material_time_input = 0x7f0d012d;

	public static final int material_timepicker = 0x7f0d012e;

	public static final int material_timepicker_dialog = 0x7f0d012f;

	public static final int material_timepicker_textinput_display = 0x7f0d0130;

	public static final int mtrl_alert_dialog = 0x7f0d0131;

	public static final int mtrl_alert_dialog_actions = 0x7f0d0132;

	public static final int mtrl_alert_dialog_title = 0x7f0d0133;

	public static final int mtrl_alert_select_dialog_item = 0x7f0d0134;

	public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d0135;

	public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d0136;

	public static final int mtrl_auto_complete_simple_item = 0x7f0d0137;

	public static final int mtrl_calendar_day = 0x7f0d0138;

	public static final int mtrl_calendar_day_of_week = 0x7f0d0139;

	public static final int mtrl_calendar_days_of_week = 0x7f0d013a;

	public static final int mtrl_calendar_horizontal = 0x7f0d013b;

	public static final int mtrl_calendar_month = 0x7f0d013c;

	public static final int mtrl_calendar_month_labeled = 0x7f0d013d;

	public static final int mtrl_calendar_month_navigation = 0x7f0d013e;

	public static final int mtrl_calendar_months = 0x7f0d013f;

	public static final int mtrl_calendar_vertical = 0x7f0d0140;

	public static final int mtrl_calendar_year = 0x7f0d0141;

	public static final int mtrl_layout_snackbar = 0x7f0d0142;

	public static final int mtrl_layout_snackbar_include = 0x7f0d0143;

	public static final int mtrl_navigation_rail_item = 0x7f0d0144;

	public static final int mtrl_picker_actions = 0x7f0d0145;

	public static final int mtrl_picker_dialog = 0x7f0d0146;

	public static final int mtrl_picker_fullscreen = 0x7f0d0147;

	public static final int mtrl_picker_header_dialog = 0x7f0d0148;

	public static final int mtrl_picker_header_fullscreen = 0x7f0d0149;

	public static final int mtrl_picker_header_selection_text = 0x7f0d014a;

	public static final int mtrl_picker_header_title_text = 0x7f0d014b;

	public static final int mtrl_picker_header_toggle = 0x7f0d014c;

	public static final int mtrl_picker_text_input_date = 0x7f0d014d;

	public static final int mtrl_picker_text_input_date_range = 0x7f0d014e;

	/**
	 * From here the notification_ values skip in several places: 0x7f0d0152 to 0x7f0d0159, then
	 * 0x7f0d015a to 0x7f0d015e.
	 */
	public static final int notification_action = 0x7f0d0151;

	public static final int notification_action_tombstone = 0x7f0d0152;

	public static final int notification_template_custom_big = 0x7f0d0159;

	public static final int notification_template_icon_group = 0x7f0d015a;

	public static final int notification_template_part_chronometer = 0x7f0d015e;

	public static final int notification_template_part_time = 0x7f0d015f;

	/**
	 * Written in decimal, but the same kind of value as its hex neighbours. 2131558752 minus
	 * 0x7f0d0000 (2131558400) leaves 352, which is 0x160. That makes this 0x7f0d0160, between
	 * 0x7f0d015f above and 0x7f0d0162 two fields below. It sorts before the oui_ names because 4
	 * is below the underscore.
	 */
	public static final int oui4_switchbar = 2131558752;

	/**
	 * 2131558753 is 0x7f0d0161, one above the field before. Mixing decimal and hex literals
	 * changes nothing at run time, because both compile to the same int.
	 */
	public static final int oui_about_screen = 2131558753;

	public static final int oui_color_picker_preference_widget = 0x7f0d0162;

	public static final int oui_design_layout_snackbar = 0x7f0d0163;

	public static final int oui_design_layout_snackbar_include = 0x7f0d0164;

	public static final int oui_dialog_progress_bar = 0x7f0d0165;

	/**
	 * 2131558758 and 2131558759 are 0x7f0d0166 and 0x7f0d0167. They fill the slots after
	 * 0x7f0d0165 above and before 0x7f0d0168 below, so the oui_ run stays consecutive whichever
	 * base each line uses.
	 */
	public static final int oui_drawer_optionbutton = 2131558758;

	public static final int oui_drawerlayout = 2131558759;

	public static final int oui_layout_preference = 0x7f0d0168;

	public static final int oui_menu_item_action_button = 2131558761;

	public static final int oui_menu_item_bottom_bar = 0x7f0d016a;

	public static final int oui_menu_item_popup_item = 2131558763;

	public static final int oui_navigation_button_badge_layout = 2131558764;

	public static final int oui_preference_information = 0x7f0d016d;

	/**
	 * 2131558766 is 2131558400 plus 366, and 366 is 0x16e, so this field sits between 0x7f0d016d
	 * above and 0x7f0d016f below.
	 */
	public static final int oui_preference_list_fragment = 2131558766;

	public static final int oui_progress_dialog_circle = 0x7f0d016f;

	public static final int oui_progress_dialog_horizontal = 0x7f0d0170;

	public static final int oui_progress_dialog_spinner = 0x7f0d0171;

	public static final int oui_radio_button_layout_horizontal_preference = 0x7f0d0172;

	public static final int oui_radio_preference_item = 0x7f0d0173;

	/**
	 * This field and the five decimal fields after it, 2131558772 to 2131558777, are 0x7f0d0174 to
	 * 0x7f0d0179, one apart each. The hex run continues at 0x7f0d017a.
	 */
	public static final int oui_related_card = 2131558772;

	public static final int oui_related_card_preference = 2131558773;

	public static final int oui_splashview_animated = 2131558774;

	public static final int oui_splashview_simple = 2131558775;

	public static final int oui_switchbar = 2131558776;

	public static final int oui_switchbarlayout = 2131558777;

	public static final int oui_tip_popup_balloon = 0x7f0d017a;

	public static final int oui_tip_popup_bubble = 0x7f0d017b;

	public static final int oui_tips_card_view_preference = 0x7f0d017c;

	public static final int oui_toolbarlayout_appbar = 2131558781;

	public static final int oui_toolbarlayout_footer = 2131558782;

	public static final int oui_toolbarlayout_main_toolbar = 0x7f0d017f;

	public static final int oui_toolbarlayout_search_toolbar = 0x7f0d0180;

	/**
	 * 2131558785 is 0x7f0d0181, the last oui_ value. The next field jumps to 0x7f0d019b, so
	 * 0x7f0d0182 to 0x7f0d019a have no field here.
	 */
	public static final int oui_tooltip = 2131558785;

	public static final int select_dialog_item_material = 0x7f0d019b;

	public static final int select_dialog_multichoice_material = 0x7f0d019c;

	public static final int select_dialog_singlechoice_material = 0x7f0d019d;

	/**
	 * The sesl4_ names come before the sesl_ names because 4 sorts below the underscore, and their
	 * values 0x7f0d019e to 0x7f0d01a1 are lower to match.
	 */
	public static final int sesl4_alert_dialog = 0x7f0d019e;

	public static final int sesl4_alert_dialog_button_bar = 0x7f0d019f;

	public static final int sesl4_progress_dialog_circle = 0x7f0d01a0;

	public static final int sesl4_select_dialog = 0x7f0d01a1;

	public static final int sesl_action_mode_bar = 0x7f0d01a2;

	public static final int sesl_action_mode_close_item = 0x7f0d01a3;

	public static final int sesl_alert_dialog = 0x7f0d01a4;

	public static final int sesl_alert_dialog_button_bar = 0x7f0d01a5;

	public static final int sesl_color_picker_dialog = 0x7f0d01a6;

	/**
	 * 2131558823 is 0x7f0d01a7, between 0x7f0d01a6 above and 0x7f0d01a8 below. Likewise 2131558825
	 * two fields down is 0x7f0d01a9.
	 */
	public static final int sesl_color_picker_layout = 2131558823;

	public static final int sesl_color_picker_oneui_3_dialog = 0x7f0d01a8;

	public static final int sesl_color_picker_oneui_3_layout = 2131558825;

	public static final int sesl_color_picker_oneui_3_selected_color_group = 0x7f0d01aa;

	public static final int sesl_color_picker_oneui_3_selected_color_layout = 0x7f0d01ab;

	public static final int sesl_color_picker_oneui_3_tab_layout = 0x7f0d01ac;

	public static final int sesl_color_picker_oneui_3_used_color_group = 0x7f0d01ad;

	public static final int sesl_color_picker_opacity_edittext_layout = 0x7f0d01ae;

	public static final int sesl_color_picker_saturation_edittext_layout = 0x7f0d01af;

	public static final int sesl_color_picker_selected_color_group = 0x7f0d01b0;

	public static final int sesl_color_picker_selected_color_layout = 0x7f0d01b1;

	public static final int sesl_color_picker_used_color_group = 0x7f0d01b2;

	/**
	 * 2131558835 is 0x7f0d01b3, one above the hex field before it. The next three fields,
	 * 2131558836, 0x7f0d01b5 and 2131558838, continue the run without a gap.
	 */
	public static final int sesl_custom_toast_layout = 2131558835;

	public static final int sesl_date_picker = 2131558836;

	public static final int sesl_date_picker_dialog = 0x7f0d01b5;

	public static final int sesl_date_picker_legacy = 2131558838;

	public static final int sesl_date_picker_spinner = 2131558839;

	public static final int sesl_layout_tab_icon = 0x7f0d01b8;

	public static final int sesl_layout_tab_sub_text = 0x7f0d01b9;

	public static final int sesl_layout_tab_text = 0x7f0d01ba;

	public static final int sesl_material_action_mode_view_stub = 2131558843;

	public static final int sesl_number_picker_spinner = 2131558844;

	public static final int sesl_preference = 0x7f0d01bd;

	public static final int sesl_preference_category = 0x7f0d01be;

	public static final int sesl_preference_category_empty = 0x7f0d01bf;

	public static final int sesl_preference_dialog_edittext = 0x7f0d01c0;

	public static final int sesl_preference_dropdown = 0x7f0d01c1;

	/**
	 * 2131558850 is 0x7f0d01c2, the slot between 0x7f0d01c1 above and 0x7f0d01c3 below.
	 */
	public static final int sesl_preference_recyclerview = 2131558850;

	public static final int sesl_preference_switch_large = 0x7f0d01c3;

	public static final int sesl_preference_widget_checkbox = 0x7f0d01c4;

	public static final int sesl_preference_widget_seekbar = 0x7f0d01c5;

	public static final int sesl_preference_widget_switch = 0x7f0d01c6;

	public static final int sesl_select_dialog = 0x7f0d01c7;

	public static final int sesl_select_dialog_item = 0x7f0d01c8;

	public static final int sesl_select_dialog_multichoice = 0x7f0d01c9;

	public static final int sesl_select_dialog_singlechoice = 0x7f0d01ca;

	public static final int sesl_simple_spinner_dropdown_item = 2131558859;

	/**
	 * The eleven spinning date and time picker fields use the decimal values 2131558860 to
	 * 2131558870, that is 0x7f0d01cc to 0x7f0d01d6, each one higher than the last.
	 */
	public static final int sesl_spinning_date_picker = 2131558860;

	public static final int sesl_spinning_date_picker_calendar = 2131558861;

	public static final int sesl_spinning_date_picker_legacy = 2131558862;

	public static final int sesl_spinning_date_picker_legacy_multipane = 2131558863;

	public static final int sesl_spinning_date_picker_legacy_phone = 2131558864;

	public static final int sesl_spinning_date_picker_multipane = 2131558865;

	public static final int sesl_spinning_date_picker_phone = 2131558866;

	public static final int sesl_spinning_date_picker_spinner = 2131558867;

	/**
	 * The datepicker names sort after sesl_spinning_date_picker_spinner because the underscore in
	 * date_ is below the letter p in datep, and their values 2131558868 to 2131558870 follow on.
	 */
	public static final int sesl_spinning_datepicker_time_picker_spinner = 2131558868;

	public static final int sesl_spinning_datepicker_time_picker_spinner_multipane = 2131558869;

	public static final int sesl_spinning_datepicker_time_picker_spinner_phone = 2131558870;

	public static final int sesl_switch_preference_screen = 0x7f0d01d7;

	public static final int sesl_switch_preference_screen_large = 0x7f0d01d8;

	public static final int sesl_switch_preference_screen_widget_divider = 0x7f0d01d9;

	/**
	 * 2131558874, 2131558875 and 2131558876 are 0x7f0d01da, 0x7f0d01db and 0x7f0d01dc. They carry
	 * on directly from 0x7f0d01d9 above.
	 */
	public static final int sesl_tabs_main_tab_layout = 2131558874;

	public static final int sesl_tabs_sub_tab_layout = 2131558875;

	public static final int sesl_time_picker_spinner = 2131558876;

	public static final int sesl_time_picker_spinner_dialog = 0x7f0d01dd;

	public static final int sesl_transient_notification = 0x7f0d01de;

	/**
	 * The largest value in the class. Seven values, 0x7f0d01df to 0x7f0d01e5, lie between this
	 * field and the one above it without a field of their own.
	 */
	public static final int support_simple_spinner_dropdown_item = 0x7f0d01e6;
}

/*
 * Integer constants for layout resource identifiers, grouped by name prefix, with values that rise
 * down the list. Fields with an initializer are compile-time constants. Every _xpopup_ field
 * except _xpopup_divider is a blank final set in the static initializer, so those are read at run
 * time. No value appears twice in the class.
 */
package app.resources2;

public final class LayoutIds {

	/**
	 * Fits the gap between _xpopup_center_popup_view (0x7f0d000a) and _xpopup_drawer_popup_view
	 * (0x7f0d000c). The _xpopup_ group therefore covers 0x7f0d0000 through 0x7f0d0010, seventeen
	 * values.
	 */
	public static final int _xpopup_divider = 0x7f0d000b;
    /**
     * Blank finals: Java requires each one to be assigned exactly once before the static
     * initializer completes, or compilation fails. Because they are not constant expressions, they
     * cannot be used as switch case labels, and other classes read them at run time instead of
     * inlining them.
     */
    public static final int _xpopup_adapter_text;
    public static final int _xpopup_adapter_text_match;
    public static final int _xpopup_attach_impl_list;
    public static final int _xpopup_attach_popup_view;
    public static final int _xpopup_bottom_impl_list;
    public static final int _xpopup_bottom_popup_view;
    public static final int _xpopup_bubble_attach_popup_view;
    public static final int _xpopup_center_impl_confirm;
    public static final int _xpopup_center_impl_list;
    public static final int _xpopup_center_impl_loading;
    public static final int _xpopup_center_popup_view;
    public static final int _xpopup_drawer_popup_view;
    public static final int _xpopup_fullscreen_popup_view;
    public static final int _xpopup_image_viewer_popup_view;
    public static final int _xpopup_partshadow_popup_view;
    public static final int _xpopup_position_popup_view;
    /**
     * Each field from here on is a compile-time constant. javac copies its value into every class
     * that uses it, so a changed value only reaches those classes when they are recompiled.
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
     * Values are not contiguous: abc_tooltip is 0x7f0d002c and custom_dialog is 0x7f0d0071. A
     * field's value cannot be worked out from its position.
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
    public static final int material_chip_input_combo = 0x7f0d010e;
    public static final int material_clock_display = 0x7f0d010f;
    public static final int material_clock_display_divider = 0x7f0d0110;
    public static final int material_clock_period_toggle = 0x7f0d0111;
    public static final int material_clock_period_toggle_land = 0x7f0d0112;
    public static final int material_clockface_textview = 0x7f0d0113;
    public static final int material_clockface_view = 0x7f0d0114;
    /**
     * Another jump, from material_clockface_view (0x7f0d0114) to 0x7f0d012a. The mtrl_ group then
     * continues upward from 0x7f0d0131.
     */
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
    /**
     * mtrl_calendar_day is 0x7f0d0138, skipping 0x7f0d0137 after
     * mtrl_alert_select_dialog_singlechoice.
     */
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
     * The notification_ values also skip: 0x7f0d0152 to 0x7f0d0159, then 0x7f0d015a to 0x7f0d015e.
     */
    public static final int notification_action = 0x7f0d0151;
    public static final int notification_action_tombstone = 0x7f0d0152;
    public static final int notification_template_custom_big = 0x7f0d0159;
    public static final int notification_template_icon_group = 0x7f0d015a;
    public static final int notification_template_part_chronometer = 0x7f0d015e;
    public static final int notification_template_part_time = 0x7f0d015f;
    public static final int select_dialog_item_material = 0x7f0d019b;
    public static final int select_dialog_multichoice_material = 0x7f0d019c;
    public static final int select_dialog_singlechoice_material = 0x7f0d019d;
    /**
     * The largest value in the class.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0d01e6;

    /**
     * Runs once, when the class is initialized. Reading only a compile-time constant such as
     * abc_tooltip does not trigger this, because the value is inlined. The first read of an
     * _xpopup_ blank final does.
     */
    static
{
        // Assigned in ascending order without 0x7f0d000b, which _xpopup_divider already holds at
        // its declaration.
        _xpopup_adapter_text = 0x7f0d0000;
        _xpopup_adapter_text_match = 0x7f0d0001;
        _xpopup_attach_impl_list = 0x7f0d0002;
        _xpopup_attach_popup_view = 0x7f0d0003;
        _xpopup_bottom_impl_list = 0x7f0d0004;
        _xpopup_bottom_popup_view = 0x7f0d0005;
        _xpopup_bubble_attach_popup_view = 0x7f0d0006;
        _xpopup_center_impl_confirm = 0x7f0d0007;
        _xpopup_center_impl_list = 0x7f0d0008;
        _xpopup_center_impl_loading = 0x7f0d0009;
        _xpopup_center_popup_view = 0x7f0d000a;
        _xpopup_drawer_popup_view = 0x7f0d000c;
        _xpopup_fullscreen_popup_view = 0x7f0d000d;
        _xpopup_image_viewer_popup_view = 0x7f0d000e;
        _xpopup_partshadow_popup_view = 0x7f0d000f;
        _xpopup_position_popup_view = 0x7f0d0010;
}
}

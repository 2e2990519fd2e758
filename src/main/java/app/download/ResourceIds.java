/*
 * Holds int resource IDs as static final fields; DownloadConfig reads four of them (close icon,
 * download icon, failed icon and indicator background) for its defaults and reset. Most fields are
 * set by constant expressions in their declarations. The four that DownloadConfig uses are
 * declared without a value and assigned only in the static initializer at the end of the class.
 */
package app.download;

public final class ResourceIds {
   /**
    * Fields initialized with a literal like this are constant variables, so Java copies their
    * values into any class that uses them when that class is compiled; changing one means
    * rebuilding its users as well.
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
   public static final int abc_switch_thumb_material = 2131230830;
   public static final int abc_switch_track_mtrl_alpha = 2131230831;
   public static final int abc_tab_indicator_material = 2131230832;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230833;
   public static final int abc_text_cursor_material = 2131230834;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230838;
   public static final int abc_textfield_default_mtrl_alpha = 2131230839;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;
   public static final int abc_textfield_search_material = 2131230842;
   public static final int abc_vector_test = 2131230843;
   public static final int avd_hide_password = 2131230845;
   public static final int avd_show_password = 2131230846;
   public static final int btn_checkbox_checked_mtrl = 2131230851;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230852;
   public static final int btn_checkbox_unchecked_mtrl = 2131230853;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230854;
   public static final int btn_radio_off_mtrl = 2131230855;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230856;
   public static final int btn_radio_on_mtrl = 2131230857;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230858;
   public static final int design_fab_background = 2131230895;
   public static final int design_ic_visibility = 2131230896;
   public static final int design_ic_visibility_off = 2131230897;
   public static final int design_password_eye = 2131230898;
   public static final int design_snackbar_background = 2131230899;
   public static final int gray_circle_bg = 2131230990;
   public static final int gray_square_circle_bg_white_stroke = 2131230991;
   /**
    * Declared without a value, so this is not a constant variable: its value is read from
    * ResourceIds when the program runs, and reading it triggers ResourceIds class initialization.
    */
   public static final int ic_action_close;
   public static final int ic_clock_black_24dp = 2131231032;
   public static final int ic_keyboard_black_24dp = 2131231076;
   public static final int ic_mtrl_checked_circle = 2131231103;
   public static final int ic_mtrl_chip_checked_black = 2131231104;
   public static final int ic_mtrl_chip_checked_circle = 2131231105;
   public static final int ic_mtrl_chip_close_circle = 2131231106;
   /**
    * Like the close icon, this blank final gets its value only from the static initializer;
    * DownloadConfig uses it as the default download icon and restores it in reset.
    */
   public static final int icon_download_new;
   /**
    * This blank final backs DownloadConfig's default failed icon and is likewise assigned only in
    * the static initializer.
    */
   public static final int load_failed;
   public static final int material_cursor_drawable = 2131231537;
   public static final int material_ic_calendar_black_24dp = 2131231549;
   public static final int material_ic_clear_black_24dp = 2131231550;
   public static final int material_ic_edit_black_24dp = 2131231551;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231552;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231553;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231554;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231555;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131231556;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131231557;
   public static final int mtrl_dialog_background = 2131231569;
   public static final int mtrl_dropdown_arrow = 2131231570;
   public static final int mtrl_ic_arrow_drop_down = 2131231571;
   public static final int mtrl_ic_arrow_drop_up = 2131231572;
   public static final int mtrl_ic_cancel = 2131231573;
   public static final int mtrl_ic_error = 2131231577;
   public static final int mtrl_popupmenu_background = 2131231580;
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
    * This blank final feeds DownloadConfig's final indicatorBackground field, so creating the
    * DownloadConfig instance causes ResourceIds to be initialized first.
    */
   public static final int shape_indicator_bg;
   public static final int tooltip_frame_dark = 2131231956;
   public static final int tooltip_frame_light = 2131231957;

   static {
      // Java requires each blank static final to be assigned exactly once here; leaving one out,
      // or assigning one twice, fails compilation.
      ic_action_close = 2131230994;
      icon_download_new = 2131231512;
      load_failed = 2131231524;
      // Because these four assignments run during class initialization, code that reads the fields
      // gets these values only once ResourceIds has finished initializing.
      shape_indicator_bg = 2131231945;
   }
}

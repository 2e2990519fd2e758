/*
 * Holds a flat table of named int identifiers as public static final fields, with no methods and
 * no mutable state. Most fields get their value inline, which makes them compile-time constants;
 * the first block of declarations is instead left blank and filled in by the static initializer at
 * the end. Taken together, the values rise in the same order as the field names sort, with digits
 * before the underscore and a shorter name before a longer one sharing its prefix. No two fields
 * share a value. Callers only read these fields, and reading a static-block field from another
 * class first runs this class's initialization.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed. Every member is static, so code reaches the fields
 * through the class name and nothing depends on an instance. No constructor is written, so the
 * language supplies a public no-argument one, but such an instance carries no state of its own.
 */
public final class DrawableIds {

    /**
     * Fields from here through sesl_top_right_round have no initializer, which makes them blank
     * finals. The language requires the static block below to assign each one exactly once;
     * leaving one out or assigning it twice is a compile error. Unlike the inline fields further
     * down, they are not constant variables. Other classes read them at run time instead of having
     * the number copied in, and they cannot be used as switch case labels or annotation element
     * values.
     */
    public static final int ic_oui_back;
    /**
     * Set below to 2131231253, which falls between ic_oui_car (2131231252) and ic_oui_convert
     * (2131231254). The static-block values therefore fill single-value gaps inside the inline
     * sequence rather than forming a separate range of their own.
     */
    public static final int ic_oui_close;
    public static final int ic_oui_drawer;
    /**
     * Four similarly named fields carry four different values: ic_oui3_voice is 2131231190,
     * ic_oui4_voice is 2131231227, ic_ouid_voice is 2131231443, and this one is assigned
     * 2131231388 below. Swapping one name for another in calling code therefore changes which
     * identifier is passed.
     */
    public static final int ic_oui_voice;
    /**
     * Each sesl4_ field with a sesl_ twin holds its own value, and the distance between twins is
     * not fixed. For example, sesl4_color_picker_tab_selector_bg (2131231738) and
     * sesl_color_picker_tab_selector_bg (2131231806) are 68 apart, while sesl4_list_selector
     * (2131231742) and sesl_list_selector (2131231863) are 121 apart. One twin cannot be computed
     * from the other by adding a constant.
     */
    public static final int sesl4_color_picker_tab_selector_bg;
    public static final int sesl4_list_selector;
    public static final int sesl4_menu_popup_background;
    public static final int sesl4_scrubber_control_anim;
    public static final int sesl4_scrubber_progress_vertical;
    public static final int sesl4_split_seekbar_background_progress;
    public static final int sesl4_tablayout_subtab_indicator_background;
    public static final int sesl_action_bar_item_background;
    public static final int sesl_bottom_left_round;
    public static final int sesl_bottom_right_round;
    /**
     * Assigned 2131231794 and 2131231795 below, this field and gradient_wheel_cursor take the two
     * consecutive slots between sesl_color_picker_divider (2131231793) and the oneui_3 left-view
     * field (2131231796).
     */
    public static final int sesl_color_picker_gradient_seekbar_drawable;
    public static final int sesl_color_picker_gradient_wheel_cursor;
    public static final int sesl_color_picker_opacity_seekbar;
    public static final int sesl_color_picker_seekbar_cursor;
    public static final int sesl_color_picker_tab_selector_bg;
    public static final int sesl_color_picker_used_color_item_slot;
    /**
     * The four swatch cursor fields take 2131231808 through 2131231811 in name order: cursor,
     * cursor_gray, cursor_gray_old, cursor_old. Sorting is by character, so "_gray" comes before
     * "_old". That is why cursor_old gets the last value, 2131231811, even though its name is
     * shorter than cursor_gray_old.
     */
    public static final int sesl_color_swatch_view_cursor;
    public static final int sesl_color_swatch_view_cursor_gray;
    public static final int sesl_color_swatch_view_cursor_gray_old;
    public static final int sesl_color_swatch_view_cursor_old;
    public static final int sesl_dialog_btn_show_button_shapes_background;
    public static final int sesl_divider_vertical;
    public static final int sesl_ic_menu_overflow;
    public static final int sesl_index_bar_bg;
    public static final int sesl_index_bar_textmode_bg;
    public static final int sesl_index_bar_textmode_thumb_shape;
    public static final int sesl_index_bar_thumb_shape;
    public static final int sesl_list_selector;
    public static final int sesl_menu_popup_background;
    public static final int sesl_pen_block_selection;
    /**
     * Each transition field here is set one above its inline base field. For example,
     * sesl_progress_bar_indeterminate_large is 2131231870 and large_transition is 2131231871, and
     * medium is 2131231872 with medium_transition 2131231873. The five sizes alternate in this way
     * up to xsmall_transition at 2131231879. Each base and its transition variant are therefore
     * adjacent, even though they are declared in two different places.
     */
    public static final int sesl_progress_bar_indeterminate_large_transition;
    public static final int sesl_progress_bar_indeterminate_medium_transition;
    public static final int sesl_progress_bar_indeterminate_small_transition;
    public static final int sesl_progress_bar_indeterminate_xlarge_transition;
    public static final int sesl_progress_bar_indeterminate_xsmall_transition;
    public static final int sesl_progress_expand;
    public static final int sesl_scrubber_control_anim;
    public static final int sesl_scrubber_progress_vertical;
    public static final int sesl_seekbar_background_borderless_expand;
    public static final int sesl_split_seekbar_background_progress;
    public static final int sesl_split_seekbar_primary_progress;
    public static final int sesl_split_seekbar_vertical_bar;
    public static final int sesl_swipe_refresh_animated;
    public static final int sesl_tablayout_maintab_touch_background;
    public static final int sesl_tablayout_subtab_indicator_background;
    public static final int sesl_top_left_round;
    public static final int sesl_top_right_round;
    /**
     * From here on, each field is initialized inline with a literal, which makes it a constant
     * variable. The compiler copies the number into every class that references it, so a changed
     * value here reaches those classes only when they are recompiled. Reading one of these fields
     * also does not trigger this class's static initializer.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
    public static final int abc_action_bar_item_background_material = 2131230766;
    public static final int abc_btn_borderless_material = 2131230767;
    public static final int abc_btn_check_material = 2131230768;
    public static final int abc_btn_check_material_anim = 2131230769;
    /**
     * Name suffixes do not map to value offsets. Here _000 is 2131230770 and _015 is 2131230771,
     * just one apart. Likewise, abc_btn_switch_to_on_mtrl_00001 and _00012 are 2131230778 and
     * 2131230779, and abc_scrubber_control_to_pressed_mtrl_000 and _005 are 2131230819 and
     * 2131230820. Adding a suffix number to a base value does not land on the matching field.
     */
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
     * The values are unique but not dense. abc_vector_test is 2131230843 and this field is
     * 2131230845, so 2131230844 belongs to no field in this class. The static block fills only the
     * slots it lists, so code stepping through a numeric range will meet numbers with no name
     * here.
     */
    public static final int avd_hide_password = 2131230845;
    public static final int avd_show_password = 2131230846;
    /**
     * This group starts at 2131230851, leaving 2131230847 through 2131230850 unused after
     * avd_show_password (2131230846). Its eight fields then run without a break to
     * btn_radio_on_to_off_mtrl_animation at 2131230858.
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
     * This value, 2131230895, is 37 above btn_radio_on_to_off_mtrl_animation (2131230858), leaving
     * 36 unused values in between. The five design_ fields after it run contiguously up to
     * design_snackbar_background at 2131230899.
     */
    public static final int design_fab_background = 2131230895;
    public static final int design_ic_visibility = 2131230896;
    public static final int design_ic_visibility_off = 2131230897;
    public static final int design_password_eye = 2131230898;
    public static final int design_snackbar_background = 2131230899;
    /**
     * These three fields are widely spaced: ic_clock_black_24dp (2131231032) is 26 above this one,
     * and ic_keyboard_black_24dp (2131231076) is 44 above that. Between separate names, only order
     * and uniqueness hold; the size of a gap carries no meaning in this class.
     */
    public static final int ic_arrow_down_24dp = 2131231006;
    public static final int ic_clock_black_24dp = 2131231032;
    public static final int ic_keyboard_black_24dp = 2131231076;
    /**
     * The ic_m3_ fields (2131231094 to 2131231096) come before the ic_mtrl_ fields (2131231103 to
     * 2131231106) because '3' sorts before 't'. The values 2131231097 to 2131231102 fall between
     * the two runs and have no field here.
     */
    public static final int ic_m3_chip_check = 2131231094;
    public static final int ic_m3_chip_checked_circle = 2131231095;
    public static final int ic_m3_chip_close = 2131231096;
    public static final int ic_mtrl_checked_circle = 2131231103;
    public static final int ic_mtrl_chip_checked_black = 2131231104;
    public static final int ic_mtrl_chip_checked_circle = 2131231105;
    public static final int ic_mtrl_chip_close_circle = 2131231106;
    /**
     * The ic_oui3_ family runs contiguously from 2131231112 to ic_oui3_work at 2131231192, which
     * is 81 fields and 81 values with no hole. Inserting a name inside this run would require
     * shifting every later value.
     */
    public static final int ic_oui3_accessibility = 2131231112;
    public static final int ic_oui3_account = 2131231113;
    public static final int ic_oui3_advanced_feature = 2131231114;
    public static final int ic_oui3_apps = 2131231115;
    public static final int ic_oui3_apps_2 = 2131231116;
    public static final int ic_oui3_archive = 2131231117;
    public static final int ic_oui3_audio = 2131231118;
    public static final int ic_oui3_audio_2 = 2131231119;
    public static final int ic_oui3_biometric_fingerprint = 2131231120;
    public static final int ic_oui3_briefcase = 2131231121;
    public static final int ic_oui3_brush = 2131231122;
    public static final int ic_oui3_calendar_day = 2131231123;
    public static final int ic_oui3_calendar_month = 2131231124;
    public static final int ic_oui3_calendar_task = 2131231125;
    public static final int ic_oui3_calendar_week = 2131231126;
    public static final int ic_oui3_calendar_year = 2131231127;
    public static final int ic_oui3_camera = 2131231128;
    public static final int ic_oui3_cloud_storage = 2131231129;
    public static final int ic_oui3_community = 2131231130;
    public static final int ic_oui3_composer = 2131231131;
    public static final int ic_oui3_contact = 2131231132;
    public static final int ic_oui3_copy = 2131231133;
    public static final int ic_oui3_creature = 2131231134;
    public static final int ic_oui3_crown = 2131231135;
    public static final int ic_oui3_delete = 2131231136;
    public static final int ic_oui3_device = 2131231137;
    public static final int ic_oui3_document = 2131231138;
    public static final int ic_oui3_edit = 2131231139;
    public static final int ic_oui3_error = 2131231140;
    public static final int ic_oui3_folder = 2131231141;
    public static final int ic_oui3_gift = 2131231142;
    public static final int ic_oui3_group = 2131231143;
    public static final int ic_oui3_help = 2131231144;
    public static final int ic_oui3_home = 2131231145;
    public static final int ic_oui3_home_shortcut = 2131231146;
    public static final int ic_oui3_iconview = 2131231147;
    public static final int ic_oui3_image = 2131231148;
    public static final int ic_oui3_image_2 = 2131231149;
    public static final int ic_oui3_info = 2131231150;
    public static final int ic_oui3_light_bulb = 2131231151;
    public static final int ic_oui3_light_bulb_settings = 2131231152;
    public static final int ic_oui3_location_2 = 2131231153;
    public static final int ic_oui3_location_off = 2131231154;
    public static final int ic_oui3_location_on = 2131231155;
    public static final int ic_oui3_lock = 2131231156;
    public static final int ic_oui3_mail = 2131231157;
    public static final int ic_oui3_manual = 2131231158;
    public static final int ic_oui3_memo = 2131231159;
    public static final int ic_oui3_message = 2131231160;
    public static final int ic_oui3_network_storage = 2131231161;
    public static final int ic_oui3_network_storage_manage = 2131231162;
    public static final int ic_oui3_notice = 2131231163;
    public static final int ic_oui3_pdf = 2131231164;
    public static final int ic_oui3_pin = 2131231165;
    public static final int ic_oui3_plug_in = 2131231166;
    public static final int ic_oui3_plus = 2131231167;
    public static final int ic_oui3_privacy = 2131231168;
    public static final int ic_oui3_recent = 2131231169;
    public static final int ic_oui3_reminder_2 = 2131231170;
    public static final int ic_oui3_reminder_off = 2131231171;
    public static final int ic_oui3_reminder_on = 2131231172;
    public static final int ic_oui3_remove = 2131231173;
    public static final int ic_oui3_rename = 2131231174;
    public static final int ic_oui3_save = 2131231175;
    public static final int ic_oui3_scan = 2131231176;
    public static final int ic_oui3_sd_card = 2131231177;
    public static final int ic_oui3_secure_folder = 2131231178;
    public static final int ic_oui3_security = 2131231179;
    public static final int ic_oui3_selected = 2131231180;
    public static final int ic_oui3_send = 2131231181;
    public static final int ic_oui3_settings = 2131231182;
    public static final int ic_oui3_settings_2 = 2131231183;
    public static final int ic_oui3_share = 2131231184;
    public static final int ic_oui3_software_update = 2131231185;
    public static final int ic_oui3_unlock = 2131231186;
    public static final int ic_oui3_usb = 2131231187;
    public static final int ic_oui3_video = 2131231188;
    public static final int ic_oui3_video_conference = 2131231189;
    public static final int ic_oui3_voice = 2131231190;
    public static final int ic_oui3_warning = 2131231191;
    public static final int ic_oui3_work = 2131231192;
    /**
     * The ic_oui4_ family starts one past ic_oui3_work (2131231192) and runs to ic_oui4_warning at
     * 2131231232, 40 fields with no hole. Both families sort ahead of the plain ic_oui_ names
     * because '3' and '4' come before '_'.
     */
    public static final int ic_oui4_alarm = 2131231193;
    public static final int ic_oui4_alarm_dismissed = 2131231194;
    public static final int ic_oui4_alarm_off = 2131231195;
    public static final int ic_oui4_alarm_snooze = 2131231196;
    public static final int ic_oui4_audio = 2131231197;
    public static final int ic_oui4_biometric_fingerprint = 2131231198;
    public static final int ic_oui4_brush = 2131231199;
    public static final int ic_oui4_camera = 2131231200;
    public static final int ic_oui4_contact = 2131231201;
    public static final int ic_oui4_copy = 2131231202;
    public static final int ic_oui4_delete = 2131231203;
    public static final int ic_oui4_edit = 2131231204;
    public static final int ic_oui4_error = 2131231205;
    public static final int ic_oui4_folder = 2131231206;
    public static final int ic_oui4_group = 2131231207;
    public static final int ic_oui4_help = 2131231208;
    public static final int ic_oui4_image = 2131231209;
    public static final int ic_oui4_info = 2131231210;
    public static final int ic_oui4_lock = 2131231211;
    public static final int ic_oui4_mail = 2131231212;
    public static final int ic_oui4_pdf = 2131231213;
    public static final int ic_oui4_pin = 2131231214;
    public static final int ic_oui4_remove = 2131231215;
    public static final int ic_oui4_rename = 2131231216;
    public static final int ic_oui4_scan = 2131231217;
    public static final int ic_oui4_security = 2131231218;
    public static final int ic_oui4_settings = 2131231219;
    public static final int ic_oui4_settings_2 = 2131231220;
    public static final int ic_oui4_share = 2131231221;
    public static final int ic_oui4_sticker = 2131231222;
    public static final int ic_oui4_store = 2131231223;
    public static final int ic_oui4_sync_off = 2131231224;
    public static final int ic_oui4_sync_on = 2131231225;
    public static final int ic_oui4_unlock = 2131231226;
    public static final int ic_oui4_voice = 2131231227;
    public static final int ic_oui4_volume = 2131231228;
    public static final int ic_oui4_volume_down = 2131231229;
    public static final int ic_oui4_volume_mute = 2131231230;
    public static final int ic_oui4_volume_up = 2131231231;
    public static final int ic_oui4_warning = 2131231232;
    /**
     * The plain ic_oui_ run starts at 2131231233, directly after ic_oui4_warning. It is contiguous
     * only when the blank finals are counted: 2131231244, 2131231253, 2131231258 and 2131231388
     * belong to ic_oui_back, ic_oui_close, ic_oui_drawer and ic_oui_voice, which are assigned in
     * the static block.
     */
    public static final int ic_oui_align = 2131231233;
    public static final int ic_oui_align_center = 2131231234;
    public static final int ic_oui_align_left = 2131231235;
    public static final int ic_oui_align_right = 2131231236;
    public static final int ic_oui_anc = 2131231237;
    public static final int ic_oui_apk = 2131231238;
    public static final int ic_oui_arrow_down = 2131231239;
    public static final int ic_oui_arrow_left = 2131231240;
    public static final int ic_oui_arrow_right = 2131231241;
    public static final int ic_oui_arrow_up = 2131231242;
    public static final int ic_oui_attach = 2131231243;
    /**
     * At 2131231245, this sits one above ic_oui_back (2131231244, set in the static block). The
     * shorter name sorts first when one name is a prefix of the other, as with ic_oui3_apps
     * (2131231115) and ic_oui3_apps_2 (2131231116).
     */
    public static final int ic_oui_back_2 = 2131231245;
    public static final int ic_oui_biometric_face = 2131231246;
    public static final int ic_oui_bluetooth_off = 2131231247;
    public static final int ic_oui_bluetooth_on = 2131231248;
    public static final int ic_oui_bluetooth_sync = 2131231249;
    public static final int ic_oui_book = 2131231250;
    public static final int ic_oui_bookmark = 2131231251;
    public static final int ic_oui_car = 2131231252;
    public static final int ic_oui_convert = 2131231254;
    public static final int ic_oui_devicecare = 2131231255;
    public static final int ic_oui_digitalwellbeing = 2131231256;
    public static final int ic_oui_download = 2131231257;
    public static final int ic_oui_enter = 2131231259;
    public static final int ic_oui_equalizer = 2131231260;
    public static final int ic_oui_favorite_off = 2131231261;
    public static final int ic_oui_favorite_on = 2131231262;
    /**
     * The file_type fields form one unbroken run of 31 values, from 2131231263 for amr to
     * 2131231293 for zip, in the same order as their suffixes.
     */
    public static final int ic_oui_file_type_amr = 2131231263;
    public static final int ic_oui_file_type_apk = 2131231264;
    public static final int ic_oui_file_type_audio = 2131231265;
    public static final int ic_oui_file_type_contact = 2131231266;
    public static final int ic_oui_file_type_eml = 2131231267;
    public static final int ic_oui_file_type_etc = 2131231268;
    public static final int ic_oui_file_type_excel = 2131231269;
    public static final int ic_oui_file_type_folder = 2131231270;
    public static final int ic_oui_file_type_ftp = 2131231271;
    public static final int ic_oui_file_type_gltf = 2131231272;
    public static final int ic_oui_file_type_html = 2131231273;
    public static final int ic_oui_file_type_hwp = 2131231274;
    public static final int ic_oui_file_type_image = 2131231275;
    public static final int ic_oui_file_type_memo = 2131231276;
    public static final int ic_oui_file_type_pdf = 2131231277;
    public static final int ic_oui_file_type_planner = 2131231278;
    public static final int ic_oui_file_type_ppt = 2131231279;
    public static final int ic_oui_file_type_raw = 2131231280;
    public static final int ic_oui_file_type_scrapbook = 2131231281;
    public static final int ic_oui_file_type_sftp = 2131231282;
    public static final int ic_oui_file_type_smb = 2131231283;
    public static final int ic_oui_file_type_snb = 2131231284;
    public static final int ic_oui_file_type_snt = 2131231285;
    public static final int ic_oui_file_type_spd = 2131231286;
    public static final int ic_oui_file_type_story_album = 2131231287;
    public static final int ic_oui_file_type_task = 2131231288;
    public static final int ic_oui_file_type_txt = 2131231289;
    public static final int ic_oui_file_type_video = 2131231290;
    public static final int ic_oui_file_type_vnt = 2131231291;
    public static final int ic_oui_file_type_word = 2131231292;
    public static final int ic_oui_file_type_zip = 2131231293;
    public static final int ic_oui_game = 2131231294;
    public static final int ic_oui_game_2 = 2131231295;
    public static final int ic_oui_game_detail = 2131231296;
    public static final int ic_oui_game_launcher = 2131231297;
    public static final int ic_oui_game_launcher_2 = 2131231298;
    public static final int ic_oui_game_profile = 2131231299;
    public static final int ic_oui_google_drive = 2131231300;
    public static final int ic_oui_horizontal = 2131231301;
    public static final int ic_oui_hourglass = 2131231302;
    public static final int ic_oui_import = 2131231303;
    public static final int ic_oui_keyboard = 2131231304;
    public static final int ic_oui_labs = 2131231305;
    public static final int ic_oui_like_off = 2131231306;
    public static final int ic_oui_like_on = 2131231307;
    public static final int ic_oui_link = 2131231308;
    public static final int ic_oui_list = 2131231309;
    public static final int ic_oui_list_add = 2131231310;
    public static final int ic_oui_list_audio = 2131231311;
    public static final int ic_oui_list_dot = 2131231312;
    public static final int ic_oui_list_extended = 2131231313;
    public static final int ic_oui_list_filter = 2131231314;
    public static final int ic_oui_list_grid = 2131231315;
    public static final int ic_oui_list_indent = 2131231316;
    public static final int ic_oui_list_numbering = 2131231317;
    public static final int ic_oui_list_outdent = 2131231318;
    public static final int ic_oui_list_search = 2131231319;
    public static final int ic_oui_list_sort = 2131231320;
    public static final int ic_oui_list_text = 2131231321;
    public static final int ic_oui_manage = 2131231322;
    public static final int ic_oui_maximize = 2131231323;
    public static final int ic_oui_minimize = 2131231324;
    public static final int ic_oui_minus = 2131231325;
    public static final int ic_oui_more = 2131231326;
    public static final int ic_oui_move = 2131231327;
    public static final int ic_oui_move_to_beginning = 2131231328;
    public static final int ic_oui_nearby_devices = 2131231329;
    public static final int ic_oui_no_network = 2131231330;
    public static final int ic_oui_one_drive = 2131231331;
    public static final int ic_oui_open = 2131231332;
    public static final int ic_oui_page = 2131231333;
    public static final int ic_oui_page_lock = 2131231334;
    public static final int ic_oui_page_settings = 2131231335;
    public static final int ic_oui_page_unlock = 2131231336;
    /**
     * This pair (2131231337 and 2131231338) is separate from avd_hide_password and
     * avd_show_password (2131230845 and 2131230846) and from design_password_eye (2131230898).
     * Similar wording across prefixes never implies a shared value.
     */
    public static final int ic_oui_password_hide = 2131231337;
    public static final int ic_oui_password_view = 2131231338;
    public static final int ic_oui_pause = 2131231339;
    /**
     * The eight pen fields take 2131231340 through 2131231347. ic_oui_pen comes first, then its
     * suffixed forms in character order, so calligraphy precedes calligraphy_brush, and marker
     * precedes marker_round.
     */
    public static final int ic_oui_pen = 2131231340;
    public static final int ic_oui_pen_calligraphy = 2131231341;
    public static final int ic_oui_pen_calligraphy_brush = 2131231342;
    public static final int ic_oui_pen_eraser = 2131231343;
    public static final int ic_oui_pen_fountain = 2131231344;
    public static final int ic_oui_pen_marker = 2131231345;
    public static final int ic_oui_pen_marker_round = 2131231346;
    public static final int ic_oui_pen_pencil = 2131231347;
    public static final int ic_oui_phone = 2131231348;
    public static final int ic_oui_play = 2131231349;
    public static final int ic_oui_plus = 2131231350;
    public static final int ic_oui_power = 2131231351;
    public static final int ic_oui_recentview = 2131231352;
    public static final int ic_oui_rectify = 2131231353;
    public static final int ic_oui_redo = 2131231354;
    public static final int ic_oui_refresh = 2131231355;
    public static final int ic_oui_remove = 2131231356;
    public static final int ic_oui_reorder = 2131231357;
    public static final int ic_oui_repeat = 2131231358;
    public static final int ic_oui_restore = 2131231359;
    public static final int ic_oui_search = 2131231360;
    public static final int ic_oui_selected = 2131231361;
    public static final int ic_oui_shape = 2131231362;
    public static final int ic_oui_shuffle = 2131231363;
    public static final int ic_oui_sim = 2131231364;
    public static final int ic_oui_smart_view = 2131231365;
    public static final int ic_oui_space = 2131231366;
    public static final int ic_oui_speed = 2131231367;
    public static final int ic_oui_spotify = 2131231368;
    public static final int ic_oui_squircle = 2131231369;
    public static final int ic_oui_stop = 2131231370;
    public static final int ic_oui_subscription = 2131231371;
    public static final int ic_oui_support = 2131231372;
    public static final int ic_oui_sync = 2131231373;
    public static final int ic_oui_tag = 2131231374;
    public static final int ic_oui_text = 2131231375;
    public static final int ic_oui_text_2 = 2131231376;
    public static final int ic_oui_text_bold = 2131231377;
    public static final int ic_oui_text_italic = 2131231378;
    public static final int ic_oui_text_strikethrough = 2131231379;
    public static final int ic_oui_text_underline = 2131231380;
    public static final int ic_oui_ticket = 2131231381;
    public static final int ic_oui_time = 2131231382;
    public static final int ic_oui_trim = 2131231383;
    public static final int ic_oui_undo = 2131231384;
    public static final int ic_oui_unpair = 2131231385;
    public static final int ic_oui_utc = 2131231386;
    public static final int ic_oui_vertical = 2131231387;
    /**
     * The 26 weather fields run from 2131231389 to ic_oui_weather_windy at 2131231414. The run
     * begins one above ic_oui_voice (2131231388), a value that lives in the static block rather
     * than on a neighbouring line.
     */
    public static final int ic_oui_weather_clear = 2131231389;
    public static final int ic_oui_weather_cloudy = 2131231390;
    public static final int ic_oui_weather_cold = 2131231391;
    public static final int ic_oui_weather_day = 2131231392;
    public static final int ic_oui_weather_flurries = 2131231393;
    public static final int ic_oui_weather_fog = 2131231394;
    public static final int ic_oui_weather_hail = 2131231395;
    public static final int ic_oui_weather_heavyrain = 2131231396;
    public static final int ic_oui_weather_hot = 2131231397;
    public static final int ic_oui_weather_hurricane = 2131231398;
    public static final int ic_oui_weather_ice = 2131231399;
    public static final int ic_oui_weather_mostlyclear = 2131231400;
    public static final int ic_oui_weather_night = 2131231401;
    public static final int ic_oui_weather_partlysunny = 2131231402;
    public static final int ic_oui_weather_partlysunnywithflurries = 2131231403;
    public static final int ic_oui_weather_partlysunnywithshower = 2131231404;
    public static final int ic_oui_weather_partlysunnywiththundershower = 2131231405;
    public static final int ic_oui_weather_rain = 2131231406;
    public static final int ic_oui_weather_rainandsnowmixed = 2131231407;
    public static final int ic_oui_weather_sandstorm = 2131231408;
    public static final int ic_oui_weather_shower = 2131231409;
    public static final int ic_oui_weather_snow = 2131231410;
    public static final int ic_oui_weather_sunny = 2131231411;
    public static final int ic_oui_weather_thunderstorm = 2131231412;
    public static final int ic_oui_weather_wakeup = 2131231413;
    public static final int ic_oui_weather_windy = 2131231414;
    public static final int ic_oui_web_search = 2131231415;
    public static final int ic_oui_website = 2131231416;
    public static final int ic_oui_wifi = 2131231417;
    /**
     * The ic_ouid_ run holds 27 fields, from 2131231418 to 2131231444. Many names mirror ic_oui4_
     * ones, but the offset varies: ic_ouid_audio is 221 above ic_oui4_audio (2131231197), while
     * ic_ouid_warning is 212 above ic_oui4_warning (2131231232). The reason is that ic_oui4_ also
     * has entries such as alarm, sticker and volume with no ic_ouid_ counterpart.
     */
    public static final int ic_ouid_audio = 2131231418;
    public static final int ic_ouid_brush = 2131231419;
    public static final int ic_ouid_camera = 2131231420;
    public static final int ic_ouid_contact = 2131231421;
    public static final int ic_ouid_copy = 2131231422;
    public static final int ic_ouid_delete = 2131231423;
    public static final int ic_ouid_edit = 2131231424;
    public static final int ic_ouid_error = 2131231425;
    public static final int ic_ouid_folder = 2131231426;
    public static final int ic_ouid_group = 2131231427;
    public static final int ic_ouid_help = 2131231428;
    public static final int ic_ouid_image = 2131231429;
    public static final int ic_ouid_info = 2131231430;
    public static final int ic_ouid_lock = 2131231431;
    public static final int ic_ouid_mail = 2131231432;
    public static final int ic_ouid_pdf = 2131231433;
    public static final int ic_ouid_pin = 2131231434;
    public static final int ic_ouid_remove = 2131231435;
    public static final int ic_ouid_rename = 2131231436;
    public static final int ic_ouid_scan = 2131231437;
    public static final int ic_ouid_security = 2131231438;
    public static final int ic_ouid_settings = 2131231439;
    public static final int ic_ouid_settings_2 = 2131231440;
    public static final int ic_ouid_share = 2131231441;
    public static final int ic_ouid_unlock = 2131231442;
    public static final int ic_ouid_voice = 2131231443;
    public static final int ic_ouid_warning = 2131231444;
    /**
     * This field's value, 2131231526, is 82 above ic_ouid_warning (2131231444). The next field,
     * m3_popupmenu_background_overlay, is at 2131231530, which leaves 2131231527 to 2131231529
     * without a name here.
     */
    public static final int m3_appbar_background = 2131231526;
    public static final int m3_popupmenu_background_overlay = 2131231530;
    public static final int m3_radiobutton_ripple = 2131231531;
    public static final int m3_selection_control_ripple = 2131231532;
    public static final int m3_tabs_background = 2131231533;
    public static final int m3_tabs_line_indicator = 2131231534;
    public static final int m3_tabs_rounded_line_indicator = 2131231535;
    public static final int m3_tabs_transparent_background = 2131231536;
    /**
     * material_cursor_drawable is 2131231537 and the next field is 2131231549, leaving 11 unused
     * values. The material_ic_ fields after it are then contiguous up to 2131231557.
     */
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
    /**
     * The mtrl_ fields have holes: mtrl_ic_cancel is 2131231573 and mtrl_ic_error is 2131231577,
     * and mtrl_tabs_default_indicator at 2131231594 follows popupmenu_background_overlay at
     * 2131231581. Only the values listed here are known to this class.
     */
    public static final int mtrl_dialog_background = 2131231569;
    public static final int mtrl_dropdown_arrow = 2131231570;
    public static final int mtrl_ic_arrow_drop_down = 2131231571;
    public static final int mtrl_ic_arrow_drop_up = 2131231572;
    public static final int mtrl_ic_cancel = 2131231573;
    public static final int mtrl_ic_error = 2131231577;
    public static final int mtrl_navigation_bar_item_background = 2131231579;
    public static final int mtrl_popupmenu_background = 2131231580;
    public static final int mtrl_popupmenu_background_overlay = 2131231581;
    public static final int mtrl_tabs_default_indicator = 2131231594;
    public static final int navigation_empty_icon = 2131231595;
    /**
     * These twelve fields take 2131231596 through 2131231607 with no break, ending with
     * notify_panel_notification_icon_bg. "notification_" sorts before "notify_" because 'i'
     * precedes 'y' at the sixth character.
     */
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
     * The oui_ family holds 37 fields from 2131231608 to oui_tips_card_view_cancel_button at
     * 2131231644. It starts one above notify_panel_notification_icon_bg and has no hole inside.
     */
    public static final int oui_color_picker_preference_preview = 2131231608;
    public static final int oui_drawer_background = 2131231609;
    public static final int oui_light_view_rectangle_bottomitem = 2131231610;
    public static final int oui_progress_circle_dialog_bg = 2131231611;
    public static final int oui_related_button_ripple_background = 2131231612;
    public static final int oui_related_card_background = 2131231613;
    public static final int oui_seekbar_tick_mark = 2131231614;
    public static final int oui_switchbar_progress = 2131231615;
    public static final int oui_switchbar_progress_vector_drawable = 2131231616;
    public static final int oui_tablayout_custombutton_background = 2131231617;
    public static final int oui_tip_popup_balloon_background_left = 2131231618;
    public static final int oui_tip_popup_balloon_background_left_translucent = 2131231619;
    public static final int oui_tip_popup_balloon_background_right = 2131231620;
    public static final int oui_tip_popup_balloon_background_right_translucent = 2131231621;
    public static final int oui_tip_popup_balloon_border_left = 2131231622;
    public static final int oui_tip_popup_balloon_border_right = 2131231623;
    public static final int oui_tip_popup_balloon_shadow = 2131231624;
    public static final int oui_tip_popup_btn_borderless = 2131231625;
    public static final int oui_tip_popup_btn_default_shape = 2131231626;
    /**
     * Unlike the check_to_on sets, these numbered names do line up with offsets.
     * hint_background_01 through _04 are 2131231627 through 2131231630, so _01 plus 3 gives _04.
     * The hint_icon_01 to _04 fields (2131231633 to 2131231636) and the hint_shadow_01 to _04
     * fields (2131231640 to 2131231643) follow the same pattern.
     */
    public static final int oui_tip_popup_hint_background_01 = 2131231627;
    public static final int oui_tip_popup_hint_background_02 = 2131231628;
    public static final int oui_tip_popup_hint_background_03 = 2131231629;
    public static final int oui_tip_popup_hint_background_04 = 2131231630;
    public static final int oui_tip_popup_hint_background_translucent = 2131231631;
    public static final int oui_tip_popup_hint_icon = 2131231632;
    public static final int oui_tip_popup_hint_icon_01 = 2131231633;
    public static final int oui_tip_popup_hint_icon_02 = 2131231634;
    public static final int oui_tip_popup_hint_icon_03 = 2131231635;
    public static final int oui_tip_popup_hint_icon_04 = 2131231636;
    public static final int oui_tip_popup_hint_icon_rtl = 2131231637;
    public static final int oui_tip_popup_hint_icon_translucent = 2131231638;
    public static final int oui_tip_popup_hint_icon_translucent_rtl = 2131231639;
    public static final int oui_tip_popup_hint_shadow_01 = 2131231640;
    public static final int oui_tip_popup_hint_shadow_02 = 2131231641;
    public static final int oui_tip_popup_hint_shadow_03 = 2131231642;
    public static final int oui_tip_popup_hint_shadow_04 = 2131231643;
    public static final int oui_tips_card_view_cancel_button = 2131231644;
    /**
     * At 2131231734, this value is 90 above oui_tips_card_view_cancel_button (2131231644), leaving
     * 89 unused values. "sem_" sorts before "sesl" because 'm' precedes 's'.
     */
    public static final int sem_snackbar_action_button_background = 2131231734;
    public static final int sem_snackbar_action_frame_mtrl = 2131231735;
    public static final int sem_snackbar_frame_mtrl = 2131231736;
    /**
     * The sesl4_ range from 2131231737 to 2131231767 holds 31 values. Twenty-four come from the
     * inline fields from here to sesl4_vector_drawable_progress, and seven come from the sesl4_
     * blank finals at the top (1738, 1742, 1743, 1747, 1750, 1754 and 1763 in the last four
     * digits). The range is contiguous only when both parts are counted.
     */
    public static final int sesl4_action_bar_background = 2131231737;
    public static final int sesl4_edit_text_background = 2131231739;
    public static final int sesl4_go_to_top = 2131231740;
    public static final int sesl4_list_go_to_top = 2131231741;
    public static final int sesl4_progress = 2131231744;
    public static final int sesl4_progress_bar = 2131231745;
    public static final int sesl4_progress_horizontal = 2131231746;
    public static final int sesl4_scrubber_control_off_disabled_alpha = 2131231748;
    public static final int sesl4_scrubber_progress_horizontal = 2131231749;
    public static final int sesl4_seekbar_thumb_pressed_to_unpressed_anim = 2131231751;
    public static final int sesl4_seekbar_thumb_unpressed_to_pressed = 2131231752;
    public static final int sesl4_seekbar_thumb_unpressed_to_pressed_anim = 2131231753;
    public static final int sesl4_switch_thumb_disabled_off = 2131231755;
    public static final int sesl4_switch_thumb_disabled_on = 2131231756;
    public static final int sesl4_switch_thumb_selector = 2131231757;
    public static final int sesl4_switch_track_disabled_off = 2131231758;
    public static final int sesl4_switch_track_disabled_on = 2131231759;
    public static final int sesl4_switch_track_off = 2131231760;
    public static final int sesl4_switch_track_selector = 2131231761;
    public static final int sesl4_switchbar_background = 2131231762;
    public static final int sesl4_tablayout_subtab_indicator_shape = 2131231764;
    public static final int sesl4_textfield_activated_alpha = 2131231765;
    public static final int sesl4_textfield_default_alpha = 2131231766;
    public static final int sesl4_vector_drawable_progress = 2131231767;
    /**
     * The sesl_ range from 2131231768 to 2131231943 spans 176 values. The 136 inline sesl_ fields
     * from here to sesl_vertical_bar_alpha and the 40 sesl_ blank finals at the top account for
     * exactly those 176, so this range has no hole once both places are counted.
     */
    public static final int sesl_action_bar_background = 2131231768;
    public static final int sesl_action_bar_item_text_background = 2131231770;
    public static final int sesl_btn_about = 2131231773;
    /**
     * Each set of six animation-frame fields is contiguous. The check frames take 2131231775 to
     * 2131231780 and the radio frames take 2131231785 to 2131231790, so matching check and radio
     * frames here are exactly 10 apart.
     */
    public static final int sesl_btn_check = 2131231774;
    public static final int sesl_btn_check_to_on_000 = 2131231775;
    public static final int sesl_btn_check_to_on_001 = 2131231776;
    public static final int sesl_btn_check_to_on_002 = 2131231777;
    public static final int sesl_btn_check_to_on_024 = 2131231778;
    public static final int sesl_btn_check_to_on_025 = 2131231779;
    public static final int sesl_btn_check_to_on_026 = 2131231780;
    public static final int sesl_btn_default = 2131231781;
    public static final int sesl_btn_default_background = 2131231782;
    public static final int sesl_btn_default_mask = 2131231783;
    public static final int sesl_btn_radio = 2131231784;
    public static final int sesl_btn_radio_to_on_000 = 2131231785;
    public static final int sesl_btn_radio_to_on_001 = 2131231786;
    public static final int sesl_btn_radio_to_on_002 = 2131231787;
    public static final int sesl_btn_radio_to_on_024 = 2131231788;
    public static final int sesl_btn_radio_to_on_025 = 2131231789;
    public static final int sesl_btn_radio_to_on_026 = 2131231790;
    public static final int sesl_btn_transparent = 2131231791;
    public static final int sesl_btn_transparent_background = 2131231792;
    public static final int sesl_color_picker_divider = 2131231793;
    public static final int sesl_color_picker_oneui_3_selected_color_item_current_left_view = 2131231796;
    public static final int sesl_color_picker_oneui_3_selected_color_item_current_right_view = 2131231797;
    public static final int sesl_color_picker_opacity_background = 2131231798;
    public static final int sesl_color_picker_opacity_seekbar_background = 2131231800;
    public static final int sesl_color_picker_selected_color_item_current = 2131231802;
    public static final int sesl_color_picker_selected_color_item_current_left_view = 2131231803;
    public static final int sesl_color_picker_selected_color_item_current_right_view = 2131231804;
    public static final int sesl_color_picker_selected_color_item_new = 2131231805;
    public static final int sesl_control_background = 2131231812;
    public static final int sesl_date_picker_background = 2131231813;
    public static final int sesl_date_picker_header_background = 2131231814;
    public static final int sesl_date_picker_next = 2131231815;
    public static final int sesl_date_picker_prev = 2131231816;
    public static final int sesl_dialog_background = 2131231817;
    public static final int sesl_dialog_btn_default_borderless = 2131231818;
    public static final int sesl_dialog_btn_default_ripple_shape_mask = 2131231819;
    public static final int sesl_dialog_btn_show_button_shapes_borderless = 2131231821;
    public static final int sesl_dialog_btn_show_button_shapes_ripple_shape_mask = 2131231822;
    public static final int sesl_dialog_btn_show_button_shapes_shape_mask = 2131231823;
    public static final int sesl_dialog_button_disabled_anim = 2131231824;
    public static final int sesl_dialog_scrollbar_handle = 2131231825;
    public static final int sesl_dot_badge = 2131231827;
    public static final int sesl_drawer_divider = 2131231828;
    public static final int sesl_edit_text_background = 2131231829;
    public static final int sesl_fastscroll_label_left = 2131231830;
    public static final int sesl_fastscroll_label_right = 2131231831;
    public static final int sesl_fastscroll_thumb = 2131231832;
    public static final int sesl_fastscroll_thumb_alpha = 2131231833;
    public static final int sesl_fastscroll_track = 2131231834;
    public static final int sesl_fastscroll_track_alpha = 2131231835;
    public static final int sesl_go_to_top = 2131231836;
    public static final int sesl_go_to_top_background = 2131231837;
    public static final int sesl_ic_cab_done = 2131231838;
    public static final int sesl_ic_menu_cut = 2131231839;
    public static final int sesl_ic_menu_paste = 2131231841;
    public static final int sesl_ic_menu_selectall = 2131231842;
    /**
     * Both list_choice_btn fields (2131231847 and 2131231848) come before their frames. The check
     * frames then take 2131231849 to 2131231854 and the radio frames take 2131231855 to
     * 2131231860, so matching list_choice check and radio frames are 6 apart rather than the 10
     * seen for sesl_btn.
     */
    public static final int sesl_list_choice_btn_check = 2131231847;
    public static final int sesl_list_choice_btn_radio = 2131231848;
    public static final int sesl_list_choice_check_to_on_000 = 2131231849;
    public static final int sesl_list_choice_check_to_on_001 = 2131231850;
    public static final int sesl_list_choice_check_to_on_002 = 2131231851;
    public static final int sesl_list_choice_check_to_on_024 = 2131231852;
    public static final int sesl_list_choice_check_to_on_025 = 2131231853;
    public static final int sesl_list_choice_check_to_on_026 = 2131231854;
    public static final int sesl_list_choice_radio_to_on_000 = 2131231855;
    public static final int sesl_list_choice_radio_to_on_001 = 2131231856;
    public static final int sesl_list_choice_radio_to_on_002 = 2131231857;
    public static final int sesl_list_choice_radio_to_on_024 = 2131231858;
    public static final int sesl_list_choice_radio_to_on_025 = 2131231859;
    public static final int sesl_list_choice_radio_to_on_026 = 2131231860;
    public static final int sesl_list_divider = 2131231861;
    public static final int sesl_list_go_to_top = 2131231862;
    public static final int sesl_noti_badge = 2131231865;
    public static final int sesl_progress = 2131231867;
    public static final int sesl_progress_bar = 2131231868;
    /**
     * At 2131231869, this comes just ahead of the indeterminate sizes because "horizontal" sorts
     * before "indeterminate". The sizes then take the even values 2131231870 through 2131231878,
     * interleaved with their transition fields from the static block.
     */
    public static final int sesl_progress_bar_horizontal_large = 2131231869;
    public static final int sesl_progress_bar_indeterminate_large = 2131231870;
    public static final int sesl_progress_bar_indeterminate_medium = 2131231872;
    public static final int sesl_progress_bar_indeterminate_small = 2131231874;
    public static final int sesl_progress_bar_indeterminate_xlarge = 2131231876;
    public static final int sesl_progress_bar_indeterminate_xsmall = 2131231878;
    public static final int sesl_progress_horizontal = 2131231881;
    public static final int sesl_progress_indeterminate_horizontal = 2131231882;
    public static final int sesl_scrollbar_handle = 2131231883;
    public static final int sesl_scrollbar_handle_alpha = 2131231884;
    public static final int sesl_scrollbar_handle_mtrl_alpha = 2131231885;
    public static final int sesl_scrubber_control_off_disabled_alpha = 2131231887;
    public static final int sesl_scrubber_progress_horizontal = 2131231888;
    public static final int sesl_seek_bar_background_borderless = 2131231890;
    public static final int sesl_seekbar_thumb_pressed_to_unpressed = 2131231892;
    public static final int sesl_seekbar_thumb_pressed_to_unpressed_anim = 2131231893;
    public static final int sesl_seekbar_thumb_unpressed_to_pressed = 2131231894;
    public static final int sesl_seekbar_thumb_unpressed_to_pressed_anim = 2131231895;
    public static final int sesl_spinner_background = 2131231896;
    public static final int sesl_spinner_background_mask = 2131231897;
    public static final int sesl_spinner_checked_ic_selector = 2131231898;
    public static final int sesl_spinner_icon = 2131231899;
    public static final int sesl_spinner_icon_check = 2131231900;
    public static final int sesl_spinner_icon_disabled = 2131231901;
    public static final int sesl_spinner_icon_selector = 2131231902;
    public static final int sesl_swipe_refresh_dot = 2131231907;
    public static final int sesl_switch_background = 2131231908;
    /**
     * The sesl_switch set has separate thumb_off/thumb_on (2131231911/2131231912) and
     * track_off/track_on (2131231916/2131231917) fields. The sesl4_switch set above has track_off
     * but no thumb_off, thumb_on or track_on field, so the two families differ in their members as
     * well as their prefixes.
     */
    public static final int sesl_switch_thumb_disabled_off = 2131231909;
    public static final int sesl_switch_thumb_disabled_on = 2131231910;
    public static final int sesl_switch_thumb_off = 2131231911;
    public static final int sesl_switch_thumb_on = 2131231912;
    public static final int sesl_switch_thumb_selector = 2131231913;
    public static final int sesl_switch_track_disabled_off = 2131231914;
    public static final int sesl_switch_track_disabled_on = 2131231915;
    public static final int sesl_switch_track_off = 2131231916;
    public static final int sesl_switch_track_on = 2131231917;
    public static final int sesl_switch_track_selector = 2131231918;
    public static final int sesl_switchbar_background = 2131231919;
    public static final int sesl_tab_n_badge = 2131231920;
    public static final int sesl_tab_n_badge_mtrl = 2131231921;
    public static final int sesl_tablayout_maintab_indicator_opentheme_background = 2131231922;
    public static final int sesl_tablayout_subtab_indicator_ripple = 2131231925;
    public static final int sesl_tablayout_subtab_indicator_shape = 2131231926;
    public static final int sesl_tabs_default_indicator = 2131231927;
    public static final int sesl_text_cursor = 2131231928;
    /**
     * The handle fields alternate base and _alpha: left is 2131231929 and left_alpha is
     * 2131231930, and so on up to right_alpha at 2131231934. Each _alpha value is one above its
     * base.
     */
    public static final int sesl_text_select_handle_left = 2131231929;
    public static final int sesl_text_select_handle_left_alpha = 2131231930;
    public static final int sesl_text_select_handle_middle = 2131231931;
    public static final int sesl_text_select_handle_middle_alpha = 2131231932;
    public static final int sesl_text_select_handle_right = 2131231933;
    public static final int sesl_text_select_handle_right_alpha = 2131231934;
    public static final int sesl_textfield_activated_alpha = 2131231935;
    public static final int sesl_textfield_default_alpha = 2131231936;
    /**
     * The toast frame (2131231937) and tooltip background (2131231938) are followed by
     * sesl_top_left_round and sesl_top_right_round at 2131231939 and 2131231940, both set in the
     * static block. sesl_vector_drawable_progress then resumes the inline sequence at 2131231941.
     */
    public static final int sesl_toast_frame_mtrl = 2131231937;
    public static final int sesl_tooltip_background = 2131231938;
    public static final int sesl_vector_drawable_progress = 2131231941;
    public static final int sesl_vector_drawable_progress_indeterminate_horizontal = 2131231942;
    public static final int sesl_vertical_bar_alpha = 2131231943;
    /**
     * At 2131231953, this is 10 above sesl_vertical_bar_alpha (2131231943), so the 9 values
     * between them have no field.
     */
    public static final int test_level_drawable = 2131231953;
    public static final int tooltip_frame_dark = 2131231956;
    /**
     * This is the largest value in the class, 2131231957. It stays below Integer.MAX_VALUE
     * (2147483647) by 16,251,690, so adding more than that to it wraps to a negative int.
     */
    public static final int tooltip_frame_light = 2131231957;

    static {
        // Runs once, when the class is initialized, for example on the first read of a blank-final
        // field from another class. Before this block completes, these fields hold the default 0.
        // The assignments do not depend on each other, so their order here has no effect, but each
        // blank final declared above must be assigned exactly once.
        ic_oui_back = 2131231244;
        ic_oui_close = 2131231253;
        ic_oui_drawer = 2131231258;
        ic_oui_voice = 2131231388;
        sesl4_color_picker_tab_selector_bg = 2131231738;
        sesl4_list_selector = 2131231742;
        sesl4_menu_popup_background = 2131231743;
        sesl4_scrubber_control_anim = 2131231747;
        sesl4_scrubber_progress_vertical = 2131231750;
        sesl4_split_seekbar_background_progress = 2131231754;
        sesl4_tablayout_subtab_indicator_background = 2131231763;
        sesl_action_bar_item_background = 2131231769;
        sesl_bottom_left_round = 2131231771;
        sesl_bottom_right_round = 2131231772;
        sesl_color_picker_gradient_seekbar_drawable = 2131231794;
        sesl_color_picker_gradient_wheel_cursor = 2131231795;
        sesl_color_picker_opacity_seekbar = 2131231799;
        sesl_color_picker_seekbar_cursor = 2131231801;
        sesl_color_picker_tab_selector_bg = 2131231806;
        sesl_color_picker_used_color_item_slot = 2131231807;
        sesl_color_swatch_view_cursor = 2131231808;
        sesl_color_swatch_view_cursor_gray = 2131231809;
        sesl_color_swatch_view_cursor_gray_old = 2131231810;
        sesl_color_swatch_view_cursor_old = 2131231811;
        sesl_dialog_btn_show_button_shapes_background = 2131231820;
        sesl_divider_vertical = 2131231826;
        sesl_ic_menu_overflow = 2131231840;
        sesl_index_bar_bg = 2131231843;
        sesl_index_bar_textmode_bg = 2131231844;
        sesl_index_bar_textmode_thumb_shape = 2131231845;
        sesl_index_bar_thumb_shape = 2131231846;
        sesl_list_selector = 2131231863;
        sesl_menu_popup_background = 2131231864;
        sesl_pen_block_selection = 2131231866;
        sesl_progress_bar_indeterminate_large_transition = 2131231871;
        sesl_progress_bar_indeterminate_medium_transition = 2131231873;
        sesl_progress_bar_indeterminate_small_transition = 2131231875;
        sesl_progress_bar_indeterminate_xlarge_transition = 2131231877;
        sesl_progress_bar_indeterminate_xsmall_transition = 2131231879;
        sesl_progress_expand = 2131231880;
        sesl_scrubber_control_anim = 2131231886;
        sesl_scrubber_progress_vertical = 2131231889;
        sesl_seekbar_background_borderless_expand = 2131231891;
        sesl_split_seekbar_background_progress = 2131231903;
        sesl_split_seekbar_primary_progress = 2131231904;
        sesl_split_seekbar_vertical_bar = 2131231905;
        sesl_swipe_refresh_animated = 2131231906;
        sesl_tablayout_maintab_touch_background = 2131231923;
        sesl_tablayout_subtab_indicator_background = 2131231924;
        sesl_top_left_round = 2131231939;
        sesl_top_right_round = 2131231940;
    }
}

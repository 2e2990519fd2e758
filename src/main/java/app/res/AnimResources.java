/*
 * Maps animation and interpolator resource names to int identifiers, one public static field each,
 * for code elsewhere to pass wherever a resource identifier is expected. The fields are listed in
 * alphabetical order and their values rise in that same order, but not one after another: some
 * runs skip values. Each field except oui_splash_animation has a literal initializer, so it is a
 * compile-time constant that javac copies into every class that reads it. oui_splash_animation is
 * a blank final set in the static block, so readers load it from this class when the class is
 * initialized.
 */
package app.res;

/**
 * Declared final and holding only static fields, so callers use the fields directly, as in
 * AnimResources.abc_fade_in, and never need an instance.
 */
public final class AnimResources {

    /**
     * Because this initializer is a constant expression, classes that read the field keep their
     * own copy of 2130771968; changing the number here only reaches them once they are recompiled
     * too.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The values jump from 2130771979 (abc_tooltip_exit) to 2130771983, leaving three numbers
     * unused, so an identifier cannot be worked out by adding an offset to an earlier field.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;
    /**
     * The six radio entries run from 2130771989 to 2130771994, with a dot group, an outer ring and
     * an outer ring path for each of the on and off directions.
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;
    public static final int design_bottom_sheet_slide_in = 2130771995;
    public static final int design_bottom_sheet_slide_out = 2130771996;
    public static final int design_snackbar_in = 2130771997;
    public static final int design_snackbar_out = 2130771998;
    /**
     * Another jump: from 2130771998 (design_snackbar_out) to 2130772007, so nine numbers go unused
     * before this entry.
     */
    public static final int fragment_fast_out_extra_slow_in = 2130772007;
    /**
     * The values jump again from 2130772007 to 2130772022.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772022;
    public static final int mtrl_bottom_sheet_slide_out = 2130772023;
    public static final int mtrl_card_lowers_interpolator = 2130772024;
    /**
     * A blank final with no initializer, so it is not a constant expression; Java requires exactly
     * one assignment, given in the static block below, or the class will not compile.
     */
    public static final int oui_splash_animation;
    /**
     * After mtrl_card_lowers_interpolator at 2130772024 the listed values resume at 2130772047;
     * the one number in between that this class uses, 2130772025, goes to oui_splash_animation
     * through the static block.
     */
    public static final int sesl4_seekbar_thumb_pressed_to_unpressed_thumb_anim = 2130772047;
    public static final int sesl4_seekbar_thumb_unpressed_to_pressed_thumb_anim = 2130772048;
    public static final int sesl_bottom_menu_popup_enter = 2130772049;
    public static final int sesl_bottom_menu_popup_exit = 2130772050;
    public static final int sesl_checkbox_to_checked_check_mark_anim = 2130772051;
    public static final int sesl_checkbox_to_checked_circle_fill_anim = 2130772052;
    public static final int sesl_checkbox_to_checked_circle_outline_anim = 2130772053;
    public static final int sesl_checkbox_to_unchecked_check_mark_anim = 2130772054;
    public static final int sesl_checkbox_to_unchecked_circle_fill_anim = 2130772055;
    public static final int sesl_checkbox_to_unchecked_circle_outline_anim = 2130772056;
    public static final int sesl_date_picker_fade_in = 2130772057;
    public static final int sesl_date_picker_fade_out = 2130772058;
    public static final int sesl_dialog_enter = 2130772059;
    public static final int sesl_dialog_exit = 2130772060;
    /**
     * The easing entries draw on the same number sequence as the animations around them, at
     * 2130772061 and 2130772062, in their alphabetical place.
     */
    public static final int sesl_easing_sine_in_out_80 = 2130772061;
    public static final int sesl_easing_sine_in_out_90 = 2130772062;
    /**
     * Each size group from xsmall to xlarge has the same seven entries, a path and a translatex
     * for lines one to three plus a translatex for line four, so the group here covers 2130772063
     * to 2130772069.
     */
    public static final int sesl_large_line1_group5_path_6 = 2130772063;
    public static final int sesl_large_line1_group5_translatex_4 = 2130772064;
    public static final int sesl_large_line2_group5_path_10 = 2130772065;
    public static final int sesl_large_line2_group5_translatex_8 = 2130772066;
    public static final int sesl_large_line3_group5_path_14 = 2130772067;
    public static final int sesl_large_line3_group5_translatex_12 = 2130772068;
    public static final int sesl_large_line4_group5_translatex_16 = 2130772069;
    public static final int sesl_list_checkbox_to_checked_check_mark_anim = 2130772070;
    public static final int sesl_list_checkbox_to_checked_circle_fill_anim = 2130772071;
    public static final int sesl_list_checkbox_to_checked_circle_outline_anim = 2130772072;
    public static final int sesl_list_checkbox_to_unchecked_check_mark_anim = 2130772073;
    public static final int sesl_list_checkbox_to_unchecked_circle_fill_anim = 2130772074;
    public static final int sesl_list_checkbox_to_unchecked_circle_outline_anim = 2130772075;
    public static final int sesl_list_popup_enter = 2130772076;
    public static final int sesl_list_popup_exit = 2130772077;
    public static final int sesl_medium_line1_group5_path_6 = 2130772078;
    public static final int sesl_medium_line1_group5_translatex_4 = 2130772079;
    public static final int sesl_medium_line2_group5_path_10 = 2130772080;
    public static final int sesl_medium_line2_group5_translatex_8 = 2130772081;
    public static final int sesl_medium_line3_group5_path_14 = 2130772082;
    public static final int sesl_medium_line3_group5_translatex_12 = 2130772083;
    public static final int sesl_medium_line4_group5_translatex_16 = 2130772084;
    public static final int sesl_menu_popup_enter = 2130772085;
    public static final int sesl_menu_popup_exit = 2130772086;
    /**
     * The indeterminate progress block runs without gaps from 2130772087 to 2130772101;
     * circle_anim1 through circle_anim9 are consecutive, so circle_anim5 is 2130772088 + 4 =
     * 2130772092.
     */
    public static final int sesl_progress_indeterminate_base = 2130772087;
    public static final int sesl_progress_indeterminate_circle_anim1 = 2130772088;
    public static final int sesl_progress_indeterminate_circle_anim2 = 2130772089;
    public static final int sesl_progress_indeterminate_circle_anim3 = 2130772090;
    public static final int sesl_progress_indeterminate_circle_anim4 = 2130772091;
    public static final int sesl_progress_indeterminate_circle_anim5 = 2130772092;
    public static final int sesl_progress_indeterminate_circle_anim6 = 2130772093;
    public static final int sesl_progress_indeterminate_circle_anim7 = 2130772094;
    public static final int sesl_progress_indeterminate_circle_anim8 = 2130772095;
    public static final int sesl_progress_indeterminate_circle_anim9 = 2130772096;
    public static final int sesl_progress_indeterminate_circle_interpolator1 = 2130772097;
    public static final int sesl_progress_indeterminate_circle_interpolator2 = 2130772098;
    public static final int sesl_progress_indeterminate_horizontal_rect1 = 2130772099;
    public static final int sesl_progress_indeterminate_horizontal_rect2 = 2130772100;
    public static final int sesl_progress_indeterminate_rot = 2130772101;
    /**
     * The eight radio entries cover four parts, inner and outline each as a plain and a group
     * anim, for both the off and on directions, from 2130772102 to 2130772109.
     */
    public static final int sesl_radio_to_off_circle_inner_anim = 2130772102;
    public static final int sesl_radio_to_off_circle_inner_group_anim = 2130772103;
    public static final int sesl_radio_to_off_circle_outline_anim = 2130772104;
    public static final int sesl_radio_to_off_circle_outline_group_anim = 2130772105;
    public static final int sesl_radio_to_on_circle_inner_anim = 2130772106;
    public static final int sesl_radio_to_on_circle_inner_group_anim = 2130772107;
    public static final int sesl_radio_to_on_circle_outline_anim = 2130772108;
    public static final int sesl_radio_to_on_circle_outline_group_anim = 2130772109;
    /**
     * These two seekbar thumb names also appear above with the sesl4 prefix at 2130772047 and
     * 2130772048, but they are separate fields with their own values, 2130772110 and 2130772111.
     */
    public static final int sesl_seekbar_thumb_pressed_to_unpressed_thumb_anim = 2130772110;
    public static final int sesl_seekbar_thumb_unpressed_to_pressed_thumb_anim = 2130772111;
    public static final int sesl_small_line1_group5_path_6 = 2130772112;
    public static final int sesl_small_line1_group5_translatex_4 = 2130772113;
    public static final int sesl_small_line2_group5_path_10 = 2130772114;
    public static final int sesl_small_line2_group5_translatex_8 = 2130772115;
    public static final int sesl_small_line3_group5_path_14 = 2130772116;
    public static final int sesl_small_line3_group5_translatex_12 = 2130772117;
    public static final int sesl_small_line4_group5_translatex_16 = 2130772118;
    /**
     * Swipe refresh anim1 to anim9 are consecutive from 2130772119 to 2130772127, so animN is
     * 2130772118 + N, and the two interpolators follow at 2130772128 and 2130772129.
     */
    public static final int sesl_swipe_refresh_anim1 = 2130772119;
    public static final int sesl_swipe_refresh_anim2 = 2130772120;
    public static final int sesl_swipe_refresh_anim3 = 2130772121;
    public static final int sesl_swipe_refresh_anim4 = 2130772122;
    public static final int sesl_swipe_refresh_anim5 = 2130772123;
    public static final int sesl_swipe_refresh_anim6 = 2130772124;
    public static final int sesl_swipe_refresh_anim7 = 2130772125;
    public static final int sesl_swipe_refresh_anim8 = 2130772126;
    public static final int sesl_swipe_refresh_anim9 = 2130772127;
    public static final int sesl_swipe_refresh_interpolator = 2130772128;
    public static final int sesl_swipe_refresh_interpolator2 = 2130772129;
    public static final int sesl_tooltip_enter = 2130772130;
    public static final int sesl_tooltip_exit = 2130772131;
    public static final int sesl_xlarge_line1_group5_path_6 = 2130772132;
    public static final int sesl_xlarge_line1_group5_translatex_4 = 2130772133;
    public static final int sesl_xlarge_line2_group5_path_10 = 2130772134;
    public static final int sesl_xlarge_line2_group5_translatex_8 = 2130772135;
    public static final int sesl_xlarge_line3_group5_path_14 = 2130772136;
    public static final int sesl_xlarge_line3_group5_translatex_12 = 2130772137;
    public static final int sesl_xlarge_line4_group5_translatex_16 = 2130772138;
    public static final int sesl_xsmall_line1_group5_path_6 = 2130772139;
    public static final int sesl_xsmall_line1_group5_translatex_4 = 2130772140;
    public static final int sesl_xsmall_line2_group5_path_10 = 2130772141;
    public static final int sesl_xsmall_line2_group5_translatex_8 = 2130772142;
    public static final int sesl_xsmall_line3_group5_path_14 = 2130772143;
    public static final int sesl_xsmall_line3_group5_translatex_12 = 2130772144;
    public static final int sesl_xsmall_line4_group5_translatex_16 = 2130772145;
    /**
     * This is the highest value in the class, 2130772146; no two fields share a value, so code
     * that compares identifiers can tell every entry apart.
     */
    public static final int sine_in_out_70 = 2130772146;

    // Assigned here so the value is not inlined as a compile-time constant
    static {
        // The value 2130772025 falls in the gap between 2130772024 and 2130772047, matching the
        // field's alphabetical place between mtrl_card_lowers_interpolator and the sesl4 entries,
        // so it collides with no other field.
        oui_splash_animation = 2130772025;
    }
}

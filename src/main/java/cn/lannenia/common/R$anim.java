/*
 * Maps each animation resource name to the int ID that Android animation lookups such as
 * AnimationUtils.loadAnimation take, held as public static final fields on a class that is never
 * instantiated. The fields are compile-time constants, so javac copies their values into each
 * class that reads them. A changed value here reaches a caller only when that caller is
 * recompiled. Each value must agree with the packaged resource table, or a lookup finds another
 * resource or throws Resources.NotFoundException.
 */
package cn.lannenia.common;

public final class R$anim {
    /**
     * Values rise in step with the names in alphabetical order: abc_fade_in is 2130771968 and
     * abc_fade_out, next by name, is 2130771969. Because each initializer is a constant
     * expression, these fields can also serve as switch case labels.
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
     * The run breaks here: abc_tooltip_exit is 2130771979 and this field is 2130771989. No field
     * of this class holds the nine values between them, so no ID should be computed from another
     * by adding an offset.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772000;
    public static final int design_bottom_sheet_slide_in = 2130772001;
    public static final int design_bottom_sheet_slide_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    public static final int dialog_enter_anim = 2130772005;
    public static final int dialog_exit_anim = 2130772006;
    public static final int fragment_fast_out_extra_slow_in = 2130772007;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772008;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772009;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772010;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772011;
    public static final int m3_bottom_sheet_slide_in = 2130772012;
    public static final int m3_bottom_sheet_slide_out = 2130772013;
    public static final int m3_motion_fade_enter = 2130772014;
    public static final int m3_motion_fade_exit = 2130772015;
    public static final int m3_side_sheet_slide_in = 2130772016;
    public static final int m3_side_sheet_slide_out = 2130772017;
    /**
     * Every value in this class is distinct, and none falls in the ranges used by R$animator,
     * R$array, R$bool or R$drawable, so an ID passed to the wrong kind of lookup matches no entry
     * of those classes.
     */
    public static final int matisse_anim_empty = 2130772018;
    public static final int mtrl_bottom_sheet_slide_in = 2130772019;
    public static final int mtrl_bottom_sheet_slide_out = 2130772020;
    public static final int mtrl_card_lowers_interpolator = 2130772021;
    public static final int picker_anim_in = 2130772022;
    public static final int picker_anim_up = 2130772023;
    public static final int picker_fade_in = 2130772024;
    public static final int picker_fade_out = 2130772025;
    public static final int picker_hide2bottom = 2130772026;
    public static final int picker_show2bottom = 2130772027;
    public static final int picker_top_in = 2130772028;
    public static final int picker_top_out = 2130772029;
    public static final int slide_in_left = 2130772030;
    public static final int slide_in_right = 2130772031;
    public static final int slide_out_left = 2130772032;
    public static final int slide_out_right = 2130772033;

    /**
     * Private and empty, so the class is only a holder for its static fields.
     */
    private R$anim() {
    }
}

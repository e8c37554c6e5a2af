/*
 * Holds integer identifiers for the application's animation resources, one public static final int
 * per resource, which Android code passes to the APIs that load or run an animation by ID. Each
 * value follows the packed resource ID layout: the high byte 0x7f marks the app package, the next
 * byte 0x01 is the type and is shared by every constant here, and the low 16 bits are the entry
 * index. The class has no state and no methods and serves only as a namespace.
 */
package cn.lannenia.im;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it, and a changed value reaches those callers only after they are recompiled.
 */
public final class R$anim {
  /**
   * This constant holds entry 0 of type 0x01, the lowest value in this class.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * The entry index jumps from 0x000b to 0x0012 here and skips again before 0x0015, so the IDs are
   * not a dense sequence and none can be worked out by adding an offset to a neighbour.
   */
  public static final int anim_right_in = 0x7f010012;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;

  public static final int design_bottom_sheet_slide_in = 0x7f010021;

  public static final int design_bottom_sheet_slide_out = 0x7f010022;

  public static final int design_snackbar_in = 0x7f010023;

  public static final int design_snackbar_out = 0x7f010024;

  public static final int dialog_enter_anim = 0x7f010025;

  public static final int dialog_exit_anim = 0x7f010026;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010027;

  public static final int linear_indeterminate_line1_head_interpolator = 0x7f010028;

  public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010029;

  public static final int linear_indeterminate_line2_head_interpolator = 0x7f01002a;

  public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01002b;

  public static final int m3_bottom_sheet_slide_in = 0x7f01002c;

  public static final int m3_bottom_sheet_slide_out = 0x7f01002d;

  public static final int m3_motion_fade_enter = 0x7f01002e;

  public static final int m3_motion_fade_exit = 0x7f01002f;

  public static final int m3_side_sheet_slide_in = 0x7f010030;

  public static final int m3_side_sheet_slide_out = 0x7f010031;

  public static final int matisse_anim_empty = 0x7f010032;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010033;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010034;

  public static final int mtrl_card_lowers_interpolator = 0x7f010035;

  public static final int picker_anim_in = 0x7f010036;

  public static final int picker_anim_up = 0x7f010037;

  public static final int picker_fade_in = 0x7f010038;

  public static final int picker_fade_out = 0x7f010039;

  public static final int picker_hide2bottom = 0x7f01003a;

  public static final int picker_show2bottom = 0x7f01003b;

  public static final int picker_top_in = 0x7f01003c;

  public static final int picker_top_out = 0x7f01003d;

  public static final int slide_in_left = 0x7f01003e;

  public static final int slide_in_right = 0x7f01003f;

  public static final int slide_out_left = 0x7f010040;

  public static final int slide_out_right = 0x7f010041;

  /**
   * The private constructor blocks instantiation, so all access goes through the static fields.
   */
  private R$anim() {}
}

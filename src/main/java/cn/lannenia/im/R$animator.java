/*
 * Maps the application's animator resources to integer IDs with the same packed layout as the
 * animation constants, but with type byte 0x02, so no ID here can equal one from the animation
 * set. It has no state and no behaviour beyond these fixed values.
 */
package cn.lannenia.im;

public final class R$animator {
  /**
   * The first entry index here is 0x0003, not zero, so code must not take the lowest value as the
   * start of the range or count from it.
   */
  public static final int design_appbar_state_list_animator = 0x7f020003;

  public static final int design_fab_hide_motion_spec = 0x7f020004;

  public static final int design_fab_show_motion_spec = 0x7f020005;

  public static final int fragment_close_enter = 0x7f020006;

  public static final int fragment_close_exit = 0x7f020007;

  public static final int fragment_fade_enter = 0x7f020008;

  public static final int fragment_fade_exit = 0x7f020009;

  public static final int fragment_open_enter = 0x7f02000a;

  public static final int fragment_open_exit = 0x7f02000b;

  public static final int m3_appbar_state_list_animator = 0x7f02000c;

  public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000d;

  public static final int m3_btn_state_list_anim = 0x7f02000e;

  public static final int m3_card_elevated_state_list_anim = 0x7f02000f;

  public static final int m3_card_state_list_anim = 0x7f020010;

  public static final int m3_chip_state_list_anim = 0x7f020011;

  public static final int m3_elevated_chip_state_list_anim = 0x7f020012;

  public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020013;

  public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020014;

  public static final int m3_extended_fab_hide_motion_spec = 0x7f020015;

  public static final int m3_extended_fab_show_motion_spec = 0x7f020016;

  public static final int m3_extended_fab_state_list_animator = 0x7f020017;

  public static final int mtrl_btn_state_list_anim = 0x7f020018;

  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020019;

  public static final int mtrl_card_state_list_anim = 0x7f02001a;

  public static final int mtrl_chip_state_list_anim = 0x7f02001b;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02001c;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001d;

  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001e;

  public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001f;

  public static final int mtrl_extended_fab_state_list_animator = 0x7f020020;

  public static final int mtrl_fab_hide_motion_spec = 0x7f020021;

  public static final int mtrl_fab_show_motion_spec = 0x7f020022;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020023;

  public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020024;

  /**
   * The private constructor blocks instantiation, and callers read these values inlined at compile
   * time rather than through an object.
   */
  private R$animator() {}
}

/*
 * Declares a final class that holds only 391 public static final int constants and no methods or
 * other state. The values run from 0x7f0803f9 up to 0x7f08057f, and each field is exactly one more
 * than the field before it. Because the values strictly increase, no two names share a value.
 * Every value keeps the same upper part, 0x7f08, and the leading hex digit 7 leaves the sign bit
 * clear, so all the values are positive ints.
 */
package cn.lannenia.peanut;

/**
 * This file is an excerpt of a larger generated resource class. It declares drawable resource IDs
 * in the range shown here; the other parts of the class hold the remaining resource IDs.
 */
public final class R$drawable {
  /**
   * This field holds the lowest value in the run. A field's value is 0x7f0803f9 plus its position
   * counted from zero in declaration order. For example, the field at position 2,
   * exomedia_default_controls_text_background, holds 0x7f0803f9 + 2 = 0x7f0803fb.
   */
  public static final int exclusive_recommend_time_limite_header = 0x7f0803f9;

  /**
   * Nine exomedia_ fields follow back to back, from 0x7f0803fa through 0x7f080402. The prefix only
   * groups the names: their values continue the single shared sequence and are not numbered
   * separately.
   */
  public static final int exomedia_default_controls_interactive_background = 0x7f0803fa;

  public static final int exomedia_default_controls_text_background = 0x7f0803fb;

  public static final int exomedia_ic_fast_forward_white = 0x7f0803fc;

  public static final int exomedia_ic_pause_white = 0x7f0803fd;

  public static final int exomedia_ic_play_arrow_white = 0x7f0803fe;

  public static final int exomedia_ic_rewind_white = 0x7f0803ff;

  /**
   * Here the increment carries across a hex digit: 0x7f0803ff plus one is 0x7f080400. The low
   * digits roll over, while the 0x7f08 upper part stays the same for every field in the class.
   */
  public static final int exomedia_ic_skip_next_white = 0x7f080400;

  public static final int exomedia_ic_skip_previous_white = 0x7f080401;

  public static final int exomedia_leanback_ripple_selector = 0x7f080402;

  public static final int face_user = 0x7f080403;

  public static final int find_star_bg = 0x7f080404;

  public static final int fj_img_pk_jdt = 0x7f080405;

  public static final int fj_img_shouqi_s = 0x7f080406;

  public static final int fj_img_shouqi_x = 0x7f080407;

  public static final int float_watch_img = 0x7f080408;

  /**
   * There are seven fsm_mgp_ fields, from 0x7f080409 to 0x7f08040f. The next field,
   * funny_bg_match_ing, carries over to 0x7f080410.
   */
  public static final int fsm_mgp_game_continue_wait_btn = 0x7f080409;

  public static final int fsm_mgp_game_loading_bg = 0x7f08040a;

  public static final int fsm_mgp_game_loading_progress = 0x7f08040b;

  public static final int fsm_mgp_game_loading_progress_bg = 0x7f08040c;

  public static final int fsm_mgp_game_loading_retry_btn = 0x7f08040d;

  public static final int fsm_mgp_game_running_sud_test_logo = 0x7f08040e;

  public static final int fsm_mgp_progress_indeterminate_horizontal = 0x7f08040f;

  /**
   * The twelve funny_ fields span 0x7f080410 to 0x7f08041b. The difference of 11 between the ends
   * matches 12 fields, so there are no gaps inside the group.
   */
  public static final int funny_bg_match_ing = 0x7f080410;

  public static final int funny_bg_voice = 0x7f080411;

  public static final int funny_bg_voice_man = 0x7f080412;

  public static final int funny_find_play_with_ta = 0x7f080413;

  public static final int funny_icon_online = 0x7f080414;

  public static final int funny_img_avatar_top = 0x7f080415;

  public static final int funny_img_avatar_top_man = 0x7f080416;

  public static final int funny_img_match_txt = 0x7f080417;

  public static final int funny_img_triangle = 0x7f080418;

  public static final int funny_make_friend_item_bg = 0x7f080419;

  public static final int funny_make_friend_online = 0x7f08041a;

  public static final int funny_make_friend_voice_center_img = 0x7f08041b;

  /**
   * The four game_ fields occupy 0x7f08041c to 0x7f08041f. game_hgt_bg sits among them and is not
   * next to the hgt_ fields, which begin at 0x7f080441.
   */
  public static final int game_back = 0x7f08041c;

  public static final int game_bg_music = 0x7f08041d;

  public static final int game_help = 0x7f08041e;

  public static final int game_hgt_bg = 0x7f08041f;

  public static final int gd_tag_ydgd = 0x7f080420;

  /**
   * The twenty-five gift_ fields run from 0x7f080421 to 0x7f080439. Adding a field by hand inside
   * this range would mean shifting every later value up by one. Otherwise the one-step sequence
   * breaks and the new value collides with an existing field.
   */
  public static final int gift_bg_top_r12 = 0x7f080421;

  public static final int gift_count_arrow = 0x7f080422;

  public static final int gift_coupons_price_bg = 0x7f080423;

  public static final int gift_icon_holder = 0x7f080424;

  public static final int gift_img_j_m = 0x7f080425;

  public static final int gift_img_j_m_w = 0x7f080426;

  public static final int gift_img_j_x = 0x7f080427;

  public static final int gift_indicator_normal = 0x7f080428;

  public static final int gift_indicator_selected = 0x7f080429;

  public static final int gift_line = 0x7f08042a;

  public static final int gift_many_times_bg = 0x7f08042b;

  public static final int gift_preview_send = 0x7f08042c;

  public static final int gift_preview_wait = 0x7f08042d;

  public static final int gift_title_bg = 0x7f08042e;

  public static final int gift_tj = 0x7f08042f;

  public static final int gift_top_send_info_bg = 0x7f080430;

  public static final int gift_wall_big_bother = 0x7f080431;

  public static final int gift_wall_filter_bg = 0x7f080432;

  public static final int gift_wall_item_bg = 0x7f080433;

  public static final int gift_wall_light_nor = 0x7f080434;

  public static final int gift_wall_light_sel = 0x7f080435;

  public static final int gift_wall_reward_bg = 0x7f080436;

  public static final int gift_wall_search_position = 0x7f080437;

  public static final int gift_wall_sender_bg = 0x7f080438;

  public static final int gift_wall_top_bg = 0x7f080439;

  public static final int gradient_00000000_33000000 = 0x7f08043a;

  public static final int graffiti_cx = 0x7f08043b;

  public static final int graffiti_de = 0x7f08043c;

  public static final int gray_radius = 0x7f08043d;

  public static final int guide_greet_img = 0x7f08043e;

  public static final int guide_publish_small_note = 0x7f08043f;

  public static final int hd_but_play = 0x7f080440;

  /**
   * The twenty hgt_ fields fill 0x7f080441 to 0x7f080454. hd_but_play comes just before them at
   * 0x7f080440, and highlight_header_hint_bg comes just after at 0x7f080455.
   */
  public static final int hgt_but_ddht = 0x7f080441;

  public static final int hgt_but_ddjr = 0x7f080442;

  public static final int hgt_but_ddks = 0x7f080443;

  public static final int hgt_but_gbtd = 0x7f080444;

  public static final int hgt_but_ht = 0x7f080445;

  public static final int hgt_but_jryx = 0x7f080446;

  public static final int hgt_but_katl = 0x7f080447;

  public static final int hgt_but_lkjr = 0x7f080448;

  public static final int hgt_but_qdf = 0x7f080449;

  public static final int hgt_but_xyt = 0x7f08044a;

  public static final int hgt_but_xztm = 0x7f08044b;

  public static final int hgt_icon_correct = 0x7f08044c;

  public static final int hgt_icon_error = 0x7f08044d;

  public static final int hgt_icon_zw_tj = 0x7f08044e;

  public static final int hgt_img_test = 0x7f08044f;

  public static final int hgt_img_ts_bj = 0x7f080450;

  public static final int hgt_img_ts_bj_s = 0x7f080451;

  public static final int hgt_match_room_holder = 0x7f080452;

  public static final int hgt_mvp_bg = 0x7f080453;

  public static final int hgt_test_bg = 0x7f080454;

  public static final int highlight_header_hint_bg = 0x7f080455;

  /**
   * The fourteen home_ fields span 0x7f080456 to 0x7f080463.
   */
  public static final int home_bg = 0x7f080456;

  public static final int home_find_new_friend_img = 0x7f080457;

  public static final int home_icon_close = 0x7f080458;

  public static final int home_icon_hg = 0x7f080459;

  public static final int home_icon_laba = 0x7f08045a;

  public static final int home_icon_live = 0x7f08045b;

  public static final int home_icon_white = 0x7f08045c;

  /**
   * For n from 1 to 5, home_img_n equals 0x7f08045c + n. For example, home_img_3 is 0x7f08045c + 3
   * = 0x7f08045f. home_img_pp follows at 0x7f080462.
   */
  public static final int home_img_1 = 0x7f08045d;

  public static final int home_img_2 = 0x7f08045e;

  public static final int home_img_3 = 0x7f08045f;

  public static final int home_img_4 = 0x7f080460;

  public static final int home_img_5 = 0x7f080461;

  public static final int home_img_pp = 0x7f080462;

  public static final int home_make_friend_enter_img = 0x7f080463;

  /**
   * Forty-seven ic_ fields start here at 0x7f080464 and end with ic_sticky_choose at 0x7f080492.
   * The end values differ by 46, which is one less than the field count.
   */
  public static final int ic_agree_guide = 0x7f080464;

  public static final int ic_arrow_back_black_24 = 0x7f080465;

  public static final int ic_arrow_black_down = 0x7f080466;

  public static final int ic_arrow_black_up = 0x7f080467;

  public static final int ic_arrow_drop_down_white_24dp = 0x7f080468;

  public static final int ic_audio_pause = 0x7f080469;

  public static final int ic_audio_pause_girl = 0x7f08046a;

  public static final int ic_audio_play = 0x7f08046b;

  public static final int ic_audio_play_girl = 0x7f08046c;

  public static final int ic_check_white_18dp = 0x7f08046d;

  public static final int ic_clear_black_24 = 0x7f08046e;

  public static final int ic_clock_black_24dp = 0x7f08046f;

  public static final int ic_copy_gray = 0x7f080470;

  public static final int ic_copy_yellow = 0x7f080471;

  public static final int ic_create_room = 0x7f080472;

  public static final int ic_create_room_arrow_right_black = 0x7f080473;

  public static final int ic_empty_dracula = 0x7f080474;

  public static final int ic_empty_zhihu = 0x7f080475;

  public static final int ic_filter_down = 0x7f080476;

  public static final int ic_filter_nor = 0x7f080477;

  public static final int ic_filter_up = 0x7f080478;

  public static final int ic_gif = 0x7f080479;

  public static final int ic_guard_exclusive_effect = 0x7f08047a;

  public static final int ic_guard_exclusive_medal = 0x7f08047b;

  public static final int ic_guard_exclusive_seat = 0x7f08047c;

  public static final int ic_guard_sofa = 0x7f08047d;

  public static final int ic_keyboard_black_24dp = 0x7f08047e;

  public static final int ic_m3_chip_check = 0x7f08047f;

  /**
   * This is another digit carry: ic_m3_chip_check holds 0x7f08047f, so this field becomes
   * 0x7f080480.
   */
  public static final int ic_m3_chip_checked_circle = 0x7f080480;

  public static final int ic_m3_chip_close = 0x7f080481;

  public static final int ic_mtrl_checked_circle = 0x7f080482;

  public static final int ic_mtrl_chip_checked_black = 0x7f080483;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080484;

  public static final int ic_mtrl_chip_close_circle = 0x7f080485;

  public static final int ic_photo_camera_white_24dp = 0x7f080486;

  public static final int ic_pk_blue = 0x7f080487;

  public static final int ic_pk_left_arrow = 0x7f080488;

  public static final int ic_pk_red = 0x7f080489;

  public static final int ic_pk_right_arrow = 0x7f08048a;

  public static final int ic_pk_seek = 0x7f08048b;

  public static final int ic_play_circle_outline_white_48dp = 0x7f08048c;

  public static final int ic_preview_radio_off = 0x7f08048d;

  public static final int ic_preview_radio_on = 0x7f08048e;

  public static final int ic_room_theme_select = 0x7f08048f;

  public static final int ic_rule_question = 0x7f080490;

  public static final int ic_search_black_24 = 0x7f080491;

  public static final int ic_sticky_choose = 0x7f080492;

  /**
   * The icon_ group is the largest here: 237 fields from 0x7f080493 to 0x7f08057f. Its order is
   * not alphabetical, because icon_accomplish and three icon_sollatix_ fields come before
   * icon_add. So a value cannot be worked out from where a name would sort, only from where the
   * field is declared.
   */
  public static final int icon_accomplish = 0x7f080493;

  public static final int icon_sollatix_img = 0x7f080494;

  public static final int icon_sollatix_text = 0x7f080495;

  public static final int icon_sollatix_voice = 0x7f080496;

  public static final int icon_add = 0x7f080497;

  public static final int icon_add_back = 0x7f080498;

  public static final int icon_add_gift = 0x7f080499;

  public static final int icon_add_play_list = 0x7f08049a;

  public static final int icon_add_topic = 0x7f08049b;

  public static final int icon_add_white = 0x7f08049c;

  /**
   * Each field has a constant initializer, so javac copies its number into every class that reads
   * it instead of loading it at run time. A class compiled against an older value keeps that old
   * number until it is recompiled.
   */
  public static final int icon_app_logo = 0x7f08049d;

  public static final int icon_aready_add = 0x7f08049e;

  public static final int icon_arrow_black = 0x7f08049f;

  public static final int icon_arrow_down_black = 0x7f0804a0;

  public static final int icon_arrow_down_white = 0x7f0804a1;

  public static final int icon_arrow_left_w = 0x7f0804a2;

  public static final int icon_arrow_next = 0x7f0804a3;

  public static final int icon_arrow_right_black = 0x7f0804a4;

  public static final int icon_arrow_right_gray = 0x7f0804a5;

  public static final int icon_arrow_right_home = 0x7f0804a6;

  public static final int icon_arrow_right_white = 0x7f0804a7;

  public static final int icon_arrow_right_white_small = 0x7f0804a8;

  public static final int icon_arrow_top = 0x7f0804a9;

  public static final int icon_arrow_top_black = 0x7f0804aa;

  public static final int icon_arrow_top_white = 0x7f0804ab;

  public static final int icon_arrow_white = 0x7f0804ac;

  public static final int icon_attention_trend = 0x7f0804ad;

  /**
   * These six icon_audio_record fields hold 0x7f0804ae to 0x7f0804b3. Each has a counterpart in
   * the icon_make_audio_ fields further down with the same suffix in the same order, and each
   * counterpart is 0x8d (141) higher. For example, 0x7f0804ae + 0x8d = 0x7f08053b.
   */
  public static final int icon_audio_record = 0x7f0804ae;

  public static final int icon_audio_record_pause = 0x7f0804af;

  public static final int icon_audio_record_play = 0x7f0804b0;

  public static final int icon_audio_record_retry = 0x7f0804b1;

  public static final int icon_audio_record_save = 0x7f0804b2;

  public static final int icon_audio_recording = 0x7f0804b3;

  public static final int icon_auth_dy_or_wb = 0x7f0804b4;

  public static final int icon_auth_success = 0x7f0804b5;

  public static final int icon_auto_chat_up = 0x7f0804b6;

  public static final int icon_auto_chat_up_add = 0x7f0804b7;

  public static final int icon_auto_chat_up_random = 0x7f0804b8;

  /**
   * Every field is a constant expression, so any of them can serve as a case label. Because no two
   * fields share a value, a switch that names any mix of them compiles without a duplicate-label
   * error.
   */
  public static final int icon_avatar_default = 0x7f0804b9;

  public static final int icon_back_white = 0x7f0804ba;

  public static final int icon_bean = 0x7f0804bb;

  public static final int icon_bean_small = 0x7f0804bc;

  public static final int icon_best_luck = 0x7f0804bd;

  public static final int icon_black_bg_close = 0x7f0804be;

  public static final int icon_blind_seat_def = 0x7f0804bf;

  public static final int icon_boy = 0x7f0804c0;

  public static final int icon_camera_white = 0x7f0804c1;

  public static final int icon_cancel_attention = 0x7f0804c2;

  public static final int icon_cancel_button = 0x7f0804c3;

  public static final int icon_cancel_cross = 0x7f0804c4;

  public static final int icon_cannot_checked_lv = 0x7f0804c5;

  public static final int icon_card_follow = 0x7f0804c6;

  public static final int icon_change = 0x7f0804c7;

  public static final int icon_channel_avatar = 0x7f0804c8;

  public static final int icon_chat = 0x7f0804c9;

  public static final int icon_chat_up_but = 0x7f0804ca;

  public static final int icon_check_btn = 0x7f0804cb;

  public static final int icon_checked = 0x7f0804cc;

  public static final int icon_checked_lv = 0x7f0804cd;

  public static final int icon_checked_lv_small = 0x7f0804ce;

  public static final int icon_choose_nor = 0x7f0804cf;

  public static final int icon_choose_sel = 0x7f0804d0;

  public static final int icon_ckbb = 0x7f0804d1;

  public static final int icon_clear_msg_unselector = 0x7f0804d2;

  public static final int icon_clock_black = 0x7f0804d3;

  public static final int icon_close_766551 = 0x7f0804d4;

  public static final int icon_close_gary_pop = 0x7f0804d5;

  public static final int icon_close_gray = 0x7f0804d6;

  public static final int icon_close_room = 0x7f0804d7;

  public static final int icon_close_white = 0x7f0804d8;

  public static final int icon_close_white_board = 0x7f0804d9;

  public static final int icon_close_yellow = 0x7f0804da;

  public static final int icon_closed_gray = 0x7f0804db;

  public static final int icon_comment = 0x7f0804dc;

  public static final int icon_confirm_button = 0x7f0804dd;

  public static final int icon_copy = 0x7f0804de;

  public static final int icon_cp_speed_dating_free = 0x7f0804df;

  public static final int icon_cp_speed_dating_marks = 0x7f0804e0;

  public static final int icon_cp_speed_dating_marks_white = 0x7f0804e1;

  public static final int icon_cp_video_boy = 0x7f0804e2;

  public static final int icon_cp_video_girl = 0x7f0804e3;

  /**
   * The three icon_crown_ fields are consecutive in first, second, third order, at 0x7f0804e4,
   * 0x7f0804e5 and 0x7f0804e6.
   */
  public static final int icon_crown_first = 0x7f0804e4;

  public static final int icon_crown_second = 0x7f0804e5;

  public static final int icon_crown_third = 0x7f0804e6;

  public static final int icon_current_play_music = 0x7f0804e7;

  public static final int icon_del = 0x7f0804e8;

  public static final int icon_del_black = 0x7f0804e9;

  public static final int icon_del_music = 0x7f0804ea;

  public static final int icon_delete = 0x7f0804eb;

  public static final int icon_delete_all = 0x7f0804ec;

  public static final int icon_delete_trend = 0x7f0804ed;

  public static final int icon_dialog_close_white = 0x7f0804ee;

  public static final int icon_dialog_note_close = 0x7f0804ef;

  /**
   * This field carries from 0x7f0804ef to 0x7f0804f0. The value sequence continues unbroken across
   * the boundary.
   */
  public static final int icon_diamond_blue = 0x7f0804f0;

  public static final int icon_diamond_blue_42 = 0x7f0804f1;

  public static final int icon_diamond_small = 0x7f0804f2;

  public static final int icon_disco_game_interaction = 0x7f0804f3;

  public static final int icon_disco_interaction_title = 0x7f0804f4;

  public static final int icon_disco_program = 0x7f0804f5;

  public static final int icon_disco_tab_dance = 0x7f0804f6;

  public static final int icon_disco_tab_interaction = 0x7f0804f7;

  public static final int icon_disco_time = 0x7f0804f8;

  public static final int icon_diy_gift_box_zs = 0x7f0804f9;

  public static final int icon_diy_gift_include_pit = 0x7f0804fa;

  public static final int icon_diy_gift_new = 0x7f0804fb;

  public static final int icon_diy_gift_send_button = 0x7f0804fc;

  public static final int icon_dynamic = 0x7f0804fd;

  public static final int icon_edit_87431a = 0x7f0804fe;

  public static final int icon_edit_black = 0x7f0804ff;

  public static final int icon_edit_gray = 0x7f080500;

  public static final int icon_edit_my_pet_name = 0x7f080501;

  public static final int icon_edit_white = 0x7f080502;

  public static final int icon_edit_wish_gift_number = 0x7f080503;

  public static final int icon_egg_high = 0x7f080504;

  public static final int icon_egg_normal = 0x7f080505;

  public static final int icon_empty_seat_disco_bg = 0x7f080506;

  public static final int icon_fast_message_closed = 0x7f080507;

  public static final int icon_fast_message_expansion = 0x7f080508;

  public static final int icon_first_recharge_close = 0x7f080509;

  public static final int icon_first_recharge_hand = 0x7f08050a;

  public static final int icon_follow_drawable = 0x7f08050b;

  public static final int icon_follow_girl = 0x7f08050c;

  public static final int icon_follow_theme = 0x7f08050d;

  public static final int icon_gift_continuous_send = 0x7f08050e;

  public static final int icon_gift_diamond = 0x7f08050f;

  /**
   * This field carries again: icon_gift_diamond holds 0x7f08050f, and icon_gift_diamond_small
   * becomes 0x7f080510.
   */
  public static final int icon_gift_diamond_small = 0x7f080510;

  public static final int icon_girl = 0x7f080511;

  public static final int icon_grouping_sq = 0x7f080512;

  public static final int icon_grouping_x = 0x7f080513;

  public static final int icon_guard_gold = 0x7f080514;

  /**
   * For N from 1 to 3, icon_guard_list_noN_avatar_dress equals 0x7f080514 + N. So no1 is
   * 0x7f080515 and no3 is 0x7f080517.
   */
  public static final int icon_guard_list_no1_avatar_dress = 0x7f080515;

  public static final int icon_guard_list_no2_avatar_dress = 0x7f080516;

  public static final int icon_guard_list_no3_avatar_dress = 0x7f080517;

  public static final int icon_guard_silver = 0x7f080518;

  public static final int icon_heart_beat = 0x7f080519;

  public static final int icon_heart_beat_blue = 0x7f08051a;

  public static final int icon_heart_sketch = 0x7f08051b;

  public static final int icon_heart_with_line = 0x7f08051c;

  public static final int icon_heat = 0x7f08051d;

  public static final int icon_hello = 0x7f08051e;

  public static final int icon_home_img_pk_failure = 0x7f08051f;

  public static final int icon_home_img_pk_victory = 0x7f080520;

  public static final int icon_home_super_like = 0x7f080521;

  public static final int icon_hot_room = 0x7f080522;

  public static final int icon_hot_room_picker = 0x7f080523;

  public static final int icon_huoyue_bg = 0x7f080524;

  /**
   * Here is a check of the position rule further into the class. This field is at position 300,
   * and 0x7f0803f9 + 300 = 0x7f080525, which matches its value.
   */
  public static final int icon_id_lover = 0x7f080525;

  public static final int icon_id_nor = 0x7f080526;

  public static final int icon_id_nor_profile_dialog = 0x7f080527;

  public static final int icon_id_room = 0x7f080528;

  public static final int icon_id_special = 0x7f080529;

  public static final int icon_id_special_profile = 0x7f08052a;

  public static final int icon_im_loading_normal = 0x7f08052b;

  public static final int icon_im_slide_card = 0x7f08052c;

  public static final int icon_im_smz = 0x7f08052d;

  public static final int icon_im_smz_black = 0x7f08052e;

  public static final int icon_inference_over = 0x7f08052f;

  public static final int icon_inform_trend = 0x7f080530;

  public static final int icon_inspiration = 0x7f080531;

  public static final int icon_inspiration_close = 0x7f080532;

  public static final int icon_interact = 0x7f080533;

  public static final int icon_local_upload = 0x7f080534;

  public static final int icon_lock = 0x7f080535;

  public static final int icon_lock_btn = 0x7f080536;

  public static final int icon_lock_lv = 0x7f080537;

  public static final int icon_logo_dy = 0x7f080538;

  public static final int icon_logo_wb = 0x7f080539;

  public static final int icon_look_privilege = 0x7f08053a;

  /**
   * The six icon_make_audio_ fields run from 0x7f08053b to 0x7f080540. Each one is exactly 0x8d
   * above the icon_audio_ field with the same suffix. For example, icon_make_audio_recording at
   * 0x7f080540 matches icon_audio_recording at 0x7f0804b3.
   */
  public static final int icon_make_audio_record = 0x7f08053b;

  public static final int icon_make_audio_record_pause = 0x7f08053c;

  public static final int icon_make_audio_record_play = 0x7f08053d;

  public static final int icon_make_audio_record_retry = 0x7f08053e;

  public static final int icon_make_audio_record_save = 0x7f08053f;

  public static final int icon_make_audio_recording = 0x7f080540;

  public static final int icon_match_cancel = 0x7f080541;

  public static final int icon_microphone = 0x7f080542;

  public static final int icon_microphone_close = 0x7f080543;

  public static final int icon_mine_chat = 0x7f080544;

  public static final int icon_mine_wish_item_close = 0x7f080545;

  public static final int icon_mini_room = 0x7f080546;

  public static final int icon_minus_disable = 0x7f080547;

  public static final int icon_minus_enable = 0x7f080548;

  public static final int icon_music_no_upload = 0x7f080549;

  public static final int icon_music_upload = 0x7f08054a;

  public static final int icon_my_pet_manage_sm = 0x7f08054b;

  public static final int icon_new_search_black = 0x7f08054c;

  public static final int icon_no_verifyed = 0x7f08054d;

  public static final int icon_no_voice_record = 0x7f08054e;

  public static final int icon_nobility_top_bg = 0x7f08054f;

  public static final int icon_nobility_up_close = 0x7f080550;

  public static final int icon_not_nobility_class = 0x7f080551;

  public static final int icon_not_verifyed = 0x7f080552;

  public static final int icon_notice_item_horn = 0x7f080553;

  public static final int icon_notification_guidance = 0x7f080554;

  public static final int icon_notification_guidance_dialog = 0x7f080555;

  public static final int icon_option = 0x7f080556;

  public static final int icon_own_lv = 0x7f080557;

  public static final int icon_package = 0x7f080558;

  public static final int icon_pause_yellow = 0x7f080559;

  /**
   * The seven icon_pet_ fields span 0x7f08055a to 0x7f080560. The four *_bottom fields come first,
   * then the two toggle fields, then icon_pet_type.
   */
  public static final int icon_pet_deer_bottom = 0x7f08055a;

  public static final int icon_pet_dog_bottom = 0x7f08055b;

  public static final int icon_pet_dragon_bottom = 0x7f08055c;

  public static final int icon_pet_tiger_bottom = 0x7f08055d;

  public static final int icon_pet_toggle_left = 0x7f08055e;

  public static final int icon_pet_toggle_right = 0x7f08055f;

  public static final int icon_pet_type = 0x7f080560;

  public static final int icon_photo_album_def = 0x7f080561;

  public static final int icon_photo_album_sel = 0x7f080562;

  /**
   * The twenty-five icon_pk_ fields occupy 0x7f080563 to 0x7f08057b. They are declared in the
   * order they appear here, which is also the order of their values.
   */
  public static final int icon_pk_arrow = 0x7f080563;

  public static final int icon_pk_avatar_default = 0x7f080564;

  public static final int icon_pk_champion = 0x7f080565;

  public static final int icon_pk_desc_title = 0x7f080566;

  public static final int icon_pk_eliminate_ridicule = 0x7f080567;

  public static final int icon_pk_eliminate_ridicule_btn = 0x7f080568;

  public static final int icon_pk_end_status_draw_title = 0x7f080569;

  public static final int icon_pk_end_status_failure_title = 0x7f08056a;

  public static final int icon_pk_end_status_title = 0x7f08056b;

  public static final int icon_pk_end_status_victory_title = 0x7f08056c;

  public static final int icon_pk_i_konw_button = 0x7f08056d;

  public static final int icon_pk_inviter = 0x7f08056e;

  public static final int icon_pk_inviter_item_but = 0x7f08056f;

  public static final int icon_pk_match = 0x7f080570;

  public static final int icon_pk_mvp = 0x7f080571;

  public static final int icon_pk_ridicule = 0x7f080572;

  public static final int icon_pk_runner_up = 0x7f080573;

  public static final int icon_pk_set = 0x7f080574;

  public static final int icon_pk_set_button = 0x7f080575;

  public static final int icon_pk_set_close = 0x7f080576;

  public static final int icon_pk_set_title = 0x7f080577;

  public static final int icon_pk_sofa = 0x7f080578;

  public static final int icon_pk_third_place = 0x7f080579;

  public static final int icon_pk_victory = 0x7f08057a;

  public static final int icon_pk_waiting = 0x7f08057b;

  public static final int icon_play = 0x7f08057c;

  /**
   * The three icon_play_mode_ fields end the run at 0x7f08057d, 0x7f08057e and 0x7f08057f.
   */
  public static final int icon_play_mode_cir = 0x7f08057d;

  public static final int icon_play_mode_only = 0x7f08057e;

  /**
   * This is the last and highest value. It is at position 390, and 0x7f0803f9 + 390 = 0x7f08057f,
   * which confirms that all 391 fields keep the one-step sequence with no gaps or repeats.
   */
  public static final int icon_play_mode_random = 0x7f08057f;
}

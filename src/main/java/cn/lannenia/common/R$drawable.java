/*
 * Maps each drawable resource name to the int ID that Android drawable lookups such as
 * Resources.getDrawable or ImageView.setImageResource take. Fields are sorted by name, and their
 * values rise with that order, but in separate runs with holes between them, so the ordering can
 * be relied on while adjacency cannot. As compile-time constants, the values are copied into each
 * compiled caller, so a changed value reaches a caller only when it is recompiled. Each value must
 * match the packaged resource table, or the lookup finds another resource or throws
 * Resources.NotFoundException.
 */
package cn.lannenia.common;

public final class R$drawable {
    /**
     * First run: 79 fields from 2131231060 through 2131231138, one apart in name order, ending at
     * abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231060;
    public static final int abc_action_bar_item_background_material = 2131231061;
    public static final int abc_btn_borderless_material = 2131231062;
    public static final int abc_btn_check_material = 2131231063;
    /**
     * abc_btn_check_material and this field differ only by the suffix and by one in value. Both
     * are plain ints, so passing either where the other is meant loads the other resource with no
     * compile-time or run-time error.
     */
    public static final int abc_btn_check_material_anim = 2131231064;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231065;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231066;
    public static final int abc_btn_colored_material = 2131231067;
    public static final int abc_btn_default_mtrl_shape = 2131231068;
    public static final int abc_btn_radio_material = 2131231069;
    public static final int abc_btn_radio_material_anim = 2131231070;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231071;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231072;
    /**
     * Numeric suffixes are just text in the name. The suffixes _00001 here and _00012 on the next
     * field are eleven apart as numbers, yet the IDs 2131231073 and 2131231074 are one apart, so a
     * suffix is not an offset into the IDs.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231073;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231074;
    public static final int abc_cab_background_internal_bg = 2131231075;
    public static final int abc_cab_background_top_material = 2131231076;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231077;
    public static final int abc_control_background_material = 2131231078;
    public static final int abc_dialog_material_background = 2131231079;
    public static final int abc_edit_text_material = 2131231080;
    public static final int abc_ic_ab_back_material = 2131231081;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231082;
    public static final int abc_ic_clear_material = 2131231083;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231084;
    public static final int abc_ic_go_search_api_material = 2131231085;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231086;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231087;
    public static final int abc_ic_menu_overflow_material = 2131231088;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231089;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231090;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231091;
    public static final int abc_ic_search_api_material = 2131231092;
    public static final int abc_ic_voice_search_api_material = 2131231093;
    public static final int abc_item_background_holo_dark = 2131231094;
    public static final int abc_item_background_holo_light = 2131231095;
    public static final int abc_list_divider_material = 2131231096;
    public static final int abc_list_divider_mtrl_alpha = 2131231097;
    public static final int abc_list_focused_holo = 2131231098;
    public static final int abc_list_longpressed_holo = 2131231099;
    public static final int abc_list_pressed_holo_dark = 2131231100;
    public static final int abc_list_pressed_holo_light = 2131231101;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231102;
    public static final int abc_list_selector_background_transition_holo_light = 2131231103;
    public static final int abc_list_selector_disabled_holo_dark = 2131231104;
    public static final int abc_list_selector_disabled_holo_light = 2131231105;
    public static final int abc_list_selector_holo_dark = 2131231106;
    public static final int abc_list_selector_holo_light = 2131231107;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231108;
    public static final int abc_popup_background_mtrl_mult = 2131231109;
    public static final int abc_ratingbar_indicator_material = 2131231110;
    public static final int abc_ratingbar_material = 2131231111;
    public static final int abc_ratingbar_small_material = 2131231112;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231113;
    /**
     * Same pattern for _000 and _005: the IDs are 2131231114 and 2131231115, adjacent even though
     * the suffixes differ by five.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231114;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231115;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231116;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231117;
    public static final int abc_seekbar_thumb_material = 2131231118;
    public static final int abc_seekbar_tick_mark_material = 2131231119;
    public static final int abc_seekbar_track_material = 2131231120;
    public static final int abc_spinner_mtrl_am_alpha = 2131231121;
    public static final int abc_spinner_textfield_background_material = 2131231122;
    public static final int abc_star_black_48dp = 2131231123;
    public static final int abc_star_half_black_48dp = 2131231124;
    public static final int abc_switch_thumb_material = 2131231125;
    public static final int abc_switch_track_mtrl_alpha = 2131231126;
    public static final int abc_tab_indicator_material = 2131231127;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231128;
    public static final int abc_text_cursor_material = 2131231129;
    public static final int abc_text_select_handle_left_mtrl = 2131231130;
    public static final int abc_text_select_handle_middle_mtrl = 2131231131;
    public static final int abc_text_select_handle_right_mtrl = 2131231132;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231133;
    public static final int abc_textfield_default_mtrl_alpha = 2131231134;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231135;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231136;
    public static final int abc_textfield_search_material = 2131231137;
    public static final int abc_vector_test = 2131231138;
    /**
     * A hole opens after the first run: abc_vector_test is 2131231138 and this field is
     * 2131231149, so no field here holds the ten values between them.
     */
    public static final int avd_hide_password = 2131231149;
    public static final int avd_show_password = 2131231150;
    /**
     * blank jumps to 2131231289, 139 above avd_show_password at 2131231150. Only the ascending
     * order carries across a hole like this.
     */
    public static final int blank = 2131231289;
    /**
     * brvah_sample_footer_loading and its _progress variant are adjacent, 2131231294 and
     * 2131231295, and lead straight into the btn_checkbox_ values starting at 2131231296.
     */
    public static final int brvah_sample_footer_loading = 2131231294;
    public static final int brvah_sample_footer_loading_progress = 2131231295;
    public static final int btn_checkbox_checked_mtrl = 2131231296;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231297;
    public static final int btn_checkbox_unchecked_mtrl = 2131231298;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231299;
    /**
     * The btn_checkbox_ run ends at 2131231299 and the btn_radio_ run starts at 2131231304, so no
     * field of this class holds 2131231300 through 2131231303.
     */
    public static final int btn_radio_off_mtrl = 2131231304;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231305;
    public static final int btn_radio_on_mtrl = 2131231306;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231307;
    /**
     * From here the class is a series of short runs: debug_ entries from 2131231646 to 2131231648,
     * design_ entries from 2131231656 to 2131231660, then divider alone at 2131231673.
     */
    public static final int debug_black = 2131231646;
    public static final int debug_green = 2131231647;
    public static final int debug_ic_clear_green = 2131231648;
    public static final int design_fab_background = 2131231656;
    public static final int design_ic_visibility = 2131231657;
    public static final int design_ic_visibility_off = 2131231658;
    public static final int design_password_eye = 2131231659;
    public static final int design_snackbar_background = 2131231660;
    public static final int divider = 2131231673;
    /**
     * Nine consecutive exomedia_ values, 2131231738 through 2131231746, with no gap inside the
     * prefix.
     */
    public static final int exomedia_default_controls_interactive_background = 2131231738;
    public static final int exomedia_default_controls_text_background = 2131231739;
    public static final int exomedia_ic_fast_forward_white = 2131231740;
    public static final int exomedia_ic_pause_white = 2131231741;
    public static final int exomedia_ic_play_arrow_white = 2131231742;
    public static final int exomedia_ic_rewind_white = 2131231743;
    public static final int exomedia_ic_skip_next_white = 2131231744;
    public static final int exomedia_ic_skip_previous_white = 2131231745;
    public static final int exomedia_leanback_ripple_selector = 2131231746;
    /**
     * The ic_ entries are sparse: this one is 2131231845 and the next,
     * ic_arrow_drop_down_white_24dp, is 2131231848, skipping two values.
     */
    public static final int ic_arrow_back_black_24 = 2131231845;
    public static final int ic_arrow_drop_down_white_24dp = 2131231848;
    public static final int ic_check_white_18dp = 2131231853;
    public static final int ic_clear_black_24 = 2131231854;
    public static final int ic_clock_black_24dp = 2131231855;
    public static final int ic_empty_dracula = 2131231860;
    public static final int ic_empty_zhihu = 2131231861;
    public static final int ic_gif = 2131231865;
    public static final int ic_keyboard_black_24dp = 2131231870;
    /**
     * Sorting is by characters, so the ic_m3_ and ic_mtrl_ names sit between
     * ic_keyboard_black_24dp and ic_photo_camera_white_24dp, running from 2131231870 through
     * 2131231878 without a break.
     */
    public static final int ic_m3_chip_check = 2131231871;
    public static final int ic_m3_chip_checked_circle = 2131231872;
    public static final int ic_m3_chip_close = 2131231873;
    public static final int ic_mtrl_checked_circle = 2131231874;
    public static final int ic_mtrl_chip_checked_black = 2131231875;
    public static final int ic_mtrl_chip_checked_circle = 2131231876;
    public static final int ic_mtrl_chip_close_circle = 2131231877;
    public static final int ic_photo_camera_white_24dp = 2131231878;
    public static final int ic_play_circle_outline_white_48dp = 2131231884;
    public static final int ic_preview_radio_off = 2131231885;
    public static final int ic_preview_radio_on = 2131231886;
    public static final int ic_search_black_24 = 2131231889;
    /**
     * The icon_ entries come after every ic_ entry because the underscore after ic sorts below the
     * letter o. icon_avatar_default is 2131231929, well above ic_search_black_24 at 2131231889.
     */
    public static final int icon_avatar_default = 2131231929;
    public static final int icon_cp_speed_dating_marks = 2131231968;
    public static final int icon_cp_speed_dating_marks_white = 2131231969;
    /**
     * A hole of 161 values separates icon_cp_speed_dating_marks_white (2131231969) from this field
     * (2131232131), so the numbering does not keep related names close together.
     */
    public static final int icon_play_yellow = 2131232131;
    public static final int icon_profile_boy = 2131232136;
    public static final int icon_profile_girl = 2131232137;
    public static final int icon_small_note_quotation_marks = 2131232236;
    public static final int icon_stop_yellow = 2131232257;
    public static final int icon_tag_boy = 2131232263;
    public static final int icon_tag_girl = 2131232264;
    /**
     * Eleven m3_ fields run from 2131232492 through 2131232502 without a gap.
     */
    public static final int m3_appbar_background = 2131232492;
    public static final int m3_avd_hide_password = 2131232493;
    public static final int m3_avd_show_password = 2131232494;
    public static final int m3_password_eye = 2131232495;
    public static final int m3_popupmenu_background_overlay = 2131232496;
    public static final int m3_radiobutton_ripple = 2131232497;
    public static final int m3_selection_control_ripple = 2131232498;
    public static final int m3_tabs_background = 2131232499;
    public static final int m3_tabs_line_indicator = 2131232500;
    public static final int m3_tabs_rounded_line_indicator = 2131232501;
    public static final int m3_tabs_transparent_background = 2131232502;
    /**
     * The material_ run covers ten fields, 2131232508 through 2131232517, and is followed by a
     * hole of ten values before the mtrl_ run.
     */
    public static final int material_cursor_drawable = 2131232508;
    public static final int material_ic_calendar_black_24dp = 2131232509;
    public static final int material_ic_clear_black_24dp = 2131232510;
    public static final int material_ic_edit_black_24dp = 2131232511;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232512;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232513;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232514;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232515;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232516;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232517;
    /**
     * The longest later run: 37 mtrl_ fields from 2131232528 through 2131232564, each one above
     * the last.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232528;
    public static final int mtrl_checkbox_button = 2131232529;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232530;
    public static final int mtrl_checkbox_button_icon = 2131232531;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232532;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232533;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232534;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232535;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232536;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232537;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232538;
    public static final int mtrl_dialog_background = 2131232539;
    public static final int mtrl_dropdown_arrow = 2131232540;
    public static final int mtrl_ic_arrow_drop_down = 2131232541;
    public static final int mtrl_ic_arrow_drop_up = 2131232542;
    public static final int mtrl_ic_cancel = 2131232543;
    public static final int mtrl_ic_check_mark = 2131232544;
    public static final int mtrl_ic_checkbox_checked = 2131232545;
    public static final int mtrl_ic_checkbox_unchecked = 2131232546;
    public static final int mtrl_ic_error = 2131232547;
    public static final int mtrl_ic_indeterminate = 2131232548;
    public static final int mtrl_navigation_bar_item_background = 2131232549;
    public static final int mtrl_popupmenu_background = 2131232550;
    public static final int mtrl_popupmenu_background_overlay = 2131232551;
    public static final int mtrl_switch_thumb = 2131232552;
    public static final int mtrl_switch_thumb_checked = 2131232553;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232554;
    /**
     * Character order decides placement even inside a prefix. mtrl_switch_thumb_checked_unchecked
     * (2131232555) comes before mtrl_switch_thumb_pressed (2131232556) because c sorts before p,
     * so the states are not grouped by meaning.
     */
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232555;
    public static final int mtrl_switch_thumb_pressed = 2131232556;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232557;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232558;
    public static final int mtrl_switch_thumb_unchecked = 2131232559;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232560;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232561;
    public static final int mtrl_switch_track = 2131232562;
    public static final int mtrl_switch_track_decoration = 2131232563;
    public static final int mtrl_tabs_default_indicator = 2131232564;
    public static final int navigation_empty_icon = 2131232578;
    /**
     * Twelve fields, 2131232587 through 2131232598. notify_panel_notification_icon_bg closes the
     * run because notify sorts after notification at the letter y.
     */
    public static final int notification_action_background = 2131232587;
    public static final int notification_bg = 2131232588;
    public static final int notification_bg_low = 2131232589;
    public static final int notification_bg_low_normal = 2131232590;
    public static final int notification_bg_low_pressed = 2131232591;
    public static final int notification_bg_normal = 2131232592;
    public static final int notification_bg_normal_pressed = 2131232593;
    public static final int notification_icon_background = 2131232594;
    public static final int notification_template_icon_bg = 2131232595;
    public static final int notification_template_icon_low_bg = 2131232596;
    public static final int notification_tile_bg = 2131232597;
    public static final int notify_panel_notification_icon_bg = 2131232598;
    /**
     * From here to the end, single fields are spread widely: picker_selector_list_item_bg at
     * 2131232607, shadow_left at 2131232894, shape_common_error_bg at 2131233105 and
     * space_room_avatar at 2131233436.
     */
    public static final int picker_selector_list_item_bg = 2131232607;
    public static final int shadow_left = 2131232894;
    public static final int shape_common_error_bg = 2131233105;
    public static final int space_room_avatar = 2131233436;
    /**
     * test_level_drawable (2131233492) and tooltip_frame_dark (2131233494) are two apart, so no
     * field here holds the one value between them.
     */
    public static final int test_level_drawable = 2131233492;
    public static final int tooltip_frame_dark = 2131233494;
    public static final int tooltip_frame_light = 2131233495;
    /**
     * The wbcf_ entries form two runs: 2131233547 through 2131233550, then 2131233553 through
     * 2131233564.
     */
    public static final int wbcf_checkbox_style_b = 2131233547;
    public static final int wbcf_custom_auth_btn_checked = 2131233548;
    public static final int wbcf_custom_auth_btn_unchecked = 2131233549;
    public static final int wbcf_custom_long_tip_bg = 2131233550;
    /**
     * No field of this class holds 2131233551 or 2131233552, which lie between
     * wbcf_custom_long_tip_bg and this field. customer sorts after custom because custom is its
     * prefix.
     */
    public static final int wbcf_customer_long_tip_bg = 2131233553;
    public static final int wbcf_customer_long_tip_bg_white = 2131233554;
    public static final int wbcf_network_retry_tip_bg = 2131233555;
    public static final int wbcf_permission_tip_bg = 2131233556;
    public static final int wbcf_protocol_btn_checked = 2131233557;
    public static final int wbcf_protocol_btn_unchecked = 2131233558;
    public static final int wbcf_protocol_text_bg = 2131233559;
    public static final int wbcf_protocol_text_bg_white = 2131233560;
    public static final int wbcf_round = 2131233561;
    public static final int wbcf_round_corner_dialog_bg = 2131233562;
    public static final int wbcf_round_corner_protocol_pop_bg = 2131233563;
    /**
     * This is the highest value in the class, 2131233564. With the lowest at 2131231060, the class
     * spans 2505 values yet names only 235 of them, so a value inside that span is not thereby a
     * known ID.
     */
    public static final int wbcf_round_corner_tip_bg = 2131233564;

    /**
     * Private and empty so the class is never instantiated; it only carries the static ID fields,
     * which callers read as R$drawable.name.
     */
    private R$drawable() {
    }
}

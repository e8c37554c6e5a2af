/*
 * Maps each integer resource name to a fixed int identifier through compile-time constants on a
 * class that cannot be instantiated. A caller passes an identifier to Resources.getInteger, or to
 * a library that calls it, and gets back the configured number; the field's own value is only the
 * key for that lookup. Because javac inlines the constants, callers do not read these fields at
 * runtime, and no state or call order is involved.
 */
package com.lannenia.work;

public final class R$integer {
    /**
     * The 67 fields run without gaps from 2131361792 here to 2131361858 at
     * status_bar_notification_info_maxnum, each one more than the previous. Code should still name
     * each field rather than add offsets, since nothing in the class keeps that sequence.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361794;
    public static final int bottom_sheet_slide_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int config_tooltipAnimTime = 2131361797;
    public static final int design_snackbar_text_max_lines = 2131361798;
    public static final int design_tab_indicator_anim_duration_ms = 2131361799;
    /**
     * hide_password_duration holds the ID 2131361800, not a time. Treating it as milliseconds
     * would give a delay of about 24.7 days, so resolve it with getInteger before use.
     */
    public static final int hide_password_duration = 2131361800;
    public static final int m3_btn_anim_delay_ms = 2131361801;
    public static final int m3_btn_anim_duration_ms = 2131361802;
    public static final int m3_card_anim_delay_ms = 2131361803;
    public static final int m3_card_anim_duration_ms = 2131361804;
    public static final int m3_chip_anim_duration = 2131361805;
    public static final int m3_sys_motion_duration_extra_long1 = 2131361806;
    public static final int m3_sys_motion_duration_extra_long2 = 2131361807;
    public static final int m3_sys_motion_duration_extra_long3 = 2131361808;
    public static final int m3_sys_motion_duration_extra_long4 = 2131361809;
    public static final int m3_sys_motion_duration_long1 = 2131361810;
    public static final int m3_sys_motion_duration_long2 = 2131361811;
    public static final int m3_sys_motion_duration_long3 = 2131361812;
    public static final int m3_sys_motion_duration_long4 = 2131361813;
    public static final int m3_sys_motion_duration_medium1 = 2131361814;
    public static final int m3_sys_motion_duration_medium2 = 2131361815;
    public static final int m3_sys_motion_duration_medium3 = 2131361816;
    public static final int m3_sys_motion_duration_medium4 = 2131361817;
    public static final int m3_sys_motion_duration_short1 = 2131361818;
    public static final int m3_sys_motion_duration_short2 = 2131361819;
    public static final int m3_sys_motion_duration_short3 = 2131361820;
    public static final int m3_sys_motion_duration_short4 = 2131361821;
    public static final int m3_sys_motion_path = 2131361822;
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131361823;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131361824;
    public static final int m3_sys_shape_corner_full_corner_family = 2131361825;
    public static final int m3_sys_shape_corner_large_corner_family = 2131361826;
    public static final int m3_sys_shape_corner_medium_corner_family = 2131361827;
    public static final int m3_sys_shape_corner_small_corner_family = 2131361828;
    public static final int material_motion_duration_long_1 = 2131361829;
    public static final int material_motion_duration_long_2 = 2131361830;
    public static final int material_motion_duration_medium_1 = 2131361831;
    public static final int material_motion_duration_medium_2 = 2131361832;
    public static final int material_motion_duration_short_1 = 2131361833;
    public static final int material_motion_duration_short_2 = 2131361834;
    public static final int material_motion_path = 2131361835;
    /**
     * This field is a key, so comparing a count such as a text length against it compares against
     * 2131361836, not the configured limit. Read the value through the resource lookup first.
     */
    public static final int mtrl_badge_max_character_count = 2131361836;
    public static final int mtrl_btn_anim_delay_ms = 2131361837;
    public static final int mtrl_btn_anim_duration_ms = 2131361838;
    public static final int mtrl_calendar_header_orientation = 2131361839;
    public static final int mtrl_calendar_selection_text_lines = 2131361840;
    public static final int mtrl_calendar_year_selector_span = 2131361841;
    public static final int mtrl_card_anim_delay_ms = 2131361842;
    public static final int mtrl_card_anim_duration_ms = 2131361843;
    public static final int mtrl_chip_anim_duration = 2131361844;
    public static final int mtrl_switch_thumb_motion_duration = 2131361845;
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131361846;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131361847;
    public static final int mtrl_switch_thumb_pressed_duration = 2131361848;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131361849;
    public static final int mtrl_switch_thumb_viewport_size = 2131361850;
    public static final int mtrl_switch_track_viewport_height = 2131361851;
    public static final int mtrl_switch_track_viewport_width = 2131361852;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361853;
    /**
     * These three consecutive IDs (2131361854 to 2131361856) are not View visibility flags.
     * Passing mtrl_view_gone straight to setVisibility would pass 2131361854 rather than
     * View.GONE, so it must be resolved to its configured integer first.
     */
    public static final int mtrl_view_gone = 2131361854;
    public static final int mtrl_view_invisible = 2131361855;
    public static final int mtrl_view_visible = 2131361856;
    public static final int show_password_duration = 2131361857;
    public static final int status_bar_notification_info_maxnum = 2131361858;

    /**
     * The private constructor is never called here, so no instance exists and members are reached
     * statically as R$integer.name.
     */
    private R$integer() {
    }
}

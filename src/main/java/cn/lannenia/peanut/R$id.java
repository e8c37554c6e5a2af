/*
 * Holds one int constant per view id name, which layouts and code use to find or key views by
 * number. Each value packs three parts into 32 bits: a top byte of 0x7f, a second byte of 0x09
 * that every field here shares, and a 16-bit entry index running from 0x0371 up to 0x0519. The
 * fields do not depend on one another: there is no state, no method and no call order, and the
 * values rise by one per declaration from top to bottom.
 */
package cn.lannenia.peanut;

/**
 * Generated resource id holder for the app's view ids.
 */
public final class R$id {
    /**
     * The first value splits as 0x7f (127) in the top byte, 0x09 in the next byte and 0x0371 (881)
     * in the low 16 bits, giving the whole int 2131297137. Because 0x7f is below 0x80 the sign bit
     * stays clear, so every id in this class is a positive int and compares and sorts as an
     * ordinary number, with no wrap-around.
     */
    public static final int exomedia_controls_extra_container = 0x7f090371;
    /**
     * Each value is exactly one more than the one above it, and the pattern holds to the last
     * field. So the 425 names take the 425 entry indexes 0x0371 through 0x0519, with no gaps and
     * no repeats.
     */
    public static final int exomedia_controls_fast_forward_btn = 0x7f090372;
    /**
     * Every field is a static final int with a constant initializer, so Java copies the number
     * into each class that reads it at compile time. A changed value reaches those classes only
     * after they are recompiled as well.
     */
    public static final int exomedia_controls_interactive_container = 0x7f090373;
    public static final int exomedia_controls_leanback_ripple = 0x7f090374;
    public static final int exomedia_controls_next_btn = 0x7f090375;
    /**
     * Names are ordered by character code: exomedia_controls_next_btn (0x7f090375) precedes
     * exomedia_controls_parent (0x7f090376) because 'n' sorts before 'p'. Each value is tied to
     * its position in the run, so code should refer to the field name, never to the literal
     * number.
     */
    public static final int exomedia_controls_parent = 0x7f090376;
    public static final int exomedia_controls_play_pause_btn = 0x7f090377;
    public static final int exomedia_controls_previous_btn = 0x7f090378;
    public static final int exomedia_controls_rewind_btn = 0x7f090379;
    public static final int exomedia_controls_sub_title = 0x7f09037a;
    public static final int exomedia_controls_text_container = 0x7f09037b;
    public static final int exomedia_controls_title = 0x7f09037c;
    public static final int exomedia_controls_video_loading = 0x7f09037d;
    public static final int exomedia_controls_video_progress = 0x7f09037e;
    public static final int exomedia_controls_video_seek = 0x7f09037f;
    public static final int exomedia_video_preview_image = 0x7f090380;
    public static final int exomedia_video_view = 0x7f090381;
    public static final int expand_activities_button = 0x7f090382;
    public static final int expand_decorate_view = 0x7f090383;
    public static final int expand_tv = 0x7f090384;
    public static final int expandable_list_rv = 0x7f090385;
    public static final int expanded_menu = 0x7f090386;
    public static final int expireDateTxt = 0x7f090387;
    public static final int expire_bt = 0x7f090388;
    public static final int expire_tv = 0x7f090389;
    public static final int expire_view = 0x7f09038a;
    public static final int face_user_svga = 0x7f09038b;
    public static final int fade = 0x7f09038c;
    public static final int fake_bt = 0x7f09038d;
    public static final int fast = 0x7f09038e;
    public static final int fast_message_cl = 0x7f09038f;
    public static final int fast_message_rv = 0x7f090390;
    public static final int fastest = 0x7f090391;
    public static final int fate_title_tv = 0x7f090392;
    public static final int fate_tv = 0x7f090393;
    public static final int female_tv = 0x7f090394;
    /**
     * A name that is a prefix of longer ones comes first, so fill (0x7f090395) precedes
     * fill_horizontal and fill_vertical. Then filled (0x7f090398) follows both, because '_' (0x5F)
     * is lower than 'e' (0x65).
     */
    public static final int fill = 0x7f090395;
    public static final int fill_horizontal = 0x7f090396;
    public static final int fill_vertical = 0x7f090397;
    public static final int filled = 0x7f090398;
    public static final int find_planet_indicator = 0x7f090399;
    public static final int find_planet_view_pager = 0x7f09039a;
    /**
     * firstAvatarFrameIv comes before firstAvatarIv even though it is the longer name. After the
     * shared prefix the comparison is 'F' (0x46) against 'I' (0x49), and length plays no part.
     */
    public static final int firstAvatarFrameIv = 0x7f09039b;
    public static final int firstAvatarIv = 0x7f09039c;
    public static final int firstEnterLl = 0x7f09039d;
    public static final int firstIconIv = 0x7f09039e;
    public static final int firstNameTxt = 0x7f09039f;
    public static final int firstOtherTxt = 0x7f0903a0;
    public static final int firstRecordTxt = 0x7f0903a1;
    public static final int firstUserAvatarIv = 0x7f0903a2;
    public static final int firstUserLl = 0x7f0903a3;
    public static final int firstUserNameTxt = 0x7f0903a4;
    /**
     * fitCenter (0x7f0903a5) and fit_center (0x7f0903aa) are separate ids, as are fitXY and
     * fit_xy. A find-by-id lookup matches only the exact int, so a view declared with one spelling
     * is not reached through the other.
     */
    public static final int fitCenter = 0x7f0903a5;
    public static final int fitEnd = 0x7f0903a6;
    public static final int fitStart = 0x7f0903a7;
    public static final int fitToContents = 0x7f0903a8;
    public static final int fitXY = 0x7f0903a9;
    public static final int fit_center = 0x7f0903aa;
    public static final int fit_end = 0x7f0903ab;
    public static final int fit_start = 0x7f0903ac;
    public static final int fit_xy = 0x7f0903ad;
    public static final int five_room_space = 0x7f0903ae;
    public static final int fixed = 0x7f0903af;
    /**
     * Fourteen fl_ names fill 0x7f0903b0 to 0x7f0903bd. flex_end follows at 0x7f0903be, since '_'
     * (0x5F) sorts below the 'e' of flex.
     */
    public static final int fl_avatar_background = 0x7f0903b0;
    public static final int fl_contain = 0x7f0903b1;
    public static final int fl_container = 0x7f0903b2;
    public static final int fl_content = 0x7f0903b3;
    public static final int fl_image = 0x7f0903b4;
    public static final int fl_line = 0x7f0903b5;
    public static final int fl_msg_container = 0x7f0903b6;
    public static final int fl_parent_view = 0x7f0903b7;
    public static final int fl_root = 0x7f0903b8;
    public static final int fl_top_container = 0x7f0903b9;
    public static final int fl_top_custom = 0x7f0903ba;
    public static final int fl_top_view = 0x7f0903bb;
    public static final int fl_video_view = 0x7f0903bc;
    public static final int fl_voice_tag = 0x7f0903bd;
    public static final int flex_end = 0x7f0903be;
    public static final int flex_reason_layout = 0x7f0903bf;
    public static final int flex_start = 0x7f0903c0;
    public static final int flip = 0x7f0903c1;
    public static final int floatModelSvga = 0x7f0903c2;
    public static final int floatScreenCl = 0x7f0903c3;
    public static final int floatScreenGuideline = 0x7f0903c4;
    public static final int floatUserMedalBanner = 0x7f0903c5;
    public static final int floating = 0x7f0903c6;
    public static final int focused_rb = 0x7f0903c7;
    public static final int fold_banner_all_data = 0x7f0903c8;
    public static final int fold_banner_observable = 0x7f0903c9;
    public static final int fold_banner_status = 0x7f0903ca;
    public static final int fold_iv = 0x7f0903cb;
    public static final int fold_tv = 0x7f0903cc;
    public static final int fold_view = 0x7f0903cd;
    public static final int follow_fl = 0x7f0903ce;
    public static final int follow_ll = 0x7f0903cf;
    public static final int follow_me_rb = 0x7f0903d0;
    public static final int follow_tv = 0x7f0903d1;
    public static final int forever = 0x7f0903d2;
    public static final int fragment_container = 0x7f0903d3;
    public static final int fragment_container_view_tag = 0x7f0903d4;
    public static final int frame_layout = 0x7f0903d5;
    public static final int free_iv = 0x7f0903d6;
    public static final int frost = 0x7f0903d7;
    /**
     * The fsm_mgp_ names take six consecutive values, 0x7f0903d8 to 0x7f0903dd, ordered by the
     * text after their shared prefix. For example, container_timeout comes before
     * game_loading_progress because 'c' sorts before 'g'.
     */
    public static final int fsm_mgp_container_timeout = 0x7f0903d8;
    public static final int fsm_mgp_game_loading_progress = 0x7f0903d9;
    public static final int fsm_mgp_game_running_only_test = 0x7f0903da;
    public static final int fsm_mgp_tv_continue_wait = 0x7f0903db;
    public static final int fsm_mgp_tv_timeout_reload = 0x7f0903dc;
    public static final int fsm_mgp_tv_timeout_tip = 0x7f0903dd;
    public static final int fullscreen_header = 0x7f0903de;
    public static final int fun_area_view = 0x7f0903df;
    public static final int func_area = 0x7f0903e0;
    public static final int func_view = 0x7f0903e1;
    public static final int funnyContentIv = 0x7f0903e2;
    public static final int funnyEnterIv = 0x7f0903e3;
    public static final int funnyMakeFriendTxt = 0x7f0903e4;
    /**
     * funnyOnLineIv (0x7f0903e5) and funnyOnlineIv (0x7f0903e7) differ only in the case of one
     * letter, and they hold different ids. 'L' (0x4C) sorts below 'l' (0x6C), which puts
     * funnyOnLineIv ahead of funnyOnlineGroup. Java names are case-sensitive, so choosing the
     * wrong one still compiles but addresses another view.
     */
    public static final int funnyOnLineIv = 0x7f0903e5;
    public static final int funnyOnlineGroup = 0x7f0903e6;
    public static final int funnyOnlineIv = 0x7f0903e7;
    public static final int funnyOnlineLottie = 0x7f0903e8;
    public static final int funnyPlayMeIv = 0x7f0903e9;
    public static final int funnyRootCl = 0x7f0903ea;
    public static final int funnySexTypeTxt = 0x7f0903eb;
    public static final int funnyUserAvatarIv = 0x7f0903ec;
    public static final int funnyUserTag = 0x7f0903ed;
    public static final int funnyUserTagSv = 0x7f0903ee;
    public static final int funnyUserTagTxt = 0x7f0903ef;
    public static final int funnyVoiceIv = 0x7f0903f0;
    public static final int funnyVoiceLl = 0x7f0903f1;
    public static final int funnyVoicePressLottie = 0x7f0903f2;
    public static final int funnyVoiceTimerTxt = 0x7f0903f3;
    /**
     * The camel-case game names, from gameListCloseIv to gameViewPager, take 0x7f0903f4 to
     * 0x7f0903fb. game_code_tv follows at 0x7f0903fc. Within the camel-case run, 'L' < 'T' < 'V'
     * sets the order.
     */
    public static final int gameListCloseIv = 0x7f0903f4;
    public static final int gameListFirstIv = 0x7f0903f5;
    public static final int gameListHintTxt = 0x7f0903f6;
    public static final int gameListNumTxt = 0x7f0903f7;
    public static final int gameListSecondIv = 0x7f0903f8;
    public static final int gameListThirdIv = 0x7f0903f9;
    public static final int gameTypeIndicator = 0x7f0903fa;
    public static final int gameViewPager = 0x7f0903fb;
    public static final int game_code_tv = 0x7f0903fc;
    public static final int game_container = 0x7f0903fd;
    public static final int game_container_fl = 0x7f0903fe;
    public static final int game_container_load_svga = 0x7f0903ff;
    /**
     * The entry index rolls over here from 0x03ff to 0x0400, and the top two bytes stay the same.
     * The low 16 bits leave room for up to 0xffff entries of this type, so a carry never reaches
     * the 0x09 byte within this range.
     */
    public static final int game_content_fl = 0x7f090400;
    public static final int game_icon = 0x7f090401;
    public static final int game_mode = 0x7f090402;
    public static final int game_name_tv = 0x7f090403;
    public static final int game_people_count_tv = 0x7f090404;
    public static final int game_prefecture_cl = 0x7f090405;
    public static final int game_prefecture_gd_tv = 0x7f090406;
    public static final int game_prefecture_rv = 0x7f090407;
    public static final int game_process_cs = 0x7f090408;
    public static final int game_tip_edit_tv = 0x7f090409;
    public static final int game_view_card = 0x7f09040a;
    public static final int game_view_card_cl = 0x7f09040b;
    public static final int game_voice_room_button_tv = 0x7f09040c;
    public static final int game_voice_room_image = 0x7f09040d;
    public static final int game_warn_fl = 0x7f09040e;
    public static final int game_warn_tv = 0x7f09040f;
    public static final int get_button_tv = 0x7f090410;
    public static final int get_red_packet_time_tv = 0x7f090411;
    public static final int ghost_view = 0x7f090412;
    public static final int ghost_view_holder = 0x7f090413;
    /**
     * gif (0x7f090414) precedes every giftX name, because a name that is a prefix of another sorts
     * first.
     */
    public static final int gif = 0x7f090414;
    public static final int giftAppBarLayout = 0x7f090415;
    public static final int giftBgPreviewIv = 0x7f090416;
    public static final int giftBigBotherAvatarIv = 0x7f090417;
    public static final int giftBigBotherGroup = 0x7f090418;
    public static final int giftBigBotherIv = 0x7f090419;
    public static final int giftBigBotherNameTxt = 0x7f09041a;
    public static final int giftDeliverIv = 0x7f09041b;
    public static final int giftDynamicBgPag = 0x7f09041c;
    public static final int giftEmptyGroup = 0x7f09041d;
    public static final int giftEmptyTxt = 0x7f09041e;
    public static final int giftFirstUserEmptyTxt = 0x7f09041f;
    public static final int giftFirstUserTitleTxt = 0x7f090420;
    public static final int giftGroupNumberTxt = 0x7f090421;
    public static final int giftGroupTxt = 0x7f090422;
    /**
     * giftGroupWallRv holds 0x7f090423, one less than giftHaveProgress at 0x7f090424, so the
     * sequence carries on across the comment block below without a break.
     */
    public static final int giftGroupWallRv = 0x7f090423;
    /**
     * Capital letters sort before lower-case ones, so giftHaveProgress and giftHeaderLineV come
     * before giftIv. Likewise, every gift... name written in camel case comes before every
     * gift_... name with an underscore. The full camel-case group, up to prinoLiaViewProgressTxt
     * at 0x7f090467, takes lower values than gift_bg_iv at 0x7f090468.
     */
    public static final int giftHaveProgress = 0x7f090424;
    public static final int giftHeaderLineV = 0x7f090425;
    public static final int giftInvestorAvatar = 0x7f090426;
    public static final int giftInvestorPreviewLl = 0x7f090427;
    public static final int giftInvestorTxt = 0x7f090428;
    public static final int giftIv = 0x7f090429;
    public static final int giftLevelHintTxt = 0x7f09042a;
    public static final int giftLevelIconIv = 0x7f09042b;
    public static final int giftLevelInvestorIv = 0x7f09042c;
    public static final int giftLevelIv = 0x7f09042d;
    public static final int giftLevelTxt = 0x7f09042e;
    public static final int giftLightNumTitleTxt = 0x7f09042f;
    public static final int giftLitStatusLl = 0x7f090430;
    public static final int giftMaxLevelTxt = 0x7f090431;
    public static final int giftNameTxt = 0x7f090432;
    public static final int giftPreviewBgIv = 0x7f090433;
    public static final int giftPreviewContentCL = 0x7f090434;
    public static final int giftPreviewDynamicBgIv = 0x7f090435;
    public static final int giftPreviewIconIv = 0x7f090436;
    public static final int giftPreviewIv = 0x7f090437;
    public static final int giftPreviewOperatorIv = 0x7f090438;
    public static final int giftPriceTitleTxt = 0x7f090439;
    public static final int giftProgressHintTxt = 0x7f09043a;
    public static final int giftProgressLl = 0x7f09043b;
    public static final int giftProgressTxt = 0x7f09043c;
    /**
     * Values follow declaration position, not strict name order. gardaNorEmptyView through
     * gardaNorTitleTxt take 0x7f09043d to 0x7f090441, between giftProgressTxt and giftRewardBg, so
     * no id should be inferred from where its name would fall alphabetically.
     */
    public static final int gardaNorEmptyView = 0x7f09043d;
    public static final int gardaNorHintTxt = 0x7f09043e;
    public static final int gardaNorRefresh = 0x7f09043f;
    public static final int gardaNorRv = 0x7f090440;
    public static final int gardaNorTitleTxt = 0x7f090441;
    public static final int giftRewardBg = 0x7f090442;
    public static final int giftRewardFxt = 0x7f090443;
    public static final int giftRewardGiveFtv = 0x7f090444;
    public static final int giftRewardInfoFxt = 0x7f090445;
    public static final int giftRewardPreviewIv = 0x7f090446;
    public static final int giftSeeMoreTxt = 0x7f090447;
    public static final int giftSendUserEmptyTxt = 0x7f090448;
    public static final int giftSenderAvatarIv = 0x7f090449;
    public static final int giftSenderInfoLl = 0x7f09044a;
    public static final int giftSenderNameTxt = 0x7f09044b;
    public static final int giftSenderUserTitleTxt = 0x7f09044c;
    public static final int giftShowLightNumTxt = 0x7f09044d;
    public static final int giftShowPriceTxt = 0x7f09044e;
    public static final int giftSkinBgIv = 0x7f09044f;
    public static final int giftSkinCl = 0x7f090450;
    public static final int giftSkinHintTxt = 0x7f090451;
    public static final int giftSkinProgressLl = 0x7f090452;
    public static final int giftSkinProgressTxt = 0x7f090453;
    public static final int giftSkinProgressbar = 0x7f090454;
    public static final int giftStatusTxt = 0x7f090455;
    /**
     * The belsaFen names, and then the prinoLia names, continue the same run. They take 0x7f090456
     * to 0x7f090459 and then fourteen values from 0x7f09045a, so each entry index depends on the
     * name's place in this list, not on its first letter.
     */
    public static final int belsaFenCoverIv = 0x7f090456;
    public static final int belsaFenNameTxt = 0x7f090457;
    public static final int belsaFenProgressTxt = 0x7f090458;
    public static final int belsaFenRoot = 0x7f090459;
    public static final int prinoLiaBackIv = 0x7f09045a;
    public static final int prinoLiaContentViewPager2 = 0x7f09045b;
    public static final int prinoLiaFl = 0x7f09045c;
    public static final int prinoLiaItemRoot = 0x7f09045d;
    public static final int prinoLiaMineIv = 0x7f09045e;
    public static final int prinoLiaQuestionIv = 0x7f09045f;
    public static final int prinoLiaSearchCl = 0x7f090460;
    public static final int prinoLiaTabIv = 0x7f090461;
    public static final int prinoLiaTabRv = 0x7f090462;
    public static final int prinoLiaTabTxt = 0x7f090463;
    public static final int prinoLiaTxt = 0x7f090464;
    public static final int prinoLiaViewGiftIv = 0x7f090465;
    public static final int prinoLiaViewHintTxt = 0x7f090466;
    public static final int prinoLiaViewProgressTxt = 0x7f090467;
    public static final int gift_bg_iv = 0x7f090468;
    public static final int gift_contract_wish_cl = 0x7f090469;
    public static final int gift_count_title = 0x7f09046a;
    public static final int gift_count_tv = 0x7f09046b;
    public static final int gift_empty_tv = 0x7f09046c;
    public static final int gift_group = 0x7f09046d;
    public static final int gift_group_view = 0x7f09046e;
    public static final int gift_hint_tv = 0x7f09046f;
    public static final int gift_icon = 0x7f090470;
    public static final int gift_icon_iv = 0x7f090471;
    public static final int gift_item_view = 0x7f090472;
    public static final int gift_iv = 0x7f090473;
    public static final int gift_list = 0x7f090474;
    public static final int gift_name_tv = 0x7f090475;
    public static final int gift_num_tv = 0x7f090476;
    public static final int gift_pack_hint_tv = 0x7f090477;
    public static final int gift_pack_name_iv = 0x7f090478;
    public static final int gift_pack_price_tv = 0x7f090479;
    public static final int gift_pack_right_iv = 0x7f09047a;
    public static final int gift_price_tv = 0x7f09047b;
    public static final int gift_profile_parent_cl = 0x7f09047c;
    public static final int gift_profile_skin_border_img = 0x7f09047d;
    public static final int gift_profile_skin_icon_img = 0x7f09047e;
    public static final int gift_rv = 0x7f09047f;
    public static final int gift_status_tv = 0x7f090480;
    public static final int gift_suit_operator_btn = 0x7f090481;
    public static final int gift_suit_reword_icon_img = 0x7f090482;
    public static final int gift_suit_reword_img = 0x7f090483;
    public static final int gift_suit_reword_ll = 0x7f090484;
    public static final int gift_suit_reword_name = 0x7f090485;
    public static final int gift_suit_reword_name_bg_img = 0x7f090486;
    public static final int gift_suit_view_pager2 = 0x7f090487;
    public static final int gift_tip_icon = 0x7f090488;
    public static final int gift_title_icon_iv = 0x7f090489;
    /**
     * girlTxt (0x7f09048a) comes after gift_title_icon_iv because the fourth letters compare 'l'
     * after 't'. The same holds for the give names that follow it.
     */
    public static final int girlTxt = 0x7f09048a;
    public static final int giveGiftStatusIv = 0x7f09048b;
    public static final int giveGiftTxt = 0x7f09048c;
    public static final int give_button_iv = 0x7f09048d;
    public static final int give_gift_assemble_num_tv = 0x7f09048e;
    public static final int give_gift_iv = 0x7f09048f;
    public static final int give_gift_name_tv = 0x7f090490;
    public static final int give_gift_num_iv = 0x7f090491;
    public static final int give_gift_num_tv = 0x7f090492;
    /**
     * Any id in this class can be used as a key for View.setTag(int, Object). That method rejects
     * keys whose top byte is below 2, and the 0x7f top byte passes the check.
     */
    public static final int glide_custom_view_target_tag = 0x7f090493;
    public static final int gloryActivityRv = 0x7f090494;
    public static final int gloryBgIv = 0x7f090495;
    public static final int gloryDetailTxt = 0x7f090496;
    public static final int gloryEnterIconIv = 0x7f090497;
    public static final int gloryHallFl = 0x7f090498;
    public static final int glorySettleHintTxt = 0x7f090499;
    public static final int glorySpaceLineGuide = 0x7f09049a;
    public static final int glorySpaceLineIv = 0x7f09049b;
    public static final int gloryTitleTxt = 0x7f09049c;
    public static final int gloryWatchIv = 0x7f09049d;
    public static final int gm_iv = 0x7f09049e;
    public static final int goBackIv = 0x7f09049f;
    public static final int goEditTv = 0x7f0904a0;
    public static final int goWatchTxt = 0x7f0904a1;
    public static final int go_to_graffiti = 0x7f0904a2;
    public static final int godAvatarIv = 0x7f0904a3;
    public static final int godNickNameTxt = 0x7f0904a4;
    /**
     * gone (0x7f0904a5) follows godNickNameTxt because their third letters compare 'n' after 'd'.
     * go_to_graffiti (0x7f0904a2) comes before both god names, since '_' sorts below 'd'.
     */
    public static final int gone = 0x7f0904a5;
    public static final int goods_list = 0x7f0904a6;
    public static final int goods_parent = 0x7f0904a7;
    public static final int got_tv = 0x7f0904a8;
    public static final int graph = 0x7f0904a9;
    public static final int graph_wrap = 0x7f0904aa;
    public static final int greet_action_img = 0x7f0904ab;
    public static final int greet_chronometer = 0x7f0904ac;
    public static final int greet_close_img = 0x7f0904ad;
    public static final int greet_content_parent_ll = 0x7f0904ae;
    public static final int greet_letter_count_txt = 0x7f0904af;
    public static final int greet_message_content_edt = 0x7f0904b0;
    public static final int greet_message_fl = 0x7f0904b1;
    public static final int greet_retry_txt = 0x7f0904b2;
    public static final int greet_send_message_txt = 0x7f0904b3;
    public static final int greet_switch_send_operator_txt = 0x7f0904b4;
    public static final int greet_title_txt = 0x7f0904b5;
    public static final int greet_voice_animation_left = 0x7f0904b6;
    public static final int greet_voice_animation_right = 0x7f0904b7;
    public static final int greet_voice_cl = 0x7f0904b8;
    public static final int grid_view = 0x7f0904b9;
    public static final int group = 0x7f0904ba;
    public static final int group_banner = 0x7f0904bb;
    public static final int group_divider = 0x7f0904bc;
    public static final int group_retry_and_save = 0x7f0904bd;
    public static final int group_right_bottom_view = 0x7f0904be;
    public static final int group_view = 0x7f0904bf;
    public static final int grouping = 0x7f0904c0;
    public static final int grouping_iv = 0x7f0904c1;
    public static final int groups = 0x7f0904c2;
    public static final int guang_img = 0x7f0904c3;
    public static final int guard_icon_img = 0x7f0904c4;
    public static final int guard_indicator = 0x7f0904c5;
    public static final int guard_indicator_fl = 0x7f0904c6;
    public static final int guard_name_txt = 0x7f0904c7;
    public static final int guard_open_room_txt = 0x7f0904c8;
    public static final int guard_view_pager = 0x7f0904c9;
    public static final int guide_line = 0x7f0904ca;
    public static final int guide_line_hint_cl = 0x7f0904cb;
    public static final int guide_line_left = 0x7f0904cc;
    public static final int guide_line_right = 0x7f0904cd;
    /**
     * guide_no2 and guide_no3 (0x7f0904ce, 0x7f0904cf) fall between guide_line_right and
     * guide_publish_note_txt because of their 'n'. The trailing digit only decides the order
     * within the pair.
     */
    public static final int guide_no2 = 0x7f0904ce;
    public static final int guide_no3 = 0x7f0904cf;
    public static final int guide_publish_note_txt = 0x7f0904d0;
    public static final int guide_space = 0x7f0904d1;
    public static final int guide_title_txt = 0x7f0904d2;
    public static final int guide_view = 0x7f0904d3;
    public static final int guildModeCl = 0x7f0904d4;
    public static final int guildModeHintTxt = 0x7f0904d5;
    public static final int hackyViewPager = 0x7f0904d6;
    public static final int had_receive = 0x7f0904d7;
    public static final int halfGuideLine = 0x7f0904d8;
    public static final int hand_wall_left_avatar_iv = 0x7f0904d9;
    public static final int hand_wall_right_avatar_iv = 0x7f0904da;
    public static final int hardware = 0x7f0904db;
    public static final int haveMedalNumTxt = 0x7f0904dc;
    public static final int head_view = 0x7f0904dd;
    public static final int headerSpaceIv = 0x7f0904de;
    public static final int headerTitleBarView = 0x7f0904df;
    public static final int header_title = 0x7f0904e0;
    public static final int heart_avatar_iv = 0x7f0904e1;
    public static final int heart_choose_iv = 0x7f0904e2;
    public static final int heart_icon = 0x7f0904e3;
    public static final int heart_mc_iv = 0x7f0904e4;
    public static final int heart_mvp_iv = 0x7f0904e5;
    public static final int heart_nike_name_txt = 0x7f0904e6;
    public static final int heart_num_txt = 0x7f0904e7;
    public static final int heart_rate_bg_iv = 0x7f0904e8;
    public static final int heart_rate_bg_tow_iv = 0x7f0904e9;
    public static final int heart_rate_tow_tv = 0x7f0904ea;
    public static final int heart_rate_tv = 0x7f0904eb;
    public static final int heart_view = 0x7f0904ec;
    public static final int heat_tv = 0x7f0904ed;
    public static final int hello_image_iv = 0x7f0904ee;
    public static final int hello_image_rv = 0x7f0904ef;
    public static final int hello_lottie_view = 0x7f0904f0;
    public static final int help_iv = 0x7f0904f1;
    public static final int hgt_answer_rb = 0x7f0904f2;
    public static final int hgt_clues_rb = 0x7f0904f3;
    public static final int hgt_conundrum_rb = 0x7f0904f4;
    public static final int hide_assistance_tv = 0x7f0904f5;
    public static final int hide_gift_switch = 0x7f0904f6;
    public static final int hide_group = 0x7f0904f7;
    public static final int hide_icon_iv = 0x7f0904f8;
    public static final int hideable = 0x7f0904f9;
    public static final int highlightDetailTxt = 0x7f0904fa;
    public static final int highlightTimeBgIv = 0x7f0904fb;
    public static final int highlightTimeContentTxt = 0x7f0904fc;
    public static final int highlightTimeHallFl = 0x7f0904fd;
    public static final int highlightTimeLl = 0x7f0904fe;
    public static final int highlightTimeRv = 0x7f0904ff;
    public static final int highlightTimeTitleTxt = 0x7f090500;
    /**
     * The hint family shows three ordering rules in one place. hint comes first as the shortest
     * prefix, and the digit forms such as hint1_tv follow, since '1' (0x31) is the lowest
     * character. hintTxt comes next at 0x7f090506, because 'T' (0x54) is below '_', and hint_cl
     * through hint_tv come last.
     */
    public static final int hint = 0x7f090501;
    public static final int hint1_tv = 0x7f090502;
    public static final int hint2_cl = 0x7f090503;
    public static final int hint2_tv = 0x7f090504;
    public static final int hint3_cl = 0x7f090505;
    public static final int hintTxt = 0x7f090506;
    public static final int hint_cl = 0x7f090507;
    public static final int hint_icon_iv = 0x7f090508;
    public static final int hint_iv = 0x7f090509;
    public static final int hint_photo_tv = 0x7f09050a;
    public static final int hint_tv = 0x7f09050b;
    public static final int history_group = 0x7f09050c;
    public static final int history_rv = 0x7f09050d;
    public static final int history_tv = 0x7f09050e;
    /**
     * home (0x7f09050f) and homeAsUp (0x7f090510) are two distinct ids. A view declared under one
     * is not found by looking up the other, even though one name begins with the other.
     */
    public static final int home = 0x7f09050f;
    public static final int homeAsUp = 0x7f090510;
    public static final int homeBanner = 0x7f090511;
    public static final int homeMakeFriendEnterImg = 0x7f090512;
    public static final int homePullRefresh = 0x7f090513;
    public static final int homeRecommendEnterLl = 0x7f090514;
    public static final int homeTitleTxt = 0x7f090515;
    public static final int homeUserEmpty = 0x7f090516;
    public static final int homeUserRv = 0x7f090517;
    /**
     * The last two fields hold 0x7f090518 and 0x7f090519. The index 0x0519 is entry 1305, so the
     * range from 881 to 1305 covers 425 entries, one for each field in the class.
     */
    public static final int homeVideoCardLeftView = 0x7f090518;
    public static final int homeVideoCardRightView = 0x7f090519;
}

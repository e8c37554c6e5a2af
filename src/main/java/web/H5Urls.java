/*
 * Builds the fixed H5 page addresses once, when the class is first used, by appending each page
 * name to the API base url under h5/. Several constants are extra names bound to the same string
 * as another constant, so any of them opens the same page. USER_INFO_COLLECTION is a format
 * pattern, not a ready address: its two %d slots must be filled, for example with String.format,
 * before the page is loaded.
 */
package web;

import http.HttpClient;

/**
 * H5 页面地址：都在接口地址 HttpClient.baseUrl() 的 h5/ 下。
 * 类加载时拼好（NetworkManager.init 在打开任何 H5 页面之前就已调用）。
 */
public final class H5Urls {

    /** 用户协议 */
    public static final String USER_PROTOCOL = page("user_protocol.html");
    /** 隐私政策 */
    public static final String PRIVACY_POLICY = page("privacy_policy.html");
    // 同一页面的其它写法
    public static final String USER_PROTOCOL_URL = USER_PROTOCOL;
    /**
     * Aliases copy an already initialized constant, so they must stay below the field they copy,
     * since static fields are set in textual order.
     */
    public static final String USER_AGREEMENT = USER_PROTOCOL;
    public static final String userProtocol = USER_PROTOCOL;
    public static final String serviceAgreementUrl = USER_PROTOCOL;
    public static final String PRIVACY_POLICY_URL = PRIVACY_POLICY;
    public static final String privacyPolicy = PRIVACY_POLICY;
    public static final String privacyPolicyUrl = PRIVACY_POLICY;

    /** 充值协议 */
    public static final String RECHARGE_AGREEMENT = page("recharge_agreement.html");
    public static final String TOP_UP_AGREEMENT = RECHARGE_AGREEMENT;
    public static final String URL_USER_TOP_UP_AGREEMENT = RECHARGE_AGREEMENT;
    /** 直播协议 */
    public static final String LIVE_PROTOCOL = page("live_protocol.html");
    /** 直播行为规范 */
    public static final String LIVE_BEHAVIOR = page("live_behavior.html");
    /** 第三方 SDK 共享清单 */
    public static final String SDK_SHARE_LIST = page("sdk_share_list.html");
    /** 个人信息收集清单：两个参数依次为存储、录音权限是否已授予（1/0） */
    public static final String USER_INFO_COLLECTION = page("user_info_collection.html?storage=%d&audio=%d");
    /** 常见问题 */
    public static final String QA = page("qa.html");
    /** 访客记录 */
    public static final String VISITOR_URL = page("visitor.html");
    /** 钻石明细 */
    public static final String DIAMOND_RECORD = page("diamond_record.html");
    /** 上传音乐教程 */
    public static final String UPLOAD_MUSIC_GUIDE = page("upload_music_guide.html");
    /** 贵族特权（贵族通知没有带 schema 时打开） */
    public static final String DEFAULT_SCHEMA = page("nobility.html");
    /** 蹦迪玩法说明 */
    public static final String DISCO_HELP = page("disco_help.html");
    /** 盲盒麦玩法规则 */
    public static final String BLIND_RULE_URL = page("blind_rule.html");
    /** 盲盒麦说明页 */
    public static final String pageUrl = BLIND_RULE_URL;
    /** 主播榜 */
    public static final String HOST_RANK_LIST = page("host_rank_list.html");
    /** 排行榜 */
    public static final String URL_RANK_LIST = page("rank_list.html");
    /** 心愿单说明 */
    public static final String WISH_INTRO_URL = page("wish_intro.html");
    /** 礼物规则 */
    public static final String giftRules = page("gift_rules.html");
    /** 宠物玩法帮助 */
    public static final String petHelpUrl = page("pet_help.html");
    /** 宠物管理 */
    public static final String petManageUrl = page("pet_manage.html");

    /**
     * Only static constants; no instances.
     */
    private H5Urls() {
    }

    private static String page(String name) {
        // No separator is added: a base of B yields Bh5/qa.html, so the base is expected to end in
        // a slash, and the value it has at first class use is kept for the life of the process.
        return HttpClient.baseUrl() + "h5/" + name;
    }
}

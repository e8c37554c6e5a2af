/*
 * Message-type codes and string keys held as interface constants, so every field is implicitly
 * public, static and final. The first twelve int codes come from the SDK enum `MsgTypeEnum`
 * through `getValue()`, while the other int codes are fixed literals. The String constants are
 * separate text keys grouped by feature: private chat, chat room, voice room and misc.
 */
package cn.lannenia.im.custom;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * 常量
 */

public interface ChatConstant {

    /**
     * These twelve values are computed by calling `getValue()`, so Java does not treat them as
     * compile-time constants. They cannot be `case` labels in a `switch`, and they are read from
     * the enum at class initialisation rather than copied into calling classes.
     */
    int MESSAGE_TYPE_UNDEF = MsgTypeEnum.undef.getValue();
    int MESSAGE_TYPE_TEXT = MsgTypeEnum.text.getValue();
    int MESSAGE_TYPE_IMAGE = MsgTypeEnum.image.getValue();
    int MESSAGE_TYPE_AUDIO = MsgTypeEnum.audio.getValue();
    int MESSAGE_TYPE_VIDEO = MsgTypeEnum.video.getValue();
    int MESSAGE_TYPE_LOCATION = MsgTypeEnum.location.getValue();
    int MESSAGE_TYPE_FILE = MsgTypeEnum.file.getValue();
    int MESSAGE_TYPE_AV_CHAT = MsgTypeEnum.avchat.getValue();
    int MESSAGE_TYPE_NOTIFICATION = MsgTypeEnum.notification.getValue();
    int MESSAGE_TYPE_TIP = MsgTypeEnum.tip.getValue();
    int MESSAGE_TYPE_ROBOT = MsgTypeEnum.robot.getValue();
    /**
     * Unlike the literal codes that follow, this code is whatever the SDK enum reports. Its value
     * is not written in this interface.
     */
    int MESSAGE_TYPE_CUSTOM = MsgTypeEnum.custom.getValue();


    /**
     * 本地TIP消息
     */
    int MESSAGE_TYPE_TIP_LOCAL = 12;
    /**
     * 文本提示，通知类消息
     */
    int MESSAGE_TYPE_TIP_TEXT_MSG = 13;//通知类消息
    /**
     * From here on the int codes are literal compile-time constants. They can serve as `switch`
     * case labels, and the compiler copies them into calling classes, so classes that use them
     * must be recompiled after a value changes.
     */
    int MESSAGE_TYPE_AV_CHAT_CUSTOM = 14;//自定义成音视频通话
    int MESSAGE_TYPE_CHAT_INTIMACY = 15;//聊天亲密值
    int MESSAGE_TYPE_BECOME_FRIEND = 16;//互相通过聊天互相搭讪，变成朋友
    int MESSAGE_TYPE_CHAT_PICKUP = 17;//搭讪聊天消息
    int MESSAGE_TYPE_CHAT_TREND = 18;//聊天消息
    int MESSAGE_TYPE_CHAT_GIFT = 19;//礼物消息
    int MESSAGE_TYPE_CHAT_REFRESH = 20;//刷新消息
    /**
     * The literal codes are not declared in numeric order, so do not take the next value from the
     * line above. For example, 50 sits between 20 and 29, and 53 comes after 54. Scan the whole
     * list for a free number before adding a code.
     */
    int MESSAGE_TYPE_CHAT_ROOM_ENTER = 50;//聊天室进入房间
    int MESSAGE_TYPE_CHAT_ROOM_GIFT = 29;//聊天室礼物
    int MESSAGE_TYPE_CHAT_ROOM_RED_PACKAGE = 30;//聊天室红包，好友接受好友红包
    int MESSAGE_TYPE_OPEN_RED_PACKAGE = 31;//聊天室红包，开启
    int MESSAGE_TYPE_LEVEL_UP = 32;//用户升级
    int MESSAGE_TYPE_CHAT_ROOM_TOP_MSG = 36;//聊天室置顶消息
    int MESSAGE_TYPE_GUARD_UPDATE = 37;//守护刷新
    int MESSAGE_TYPE_CHAT_ROOM_COMMON_MIDDLE_TIP = 39;//通用中间广播
    int MESSAGE_TYPE_FLOAT_SCREEN_MSG = 40;//浮屏消息
    int MESSAGE_TYPE_CHAT_ROOM_TEXT_MSG = 41;//聊天室消息
    int MESSAGE_TYPE_CHAT_ROOM_INTERACTIVE_MSG = 42;//聊天室互动消息
    int MESSAGE_TYPE_NETC_NETCALL = 43;//网易云视频语音呼叫
    int MESSAGE_TYPE_CHAT_GUESS_MSG = 44;//本地猜你想要消息
    int MESSAGE_TYPE_CHAT_CROPS_MSG = 45;//本地提示更新头像消息
    int MESSAGE_TYPE_REAL_AUTH_STATUS = 46;//自定义消息认证状态
    int MESSAGE_TYPE_REFRESH_USER_INFO = 48;//刷新用户信息
    int MESSAGE_TYPE_CLOSE_ROOM = 49;//聊天室关闭房间
    int MESSAGE_TYPE_VOICE_ROOM_AWAIT_MIKE_UPDATE = 52;//远程开麦面板更新
    int MESSAGE_TYPE_VOICE_ROOM_INVITE = 54;//聊天室邀请上麦
    int MESSAGE_TYPE_CHARGE_DIALOG = 53;//充值弹窗
    int MESSAGE_TYPE_VOICE_ROOM_USER_ROLE_UPDATE = 51;//更改当前操作自己的用户角色
    int MESSAGE_TYPE_VOICE_ROOM_EMOJI = 55;//聊天室表情
    int MESSAGE_TYPE_VOICE_ROOM_COUNT_DOWN = 57;//聊天室倒计时多人互动
    int MESSAGE_TYPE_VOICE_ROOM_REFRESH_HEAT = 58;//聊天室刷新热度值信息
    int MESSAGE_TYPE_VOICE_ROOM_MUSIC = 59;//聊天室播放音乐
    int MESSAGE_TYPE_VOICE_ROOM_INFO_SETTING = 61;//语音房间设置
    /**
     * This code, 60, is declared after 61. The matching text key `VOICE_ROOM_DYNAMIC_DATA` appears
     * further down.
     */
    int MESSAGE_TYPE_VOICE_ROOM_DYNAMIC_DATA = 60;
    int MESSAGE_TYPE_CLEAN_MESSAGE = 62;//清理消息
    int MESSAGE_TYPE_LOTTERY = 63;//彩票
    int MESSAGE_TYPE_POKE = 64;//拍一拍
    int MESSAGE_TYPE_TURTLE_TIP = 65;//海龟汤小贴士
    int MESSAGE_TYPE_TURTLE_MVP = 66;//海龟汤奖励动画
    int MESSAGE_BOTTLE_CHAT_MSG = 67;//星球消息
    int MESSAGE_NOBLE_LEVEL_UP = 68;
    int MESSAGE_NOBLE_UPGRADLE = 69;
    int MESSAGE_PRIVACY_IMAGE_TYPE = 70;
    int MESSAGE_PACKAGE_DRESS_UP = 71;
    int NEWEST_TREND_CHAT_MSG = 72;//最新聊天消息
    int MESSAGE_TYPE_VOICE_ROOM_RED_PACKET = 73;//商业红包
    int MESSAGE_TYPE_BLIND_ROOM_PUBLISH_HEART = 74;//盲盒——发心
    int MESSAGE_TYPE_BLIND_FLOAT_SCREEN_MSG = 75;//盲盒浮屏
    int MESSAGE_TYPE_ACTIVITY_TWIN_MSG = 76;//双人上麦活动
    int MESSAGE_TYPE_COMMON_BROADCAST = 77;//通用广播
    int Q_CHAT_STAR_CHAT_MSG = 78;//千星消息
    int Q_CHAT_STAR_INFO = 79;//千星加入信息
    int MESSAGE_TYPE_COLLECT = 80;//搜藏
    int MESSAGE_TYPE_LOCAL_SHARE = 81;//本地分享
    int MESSAGE_TYPE_SHARE_ROOM = 82;//分享房间
    int MESSAGE_TYPE_VOICE_ROOM_PK_INVITE = 83;//发出PK邀请
    int MESSAGE_TYPE_VOICE_ROOM_PK_INVITE_REFUSE = 84;//拒绝PK邀请
    int MESSAGE_TYPE_VOICE_ROOM_PK_INVITE_ACCEPT = 85;//同意PK邀请
    int MESSAGE_TYPE_VOICE_ROOM_MATCH_OVER = 86;//主动结束匹配
    /**
     * No code in this interface uses 88. The values jump from 87 to 89.
     */
    int MESSAGE_TYPE_VOICE_ROOM_MATCH_INFO = 87;
    int MESSAGE_TYPE_GIFT_GAME = 89;//礼物游戏
    int MESSAGE_TYPE_DISCOS_DANCE = 90;//语音房跳舞
    int TYPE_VOICE_ROOM_TRUTH_DARE_MESSAGE = 91;//真心话大冒险
    int TYPE_OPERATOR_KICK_VOICE_ROOM = 92;//操作员踢人
    int MESSAGE_TYPE_CP_MATCH = 96;//CP交友

    /**
     * The codes 93 to 99 are spread over this block in mixed order. 96 is declared above 95, and
     * 94 and 93 come after 99.
     */
    int MESSAGE_TYPE_PET_LEVEL_UP = 95;//宠物升级
    int MESSAGE_TYPE_HOME_STRETCH = 97;//全民乐肆
    int MSG_VOICE_ROOM_PLAY_ANIMATION = 98;//语音房动画播放
    int MSG_NEW_VOICE_ROOM_INVITE = 99;
    int TYPE_CP_SPEED_DATING_MSG = 94;//CP速配消息
    int MSG_TYPE_FLOAT_SCREEN_ONCE = 93;//视频聊天房间单次浮屏消息
    /**
     * These three codes continue the numbering at 100 to 102. Their names say PK invite, while the
     * matching text keys at the end of the file say MATCH.
     */
    int MESSAGE_TYPE_ROOM_DISCO_PK_INVITE = 100;
    int MESSAGE_TYPE_ROOM_DISCO_PK_INVITE_ACCEPT = 101;
    int MESSAGE_TYPE_ROOM_DISCO_PK_INVITE_REFUSE = 102;

    /**
     * 拒绝接受好友关系
     */
    String CONTRACT_REMOVE_APPLY = "CONTRACT_REMOVE_APPLY";
    /**
     * The text keys are matched by exact string value, and Java's `String.equals` is
     * case-sensitive. This value is lowercase, unlike most keys here, so `"TIP_LOCAL"` would not
     * match it.
     */
    String TIP_LOCAL = "tip_local";
    String TIP_TEXT_MSG = "TIP_TEXT_MSG";
    //服务器自定义消息
    //音视频
    String AUDIO_CHAT_REQUEST = "AUDIO_CHAT_REQUEST";//音频聊天请求
    String VIDEO_CHAT_REQUEST = "VIDEO_CHAT_REQUEST";//视频聊天请求
    String VIDEO_STOP = "VIDEO_STOP";//视频的自定义消息
    String VIDEO_HANG_UP_FAIL = "VIDEO_HANG_UP_FAIL";//取消通话
    /**
     * The constant's name and its value differ: `AV_MATCH_CALLING` holds `"VIDEO_MATCH_CALLING"`.
     * Always compare against the value, not the name. The same applies to `AV_MATCH_CONNECT` on
     * the next line.
     */
    String AV_MATCH_CALLING = "VIDEO_MATCH_CALLING";//音视频搭讪邀请
    String AV_MATCH_CONNECT = "VIDEO_MATCH_CONNECT";//音视频搭讪接受

    String LEVEL_UP = "LEVELUP";//等级升级
    /**
     * The value carries a `_COMMAND` suffix that the name leaves out.
     */
    String CHAT_INTIMACY = "CHAT_INTIMACY_INCR_COMMAND";
    //聊天消息
    String CLOSE_VOICE_ROOM = "CLOSE_VOICE_ROOM";
    String CHAT_TREND = "CHAT_TREND";//聊天消息
    String TREND_CHAT_MSG = "TREND_CHAT_MSG";//最新聊天消息
    /**
     * The name says gift, but the value is `"CHAT_TIP"`. The chat-room version below follows the
     * same pattern, holding `"CHAT_ROOM_TIP"`.
     */
    String CHAT_GIFT = "CHAT_TIP";//礼物消息
    String CHAT_REFRESH = "CHAT_REFRESH_COMMAND";
    /**
     * This key and `CREATE_CONTRACT` further down use the same words in a different order. They
     * hold two different strings, so each one matches only its own text.
     */
    String CONTRACT_CREATE = "CONTRACT_CREATE";
    String CHAT_POKE = "P2P_POKE_TIP";//拍一拍
    String DELETE_FRIEND = "CHAT_DELETE_FRIEND_COMMAND";//删除好友
    String CREATE_CONTRACT = "CREATE_CONTRACT";//创建好友
    String SENDER_UPDATE_CONTRACT = "SENDER_UPDATE_CONTRACT";//作为发送端，删除别人发出的请求
    String RECEIVER_UPDATE_CONTRACT = "RECEIVER_UPDATE_CONTRACT";//作为接受端，删除别人发出的请求

    String P2P_RED_PACK = "P2P_RED_PACK";

    //聊天室
    String CHAT_ROOM_TEXT_MSG = "CHAT_ROOM_TEXT_MSG";//聊天室纯文本消息
    String CHAT_ROOM_ENTER = "CHAT_ROOM_ENTER";//聊天室进入
    String VOICE_ROOM_BROADCAST = "VOICE_ROOM_BROADCAST";//视频聊天广播消息
    /**
     * The `_V2` name holds the value `"VOICE_ROOM_COMMON_MSG"`, not a string ending in `_V2`.
     */
    String VOICE_ROOM_BROADCAST_V2 = "VOICE_ROOM_COMMON_MSG";//语音房间广播消息
    String SIGN_IN = "SIGN_IN";
    String CHAT_ROOM_GIFT = "CHAT_ROOM_TIP";//聊天室礼物
    String CHAT_ROOM_GAME_GIFT = "DISCOS_GIFT_MSG";//跳舞房间礼物
    String DISCOS_DANCE = "DISCOS_DANCE";//语音房跳舞
    String NOBLE_LEVEL_UP = "NOBLE_LEVEL_UP";//爵位升级
    String PACKAGE_DRESS_UP = "PACKAGE_DRESS_UP";//包裹穿搭
    /**
     * The value `"PRIVILEGE_UPGRADE_MSG"` shares no words with the constant's name.
     */
    String NOBLE_LEVEL_UPGRADLE = "PRIVILEGE_UPGRADE_MSG";//爵位特权升级
    String CHAT_ROOM_COMMON_MIDDLE_TIP = "CHAT_ROOM_COMMON_MIDDLE_TIP";//聊天室公共中间提示
    String VOICE_ROOM_LOTTERY = "CHAT_ROOM_LOTTERY_MSG";//聊天室彩票消息
    String PUBLIC_SCREEN = "PUBLIC_SCREEN";//公屏
    /**
     * This key and `WORLD_HEAD_SYS` on the next line have the same trailing comment but different
     * values. Each matches only its own string.
     */
    String TAKE_PAY_MSG = "TAKE_PAY_MSG";//闪光灯
    String WORLD_HEAD_SYS = "WORLD_HEAD_SYS";//闪光灯

    //语音之家
    String VOICE_ROOM_EMOJI = "VOICE_ROOM_EMOJI";//语音聊天室、表情相关业务
    String VOICE_ROOM_USER_ROLE_UPDATE = "VOICE_ROOM_USER_ROLE_UPDATE";//动态更新角色
    String VOICE_ROOM_AWAIT_MIKE_UPDATE = "VOICE_ROOM_AWAIT_MIKE_UPDATE";//动态更新等待上麦人员信息
    String VOICE_ROOM_INVITE = "VOICE_ROOM_INVITE";//语音聊天室邀请上麦
    String NEW_VOICE_ROOM_INVITE = "NEW_VOICE_ROOM_INVITE";//语音房间邀请
    /**
     * The value ends in `_NEW`, which the name leaves out.
     */
    String VOICE_ROOM_COUNT_DOWN = "VOICE_ROOM_COUNT_DOWN_NEW";//聊天室倒计时多人互动
    String VOICE_ROOM_REFRESH_HEAT = "VOICE_ROOM_REFRESH_HEAT";//主动刷新当前房间热度值
    String VOICE_ROOM_PLAY_MUSIC = "VOICE_ROOM_PLAY_MUSIC";//语音房间播放背景音乐
    String VOICE_ROOM_INFO_SETTING = "VOICE_ROOM_INFO_SETTING";//语音房间设置
    String VOICE_ROOM_MATCH_INVITE = "VOICE_ROOM_MATCH_INVITE";//语音房间发起匹配
    String VOICE_ROOM_MATCH_ACCEPT  = "VOICE_ROOM_MATCH_ACCEPT"; //语音房间接受匹配
    String VOICE_ROOM_MATCH_INVITE_REFUSE = "VOICE_ROOM_MATCH_INVITE_REFUSE"; //语音房间拒绝匹配
    String VOICE_ROOM_MATCH_OVER= "VOICE_ROOM_MATCH_OVER";//语音房间结束匹配
    String VOICE_ROOM_MATCH_INFO= "VOICE_ROOM_MATCH_INFO";//语音房间CP匹配信息
    String VOICE_DYNAMIC_BANNER= "VOICE_DYNAMIC_BANNER";//全民乐肆 在线用户信息更新
    /**
     * The int code `MESSAGE_TYPE_VOICE_ROOM_DYNAMIC_DATA` (60) pairs with this key by name.
     * Nothing in this interface links the two.
     */
    String VOICE_ROOM_DYNAMIC_DATA = "VOICE_ROOM_DYNAMIC_DATA";//盲盒语音房数据更新
    String CP_MATCH = "CP_MATCH";//配对动画
    String VOICE_ROOM_HOME_STRETCH = "VOICE_ROOM_HOME_STRETCH";//全民乐肆游戏状态
    String VOICE_ROOM_RED_PACKET = "VOICE_ROOM_RED_PACKET";//语玩房间红包
    String FEMALE_MALE_TEXT_NOTICE = "FEMALE_MALE_TEXT_NOTICE";
    String VOICE_ROOM_BLIND_DATE_PUBLISH_HEART = "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART";//盲盒房间发心
    /**
     * These four float-screen keys hold values unlike their names, such as `"BLIND_ROOM_SYS"` and
     * `"ONE_AVATAR"`. Match on the value.
     */
    String MSG_FLOAT_SCREEN_NOR = "FLOAT_SCREEN_MSG";//普通房间浮屏
    String MSG_FLOAT_SCREEN_BLIND = "BLIND_ROOM_SYS";//盲盒房间浮屏
    String MSG_FLOAT_SCREEN_ONE = "ONE_AVATAR";//最新上麦
    String MSG_FLOAT_SCREEN_TWIN = "ACTIVITY_TWIN";//双人上麦活动
    String VOICE_ROOM_CLEAN_MESSAGE = "VOICE_ROOM_CLEAN_MESSAGE";//清理信息
    String VOICE_ROOM_SHARE = "VOICE_ROOM_SHARE";//视频聊天分享
    String VOICE_ROOM_FLOAT_SCREEN_MSG = "VOICE_ROOM_FLOAT_SCREEN_MSG";//视频聊天浮屏
    String GROUP_RANDOM_GIFT_RED_PACK = "GROUP_RANDOM_GIFT_RED_PACK";//群随机红包
    String RECEIVE_GROUP_RED_PACK = "RECEIVE_GROUP_RED_PACK";//领取群随机红包
    String STAR_SHARE_TYPE = "STAR_SHARE_TYPE";//分享活动下发得钻石
    String VOICE_ROOM_COLLECT = "VOICE_ROOM_COLLECT";//收藏房间
    String VOICE_ROOM_LOCAL_SHARE = "VOICE_ROOM_LOCAL_SHARE";//本地分享
    String REAL_AUTH_STATUS = "REAL_AUTH_STATUS";//实名认证
    String REFRESH_USER_INFO = "REFRESH_USER_INFO";//刷新用户信息
    String REFRESH_USER_QCHAT = "REFRESH_USER_QCHAT";//刷新用户Qchat
    String P2P_MYSTERY_PHOTO_TIP = "P2P_MYSTERY_PHOTO_TIP";//神秘人消息更新我的幸运值
    String VOICE_ROOM_TURTLE_MSG = "VOICE_ROOM_TURTLE_MSG";//语音房间海龟汤
    String VOICE_ROOM_TURTLE_MVP_MSG = "VOICE_ROOM_TURTLE_MVP_MSG";//语音房间海龟MVP
    String VOICE_ROOM_PLAY_ANIMATION_MSG = "VOICE_ROOM_PLAY_ANIMATION_MSG";//语音房间动画消息
    String P2P_RED_PACK_TIP = "P2P_RED_PACK_TIP";//分享领取红包缘分消息
    String VOICE_ROOM_TRUTH_DARE_MESSAGE = "VOICE_ROOM_TRUTH_DARE_MESSAGE";//语音房间真心话大冒险
    String OPERATOR_KICK_VOICE_ROOM = "OPERATOR_KICK_VOICE_ROOM";//操作员踢人
    String CP_SPEED_DATING_MSG = "CP_SPEED_DATING_MSG";//语音房间CP速配消息

    /**
     * A lowercase text key, so only the exact string `"un_know"` equals it.
     */
    String UN_KNOW = "un_know";

    String GUARD_UPDATE = "GUARD_UPDATE";//守护刷新
    String POPUP = "POPUP";//推荐好友
    String GIFT_CDN_REFRESH = "GIFT_CDN_REFRESH";//礼物CDN刷新

    String CHAT_CROPS_MSG = "CHAT_CROPS_MSG";
    String CHAT_GUESS_MSG = "CHAT_GUESS_MSG";
    /**
     * Lowercase like `TIP_LOCAL`, so a comparison with `equals` needs the exact case
     * `"nrtc_netcall"`.
     */
    String NRTC_NETCALL = "nrtc_netcall";//网易云视频语音通话
    String CHAT_DIAMOND_REFUND = "CHAT_DIAMOND_REFUND";//删除好友、创建好友、解除好友关系钻石返还
    String CHAT_ROOM_REFRESH_MSG = "CHAT_ROOM_REFRESH_MSG";//私聊，PK结果加视频通话入口
    String CHARGE_DIALOG = "CHARGE_DIALOG";//充值弹窗
    String CHAT_ROOM_TOP_MSG = "CHAT_ROOM_TOP_MSG";//置顶消息
    /**
     * The name says chat room, but the value is `"VOICE_LIVE_INTERACTIVE_MSG"`.
     */
    String CHAT_ROOM_INTERACTIVE_MSG = "VOICE_LIVE_INTERACTIVE_MSG";//聊天室万人互动

    String BOTTLE_CHAT_MSG = "BOTTLE_CHAT_MSG";//星球邀请
    String LEVELUP_PET = "LEVELUP_PET";//宠物升级

    /**
     * These three keys hold MATCH strings and pair by name with the codes 100 to 102 above.
     * Nothing in this interface links a key to its code, so both must be kept in step by hand.
     */
    String MSG_TYPE_ROOM_DISCO_MATCH_INVITE = "VOICE_ROOM_DISCO_MATCH_INVITE";
    String MSG_TYPE_ROOM_DISCO_MATCH_INVITE_ACCEPT = "VOICE_ROOM_DISCO_MATCH_ACCEPT";
    String MSG_TYPE_ROOM_DISCO_MATCH_INVITE_REFUSE = "VOICE_ROOM_DISCO_MATCH_INVITE_REFUSE";
}

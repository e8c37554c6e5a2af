/*
 * Wraps a key-value store behind static getters and setters for app-wide and per-user flags,
 * counters, timestamps and strings, so callers never spell the key strings themselves. Most
 * methods read or write one key, sometimes with ids appended to it. Several "shown" flags are
 * inverted: they read true when nothing is stored and their setter writes false, so true means not
 * yet shown. A few methods derive values: the permission request time seeds itself on first read,
 * the home popup bean resets on a new day, and the room guide value packs a timestamp and a count
 * into one string.
 */
package app.notice.filter;

import android.text.TextUtils;

import cn.lannenia.peanut.bean.HomePopupBean;
import cn.lannenia.peanut.bean.ImagePopupBean;

import app.timeutil.DateTimeUtils;
import app.util.KvStore;

/**
 * 所有变量均为纯静态变量，不得定义成员变量
 */
public class AppPrefs {
        /**
         * 是否同意过隐私弹框
         */
        public static boolean isPrivacyAgreed() {
            return KvStore.getBoolean("AGREE_PRIVACY");
        }

    /**
     * 设置同意过隐私弹框
     */
    public static void setPrivacyAgreed() {
        // Only ever writes true; nothing in this class sets it back to false, though
        // removeKey("AGREE_PRIVACY") would clear it.
        KvStore.putBoolean("AGREE_PRIVACY", true);
    }

    /**
     * 是否播放过匹配卡片
     *
     * @param matchId       匹配订单Id
     * @param currentUserId 当前用户
     */
    public static Boolean isFastMessageShown(long matchId, long currentUserId) {
        // The key is the prefix followed by matchId and then currentUserId. It defaults to true
        // when nothing is stored, so true means the card has not been played yet, whatever the
        // method name suggests.
        return KvStore.getBooleanOrDefault("IS_SHOW_FAST_MESSAGE" + matchId + currentUserId, true);
    }

    /**
     * 设置 匹配卡片 播放过
     *
     * @param matchId       匹配订单Id
     * @param currentUserId 当前用户
     */
    public static void setFastMessageShown(long matchId, long currentUserId) {
        // Writing false is what marks the card as played. isFastMessageShown keeps returning true
        // until this runs for the same pair of ids.
        KvStore.putBoolean("IS_SHOW_FAST_MESSAGE" + matchId + currentUserId, false);
    }

    /**
     * 播放过new
     *
     * @param currentUserId 当前用户
     */
    public static Boolean isNewShown(long currentUserId) {
        // Uses the same inverted default as isFastMessageShown: it stays true until setNewShown
        // writes false for this user id.
        return KvStore.getBooleanOrDefault("IS_SHOW_NEW" + currentUserId, true);
    }

    /**
     * 设置 new 播放过
     *
     * @param currentUserId 当前用户
     */
    public static void setNewShown(long currentUserId) {
        KvStore.putBoolean("IS_SHOW_NEW" + currentUserId, false);
    }

    /**
     * 是否接受推荐直播间
     */
    public static boolean isRecommendAccepted() {
        return KvStore.getBoolean("ACCEPT_RECOMMEND");
    }

    /**
     * 设置是否接受推荐直播间
     */
    public static void setAcceptRecommend(boolean acceptRecommend) {
        KvStore.putBoolean("ACCEPT_RECOMMEND", acceptRecommend);
    }

    /**
     * 更新发布动态（视频音频）次数
     */
    public static void setPublishCount(int count) {
        KvStore.putInt("publish_cnt", count);
    }

    /**
     * 获取发布动态剩余次数
     */
    public static int getPublishCount() {
        return KvStore.getInt("publish_cnt");
    }

    /**
     * 清除用户相关数据
     */
    public static void clearSessionFlags() {
        // Removes a fixed list of plain keys. Keys built with ids elsewhere in this class are not
        // touched, such as the fast message, new and notification close keys, and neither is
        // privacy consent.
        KvStore.remove("has_show_free_trail_dialog");
        KvStore.remove("has_show_send_pick_up_dialog");
        KvStore.remove("no_show_unlock_dialog_again");
        KvStore.remove("last_check_in_time");
        KvStore.remove("vip_trial_days");
        KvStore.remove("HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_PICK_UP");
        KvStore.remove("HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_LIKE");
        KvStore.remove("HAS_CLICK_LIKE");
        KvStore.remove("NO_SHOW_AGAIN_PICKUP_BATCH_DIALOG");
        KvStore.remove("SHOW_PICKUP_BATCH_DIALOG_LAST_DATE");
        KvStore.remove("LAST_SHOW_AUDIO_CHAT_GUIDE_DIALOG");
        KvStore.remove("HAS_FIRST_RECHARGE_SUCCESS");
        KvStore.remove("HAS_SHOW_AUDIO_FATE_GUIDE");
        KvStore.remove("HAS_SHOW_AUDIO_ROOM_MINI_GUIDE");
        KvStore.remove("UNLOCK_PHOTOS_DIAMOND_KEY");
        KvStore.remove("UNLOCK_PHOTOS_DIAMOND_KEY_LIST");
        KvStore.remove("bottle_local_date");
        KvStore.remove("KEY_VIDEO_CARD");
    }

    /**
     * 设置声音房间ID
     *
     * @param roomId 房间ID
     */
    public static void setLantaRenId(long roomId) {
        KvStore.putLong("VOICE_ROOM_ID", roomId);
    }

    /**
     * 获取声音房间ID
     *
     * @return 声音房间ID
     */
    public static long getLantaRenId() {
        return KvStore.getLong("VOICE_ROOM_ID");
    }

    /**
     * 设置所有权限的通知时间
     */
    public static void setAllPermissionRequestTime() {
        KvStore.putLong("LAST_REQUEST_ALL_PERMISSION_TIME", System.currentTimeMillis());
    }

    /**
     * 获取所有权限的开启时间
     *
     * @return 权限开启时间
     */
    public static long getAllPermissionRequestTime() {
        // A stored 0 counts as never recorded. In that case the current time is saved and
        // returned, so the first read starts the clock and later reads measure from that moment.
        // The saved and returned values come from two separate currentTimeMillis calls and can
        // differ by a few milliseconds.
        long allPermissionsRequestTime = KvStore.getLong("LAST_REQUEST_ALL_PERMISSION_TIME");
        if (allPermissionsRequestTime == 0) {
            setAllPermissionRequestTime();
            allPermissionsRequestTime = System.currentTimeMillis();
        }
        return allPermissionsRequestTime;
    }

    /**
     * 设置登录类型
     *
     * @param type type
     */
    public static void setLoginType(int type) {
        KvStore.putInt("key_login_type", type);
    }
    /**
     * 获取登录类型
     *
     * @return type
     */
    public static int getLoginType() {
        return KvStore.getInt("key_login_type");
    }

    /**
     * 设置幸运礼物分成语录
     *
     * @param rewords 语录
     */
    public static void setLuckyGiftRewords(String rewords) {
        KvStore.putString("KEY_LUCKY_GIFT_REWORDS", rewords);
    }

    /**
     * 清除幸运礼物分成语录
     */
    public static void removeLuckyGiftRewords() {
        KvStore.remove("KEY_LUCKY_GIFT_REWORDS");
    }

    /**
     * 获取幸运礼物分成语录
     *
     * @return 语录
     */
    public static String getLuckyGiftRewords() {
        return KvStore.getString("KEY_LUCKY_GIFT_REWORDS");
    }

    /**
     * 设置未读使用未读数
     */
    public static void setUnreadCount(int count) {
        KvStore.putInt("UNREAD_COUNT", count);
    }

    /**
     * 获取总的未读数
     *
     * @return 总未读数
     */
    public static int getUnreadCount() {
        return KvStore.getInt("UNREAD_COUNT");
    }

    /**
     * 是否是新官入座
     */
    public static boolean isNewUserGift() {
        // Defaults to true, so a user counts as new until markNewUserGiftShown writes false.
        return KvStore.getBooleanOrDefault("KEY_NEW_USER_GIFT", true);
    }

    /**
     * 标记新官入座为非新用户
     */
    public static void markNewUserGiftShown() {
        KvStore.putBoolean("KEY_NEW_USER_GIFT", false);
    }


    public static void setAdolescentHintTime(long currentTime, long time) {
        // The first argument is appended to the key, so each distinct value gets its own stored
        // time. getAdolescentHintTime must be given the same value to read it back.
        KvStore.putLong("key_adolescent_hint" + currentTime, time);
    }

    public static long getAdolescentHintTime(long currentTime) {
        return KvStore.getLong("key_adolescent_hint" + currentTime);
    }

    public static void setDialogNotHint(Boolean isNotHint) {
        KvStore.putBoolean("key_dialog_not_hint", isNotHint);
    }

    public static Boolean getDialogNotHint() {
        return KvStore.getBoolean("key_dialog_not_hint");
    }

    /**
     * 设置关闭次数
     */
    public static void setNotificationCloseCount(long targetId, int count) {
        // The count and the time from setNotificationDialogCloseTime use different key prefixes,
        // so they never overwrite each other for the same targetId.
        KvStore.putInt("KEY_NOTIFICATION_CLOSE_TIME" + targetId, count);
    }

    /**
     * 获取关闭次数
     */
    public static int getNotificationCloseCount(long targetId) {
        return KvStore.getInt("KEY_NOTIFICATION_CLOSE_TIME" + targetId);
    }

    /**
     * 设置通知关闭时间
     */
    public static void setNotificationDialogCloseTime(long targetId, long time) {
        KvStore.putLong("KEY_NOTIFICATION_DIALOG_CLOSE_TIME" + targetId, time);
    }

    /**
     * 获取通知关闭时间
     */
    public static long getNotificationDialogCloseTime(long targetId) {
        return KvStore.getLong("KEY_NOTIFICATION_DIALOG_CLOSE_TIME" + targetId);
    }

    /**
     * 获取一键发动态
     */
    public static int getOneKeySend() {
        return KvStore.getInt("KEY_ONE_KEY_SEND");
    }

    /**
     * 设置已经点击一键发动态
     */
    public static void setOneKeySend(int count) {
        KvStore.putInt("KEY_ONE_KEY_SEND", count);
    }

    /**
     * 设置
     */
    public static void setTime(int count) {
        KvStore.putInt("KEY_TIME", count);
    }

    /**
     * 获取
     */
    public static int getTime() {
        return KvStore.getInt("KEY_TIME");
    }

    /**
     * 存储首页tab今日是否展示
     */
    public static void saveHomeImagePopup(ImagePopupBean popupBean, int index) {
        // A null popup is ignored and nothing is written.
        if (popupBean == null) return;
        // On a new day getHomePopupBean resets the stored bean and returns null, so a fresh bean
        // is made here. Otherwise today's bean is updated in place, keeping the entries already
        // saved for other indexes.
        HomePopupBean bean = getHomePopupBean();
        if (bean == null) {
            bean = new HomePopupBean();
        }
        bean.setTabImagePopup(popupBean, index);
        // Both keys carry UserSession.getUid2(), so each id keeps its own daily state. Refreshing
        // the timestamp keeps the saved bean counted as today's on the next read.
        KvStore.putLong("TOADY_HOME_IMAGE_POPUP_TIMES_" + UserSession.getUid2(), System.currentTimeMillis());
        KvStore.putParcelable("HOME_IMAGE_POPUP_" + UserSession.getUid2(), bean);
    }

    /**
     * 获取首页tab今日是否展示
     */
    public static HomePopupBean getHomePopupBean() {
        // When the stored timestamp is not today, the timestamp moves to now and an empty bean is
        // saved, yet null is returned. A second call on the same day then returns that empty bean
        // rather than null. Example: with a bean saved yesterday holding index 0, the first call
        // today returns null and the index 0 entry is gone.
        if (!DateTimeUtils.Companion.isToday(KvStore.getLong("TOADY_HOME_IMAGE_POPUP_TIMES_" + UserSession.getUid2()))) {
            // 不是今日 更新时间，更改bean
            KvStore.putLong("TOADY_HOME_IMAGE_POPUP_TIMES_" + UserSession.getUid2(), System.currentTimeMillis());
            KvStore.putParcelable("HOME_IMAGE_POPUP_" + UserSession.getUid2(), new HomePopupBean());
            return null;
        }
        return KvStore.getParcelable("HOME_IMAGE_POPUP_" + UserSession.getUid2(), HomePopupBean.class);
    }

    /**
     * 设置声音房间底部更多是否点击
     */
    public static void setLantaRenBottomMoreClicked(Boolean isClick) {
        KvStore.putBoolean("key_voice_room_bottom_more_click", isClick);
    }

    /**
     * 获取声音房间底部更多是否点击
     */
    public static Boolean isLantaRenBottomMoreClicked() {
        // Defaults to false, unlike the inverted shown flags above.
        return KvStore.getBooleanOrDefault("key_voice_room_bottom_more_click", false);
    }

    public static void removeLantaRenBottomMoreClicked() {
        // After removal, isLantaRenBottomMoreClicked falls back to its false default.
        KvStore.remove("key_voice_room_bottom_more_click");
    }

    /**
     * 声音房间pk值
     */
    public static void setPridaTecDesc(String value) {
        KvStore.putString("KEY_VOICE_ROOM_PK_DESC", value);
    }

    public static String getPridaTecDesc() {
        return KvStore.getString("KEY_VOICE_ROOM_PK_DESC");
    }

    public static boolean shouldShowPrivaZo() {
        // Stored as "millis,count" by setPrivaZo. Returns true when the value is missing or
        // malformed, or when count is nonzero. "t,2" gives true, and "t,0" gives true only on the
        // day t was written.
        String data = KvStore.getString("KEY_ROOM_GUIDE");
        if (TextUtils.isEmpty(data)) return true;
        String[] array = data.split(",");
        try {
            if (Integer.parseInt(array[1]) != 0) {
                return true;
            }
            // With a count of 0, the guide shows only on the day it was written. After that day it
            // stays hidden until setPrivaZo stores a nonzero count or the key is removed.
            return DateTimeUtils.Companion.isToday(Long.parseLong(array[0]));
        } catch (Exception e) {
            return true;
        }
    }

    public static void setPrivaZo(int count) {
        // The format must stay "millis,count", because shouldShowPrivaZo splits on the comma.
        KvStore.putString("KEY_ROOM_GUIDE", System.currentTimeMillis() + "," + count);
    }

    public static void removeKey(String key) {
        // Removes any key by its full name. For keys this class builds from a prefix plus ids, the
        // caller must rebuild exactly the same string.
        KvStore.remove(key);
    }
}

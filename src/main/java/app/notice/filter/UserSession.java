/*
 * Keeps the signed-in account in static fields, loaded from the key-value store when the class is
 * first used and rewritten as JSON when an update goes through saveAccount with isLogin set. Reads
 * go through null-guarded getters that return empty strings, zeros or fresh default objects when
 * no user is loaded. Setters either change only the in-memory user or go through setUserInfo,
 * which persists, notifies every registered Observer with the current user and pushes the profile
 * to the current voice room. Medal, pure-mode and balance checks combine the stored user with the
 * voice-room manager's state.
 */
package app.notice.filter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.DressUp;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.Level;
import cn.lannenia.im.bean.NoblePrivilegeUtils;
import cn.lannenia.im.bean.keep.DunInfo;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;
import cn.lannenia.peanut.bean.AccountInfo;
import cn.lannenia.peanut.bean.NobleInfo;
import cn.lannenia.peanut.bean.SettingInfo;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.bean.my.VideoCardBean;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;

import com.umeng.analytics.MobclickAgent;
import com.lannenia.work.bean.MakeFriendsTagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import json.JsonUtils;
import navigation.ActivityNavigator;
import app.toast2.ToastUtil;
import app.util.GzipUtil;
import app.util.JsonBuilder;
import app.util.KvStore;

/**
 * 用户会话 - 账号状态管理
 */
public class UserSession {

    /**
     * Written only by updatePureFlag and updatePureFlagFromInt; clearAccount leaves it unchanged.
     */
    public static boolean pureMode;

    /**
     * After loadAccount or saveAccount, userInfo is the user held by accountInfo; getUserInfo can
     * instead create a standalone empty user while accountInfo stays null.
     */
    public static AccountInfo accountInfo;
    public static UserInfo userInfo;

    /**
     * Each observer gets update(null, userInfo) after every saveAccount call and after each
     * pure-flag update.
     */
    public static final List<Observer> observers = new ArrayList<>();

    static {
        // Loads the stored account on first use of the class, so the getters have data without an
        // explicit load call.
        loadAccount();
    }

    public static int getGiftOneKey() {
        if (userInfo!=null){
            return userInfo.getGift_one_key();
        }else {
            return 0;
        }
    }

    /**
     * Changes only the in-memory user; nothing is persisted until a later saveAccount.
     */
    public static void setSafe(int safe) {
        if (userInfo != null)
            userInfo.setSafe(safe);
    }

    /** safe_password: 1 once a login password is set */
    public static void setHasPassword(int hasPassword) {
        // Unlike setSafePassword, this neither persists the change nor notifies observers.
        if (userInfo != null)
            userInfo.setSafe_password(hasPassword);
    }

    public static String getOpenUid() {
        return userInfo == null ? "" : userInfo.getOpen_uid();
    }

    public static String getVipType() {
        return userInfo == null ? "" : userInfo.getVip_type();
    }

    public static String getPeanutId() {
        return userInfo == null ? "" : userInfo.getPeanut_id();
    }

    public static String getPhone() {
        return userInfo == null ? "" : userInfo.getPhone();
    }

    public static int getFreePhotosCount() {
        return userInfo == null ? 0 : userInfo.getFree_photos_count();
    }

    public static void setFreePhotosCount(int count) {
        if (userInfo != null)
            userInfo.setFree_photos_count(count);
    }

    public static int getSafe() {
        if (userInfo != null) {
            // A negative stored value reads as 0, so callers only ever see zero or a positive
            // value.
            return userInfo.getSafe() > 0 ? userInfo.getSafe() : 0;
        }
        return 0;
    }

    public static int getSafePassword() {
        return userInfo == null ? 0 : userInfo.getSafe_password();
    }

    public static String getSexJson() {
        // Sex 0 maps to "2" and every other value maps to "1", so with no user loaded (sex -1) the
        // field is "1".
        return JsonBuilder.create().put("sex", getSex() == 0 ? "2" : "1").getJson().toString();
    }

    public static long getUid2() {
        return userInfo == null ? 0 : userInfo.getUid();
    }

    public static String getAvatar() {
        return userInfo == null ? "" : userInfo.getAvatar();
    }


    public static long getCreateTime() {
        //防止create_time为负数
        if (userInfo != null) {
            return userInfo.getCreate_time() > 0 ? userInfo.getCreate_time() : 0;
        }
        return 0;
    }

    /**
     * Only changed through setReady; nothing in this class reads it except isReady.
     */
    public static boolean ready = false;

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean ready) {
        UserSession.ready = ready;
    }

    /**
     * Never returns null: a missing user triggers a reload from the store, and if that still finds
     * nothing an empty UserInfo is kept in the field, so the null checks in other getters pass
     * afterwards.
     */
    public static UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }
        loadAccount();
        //防止userInfo未初始化
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public static int getInner() {
        return userInfo == null ? 0 : userInfo.getInner();
    }

    public static int getLevelValue() {
        // getLevel falls back to a new Level, so this dereference needs no null check.
        return getLevel().level;
    }

    /**
     * 获取勋章
     */
    public static List<MakeFriendsTagBean> getMedals() {
        if (userInfo == null) {
            return null;
        }
        // Adds, updates or removes the guard medal in the stored list before it is returned, so
        // each read can change the list.
        updateGuardMedal();
        return userInfo.getMedals();
    }

    /**
     * 获取昵称
     */
    public static String getNickName() {
        String nickName = userInfo != null ? userInfo.getNick_name() : "";
        return nickName != null ? nickName : "";
    }

    public static int getSex() {
        // -1 means no user is loaded; isMale treats only 0 as male.
        return userInfo != null ? userInfo.getSex() : -1;
    }

    public static List<MakeFriendsTagBean> getTags() {
        if (userInfo == null) {
            return null;
        }
        return userInfo.getTags();
    }

    public static int getVideoCardAuth() {
        return userInfo == null ? 0 : userInfo.getVideo_card_auth();
    }

    public static int getVideoCardNotice() {
        // Defaults to 1 when no user is loaded, while the other video-card getters default to 0.
        return userInfo == null ? 1 : userInfo.getVideo_card_notice();
    }

    public static int getVideoCardVisitAuth() {
        return userInfo == null ? 0 : userInfo.getVideo_card_visit_auth();
    }

    public static String getGuildId() {
        return userInfo == null ? "" : userInfo.getGuild_id();
    }

    public static void refreshRoomUser() {
        CurrentVoiceRoomManager manager = CurrentVoiceRoomManager.Companion.getInstance();
        // Pushes a non-anchor extension only when the room manager holds combined room info, so
        // the role type comes from the current room.
        if (manager.hasCombineInfo()) {
            manager.updateRoomRole(buildImExtension(false));
        }
    }

    public static boolean isComplete() {
        return userInfo != null && userInfo.getComplete();
    }

    public static void loadAccount() {
        // Replaces both fields. When nothing is stored, both become null.
        accountInfo = readStoredAccount();
        userInfo = accountInfo == null ? null : accountInfo.getUser_info();
    }

    public static void addObserver(Observer observer) {
        observers.add(observer);
    }

    public static AccountInfo readStoredAccount() {
        // The older parcelable entry is read and then removed on every call, so a legacy record is
        // migrated only once.
        AccountInfo legacy = KvStore.getParcelable("account_info", AccountInfo.class);
        KvStore.remove("account_info");

        if (legacy != null) {
            // Rewrites the legacy record under the JSON key so later loads take the JSON path.
            KvStore.putString("account_info_new", JsonUtils.toJson(legacy));
            return legacy;
        }

        return JsonUtils.fromJson(KvStore.getString("account_info_new"), AccountInfo.class);
    }

    /**
     * In a five-seat room where the user is a gold or silver guard, keeps one "guardIcon" medal
     * with the gold URL taking priority; in any other case it removes the first guard medal.
     */
    public static void updateGuardMedal() {
        if (userInfo == null || userInfo.getMedals() == null) {
            return;
        }
        CurrentVoiceRoomManager manager = CurrentVoiceRoomManager.Companion.getInstance();
        if (manager.isFiveSeatRoom() && (manager.isGoldGuard() || manager.isSilverGuard())) {
            boolean hasGuard = false;
            for (MakeFriendsTagBean bean : userInfo.getMedals()) {
                // Only the first guard medal is updated; the loop stops after it.
                if (!TextUtils.equals(bean.getExt(), "guardIcon")) {
                    continue;
                }
                hasGuard = true;
                if (manager.isGoldGuard()) {
                    bean.setImage_url(manager.getGoldTypeUrl());
                } else if (manager.isSilverGuard()) {
                    bean.setImage_url(manager.getSilverTypeUrl());
                }
                break;
            }
            if (!hasGuard) {
                MakeFriendsTagBean bean = new MakeFriendsTagBean("TAG", "guardIcon", "");
                if (manager.isGoldGuard()) {
                    bean.setImage_url(manager.getGoldTypeUrl());
                }
                // The silver URL is used only when no gold URL was set, so a user who is both gets
                // the gold icon.
                if (TextUtils.isEmpty(bean.getImage_url()) && manager.isSilverGuard()) {
                    bean.setImage_url(manager.getSilverTypeUrl());
                }
                if (!TextUtils.isEmpty(bean.getImage_url())) {
                    // The new medal goes second when there are at least two medals, otherwise
                    // first: [A,B,C] becomes [A,guard,B,C], and [A] becomes [guard,A]. A medal
                    // with an empty URL is never inserted.
                    if (userInfo.getMedals().size() >= 2) {
                        userInfo.getMedals().add(1, bean);
                    } else {
                        userInfo.getMedals().add(0, bean);
                    }
                }
            }
        } else {
            for (MakeFriendsTagBean bean : userInfo.getMedals()) {
                if (TextUtils.equals(bean.getExt(), "guardIcon")) {
                    userInfo.getMedals().remove(bean);
                    // Stopping right after remove keeps the for-each loop from touching the list
                    // it just changed, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    public static boolean isMale() {
        return getSex() == 0;
    }

    public static boolean isAllowed() {
        return true;
    }

    public static boolean isInteractiveBlack() {
        return userInfo != null && userInfo.getInteractive_black();
    }

    public static boolean hasEnoughBean(int diamond) {
        if (userInfo == null || userInfo.getWallet() == null) {
            return false;
        }
        // A positive amount needs a balance at least that large: 50 with 50 beans passes. An
        // amount of 0 or less needs a balance above it, so 0 requires at least one bean.
        return diamond > 0 ? getBeanCount() >= diamond : getBeanCount() > diamond;
    }

    /**
     * 头像、昵称是否齐全。
     */
    public static boolean isProfileComplete() {
        // Also requires a non-zero uid, an open uid and an access token, not only nickname and
        // avatar.
        return getUid2() != 0 && !GzipUtil.isEmpty(getOpenUid()) && !GzipUtil.isEmpty(getAcctk())
                && !TextUtils.isEmpty(getNickName()) && !GzipUtil.isEmpty(getAvatar());
    }

    public static boolean checkDiamondEnough(AppCompatActivity activity, int diamond, String tag) {
        if (userInfo == null || userInfo.getWallet() == null) {
            return false;
        }
        // Same threshold rule as hasEnoughBean, but it is applied to the diamond balance.
        boolean enough = diamond > 0 ? getDiamondCount() >= diamond : getDiamondCount() > diamond;
        // The toast and recharge dialog appear only for an insufficient balance with an activity;
        // a missing user or wallet returns false with no prompt.
        if (!enough && activity != null) {
            ToastUtil.showResource(R.string.diamond_not_enough_tip);
            ActivityNavigator.showDialog(activity, RechargeDialog.class, null);
        }
        return enough;
    }

    public static boolean isPure() {
        return pureMode;
    }

    public static boolean requireDiamonds(AppCompatActivity activity, String tag) {
        // With 0 this checks that at least one diamond is held; a zero balance returns false and
        // prompts a recharge.
        return checkDiamondEnough(activity, 0, tag);
    }

    /**
     * ID是否不超过七位
     */
    public static Boolean isShortId() {
        // Counts characters of the peanut id: "1234567" gives true, and with no user the empty id
        // also gives true.
        return getPeanutId().length() <= 7;
    }

    public static Boolean isNobleOwned(String nobType) {
        // Without a user this returns false and never calls the privilege check.
        return userInfo != null ? NoblePrivilegeUtils.hasNoblePrivilege(userInfo.getNoble_info(), nobType) : Boolean.FALSE;
    }

    public static void clearAccount() {
        // Clears memory, both stored account keys and the one-key-send preference, then signs the
        // analytics profile out; observers are not notified and pureMode and ready keep their
        // values.
        userInfo = null;
        accountInfo = null;
        KvStore.remove("account_info");
        KvStore.remove("account_info_new");
        AppPrefs.removeKey("KEY_ONE_KEY_SEND");

        MobclickAgent.onProfileSignOff();
    }

    public static IMExtension buildImExtension(boolean isAnchor) {
        String roleType = "";
        if (isAnchor) {
            roleType = "";
        } else {
            // For non-anchors, the role type comes from the current room's info, or is empty when
            // no room info is held.
            VoiceRoomCombineInfo roomInfo = CurrentVoiceRoomManager.Companion.getInstance().getRoomInfo();
            roleType = roomInfo != null ? roomInfo.getRole_type() : "";
        }
        return new IMExtension(buildRoomUser(roleType), isAnchor);
    }

    public static void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    //获取Voice对象
    public static VoiceRoomUser buildRoomUser(String roleType) {
        // getUserInfo here may create an empty user if none is loaded; the remaining fields come
        // from the null-guarded getters.
        return new VoiceRoomUser(getUid2(), getImAccid(), getNickName(), getAvatar(), getSex(), getAge(), getVipType(), "", "",
                roleType, getDressUp(), getLevel(), getNobleInfo(), getMedals(), getTags(), getUserInfo().getColorful_nick(), getCdnTags());
    }

    /**
     * 保存用户信息记录
     */
    public static void saveAccount(AccountInfo account, boolean showLog, boolean isLogin) {
        // A null account is ignored, leaving the current session and the store unchanged.
        if (account == null) {
            return;
        }
        accountInfo = account;
        userInfo = account.getUser_info();
        //Clear the list
        account.setRandom_nicks(null);
        account.setFemale_random_avatars(null);
        account.setMale_random_avatars(null);
        // Without isLogin, the account changes only in memory and is lost on the next load from
        // the store.
        if (isLogin) {
            KvStore.putString("account_info_new", JsonUtils.toJson(account));
        }
        if (showLog && account.getUser_info() != null) {
            // Signs the analytics profile in with the uid only when showLog is set and the account
            // holds a user.
            MobclickAgent.onProfileSignIn(String.valueOf(account.getUser_info().getUid()));
        }
        //通知观察者更新
        for (Observer observer : observers) {
            observer.update(null, userInfo);
        }
    }

    public static boolean isSollatixEnabled() {
        return userInfo != null && userInfo.getSollatix() == 1;
    }

    public static void setPhone2(String phone) {
        // A null phone, account or user is ignored; otherwise the change is persisted and
        // observers are notified.
        if (accountInfo != null && accountInfo.getUser_info() != null && phone != null) {
            accountInfo.getUser_info().setPhone(phone);
            saveAccount(accountInfo, false, true);
        }
    }

    public static AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static void setSafePassword(int safePassword) {
        if (accountInfo != null && accountInfo.getUser_info() != null) {
            accountInfo.getUser_info().setSafe_password(safePassword);
            saveAccount(accountInfo, false, true);
        }
    }

    /**
     * 获取年龄
     */
    public static int getAge() {
        return userInfo != null ? userInfo.getAge() : 0;
    }

    //设置UserInfo
    public static void setUserInfo(UserInfo userInfo) {
        // The parameter hides the field. If no account is loaded, the passed user is dropped and
        // the field is unchanged, but the room refresh below still runs.
        if (accountInfo != null && userInfo != null) {
            accountInfo.setUser_info(userInfo);
            saveAccount(accountInfo, false, true);
        }
        refreshRoomUser();
    }

    public static String getAcctk() {
        String acctk = accountInfo != null ? accountInfo.getAcctk() : "";
        return acctk != null ? acctk : "";
    }

    public static void setWelfareDone() {
        if (userInfo == null) {
            return;
        }
        // Status 1 marks the welfare as claimed; isWelfareUnclaimed checks for 0.
        userInfo.setWelfare_status(1);
        UserSession.setUserInfo(userInfo);
    }

    /**
     * 获取bean数量
     */
    public static long getBeanCount() {
        if (userInfo == null || userInfo.getWallet() == null) {
            return 0;
        }
        Long beanCount = userInfo.getWallet().getBean();
        // A missing bean value in the wallet reads as 0.
        return beanCount != null ? beanCount : 0;
    }

    /**
     * 设置bean数量
     */
    public static void setBeanCount(long beanCount) {
        if (userInfo == null) {
            return;
        }
        // Creates a wallet when there is none, so the count can be set; then setUserInfo persists
        // and notifies.
        if (userInfo.getWallet() == null) {
            userInfo.setWallet(new WalletBean());
        }
        userInfo.getWallet().setBean(beanCount);
        setUserInfo(userInfo);
    }

    /**
     * 获取钻石数量
     */
    public static long getDiamondCount() {
        if (userInfo == null || userInfo.getWallet() == null) {
            return 0;
        }
        Long diamondCount = userInfo.getWallet().getDiamond();
        return diamondCount != null ? diamondCount : 0;
    }

    public static void setVideoCardText(String text) {
        // Creates a video card when there is none; either way the change stays in memory only.
        if (userInfo != null && userInfo.getVideo_card() != null) {
            userInfo.getVideo_card().setText(text);
        } else if (userInfo != null) {
            VideoCardBean videoCardBean = new VideoCardBean();
            videoCardBean.setText(text);
            userInfo.setVideo_card(videoCardBean);
        }
    }

    public static String getEntryStripAnimation() {
        // Returns an empty string when the user, the dress-up or the animation value is missing or
        // empty.
        return userInfo != null && userInfo.getDress_up() != null && !TextUtils.isEmpty(userInfo.getDress_up().getEntry_strip_animation()) ? userInfo.getDress_up().getEntry_strip_animation() : "";
    }

    /**
     * 设置聊天限制
     */
    public static void setChatLimit(String isShowChatTip) {
        if (userInfo == null) {
            return;
        }
        // Creates setting info when there is none, then setUserInfo persists the change and
        // refreshes the room user.
        if (userInfo.getSetting_info() == null) {
            userInfo.setSetting_info(new SettingInfo());
        }
        userInfo.getSetting_info().chat_limit = isShowChatTip;
        UserSession.setUserInfo(userInfo);
    }

    public static DressUp getDressUp() {
        // The fresh DressUp is returned only as a fallback and is not stored on the user.
        DressUp dressUp = new DressUp();
        if (userInfo == null || userInfo.getDress_up() == null) {
            return dressUp;
        }
        return userInfo.getDress_up();
    }

    /**
     * 设置钻石数量
     */
    public static void setDiamondCount(long diamond) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getWallet() == null) {
            userInfo.setWallet(new WalletBean());
        }
        // setUserInfo below also pushes the new balance to the current voice room.
        userInfo.getWallet().setDiamond(diamond);
        setUserInfo(userInfo);
    }

    /**
     * 获取CDN标签
     */
    public static List<String> getCdnTags() {
        if (userInfo == null) {
            return null;
        }
        return userInfo.getCdn_tags();
    }

    public static void updatePureFlag(List<String> tags) {
        // Pure mode is on only when the tag list contains "PURE"; a null list turns it off.
        pureMode = tags != null && tags.contains("PURE");
        for (Observer observer : observers) {
            observer.update(null, userInfo);
        }
    }

    public static boolean isWhiteUser() {
        return userInfo != null && userInfo.is_white_user();
    }

    public static void setDunInfo(DunInfo dunInfo) {
        if (userInfo != null) {
            // Saves only when the new value is non-null and differs by equals; saveAccount does
            // nothing if no account is loaded.
            if (dunInfo != null && !dunInfo.equals(userInfo.getDun_info())) {
                userInfo.setDun_info(dunInfo);
                //保存新的敦盾数据
                saveAccount(accountInfo, false, true);
            }
        }
    }

    public static Level getLevel() {
        // Falls back to a new Level that is not stored, so the result is never null.
        Level level = new Level();
        if (userInfo != null && userInfo.getLevel() != null) {
            return userInfo.getLevel();
        } else {
            return level;
        }
    }

    public static void updatePureFlagFromInt(Integer pure) {
        // The null check comes first, so a null value turns pure mode off without unboxing.
        pureMode = pure != null && pure == 1;
        for (Observer observer : observers) {
            observer.update(null, userInfo);
        }
    }

    public static int getCreateLiveEntrance() {
        return userInfo != null ? userInfo.getCreate_live_entrance() : 0;
    }

    public static String getImAccid() {
        if (userInfo != null && userInfo.getIm_account() != null) {
            return userInfo.getIm_account().getAccid();
        } else {
            return "";
        }
    }

    public static void setVideoCard(VideoCardBean videoCardBean) {
        if (userInfo != null) {
            userInfo.setVideo_card(videoCardBean);
        }

    }

    public static DunInfo getDunInfo() {
        if (userInfo != null) {
            return userInfo.getDun_info();
        }
        return null;
    }

    public static void setVideoCardNotice(int notice) {
        if (userInfo != null) {
            userInfo.setVideo_card_notice(notice);
        }
    }

    public static String getImToken() {
        String imToken = userInfo != null && userInfo.getIm_account() != null ? userInfo.getIm_account().getToken() : "";
        return imToken != null ? imToken : "";
    }


    /**
     * 设置语聊房，隐藏
     */
    public static void setLantaRenHide(boolean hide) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getSetting_info() == null) {
            userInfo.setSetting_info(new SettingInfo());
        }
        // Stores true as 1 and false as 0, then persists through setUserInfo.
        userInfo.getSetting_info().voice_room_hide = hide ? 1 : 0;
        UserSession.setUserInfo(userInfo);
    }

    public static int getNobleLevelValue() {
        if (userInfo == null) {
            return 0;
        }
        int value = 0;
        if (userInfo.getNoble_info() != null && !userInfo.getNoble_info().getNobleLevel().isEmpty()) {
            String nobleLevel = userInfo.getNoble_info().getNobleLevel();
            // Ranks run from "KNIGHT" at 1 up to "SUPER" at 8, so "EARL" gives 3; any unlisted
            // name or a missing noble info leaves 0.
            switch (nobleLevel) {
                case "KNIGHT":
                    value = 1;
                    break;
                case "VISCOUNT":
                    value = 2;
                    break;
                case "EARL":
                    value = 3;
                    break;
                case "MARQUIS":
                    value = 4;
                    break;
                case "DUKE":
                    value = 5;
                    break;
                case "KING":
                    value = 6;
                    break;
                case "MONARCH":
                    value = 7;
                    break;
                case "SUPER":
                    value = 8;
                    break;
            }
        }
        return value;
    }

    public static boolean isWelfareUnclaimed() {
        if (userInfo == null) {
            return false;
        }
        // Only status 0 counts as unclaimed; with no user this returns false.
        return userInfo.getWelfare_status() == 0;
    }

    public static NobleInfo getNobleInfo() {
        return userInfo != null ? userInfo.getNoble_info() : null;
    }

}

/*
 * Keeps the server's init data in a static field and answers app-wide configuration queries from
 * it, falling back to built-in defaults, string resources or a bundled asset when a value is
 * missing. applyInitInfo is the entry point: it takes a fresh bean or reloads the JSON cached
 * under INIT_INFO_CACHE, then pushes parts of it into the IM, gift, PK, tag and image-prefix
 * holders and stores the photo-unlock price. Some getters read the initInfo field directly and
 * return defaults until applyInitInfo has run, while others go through getInitInfo, which can
 * parse the cached JSON before that.
 */
package ui2;

import android.content.Context;
import android.text.TextUtils;

import app.chat2.IMConfigHolder;
import app.config2.AppConfigHolder;
import app.config3.FuncConfigManager;
import app.config3.GiftManager;
import app.config3.ImagePrefixManager;
import app.config3.TagConfigManager;
import app.im.RoomGuardState;
import json.JsonUtils;
import app.notice.filter.UserSession;
import app.pk2.PkConfigManager;
import app.util.AppUtils;
import app.util.KvStore;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.AccompanyTagsBean;
import cn.lannenia.peanut.bean.AccompanyTagsJsonBean;
import cn.lannenia.peanut.bean.BackpackBean;
import cn.lannenia.peanut.bean.ImagePrefixBean;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.TabConfig;
import cn.lannenia.peanut.bean.VoiceRoomRedPacket;
import cn.lannenia.peanut.bean.sing.SongPickGift;

import com.lannenia.work.bean.AccompanyTagVoListBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {
    /**
     * Reported by isReady; nothing in this class assigns it, so it keeps its initial false unless
     * set from outside.
     */
    public static boolean ready = false;
    /**
     * Within this class assigned only by applyInitInfo; null until then, or after it runs with
     * neither a bean nor a cache.
     */
    public static InitInfoBean initInfo;

    public static boolean isReady() {
        return ready;
    }

    /**
     * Reads the field directly, so before applyInitInfo or with no server list it returns null
     * rather than a default, and callers must handle null.
     */
    public static ArrayList<InitInfoBean.AccompanyFeedConfigBean> getAccompanyFeeds() {
        if (initInfo != null && initInfo.accompany_feeds_select != null) {
            return initInfo.accompany_feeds_select;
        }
        return null;
    }

    /**
     * Uses the server's backpack types only when the list is non-empty; otherwise it builds a
     * fresh one-entry list whose key and value come from the txt_all_en and txt_all strings.
     */
    public static List<BackpackBean.TypeBean> getBackpackTypes() {
        InitInfoBean info = getInitInfo();
        if (info != null && info.backpack != null && info.backpack.getType() != null
                && !info.backpack.getType().isEmpty()) {
            return info.backpack.getType();
        }
        List<BackpackBean.TypeBean> list = new ArrayList<>();
        BackpackBean.TypeBean bean = new BackpackBean.TypeBean();
        bean.setKey(AppUtils.getFormattedString(R.string.txt_all_en));
        bean.setValue(AppUtils.getFormattedString(R.string.txt_all));
        list.add(bean);
        return list;
    }

    /**
     * Falls back to eleven hint strings, hint_make_friend_0 through hint_make_friend_10, when the
     * server sends no tips or an empty list; each call builds a new list.
     */
    public static List<String> getVoiceTips() {
        InitInfoBean info = getInitInfo();
        if (info != null && info.voice_tips != null && !info.voice_tips.isEmpty()) {
            return info.voice_tips;
        }
        List<String> list = new ArrayList<>();
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_0));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_1));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_2));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_3));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_4));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_5));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_6));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_7));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_8));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_9));
        list.add(AppUtils.getFormattedString(R.string.hint_make_friend_10));
        return list;
    }

    /**
     * Builds copies of the server tag groups, keeping desc and type but filtering each group's
     * entries, so the beans inside info are not modified. Without server tags it parses the
     * bundled make_friends_list.json asset instead, and those entries are returned unfiltered.
     */
    public static List<AccompanyTagsBean> getAccompanyTags() {
        InitInfoBean info = getInitInfo();
        if (info != null && info.accompany_tags != null && !info.accompany_tags.isEmpty()) {
            List<AccompanyTagsBean> accompanyTags = new ArrayList<>();
            int i = 0;
            while (i < info.accompany_tags.size()) {
                List<AccompanyTagVoListBean> subList = new ArrayList<>();
                AccompanyTagsBean tagBean = new AccompanyTagsBean();
                AccompanyTagsBean tagsBean = info.accompany_tags.get(i);
                int i2 = 0;
                // Each group's getData() must be non-null, as must every entry's getSex(), or this
                // loop throws.
                while (i2 < tagsBean.getData().size()) {
                    // An entry is kept when its sex equals UserSession.getSex() or is 2; for a
                    // user of sex 1, entries with sex 1 or 2 stay and entries with sex 0 are
                    // dropped. A group whose entries all fail still appears, with an empty data
                    // list.
                    AccompanyTagVoListBean tagVo = tagsBean.getData().get(i2);
                    // 根据用户性别过滤
                    if (tagVo.getSex().intValue() == UserSession.getSex() ||
                            tagVo.getSex().intValue() == 2) {
                        subList.add(tagVo);
                    }
                    i2++;
                }
                tagBean.setData(subList);
                tagBean.setDesc(tagsBean.getDesc());
                tagBean.setType(tagsBean.getType());
                accompanyTags.add(tagBean);
                i++;
            }
            return accompanyTags;
        }
        AccompanyTagsJsonBean tagsJsonBean = new AccompanyTagsJsonBean();
        try {
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // decoded with the platform default charset before JsonUtils parses them.
            InputStream is = MainApplication.getInstance().getAssets().open("make_friends_list.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            tagsJsonBean = JsonUtils.fromJson(new String(buffer), AccompanyTagsJsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagsJsonBean.accompany_tags;
    }

    /**
     * Only a null amount list triggers the defaults, so an empty server list is returned as is.
     * The fallback is four fresh beans with amounts 50, 100, 200 and 500, in that order.
     */
    public static List<VoiceRoomRedPacket.AmountInfosBean> getRedPacketAmounts() {
        if (initInfo != null && initInfo.voice_room_red_packet != null
                && initInfo.voice_room_red_packet.getAmount_infos() != null) {
            return initInfo.voice_room_red_packet.getAmount_infos();
        }
        List<VoiceRoomRedPacket.AmountInfosBean> beans = new ArrayList<>();
        int i = 0;
        while (i < 4) {
            VoiceRoomRedPacket.AmountInfosBean bean = new VoiceRoomRedPacket.AmountInfosBean();
            if (i == 0) {
                bean.setAmount(50);
            } else if (i == 1) {
                bean.setAmount(100);
            } else if (i == 2) {
                bean.setAmount(200);
            } else {
                bean.setAmount(500);
            }
            beans.add(bean);
            i++;
        }
        return beans;
    }

    /**
     * Same rule as getRedPacketAmounts: a non-null server list wins even if empty. The fallback
     * pairs each label string with its delay, 10, 30, 60 and 180 seconds, for index 0 to 3.
     */
    public static List<VoiceRoomRedPacket.TimeInfosBean> getRedPacketTimes() {
        if (initInfo != null && initInfo.voice_room_red_packet != null &&
                initInfo.voice_room_red_packet.getTime_infos() != null) {
            return initInfo.voice_room_red_packet.getTime_infos();
        }
        List<VoiceRoomRedPacket.TimeInfosBean> infos = new ArrayList<>();
        int i = 0;
        while (i < 4) {
            VoiceRoomRedPacket.TimeInfosBean infosBean = new VoiceRoomRedPacket.TimeInfosBean();
            if (i == 0) {
                infosBean.setName(AppUtils.getFormattedString(R.string.txt_later_seconds_10));
                infosBean.setSecond(10);
            } else if (i == 1) {
                infosBean.setName(AppUtils.getFormattedString(R.string.txt_later_seconds_30));
                infosBean.setSecond(30);
            } else if (i == 2) {
                infosBean.setName(AppUtils.getFormattedString(R.string.txt_later_minute_1));
                infosBean.setSecond(60);
            } else {
                infosBean.setName(AppUtils.getFormattedString(R.string.txt_later_minute_3));
                infosBean.setSecond(180);
            }
            infos.add(infosBean);
            i++;
        }
        return infos;
    }

    /**
     * Diamonds to unlock a privacy photo, as applyInitInfo stored it.
     */
    public static int getUnlockPhotosDiamond() {
        // Reads KvStore instead of initInfo, so the value outlives a restart; applyInitInfo always
        // writes it once it has data, storing 10 when the server value is zero or negative.
        return KvStore.getInt("UNLOCK_PHOTOS_DIAMOND_KEY");
    }

    public static int getRedPacketMaxAmount() {
        // A server maximum replaces the 1000 default only when positive; for example 0 or -5
        // leaves 1000, while 2000 returns 2000.
        int maxAmount = 1000;
        if (initInfo != null && initInfo.voice_room_red_packet != null) {
            int amount = initInfo.voice_room_red_packet.getMax_amount();
            if (amount > 0) {
                maxAmount = amount;
            }
        }
        return maxAmount;
    }

    public static String getPkAnimation(long timestamp) {
        if (initInfo != null && initInfo.pk_animations != null && initInfo.pk_animations.size() > 0) {
            // With 3 animations a timestamp of 1001 gives 1001 % 3 = 2. The timestamp must be
            // non-negative, since Java's % keeps the sign and a negative index would throw.
            int index = (int) (timestamp % initInfo.pk_animations.size());
            return initInfo.pk_animations.get(index);
        }
        return AppConfigHolder.INSTANCE.getDefaultPkAnimation();
    }

    public static String getDefaultEliminateAnimation() {
        return AppConfigHolder.INSTANCE.getDefaultEliminateAnimation();
    }

    public static String getDefaultTauntAnimation() {
        return AppConfigHolder.INSTANCE.getDefaultTauntAnimation();
    }

    public static long getPkPunishTime() {
        if (initInfo != null) {
            return initInfo.pk_punish_time;
        }
        return 0L;
    }

    public static List<Integer> getFaceImages() {
        // Arrays.asList gives a fixed-size list of 24 drawable ids, so callers can replace
        // elements but not add or remove them.
        return Arrays.asList(
                R.mipmap.face_image1,
                R.mipmap.face_image2,
                R.mipmap.face_image3,
                R.mipmap.face_image4,
                R.mipmap.face_image5,
                R.mipmap.face_image6,
                R.mipmap.face_image7,
                R.mipmap.face_image8,
                R.mipmap.face_image9,
                R.mipmap.face_image10,
                R.mipmap.face_image11,
                R.mipmap.face_image12,
                R.mipmap.face_image13,
                R.mipmap.face_image14,
                R.mipmap.face_image15,
                R.mipmap.face_image16,
                R.mipmap.face_image17,
                R.mipmap.face_image18,
                R.mipmap.face_image19,
                R.mipmap.face_image20,
                R.mipmap.face_image21,
                R.mipmap.face_image22,
                R.mipmap.face_image23,
                R.mipmap.face_image24
        );
    }

    public static List<InitInfoBean.ReportTypeBean> getReportTypes() {
        // As with the red-packet lists, only a null server list brings in the defaults: six report
        // types with ids 1 to 6 and labels txt_report_1 to txt_report_6.
        InitInfoBean info = getInitInfo();
        if (info != null && info.report_types != null) {
            return info.report_types;
        }
        List<InitInfoBean.ReportTypeBean> list = new ArrayList<>();
        list.add(new InitInfoBean.ReportTypeBean(1L, AppUtils.getFormattedString(R.string.txt_report_1)));
        list.add(new InitInfoBean.ReportTypeBean(2L, AppUtils.getFormattedString(R.string.txt_report_2)));
        list.add(new InitInfoBean.ReportTypeBean(3L, AppUtils.getFormattedString(R.string.txt_report_3)));
        list.add(new InitInfoBean.ReportTypeBean(4L, AppUtils.getFormattedString(R.string.txt_report_4)));
        list.add(new InitInfoBean.ReportTypeBean(5L, AppUtils.getFormattedString(R.string.txt_report_5)));
        list.add(new InitInfoBean.ReportTypeBean(6L, AppUtils.getFormattedString(R.string.txt_report_6)));
        return list;
    }

    public static Integer getChannelHide() {
        // Defaults to 0 when no value is present; isChannelHidden treats only 1 as hidden.
        if (initInfo != null && initInfo.channel_hide != null) {
            return initInfo.channel_hide;
        }
        return 0;
    }

    public static List<String> getBottleTips() {
        InitInfoBean info = getInitInfo();
        if (info != null && info.bottle_tips != null && !info.bottle_tips.isEmpty()) {
            return info.bottle_tips;
        }
        // The resource array is copied into an ArrayList so the caller gets a mutable list, unlike
        // the fixed-size view Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(MainApplication.getInstance().getResources().getStringArray(R.array.welreRaHintArray)));
    }

    public static SongPickGift getSongPickGift() {
        if (initInfo != null && initInfo.song_pick_gift != null) {
            return initInfo.song_pick_gift;
        }
        return null;
    }

    public static Map<String, TabConfig> getBottomTabs() {
        if (initInfo != null && initInfo.bottom_tabs != null) {
            // Keys each tab by its of field; if two tabs share that value the later one in the
            // list wins. Null is returned, not an empty map, when no tab data exists.
            Map<String, TabConfig> tabs = new HashMap<>();
            for (TabConfig config : initInfo.bottom_tabs) {
                tabs.put(config.of, config);
            }
            return tabs;
        }
        return null;
    }

    public static Boolean isChannelHidden() {
        return getChannelHide().intValue() == 1;
    }

    public static boolean isShowWorld() {
        return initInfo != null && initInfo.show_world == 1;
    }

    public static InitInfoBean getInitInfo() {
        // Returns the loaded field, or parses the JSON cached under INIT_INFO_CACHE without
        // storing it back, so each call before applyInitInfo parses again; null when nothing is
        // cached.
        if (initInfo != null) {
            return initInfo;
        }
        String data = KvStore.getString("INIT_INFO_CACHE");
        if (!TextUtils.isEmpty(data)) {
            return JsonUtils.fromJson(data, InitInfoBean.class);
        }
        return null;
    }

    public static boolean isImGzip() {
        InitInfoBean info = getInitInfo();
        // Gzip is assumed on when no init data exists at all; with data it needs im_gzip equal to
        // 1.
        return info == null || info.im_gzip == 1;
    }

    public static boolean isAlipayEnabled() {
        // With no init data both payment checks return true; with data, the channel string is
        // searched by substring, so "alipay,wx" enables both and an empty string enables neither.
        InitInfoBean info = getInitInfo();
        if (info == null) return true;
        String payChannel = info.pay_channel;
        return !TextUtils.isEmpty(payChannel) && payChannel.contains("alipay");
    }

    public static boolean isWxPayEnabled() {
        InitInfoBean info = getInitInfo();
        if (info == null) return true;
        String payChannel = info.pay_channel;
        return !TextUtils.isEmpty(payChannel) && payChannel.contains("wx");
    }

    public static void applyInitInfo(Context context, InitInfoBean bean) {
        // A null bean reloads the cached JSON, while a non-null bean replaces the field and is
        // written to the cache so getInitInfo can recover it after a restart.
        if (bean == null) {
            initInfo = getInitInfo();
        } else {
            initInfo = bean;
            KvStore.putString("INIT_INFO_CACHE", JsonUtils.toJson(bean));
        }

        // With neither a bean nor a cache nothing below runs, so the other holders and the stored
        // photo-unlock price are left untouched.
        if (initInfo == null) {
            return;
        }

        UserSession.updatePureFlag(initInfo.modes);
        IMConfigHolder.setConfig(initInfo.im);
        IMConfigHolder.setCurrentTarget(initInfo.room_tip);
        RoomGuardState.INSTANCE.setCount(initInfo.channel_hide);
        GiftManager.INSTANCE.updateCdn(initInfo.gift_cdn);
        PkConfigManager.INSTANCE.refresh();
        FuncConfigManager.INSTANCE.refresh();
        TagConfigManager.INSTANCE.loadConfig(context, initInfo.dress_up_cdn);

        // The prefix map is replaced only when the server sends one; otherwise the manager keeps
        // whatever it held before.
        ImagePrefixBean image = initInfo.image;
        if (image != null && image.prefix_map != null) {
            ImagePrefixManager.getInstance().setPrefixMap(initInfo.image.prefix_map);
        }

        int diamond = initInfo.unlock_photos_diamond;
        // Non-positive prices become 10; for example 0 stores 10 and 25 stores 25.
        if (diamond <= 0) {
            KvStore.putInt("UNLOCK_PHOTOS_DIAMOND_KEY", 10);
        } else {
            KvStore.putInt("UNLOCK_PHOTOS_DIAMOND_KEY", diamond);
        }
    }
}

/*
 * Holds the user profile and decoration data carried with IM messages, and converts it between a
 * loosely typed map, a JSON string, a voice-room user and an outgoing JSONObject. There are two
 * layouts. When cdn_tags is present, it alone stands for the decorations: IMExtConvert expands it
 * on read, and it is the only decoration key written. Otherwise the legacy per-field keys (icmbg,
 * bubbles, ad, medals, tags, tl, cf_n) are read and written one by one. Image strings read from a
 * map go through CurrentVoiceRoomManager.parseImageUrl, and formatImageUrl is applied on write
 * only when asked for.
 */
package cn.lannenia.im.bean;

import json.JsonUtils;

import android.text.TextUtils;

import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;

import cn.lannenia.im.lantaren.model.VoiceRoomUser;

import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.bean.UserColorfulNickNameInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IM扩展字段
 */
public class IMExtension implements Serializable {

    public int v = 0;// 扩展字段版本
    // 基础扩展字段
    public long uid = 0;
    public String imId = "";
    @SerializedName("nick_name")
    public String nickName = "";
    public String avatar = "";
    /**
     * Stays -1 when the source gives no gender, since parserMap leaves it untouched if the key is
     * absent.
     */
    public int gender = -1;
    public int age;
    @SerializedName("user_role")
    public String userRole;
    // vip
    public String vt;
    //显示贵族权限名称
    @SerializedName("pn")
    public String privilegeName = "";
    //贵族权限 进场显示 true
    @SerializedName("ep")
    public boolean enterPrivilege;
    //贵族权限 昵称高亮 true
    @SerializedName("hp")
    public boolean highlightPrivilege;

    // 头像区相关
    public String icmbg = "";//收入等级背景图
    public String icmic = "";//财富等级图标
    public String ncp = "";//新人图标
    // 勋章标签
    public List<MakeFriendsTagBean> medals;
    public String bubble_i = "";//气泡 ios
    public String bubble_a = "";//气泡 android
    public String ad = "";//大头像装扮
    public List<String> cdn_tags;
    public String tl;//尾巴灯图片地址
    public int tlh;//尾巴灯图片高度
    public int tlw;//尾巴灯图片宽度

    public List<MakeFriendsTagBean> tags;
    public UserColorfulNickNameInfoBean cf_n;//彩色昵称信息

    public IMExtension() {
    }

    /**
     * Map 转IMExtension
     */
    public void parserMap(HashMap<String, Object> data) {
        // Parsed in its own try so that a malformed version value does not stop the rest of the
        // fields from being read.
        try {
            Object v = data.get("v");
            if (null != v) {
                // Going through Double accepts both "3" and "3.0" (for example a Double value
                // whose toString is "3.0"); both become 3, and any fraction is truncated.
                this.v = (int) Double.parseDouble(v.toString());
            }
        } catch (Exception e) {
            //parse error
        }
        // All remaining keys share this one try, so the first value that fails to parse ends the
        // whole read; fields set before it keep their new values and later ones keep their
        // defaults.
        try {
            if (data.containsKey("uid")) {
                this.uid = (long) Double.parseDouble(data.get("uid").toString());
            }
            if (data.containsKey("im_id")) {
                this.imId = data.get("im_id").toString();
            }
            if (data.containsKey("nick_name")) {
                this.nickName = data.get("nick_name").toString();
            }
            if (data.containsKey("avatar")) {
                // Unlike the other basic fields, the avatar is passed through parseImageUrl before
                // it is stored.
                this.avatar = CurrentVoiceRoomManager.getInstance().parseImageUrl(data.get("avatar").toString());
            }
            if (data.containsKey("gender")) {
                this.gender = (int) Double.parseDouble(data.get("gender").toString());
            }
            if (data.containsKey("age")) {
                this.age = (int) Double.parseDouble(data.get("age").toString());
            }
            if (data.containsKey("user_role")) {
                this.userRole = data.get("user_role").toString();
            }
            if (data.containsKey("vt")) {
                this.vt = data.get("vt").toString();
            }
            // Both the long and the short key are accepted; the short key is checked second, so it
            // wins when both are present.
            if (data.containsKey("privilege_name")) {
                Object pn = data.get("privilege_name");
                this.privilegeName = pn != null ? pn.toString() : "";
            }
            if (data.containsKey("pn")) {
                Object pn = data.get("pn");
                this.privilegeName = pn != null ? pn.toString() : "";
            }
            if (data.containsKey("enter_privilege")) {
                Object pn = data.get("enter_privilege");
                // A null value or any text other than "true" (case ignored) gives false.
                this.enterPrivilege = pn != null && Boolean.parseBoolean(pn.toString());
            }
            if (data.containsKey("ep")) {
                Object pn = data.get("ep");
                this.enterPrivilege = pn != null && Boolean.parseBoolean(pn.toString());
            }
            if (data.containsKey("highlight_privilege")) {
                Object pn = data.get("highlight_privilege");
                this.highlightPrivilege = pn != null && Boolean.parseBoolean(pn.toString());
            }
            if (data.containsKey("hp")) {
                Object pn = data.get("hp");
                this.highlightPrivilege = pn != null && Boolean.parseBoolean(pn.toString());
            }
            // A cdn_tags key skips every legacy decoration key below; a value that is not a List
            // is ignored and leaves those fields at their defaults.
            if (data.containsKey("cdn_tags")) {
                Object cdn_tags = data.get("cdn_tags");
                if (cdn_tags instanceof List) {
                    List<String> tagList = (List<String>) cdn_tags;
                    IMExtConvert.INSTANCE.convert(tagList, this);
                }
            } else {//老字段兼容
                if (data.containsKey("icmbg")) {
                    this.icmbg = CurrentVoiceRoomManager.getInstance().parseImageUrl(data.get("icmbg").toString());
                }
                if (data.containsKey("bubble_i")) {
                    this.bubble_i = CurrentVoiceRoomManager.getInstance().parseImageUrl(data.get("bubble_i").toString());
                }
                if (data.containsKey("bubble_a")) {
                    this.bubble_a = CurrentVoiceRoomManager.getInstance().parseImageUrl(data.get("bubble_a").toString());
                }
                if (data.containsKey("ad")) {
                    this.ad = CurrentVoiceRoomManager.getInstance().parseImageUrl(data.get("ad").toString());
                }

                // A medals key that is present but null or empty leaves medals null, and the
                // icmic/ncp/medal fallback below is not tried.
                if (data.containsKey("medals")) {
                    List<Map<String, Object>> tags = (List<Map<String, Object>>) data.get("medals");
                    if (null != tags && tags.size() > 0) {
                        this.medals = getTags(tags);
                    }
                } else {
                    // Fallback order is icmic, ncp, medal, medalExt; null medal values become ""
                    // and are later skipped by setOldUserTags. icmic and ncp are stored raw,
                    // without parseImageUrl.
                    List<String> tags = new ArrayList<>();
                    if (data.containsKey("icmic")) {
                        this.icmic = data.get("icmic").toString();
                        tags.add(data.get("icmic").toString());
                    }
                    if (data.containsKey("ncp")) {
                        this.ncp = data.get("ncp").toString();
                        tags.add(data.get("ncp").toString());
                    }
                    if (data.containsKey("medal")) {
                        Object tag = data.get("medal");
                        tags.add(tag != null ? tag.toString() : "");
                    }
                    if (data.containsKey("medalExt")) {
                        Object tag = data.get("medalExt");
                        tags.add(tag != null ? tag.toString() : "");
                    }
                    setOldUserTags(tags);
                }

                if (data.containsKey("tags")) {
                    List<Map<String, Object>> tags = (List<Map<String, Object>>) data.get("tags");
                    if (null != tags && tags.size() > 0) {
                        this.tags = getTags(tags);
                    }
                }

                // Read with get instead of containsKey, so an explicit null value is treated the
                // same as an absent key.
                Object tl = data.get("tl");
                if (null != tl) {
                    this.tl = CurrentVoiceRoomManager.getInstance().parseImageUrl(tl.toString());
                    // Nested try so that missing or bad dimensions keep tl. If tlw parses and tlh
                    // fails, tlw is kept and tlh stays unchanged.
                    try {
                        this.tlw = (int) Double.parseDouble(data.get("tlw").toString());
                        this.tlh = (int) Double.parseDouble(data.get("tlh").toString());
                    } catch (Exception e) {
                        //ignore
                    }
                }
                if (data.containsKey("cf_n")) {
                    // The nested map is serialized back to JSON and read again so that it becomes
                    // a typed bean.
                    cf_n = JsonUtils.fromJson(JsonUtils.toJson(data.get("cf_n")), UserColorfulNickNameInfoBean.class);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the object keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    //老用户补充
    private void setOldUserTags(List<String> olds) {
        // Appends to any existing list and creates it only when needed; it is called only when the
        // map has no medals key.
        if (medals == null) {
            medals = new ArrayList<>();
        }
        for (int i = 0; i < olds.size(); i++) {
            // Skips blanks, so a null medal passed in as "" adds no entry.
            if (olds.get(i).isEmpty()) {
                continue;
            }
            MakeFriendsTagBean tagBean = new MakeFriendsTagBean();
            tagBean.setImage_url(olds.get(i));
            medals.add(tagBean);
        }
    }

    /**
     * Entries without image_url are dropped, a missing ext becomes "" and a missing tag_h or tag_w
     * becomes 0. A non-numeric size throws out to parserMap's catch, so no list is assigned.
     */
    private ArrayList<MakeFriendsTagBean> getTags(List<Map<String, Object>> tags) {
        ArrayList<MakeFriendsTagBean> data = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            Map<String, Object> tagObj = tags.get(i);
            Object ext = tagObj.get("ext");
            String ext_str = ext != null ? ext.toString() : "";
            Object url = tagObj.get("image_url");
            if (url != null) {
                String image_url = CurrentVoiceRoomManager.getInstance().parseImageUrl(url.toString());
                int h, w;
                Object tag_h = tagObj.get("tag_h");
                h = tag_h != null ? (int) Double.parseDouble(tag_h.toString()) : 0;
                Object tag_w = tagObj.get("tag_w");
                w = tag_w != null ? (int) Double.parseDouble(tag_w.toString()) : 0;
                // Width comes before height here; for example tag_w "40.0" and tag_h "20" give
                // w=40 and h=20.
                data.add(new MakeFriendsTagBean("TAG", ext_str, image_url, w, h));
            }
        }
        return data;
    }

    public static IMExtension parserJSONObject(String jimExt) {
        // After the fields are bound from JSON, a non-null cdn_tags is expanded into this object's
        // fields by IMExtConvert.
        IMExtension result = JsonUtils.fromJson(jimExt, IMExtension.class);
        if (result.cdn_tags != null) {
            IMExtConvert.INSTANCE.convert(result.cdn_tags, result);
        }
        return result;
    }

    /**
     * When simple is true, only the identity fields are copied. The avatar is taken as given,
     * without parseImageUrl.
     */
    public IMExtension(VoiceRoomUser user, boolean simple) {
        this.uid = user.uid;
        this.imId = user.accid;
        this.nickName = user.nick;
        this.avatar = user.avatar;
        this.gender = user.sex;
        this.age = user.age;
        this.userRole = user.userRole;
        this.vt = user.vip_type;
        if (!simple) {
            if (null != user.nobleInfo) {
                this.privilegeName = user.nobleInfo.getNobleLevelName();
                this.enterPrivilege = NoblePrivilegeUtils.hasNoblePrivilege(user.nobleInfo, "ROOM_WELCOME");
                this.highlightPrivilege = NoblePrivilegeUtils.hasNoblePrivilege(user.nobleInfo, "NICK_HIGHLIGHT");
            }
            // A non-null cdn_tags takes the place of every dressUp, level, medal, tag and nickname
            // field, which then stay at their defaults.
            if (user.cdn_tags != null) {
                this.cdn_tags = user.cdn_tags;
            } else {
                if (null != user.dressUp) {
                    this.bubble_i = user.dressUp.getChat_bubble_ios();
                    this.bubble_a = user.dressUp.getChat_bubble_android();
                    this.ad = user.dressUp.getAvatar_dress();
                    this.tl = user.dressUp.getTail_light();
                    this.tlh = user.dressUp.getTail_light_height();
                    this.tlw = user.dressUp.getTail_light_width();
                }
                if (null != user.level) {
                    this.icmbg = user.level.income_bg_icon;
                }
                // The user's lists are assigned by reference, so later changes to them show up
                // here too.
                this.medals = user.medals;
                this.tags = user.tags;

                if (user.colorful_nick != null) {
                    cf_n = user.colorful_nick;
                }
            }
        }
    }

    /**
     * True for the legacy layout; it gates URL formatting of the avatar only.
     */
    private boolean imagePrefix() {
        return cdn_tags == null;
    }

    /**
     * 返回JSON格式的扩展字段
     *
     * @param complete 是否处理图片地址
     */
    public JSONObject format2JSONObject(boolean complete) {
        JSONObject result = new JSONObject();
        try {
            // The constant is always written, whatever this.v holds.
            result.put("v", 10600L);// 拓展字段版本
            result.put("uid", this.uid);
            result.put("im_id", this.imId);
            result.put("nick_name", this.nickName);
            // The avatar is formatted only when complete is set and there is no cdn_tags.
            result.put("avatar", imagePrefix(this.avatar, imagePrefix() && complete));
            result.put("gender", this.gender);
            result.put("age", age);
            // Optional strings are written only when non-empty, and the flags only when true, so a
            // reader that finds no key keeps its default.
            if (!TextUtils.isEmpty(userRole)) {
                result.put("user_role", userRole);
            }
            if (!TextUtils.isEmpty(vt)) {
                result.put("vt", vt);
            }
            if (!TextUtils.isEmpty(privilegeName)) {
                result.put("pn", privilegeName);
            }
            if (enterPrivilege) {
                result.put("ep", true);
            }
            if (highlightPrivilege) {
                result.put("hp", true);
            }
            // Returns before any legacy key is written. An empty cdn_tags writes no cdn_tags key
            // at all, so parserMap would later read the result through the legacy branch and build
            // an empty medals list.
            if (cdn_tags != null) {
                if (!cdn_tags.isEmpty()) {
                    JSONArray array = new JSONArray();
                    for (String str : cdn_tags) {
                        array.put(str);
                    }
                    result.put("cdn_tags", array);
                }
                return result;
            }
            //老字段兼容
            if (!TextUtils.isEmpty(this.icmbg)) {
                result.put("icmbg", imagePrefix(this.icmbg, complete));
            }
            if (!TextUtils.isEmpty(this.bubble_i)) {
                result.put("bubble_i", imagePrefix(this.bubble_i, complete));
            }
            if (!TextUtils.isEmpty(this.bubble_a)) {
                result.put("bubble_a", imagePrefix(this.bubble_a, complete));
            }
            if (!TextUtils.isEmpty(this.ad)) {
                result.put("ad", imagePrefix(this.ad, complete));
            }

            // Each tag bean formats its own image URL using the same complete flag.
            if (null != medals && !medals.isEmpty()) {
                JSONArray tag_array = new JSONArray();
                for (MakeFriendsTagBean tagBean : medals) {
                    tag_array.put(tagBean.toJSONObject(complete));
                }
                result.put("medals", tag_array);
            }

            if (null != this.tags && !this.tags.isEmpty()) {
                JSONArray tag_array = new JSONArray();
                for (MakeFriendsTagBean tagBean : this.tags) {
                    tag_array.put(tagBean.toJSONObject(complete));
                }
                result.put("tags", tag_array);
            }

            // The dimensions are written only together with tl.
            if (!TextUtils.isEmpty(this.tl)) {
                result.put("tl", imagePrefix(this.tl, complete));
                result.put("tlh", this.tlh);
                result.put("tlw", this.tlw);
            }
            if (cf_n != null) {
                // Wrapped in a JSONObject so cf_n nests as an object rather than as a quoted
                // string.
                result.put("cf_n", new JSONObject(JsonUtils.toJson(cf_n)));
            }
        } catch (Exception e) {
            //ignore
        }
        // If any put throws, the object is returned holding only the keys added before the
        // failure.
        return result;
    }

    /**
     * 按需处理图片地址
     */
    private String imagePrefix(String avatar, boolean complete) {
        // Despite the parameter name, it is used for every image field; with complete false the
        // value is returned unchanged.
        return complete ? CurrentVoiceRoomManager.getInstance().formatImageUrl(avatar) : avatar;
    }
}

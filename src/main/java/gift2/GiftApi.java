/*
 * Static wrappers for the wallet and gift HTTP endpoints. Each request builds the common
 * parameters from the context and passes the request, the caller's lifecycle provider and the
 * callback to RequestExecutor. GET calls carry their fields in the parameter map, while POST calls
 * send them as a JSON string body. sendGift, sendGiftWithGraffiti and sendGiftWithMiraRio fill in
 * defaults and call sendGiftFull, which writes optional fields only when they are positive,
 * non-empty or non-null. The flow-guide room id and the gift-board flag are read from
 * CurrentVoiceRoomManager when the call is made.
 */
package gift2;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.peanut.bean.DiyBoxBeanBody;
import cn.lannenia.peanut.bean.GiftCombineV2Bean;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.module.newcomer.bean.FlowRoomGuideBean;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;

import com.trello.rxlifecycle3.LifecycleProvider;
import http.HttpClient;
import http.JsonRequest;
import app.network.callback.ResponseCallback;
import callback.ResponseCallback2;
import request.RequestParams;
import executor.RequestExecutor;
import roomkey.RoomKeyHolder;
import app.util.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GiftApi {
    /**
     * A GET carrying only the common parameters.
     */
    public static void getWalletAccount(Context mContext, final LifecycleProvider provider, final ResponseCallback<WalletBean> callback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(mContext);
        RequestExecutor.execute(
                provider,
                HttpClient.getInstance().get("api/auth/wallet/account", params, new JsonRequest<>(WalletBean.class)), callback);
    }

    public static void getGiftCollections(Context mContext, final LifecycleProvider provider,
                                          String useType, long lantaRenId, final ResponseCallback<GiftCombineV2Bean> callback) {
        // Any useType other than CHAT_ROOM or VOICE_ROOM, including null, maps to CHAT; for
        // example "LIVE" is sent as "CHAT".
        String type = "CHAT";
        if (TextUtils.equals(useType, "CHAT_ROOM")) {
            type = "CHAT_ROOM";
        } else if (TextUtils.equals(useType, "VOICE_ROOM")) {
            type = "VOICE_ROOM";
        }
        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder()
                .put("gift_use_type", type);
        // voice_room_id is left out when the id is 0 or negative.
        if (lantaRenId > 0) {
            builder.put("voice_room_id", lantaRenId);
        }
        Map<String, Object> params = builder.build(mContext);
        RequestExecutor.execute(
                provider,
                HttpClient.getInstance().get("api/auth/gift/collections", params, new JsonRequest<>(GiftCombineV2Bean.class)), callback);
    }

    /**
     * room_id is read from the current CurrentVoiceRoomManager instance at call time. type is sent as the
     * string "1".
     */
    public static void getFlowPrivaZo(Context mContext, final LifecycleProvider provider, final ResponseCallback<FlowRoomGuideBean> callback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(mContext);
        String jsonString = JsonBuilder.create()
                .put("room_id", CurrentVoiceRoomManager.Companion.getInstance().getLantaRenId())
                .put("type", "1")
                .getJson().toString();
        RequestExecutor.execute(
                provider, HttpClient.getInstance().post("api/auth/voice/rooms/flow/guide", jsonString, params, new JsonRequest<>(FlowRoomGuideBean.class)), callback);
    }

    public static void sendGift(Context mContext, final LifecycleProvider provider,
                                long chat_room_id, long live_record_id, String env, long gift_id,
                                Collection<Long> son_uids, ResponseCallback2<WalletBean> callback) {
        // Uses gift_num 1, no target role, single recipient, backpack item, series id, text, DIY
        // box or room key, and graffiti price 0.
        sendGiftFull(mContext, provider, chat_room_id, env, gift_id, 0, 1, 0, 0, live_record_id, son_uids, "", "", null,
                null, 0, callback);
    }


    /**
     * env, gift_id, gift_num and gift_board_hide are always written. Numeric fields are written
     * only when above 0, strings only when non-empty, and son_uids, beanBody and roomKey only when
     * non-null.
     */
    public static void sendGiftFull(Context mContext, final LifecycleProvider provider,
                                    long chat_room_id, String env, long gift_id, long target_contract_role, int gift_num, long son_uid, long back_pack_id, long live_record_id,
                                    Collection<Long> son_uids, String series_send_id, CharSequence customize_txt, DiyBoxBeanBody beanBody, RoomKeyHolder roomKey,
                                    int graffiti_price, ResponseCallback2<WalletBean> callback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(mContext);
        // gift_board_hide is 1 when the manager reports the board is not shown and 0 when it is
        // shown.
        JsonBuilder jsonBuilder = JsonBuilder.create()
                .put("env", env).put("gift_id", gift_id).put("gift_num", gift_num)
                .put("gift_board_hide", !CurrentVoiceRoomManager.Companion.getInstance().isGiftBoardShown() ? 1 : 0);
        if (son_uid > 0) {
            jsonBuilder.put("son_uid", son_uid);
        }
        if (chat_room_id > 0) {
            jsonBuilder.put("chat_room_id", chat_room_id);
        }
        if (back_pack_id > 0) {
            jsonBuilder.put("back_pack_id", back_pack_id);
        }
        if (live_record_id > 0) {
            jsonBuilder.put("live_record_id", live_record_id);
        }
        // A non-empty collection becomes a JSON array of ids; for example [7, 9] is sent as
        // "son_uids":[7,9].
        if (son_uids != null && son_uids.size() > 0) {
            jsonBuilder.put("son_uids", new JSONArray(son_uids));
        }
        if (!TextUtils.isEmpty(series_send_id)) {
            jsonBuilder.put("series_send_id", series_send_id);
        }

        if (!TextUtils.isEmpty(customize_txt)) {
            jsonBuilder.put("customize_txt", customize_txt);
        }

        if (target_contract_role > 0) {
            jsonBuilder.put("target_contract_role", target_contract_role);
        }
        if (graffiti_price > 0) {
            jsonBuilder.put("graffiti_price", graffiti_price);
        }

        // Each DIY item becomes an object with back_pack_id and gift_id as longs. The list is
        // wrapped with the box type, so two items give diy_box {"items":[{..},{..}],"type":...}.
        if (beanBody != null) {
            List<JSONObject> jsonObjects = new ArrayList<>();
            for (int i = 0; i < beanBody.getItems().size(); i++) {
                JSONObject item = JsonBuilder.create().put("back_pack_id", Long.valueOf(beanBody.getItems().get(i).getBack_pack_id()))
                        .put("gift_id", Long.valueOf(beanBody.getItems().get(i).getGift_id())).getJson();
                jsonObjects.add(item);
            }
            jsonBuilder.put("diy_box", JsonBuilder.create().put("items", new JSONArray(jsonObjects)).put("type", beanBody.getType()).getJson());
        }

        if (roomKey != null) {
            // The room key's getRoomId value is sent as question_id inside a truth_dare object.
            jsonBuilder.put("truth_dare", JsonBuilder.create().put("question_id", roomKey.getRoomId()).getJson());
        }
        RequestExecutor.execute(
                provider, HttpClient.getInstance().post("api/auth/tip/gift",
                        jsonBuilder.getJson().toString(), params, new JsonRequest<>(WalletBean.class)), callback);
    }

    public static void sendGiftWithGraffiti(Context mContext, final LifecycleProvider provider,
                                            long chat_room_id, long live_record_id, String env, long gift_id,
                                            Collection<Long> son_uids, int graffiti_price, ResponseCallback2<WalletBean> callback) {
        // Same defaults as sendGift, except that graffiti_price is forwarded and written only when
        // positive.
        sendGiftFull(mContext, provider, chat_room_id, env, gift_id, 0, 1, 0, 0, live_record_id, son_uids, "", "",
                null, null, graffiti_price, callback);
    }

    public static void sendGiftWithMiraRio(Context mContext, final LifecycleProvider provider,
                                             long chat_room_id, long live_record_id, String env, long gift_id,
                                             long son_uid, RoomKeyHolder holder, ResponseCallback2<WalletBean> callback) {
        // Targets one recipient through son_uid with no son_uids list and attaches the room key
        // for the truth_dare field.
        sendGiftFull(mContext, provider, chat_room_id, env, gift_id, 0, 1, son_uid, 0, live_record_id, null, "", "",
                null, holder, 0, callback);
    }

    public static void stopSeriesSend(Context mContext, final LifecycleProvider provider,
                                      String series_send_id, final ResponseCallback<WalletBean> callback) {
        // An empty or null id sends no request, and the callback is never called.
        if (TextUtils.isEmpty(series_send_id)) {
            return;
        }
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().put("series_send_id", series_send_id)
                .build(mContext);
        RequestExecutor.execute(
                provider, HttpClient.getInstance().get("api/auth/tip/series/stop", params, new JsonRequest<>(WalletBean.class)), callback);
    }
}

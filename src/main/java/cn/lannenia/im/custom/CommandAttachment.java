/*
 * Holds one command message's payload as an IAttachmentBean, labelled by a type string and a
 * version code. On receipt, parseData uses the type string to choose a bean class and fills that
 * bean from the incoming JSON through JsonUtils. On sending, packData turns the bean back into a
 * JSONObject. getDesc hands the summary text to the bean. The type must already be set when
 * parseData runs, because the class choice depends on it, while packData and getDesc depend only
 * on the stored bean.
 */
package cn.lannenia.im.custom;

import json.JsonUtils;

import android.text.TextUtils;

import cn.lannenia.im.custom.blind.ToggleBlindResultAttachment;
import cn.lannenia.im.custom.command.BottleChatAttachment;
import cn.lannenia.im.custom.command.FendeViaMsgAttachment;
import cn.lannenia.im.custom.command.CPSpeedDatingAttachment;
import cn.lannenia.im.custom.command.ChargeDialogAttachment;
import cn.lannenia.im.custom.command.ChatCropsAttachment;
import cn.lannenia.im.custom.command.ChatGuessAttachment;
import cn.lannenia.im.custom.command.ChatInfoAttachment;
import cn.lannenia.im.custom.command.ChatRoomClearMsgAttachment;
import cn.lannenia.im.custom.command.ChatRoomCountdownAttachment;
import cn.lannenia.im.custom.command.ChatRoomDynamicDataAttachment;
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;
import cn.lannenia.im.custom.command.ChatRoomInfoSettingAttachment;
import cn.lannenia.im.custom.command.ChatRoomInteractiveAttachment;
import cn.lannenia.im.custom.command.ChatRoomLotteryAttachment;
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment;
import cn.lannenia.im.custom.command.ChatMusicAttachment;
import cn.lannenia.im.custom.command.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.command.ChatRoomRedPacketAttachment;
import cn.lannenia.im.custom.command.ChatRoomTopMsgAttachment;
import cn.lannenia.im.custom.command.CloseRoomAttach;
import cn.lannenia.im.custom.command.ContractCreateAttachment;
import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment;
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment;
import cn.lannenia.im.custom.command.ContractSenderUpdateAttachment;
import cn.lannenia.im.custom.command.DeleteFriendAttachment;
import cn.lannenia.im.custom.command.DiscosDanceAttachment;
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;
import cn.lannenia.im.custom.command.GameGiftAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.GiftCDNRefreshAttachment;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import cn.lannenia.im.custom.command.GuardTipAttachment;
import cn.lannenia.im.custom.command.HighLightTipAttachment;
import cn.lannenia.im.custom.command.LevelUpMsgAttachment;
import cn.lannenia.im.custom.command.LocalTipAttachment;
import cn.lannenia.im.custom.command.NewVoiceRoomInviteAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;
import cn.lannenia.im.custom.command.NobilityUpMsgAttachment;
import cn.lannenia.im.custom.command.OpenRedPackageAttachment;
import cn.lannenia.im.custom.command.PackageDressUpAttachment;
import cn.lannenia.im.custom.command.PetLevelUpMsgAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;
import cn.lannenia.im.custom.command.QChatStarVoiceRoomAttachment;
import cn.lannenia.im.custom.command.RefreshStarsAttachment;
import cn.lannenia.im.custom.command.RefreshUserInfoAttachment;
import cn.lannenia.im.custom.command.RoomNobleUpgradeAttachment;
import cn.lannenia.im.custom.command.ShareVoiceRoomAttachment;
import cn.lannenia.im.custom.command.SignInAttachment;
import cn.lannenia.im.custom.command.TipActionAttachment;
import cn.lannenia.im.custom.command.TrendAttachment;
import cn.lannenia.im.custom.command.TurtleMVPAttachment;
import cn.lannenia.im.custom.command.TurtleProcessTipAttachment;
import cn.lannenia.im.custom.command.UnSupportAttachmentBean;
import cn.lannenia.im.custom.command.VoiceRoomApplySeatAttachment;
import cn.lannenia.im.custom.command.VoiceRoomCommonBroadcastAttachment;
import cn.lannenia.im.custom.command.VoiceRoomCommonBroadcastV2Attachment;
import cn.lannenia.im.custom.command.VoiceRoomInviteAttachment;
import cn.lannenia.im.custom.command.VoiceRoomRefreshHeatAttachment;
import cn.lannenia.im.custom.command.VoiceRoomUserRoleUpdateAttachment;
import cn.lannenia.im.custom.command.WorldHeadSysAttachment;
import cn.lannenia.im.custom.fscreen.BlindFloatScreenMsgAttachment;
import cn.lannenia.im.custom.fscreen.OnceScreenMsgAttachment;
import cn.lannenia.im.custom.fscreen.TwinScreenMsgAttachment;
import cn.lannenia.im.custom.operator.KickVoiceRoomAttachment;
import cn.lannenia.im.custom.room.VoiceRoomPlayAnimationAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAcceptAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteRefuseAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchOverAttachment;
import cn.lannenia.im.custom.safe.CUSafeNoticeAttachment;
import cn.lannenia.im.custom.threedpk.ThreeDPkInviteAcceptAttachment;
import cn.lannenia.im.custom.threedpk.ThreeDPkInviteAttachment;
import cn.lannenia.im.custom.threedpk.ThreeDPkInviteRefuseAttachment;
import cn.lannenia.im.custom.truth.TruthNotificationAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandAttachment extends CustomAttachment {
    /**
     * The decoded payload. It stays null until parseData succeeds or setData is called, and both
     * getDesc and packData treat null as having no content.
     */
    private IAttachmentBean attachBean;

    /**
     * The type string later selects the bean class in parseData. verCode is stored as given and
     * read back by getVerCode.
     */
    public CommandAttachment(String type, int verCode) {
        super(type, verCode);
    }

    public IAttachmentBean getData() {
        return attachBean;
    }

    /**
     * Replaces the payload directly without going through the type switch, so nothing checks that
     * the bean's class matches the type string that toJson still sends.
     */
    public void setData(IAttachmentBean data) {
        this.attachBean = data;
    }

    /**
     * With no payload this returns an empty string rather than null, so callers can show it
     * without a null check. stopInfo is passed to the bean unchanged.
     */
    public CharSequence getDesc(boolean stopInfo) {
        if (attachBean != null) {
            return attachBean.getDesc(stopInfo);
        }
        return "";
    }

    /**
     * Returns the version code from the constructor. It plays no part in choosing the bean class
     * or in packing.
     */
    public int getVerCode() {
        return verCode;
    }

    /**
     * 打包Attachment的数据.
     *
     * @return Attachment的数据
     */
    @Override
    public JSONObject packData() {
        // Serializes the bean to a JSON string with JsonUtils, then re-parses it into an org.json
        // JSONObject for the base class. The result is null both when there is no payload and when
        // that string cannot be parsed; the JSONException is only printed, not rethrown.
        try {
            if (attachBean != null) {
                return new JSONObject(JsonUtils.toJsonString(attachBean));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析Attachment的数据.
     *
     * @param data Attachment的数据
     */
    @Override
    public void parseData(JSONObject data) {
        // With a null or empty type no class can be chosen, so the method returns early and leaves
        // attachBean unchanged, which is null on a new instance.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        try {
            // A raw Class, so the JsonUtils result is an Object and must be cast below.
            Class clazz;
            // Lookup is by exact, case-sensitive string match, so "tip_local" must arrive in lower
            // case while the other keys are upper case. For example, "CHAT_TIP" selects
            // GiftAttachment, and the same key in lower case falls to the default branch.
            switch (type) {
                case "tip_local":
                    clazz = LocalTipAttachment.class;
                    break;
                case "TIP_TEXT_MSG":
                    clazz = TipActionAttachment.class;
                    break;
                case "CHAT_DELETE_FRIEND_COMMAND":
                    clazz = DeleteFriendAttachment.class;
                    break;
                // Private-chat and room variants use separate classes: "CHAT_TIP" gives
                // GiftAttachment, while "CHAT_ROOM_TIP" gives GiftChatRoomAttachment.
                case "CHAT_TIP":
                    clazz = GiftAttachment.class;
                    break;
                case "P2P_POKE_TIP":
                    clazz = PokeAttachment.class;
                    break;
                case "CHAT_REFRESH_COMMAND":
                    clazz = ChatInfoAttachment.class;
                    break;
                case "CHAT_ROOM_TIP":
                    clazz = GiftChatRoomAttachment.class;
                    break;
                // Red packets are split three ways: "P2P_RED_PACK" to
                // ChatRoomRedPackageAttachment, "P2P_RED_PACK_TIP" to OpenRedPackageAttachment,
                // and "VOICE_ROOM_RED_PACKET" to ChatRoomRedPacketAttachment.
                case "P2P_RED_PACK":
                    clazz = ChatRoomRedPackageAttachment.class;
                    break;
                case "P2P_RED_PACK_TIP":
                    clazz = OpenRedPackageAttachment.class;
                    break;
                case "LEVELUP":
                    clazz = LevelUpMsgAttachment.class;
                    break;
                case "LEVELUP_PET":
                    clazz = PetLevelUpMsgAttachment.class;
                    break;
                case "CHAT_ROOM_TOP_MSG":
                    clazz = ChatRoomTopMsgAttachment.class;
                    break;
                case "GUARD_UPDATE":
                    clazz = GuardTipAttachment.class;
                    break;
                case "CHAT_ROOM_COMMON_MIDDLE_TIP":
                    clazz = HighLightTipAttachment.class;
                    break;
                case "CHAT_ROOM_TEXT_MSG":
                    clazz = ChatRoomMultiTipAttachment.class;
                    break;
                case "VOICE_LIVE_INTERACTIVE_MSG":
                    clazz = ChatRoomInteractiveAttachment.class;
                    break;
                // This key and "VOICE_ROOM_FLOAT_SCREEN_MSG" decode into the same class, so the
                // bean alone cannot tell which of the two arrived; only the type field still
                // records it.
                case "FLOAT_SCREEN_MSG":
                    clazz = FloatScreenMsgAttachment.class;
                    break;
                case "VOICE_ROOM_FLOAT_SCREEN_MSG":
                    clazz = FloatScreenMsgAttachment.class;
                    break;
                // The floating-screen variants each have their own class in the fscreen package:
                // blind room, twin and single avatar.
                case "BLIND_ROOM_SYS":
                    clazz = BlindFloatScreenMsgAttachment.class;
                    break;
                case "ACTIVITY_TWIN":
                    clazz = TwinScreenMsgAttachment.class;
                    break;
                case "ONE_AVATAR":
                    clazz = OnceScreenMsgAttachment.class;
                    break;
                case "CHAT_GUESS_MSG":
                    clazz = ChatGuessAttachment.class;
                    break;
                case "CHAT_CROPS_MSG":
                    clazz = ChatCropsAttachment.class;
                    break;
                case "REFRESH_USER_INFO":
                    clazz = RefreshUserInfoAttachment.class;
                    break;
                case "CLOSE_VOICE_ROOM":
                    clazz = CloseRoomAttach.class;
                    break;
                case "CHAT_ROOM_ENTER":
                    clazz = ChatRoomEnterAttachment.class;
                    break;
                case "VOICE_ROOM_USER_ROLE_UPDATE":
                    clazz = VoiceRoomUserRoleUpdateAttachment.class;
                    break;
                case "VOICE_ROOM_AWAIT_MIKE_UPDATE":
                    clazz = VoiceRoomApplySeatAttachment.class;
                    break;
                case "CHARGE_DIALOG":
                    clazz = ChargeDialogAttachment.class;
                    break;
                case "VOICE_ROOM_INVITE":
                    clazz = VoiceRoomInviteAttachment.class;
                    break;
                case "VOICE_ROOM_EMOJI":
                    clazz = ChatRoomEmojiAttachment.class;
                    break;
                case "VOICE_ROOM_COUNT_DOWN_NEW":
                    clazz = ChatRoomCountdownAttachment.class;
                    break;
                case "VOICE_ROOM_REFRESH_HEAT":
                    clazz = VoiceRoomRefreshHeatAttachment.class;
                    break;
                case "VOICE_ROOM_PLAY_MUSIC":
                    clazz = ChatMusicAttachment.class;
                    break;
                case "VOICE_ROOM_DYNAMIC_DATA":
                    clazz = ChatRoomDynamicDataAttachment.class;
                    break;
                case "VOICE_ROOM_INFO_SETTING":
                    clazz = ChatRoomInfoSettingAttachment.class;
                    break;
                case "VOICE_ROOM_CLEAN_MESSAGE":
                    clazz = ChatRoomClearMsgAttachment.class;
                    break;
                case "CHAT_ROOM_LOTTERY_MSG":
                    clazz = ChatRoomLotteryAttachment.class;
                    break;
                // Four contract keys (create, sender update, receiver update, remove apply) each
                // map to a separate class, so their JSON shapes can differ.
                case "CREATE_CONTRACT":
                    clazz = ContractCreateAttachment.class;
                    break;
                case "SENDER_UPDATE_CONTRACT":
                    clazz = ContractSenderUpdateAttachment.class;
                    break;
                case "RECEIVER_UPDATE_CONTRACT":
                    clazz = ContractReceiverUpdateAttachment.class;
                    break;
                case "CONTRACT_REMOVE_APPLY":
                    clazz = ContractRemoveApplyAttachment.class;
                    break;
                case "VOICE_ROOM_TURTLE_MSG":
                    clazz = TurtleProcessTipAttachment.class;
                    break;
                case "VOICE_ROOM_TURTLE_MVP_MSG":
                    clazz = TurtleMVPAttachment.class;
                    break;
                case "BOTTLE_CHAT_MSG":
                    clazz = BottleChatAttachment.class;
                    break;
                case "NOBLE_LEVEL_UP":
                    clazz = NobilityUpMsgAttachment.class;
                    break;
                case "PRIVILEGE_UPGRADE_MSG":
                    clazz = RoomNobleUpgradeAttachment.class;
                    break;
                case "PACKAGE_DRESS_UP":
                    clazz = PackageDressUpAttachment.class;
                    break;
                case "P2P_MYSTERY_PHOTO_TIP":
                    clazz = PrivacyImageAttachment.class;
                    break;
                // "TREND_CHAT_MSG" and "CHAT_TREND" are different keys with different classes,
                // NewestTrendAttachment and TrendAttachment.
                case "TREND_CHAT_MSG":
                    clazz = NewestTrendAttachment.class;
                    break;
                case "CHAT_TREND":
                    clazz = TrendAttachment.class;
                    break;
                case "VOICE_ROOM_RED_PACKET":
                    clazz = ChatRoomRedPacketAttachment.class;
                    break;
                case "WORLD_HEAD_SYS":
                    clazz = WorldHeadSysAttachment.class;
                    break;
                case "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART":
                    clazz = ToggleBlindResultAttachment.class;
                    break;
                case "VOICE_ROOM_PLAY_ANIMATION_MSG":
                    clazz = VoiceRoomPlayAnimationAttachment.class;
                    break;
                case "GIFT_CDN_REFRESH":
                    clazz = GiftCDNRefreshAttachment.class;
                    break;
                // "VOICE_ROOM_BROADCAST" and "VOICE_ROOM_COMMON_MSG" select the first and second
                // broadcast classes respectively.
                case "VOICE_ROOM_BROADCAST":
                    clazz = VoiceRoomCommonBroadcastAttachment.class;
                    break;
                case "VOICE_ROOM_COMMON_MSG":
                    clazz = VoiceRoomCommonBroadcastV2Attachment.class;
                    break;
                case "STAR_SHARE_TYPE":
                    clazz = QChatStarVoiceRoomAttachment.class;
                    break;
                case "REFRESH_USER_QCHAT":
                    clazz = RefreshStarsAttachment.class;
                    break;
                case "VOICE_ROOM_SHARE":
                    clazz = ShareVoiceRoomAttachment.class;
                    break;
                // Room PK flow: invite, refuse, accept, match info and match over each have their
                // own class in the roompk package.
                case "VOICE_ROOM_MATCH_INVITE":
                    clazz = ChatRoomPKInviteAttachment.class;
                    break;
                case "VOICE_ROOM_MATCH_INVITE_REFUSE":
                    clazz = ChatRoomPKInviteRefuseAttachment.class;
                    break;
                case "VOICE_ROOM_MATCH_ACCEPT":
                    clazz = ChatRoomPKInviteAcceptAttachment.class;
                    break;
                case "VOICE_ROOM_MATCH_INFO":
                    clazz = ChatRoomPKMatchInfoAttachment.class;
                    break;
                case "VOICE_ROOM_MATCH_OVER":
                    clazz = ChatRoomPKMatchOverAttachment.class;
                    break;
                case "VOICE_ROOM_TRUTH_DARE_MESSAGE":
                    clazz = TruthNotificationAttachment.class;
                    break;
                case "DISCOS_GIFT_MSG":
                    clazz = GameGiftAttachment.class;
                    break;
                case "DISCOS_DANCE":
                    clazz = DiscosDanceAttachment.class;
                    break;
                case "SIGN_IN":
                    clazz = SignInAttachment.class;
                    break;
                // The kick command comes from the operator package rather than command, but it is
                // chosen here the same way as every other key.
                case "OPERATOR_KICK_VOICE_ROOM":
                    clazz = KickVoiceRoomAttachment.class;
                    break;
                case "CP_SPEED_DATING_MSG":
                    clazz = CPSpeedDatingAttachment.class;
                    break;
                case "CP_MATCH":
                    clazz = FendeViaMsgAttachment.class;
                    break;
                case "NEW_VOICE_ROOM_INVITE":
                    clazz = NewVoiceRoomInviteAttachment.class;
                    break;
                // The disco match invite, accept and refuse keys map to the threedpk classes,
                // separately from the roompk match keys above.
                case "VOICE_ROOM_DISCO_MATCH_INVITE":
                    clazz = ThreeDPkInviteAttachment.class;
                    break;
                case "VOICE_ROOM_DISCO_MATCH_ACCEPT":
                    clazz = ThreeDPkInviteAcceptAttachment.class;
                    break;
                case "VOICE_ROOM_DISCO_MATCH_INVITE_REFUSE":
                    clazz = ThreeDPkInviteRefuseAttachment.class;
                    break;
                case "POPUP":
                    clazz = CUSafeNoticeAttachment.class;
                    break;
                // Any unrecognized type still gets a bean, so attachBean is non-null for unknown
                // commands as long as parsing succeeds. For example, a type of "SOMETHING_NEW"
                // yields an UnSupportAttachmentBean.
                default://默认给一个兜底消息
                    clazz = UnSupportAttachmentBean.class;
                    break;
            }
            // The JSON object is rendered back to text and parsed by JsonUtils into the chosen
            // class. The cast assumes that class implements IAttachmentBean; if it does not, the
            // ClassCastException lands in the catch below. A null data argument throws here too,
            // and fromJson in the base class screens that case out.
            attachBean = (IAttachmentBean) JsonUtils.parseObject(data.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Declares the callbacks a voice-room screen exposes to the code that drives it, typed on
 * rxlifecycle's ActivityEvent through MvpView. The callbacks cover seats and mic state, chat
 * messages, notices and announcements, gifts, heart rates and blind results, managers and online
 * users, and entering, leaving or ending the room. Data flows into the view on almost every call.
 * Only shouldShowMessage and getEnterMessage hand a value back to the caller.
 */
package app.lantaren.mike

import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.blind.BlindPublishBean
import cn.lannenia.im.bean.blind.MaxHeartUserBean
import cn.lannenia.im.bean.blind.PublishBlindResultBean
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.im.bean.keep.EnterMessageEx
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.VoiceRoomEndBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipResultBean
import mvp.MvpView
import exception.ApiException
import com.trello.rxlifecycle3.android.ActivityEvent

interface VoiceRoomView : MvpView<ActivityEvent> {
    fun setProgressVisible(visible: Boolean)

    fun showErrorMessage(msg: String)
    fun refreshRoom()
    fun onSeatClosed()
    fun onSeatMuted(muted: Boolean)
    /**
     * Both flags come in one call, so an implementation gets the open and empty state of the mic
     * together rather than in two updates.
     */
    fun updateMicState(isOpen: Boolean, isEmpty: Boolean)
    fun refreshPanel()
    fun onUpdateSeats(seats: List<VoiceRoomSeat>)
    fun hideMicPanel()
    /**
     * data is untyped and may be null, so an implementation has to read it according to
     * messageType.
     */
    fun onSeatEvent(messageType: Int, data: Any?)
    /**
     * Takes a whole batch as a mutable list, while appendMessage below takes one wrapper.
     */
    fun appendMessages(list: MutableList<IMessageWrapper>)
    fun showTruthNotice(attachment: TruthNotificationAttachment)
    fun onRoomClosed()

    /**
     * The error is nullable here and in onGiftReceived, so implementations must handle calls that
     * carry no exception.
     */
    fun showGiftPanel(error: ApiException?)
    fun onGiftReceived(error: ApiException?)
    fun onPayloadReceived(result: Any?)

    fun showWorshipResult(result: SupremeWorshipResultBean?)
    fun updateHeartRates(result: GroupHeartRatesBean?)
    /**
     * The announcement entries here and in showWelcome, showPrivateNotice and showAnnouncement may
     * be null; only showSystemNotice receives a non-null entry.
     */
    fun showRoomNotice(isOpen: Boolean, roomAnnouncement: Map.Entry<String, String>?)
    fun showWelcome(enterMessageContent: Map.Entry<String, String>?)
    fun appendMessage(imessageWrapper: IMessageWrapper)
    fun showTip(tip: String)
    fun updateSeatState(seatNum: Int, isOpen: Boolean)
    fun showSuccessToast(msg: String)
    /**
     * The voice list comes first and the history list second; both share the same element type, so
     * swapping them compiles silently.
     */
    fun updateMessageList(
        voiceMsgList: List<IMessageWrapper>,
        historyMsgList: List<IMessageWrapper>
    )
    fun showBlindResult(userDataList: ArrayList<BlindPublishBean>?, maxHeartUser: MaxHeartUserBean?)
    fun showPrivateNotice(isOpen: Boolean, privateAnnouncement: Map.Entry<String, String>?)
    fun showHeartRates(bean: GroupHeartRatesBean?)
    fun showBanners(bannerMap: Map<String, DynamicBannerBean>?)
    fun showAnnouncement(roomAnn: Map.Entry<String, String>?)
    fun clearChat()
    fun scrollToBottom()
    fun showEmptyView()
    fun updateManagerList(isFull: Boolean, managers: ArrayList<IMManagerInfo>)
    fun showSystemNotice(systemAnn: Map.Entry<String, String>)
    fun dismissDialogs()
    fun onMessageRecall(msgId: String)
    fun onLeaveChatRoom(exitRoom: Boolean)
    fun updateOnlineUsers(users: List<IMUserInfo>)
    fun onUserJoined(user: BaseUser)
    /**
     * One of the two members that return a value: the caller gets a show or skip decision for a
     * wrapper together with its attachment.
     */
    fun shouldShowMessage(imessageWrapper: IMessageWrapper, imAttachmentBean: IAttachmentBean): Boolean
    /**
     * Three positional arguments, two of them adjacent booleans, so call sites are easiest to keep
     * right with named arguments.
     */
    fun updateManagers(
        reclaim: Boolean,
        isOwnerChange: Boolean,
        managers: ArrayList<IMManagerInfo>
    )
    fun onBlindPublished(result: PublishBlindResultBean)
    /**
     * May return null, so callers must handle a room entered without an enter message.
     */
    fun getEnterMessage(): EnterMessageEx?
    fun onRoomEnded(message: String?, data: VoiceRoomEndBean?)
    fun onMuteLocalAudio(isOpen: Boolean)
    fun onRoomEntered()
    fun applyRoomSetting(setting: VoiceRoomInfoSetting)
    fun showMessage(message: String)
    fun updateCount(count: Int)
    /**
     * Argument order differs from SeatLayout.replaceSeat(seat, isAdd, user), so map the
     * arguments by name.
     */
    fun onSpecialSeatChanged(seat: VoiceRoomSeat?, other: VoiceRoomSeat?, isAdd: Boolean)
    fun refreshMessages()
}

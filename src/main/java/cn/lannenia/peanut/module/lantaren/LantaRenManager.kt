package cn.lannenia.peanut.module.lantaren

import androidx.fragment.app.FragmentActivity
import app.player.model.MediaInfoWrapper
import app.player.model.TrackItem
import app.util.AppContextHolder
import app.util.AppUtils
import app.util.PermissionUtils
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.mike.VisibilityListener
import app.cybeza.LantaRenMiniEntryManager
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.QueueContent
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenEndBean
import cn.lannenia.peanut.bean.LantaRenSeatApplyBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.netease.nimlib.sdk.RequestCallback
import callback.ResponseCallback
import exception.ApiException
import livePlayer.LivePlayerObserver
import permission.PermissionCallback
import imcallback.FetchCallback
import ui2.showNetError
import ui2.showToast
import toast.showToastFormat
import toast.showToastRes

class LantaRenManager {

    companion object {
        /**
         * Runs the action only on success. On failure the server message is shown, or the
         * network-error text when it is null.
         */
        class ActionOnSuccessCallback(private val callback: () -> Unit) : ResponseCallback<String>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(s: String) {
                super.onSuccess(s)
                callback()
            }
        }

        /**
         * Returns a new manager on every call, so callers never share an instance through it.
         */
        object LantaRenCreator : () -> LantaRenManager {
            override fun invoke(): LantaRenManager {
                return LantaRenManager()
            }
        }

        /**
         * Accepts a Boolean result and discards it, for calls whose outcome needs no handling.
         */
        object NoOpBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        /**
         * Finishes leaving a room. Both outcomes apply the exit state, clear room state and remove
         * the mini entry, so a failed end request still leaves the room.
         */
        class LantaRenEndCallback(
            private val roomEnded: Boolean,
            private val manager: LantaRenManager,
            private val flag: Boolean,
            private val combineInfo: LantaRenCombineInfo
        ) : ResponseCallback<LantaRenEndBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                // On failure both exit flags are forced true, because no end data arrived to
                // decide otherwise.
                applyExitState(manager, true, true)
                clearRoomState(manager)
                LantaRenMiniEntryManager.getInstance().removeEntry(true)
            }

            override fun onSuccess(bean: LantaRenEndBean?) {
                super.onSuccess(bean)
                // The room-ended view needs both a server bean and roomEnded. Otherwise only the
                // exit state below is applied.
                if (roomEnded && bean != null) {
                    getRoomView(manager)?.onRoomEnded(combineInfo.voice_room?.room_bg_img, bean)
                }
                // The first flag holds only when the room did not end and flag was set. For
                // example roomEnded=false with flag=true passes true, while roomEnded=true always
                // passes false.
                applyExitState(manager, !roomEnded && flag, true)
                clearRoomState(manager)
                LantaRenMiniEntryManager.getInstance().removeEntry(true)
            }
        }

        class LantaRenEndCallbackStub : ResponseCallback<LantaRenEndBean>()

        object EmptyBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        /**
         * Hands the bean, possibly null, to the caller on success and toasts the error on failure.
         */
        class UserEnterOrLeaveNotifyCallback(
            private val callback: (LantaRenUserEnterOrLeaveBean?) -> Unit
        ) : ResponseCallback<LantaRenUserEnterOrLeaveBean>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(bean: LantaRenUserEnterOrLeaveBean?) {
                super.onSuccess(bean)
                callback(bean)
            }
        }

        class SeatStateListenerAdapter(private val listener: VisibilityListener?) : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(visible: Boolean) {
                listener?.onVisibilityChanged(visible)
            }
        }

        /**
         * Toasts only on a successful kick. A seat without a user is shown with an empty nickname.
         */
        class KickOutSeatToast(private val seat: LantaRenSeat) : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(success: Boolean) {
                if (success) {
                    val user = seat.user
                    showToast(AppUtils.getFormattedString(R.string.kickout_seat_holder, if (user != null) user.nick else ""))
                }
            }
        }

        object IgnoredBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        class SeatApplyFailCallback : ResponseCallback<LantaRenSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }
        }

        /**
         * Passes only the queue's seat list on. Failures are left to the base FetchCallback.
         */
        class QueueSeatsCallback(
            private val callback: (List<LantaRenSeat>) -> Unit
        ) : FetchCallback<QueueContent>() {
            override fun onSuccess(content: QueueContent) {
                val seats = content.seats
                callback(seats)
            }
        }

        class MuteOtherSeatCallback(private val mute: Boolean) : ResponseCallback<LantaRenSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }

            override fun onSuccess(bean: LantaRenSeatApplyBean?) {
                super.onSuccess(bean)
                // The mute flag chooses between the mute and unmute success texts.
                val message = if (mute) R.string.mute_other_success else R.string.un_mute_other_success
                showToastFormat(message, 17)
            }
        }

        /**
         * Predicate that is true for the manager entry whose uid equals the given uid.
         */
        class ManagerUidMatcher(private val uid: Long) : (IMManagerInfo) -> Boolean {
            override fun invoke(info: IMManagerInfo): Boolean {
                return info.uid == uid
            }
        }

        /**
         * The Void result is ignored. Only completion triggers the action.
         */
        class RunOnVoidSuccessCallback(private val callback: () -> Unit) : FetchCallback<Void>() {
            override fun onSuccess(result: Void?) {
                callback()
            }
        }

        object SilentBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        /**
         * An exception and a failure code give the user the same failure toast.
         */
        class KickOutRequestCallback : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {
                showToastRes(R.string.kickout_success)
            }
            override fun onException(exception: Throwable?) {
                showToastRes(R.string.kickout_fail)
            }
            override fun onFailed(code: Int) {
                showToastRes(R.string.kickout_fail)
            }
        }

        class VoicePlayerListener : LivePlayerObserver() {
            override fun onPrepared() {
            }
            override fun onError(errorCode: Int, extra: Int) {
                if (errorCode != -10001) {
                    "player error code=$errorCode"
                }
            }
            override fun onMediaInfoReady(info: MediaInfoWrapper) {
            }
            override fun onTrackChanged(track: TrackItem?) {
                // A null track is ignored. Only this exact index shows the bad-network toast.
                if (track != null && track.index == -10103) {
                    showToastRes(R.string.bad_network)
                }
            }
        }

        class EmptyVoidRequestCallback : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {}
            override fun onException(exception: Throwable?) {}
            override fun onFailed(code: Int) {}
        }

        object DiscardBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) { handleResult(p1) }
            fun handleResult(unused: Boolean) {}
        }

        class EmptyListRequestCallback : RequestCallback<List<String>> {
            override fun onSuccess(result: List<String>?) {}
            override fun onException(exception: Throwable?) {}
            override fun onFailed(code: Int) {}
        }

        /**
         * Re-checks the record-audio permission itself instead of trusting the granted flag. A
         * denial leads to a dialog that sends the user to the app details screen.
         */
        class MicPermissionChecker(
            private val onGranted: Runnable,
            private val activity: FragmentActivity
        ) : PermissionCallback() {
            override fun onPermissionResult(granted: Boolean) {
                if (PermissionUtils.hasRecordAudioPermission(AppContextHolder.getAppContext())) {
                    onGranted.run()
                } else {
                    val msg = AppUtils.getFormattedString(R.string.not_mic_permission)
                    CommonDialog(activity, OpenSettingsDialogCallback(activity))
                        .withTitleText(AppUtils.getFormattedString(R.string.txt_prompt))
                        .withMessageText(msg)
                        .withMessageCentered(true)
                        .withRightText(AppUtils.getFormattedString(R.string.txt_go_to_open))
                        .withCancelable(false)
                        .showDialog()
                }
            }

            class OpenSettingsDialogCallback(private val activity: FragmentActivity) : DefaultActionListener() {
                /**
                 * Cancelling only closes the dialog. The onGranted action never runs on this path.
                 */
                override fun onCancel() {}
                override fun onAction() {
                    PermissionUtils.openAppDetails(activity)
                }
            }
        }

        class NoOpVoidRequestCallback : RequestCallback<Void> {
            override fun onSuccess(result: Void?) {}
            override fun onException(exception: Throwable?) {}
            override fun onFailed(code: Int) {}
        }

        /**
         * Seat request result. In FREEDOM mode it reports success only when a seat was assigned.
         * Every other mode counts any server reply as success.
         */
        class SeatApplyCallback(
            private val callback: (Boolean) -> Unit,
            private val manager: LantaRenManager
        ) : ResponseCallback<LantaRenSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                // The caller hears false before the toast, so its UI can roll back even if the
                // message is empty.
                callback(false)
                var message = e?.message
                // A null or zero-length server message falls back to the generic try-again text,
                // so the toast is never blank.
                if (message == null || message.length == 0 == true) {
                    message = AppUtils.getFormattedString(R.string.try_again_later)
                }
                showToast(message)
            }

            override fun onSuccess(roomSeatApplyBean: LantaRenSeatApplyBean) {
                super.onSuccess(roomSeatApplyBean)
                // Only FREEDOM mode checks expect_mike. Other serving types skip it.
                if (roomSeatApplyBean.serving_type == "FREEDOM") {
                    // In free mode a negative expected seat means no seat is available
                    if (roomSeatApplyBean.expect_mike >= 0) {
                        callback(true)
                        // Dialogs are dismissed only after a successful request. A refused seat
                        // keeps them open.
                        getRoomView(manager)?.dismissDialogs()
                    } else {
                        callback(false)
                        showToast(AppUtils.getFormattedString(R.string.not_enable_seat))
                    }
                } else {
                    callback(true)
                    getRoomView(manager)?.dismissDialogs()
                }
            }
        }

        class OperatorSuccessCallback : ResponseCallback<String>() {
            override fun onFailure(error: ApiException?) {
                super.onFailure(error)
                val message = error?.message ?: MainApplication.getInstance().getString(R.string.net_error)
                showToast(message)
            }

            override fun onSuccess(s: String?) {
                super.onSuccess(s)
                showToastRes(R.string.toast_operator_success)
            }
        }

        class UserEnterOrLeaveCallback(
            private val callback: (LantaRenUserEnterOrLeaveBean?) -> Unit
        ) : ResponseCallback<LantaRenUserEnterOrLeaveBean>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(bean: LantaRenUserEnterOrLeaveBean?) {
                super.onSuccess(bean)
                callback(bean)
            }
        }

        class SeatApplyErrorHandler : ResponseCallback<LantaRenSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }
        }

        /**
         * Same failure handling as SeatApplyCallback, but success is reported without checking the
         * serving type or dismissing dialogs.
         */
        class SeatApplyResultCallback(
            private val callback: (Boolean) -> Unit
        ) : ResponseCallback<LantaRenSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                callback(false)
                var message = e?.message
                if (message == null || message.length == 0 == true) {
                    message = AppUtils.getFormattedString(R.string.try_again_later)
                }
                showToast(message)
            }

            override fun onSuccess(result: LantaRenSeatApplyBean) {
                super.onSuccess(result)
                callback(true)
            }
        }

        /**
         * Success adds nothing to the base handling. Only failures are surfaced, as a toast.
         */
        class SeatApplyEmptyCallback : ResponseCallback<LantaRenSeatApplyBean>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(t: LantaRenSeatApplyBean) {
                super.onSuccess(t)
            }
        }

        /**
         * Kicks a member using the ext string returned by the server. Nothing is sent when
         * messageId is null.
         */
        class ExtMessageCallback(
            private val messageId: String?,
            private val manager: LantaRenManager
        ) : ResponseCallback<String>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showNetError(e)
            }

            override fun onSuccess(messageExt: String) {
                super.onSuccess(messageExt)
                if (messageId != null) {
                    manager.kickMember(messageId, messageExt)
                }
            }
        }

        class SeatApplyErrorNotifier : ResponseCallback<LantaRenSeatApplyBean>() {
            override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                showNetError(e)
            }
        }

        /**
         * Same contract as ActionOnSuccessCallback: the action runs only after a successful reply.
         */
        class StringRunCallback(private val callback: () -> Unit) : ResponseCallback<String>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                showToast(e.message ?: MainApplication.getInstance().getString(R.string.net_error))
            }

            override fun onSuccess(s: String) {
                super.onSuccess(s)
                callback()
            }
        }
    }
}

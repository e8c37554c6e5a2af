/*
 * Shows an incoming PK invite from another room and sends the user's accept or reject answer
 * through the presenter. Once the view exists, the arguments are copied into fields, the invite
 * hint and cover are drawn, and each button sets choice before calling sendInviterChoice. The
 * presenter's reply comes back through t3 or U4, and both close the dialog. U4 forwards the match
 * info only after an accept.
 */
package app.pk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.RoomPk3dDialogInviteBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviterBody
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.image.ImageLoaderHolder
import app.pk2.PkRoomManager
import pkview.PkMatchingView
import welralix.PkMatchingPresenter
import ui2.showFragmentMessage

class PkInviteDialog : LifecyclePresenterFragment<PkMatchingPresenter, PkMatchingView>(), PkMatchingView {
    private var roomId = 0L
    private var recordId = 0L
    private var videoCover = ""
    private var roomName = ""
    private var pkSetTime = 0
    private var choice = 0
    /**
     * Inflated on first access, which is getView returning the root view; every later use of
     * binding reuses that same view tree.
     */
    private val bindingLazy = lazy { RoomPk3dDialogInviteBinding.inflate(layoutInflater) }
    private val binding: RoomPk3dDialogInviteBinding by bindingLazy

    override fun getPresenterClass(): Class<PkMatchingPresenter> {
        return PkMatchingPresenter::class.java
    }

    override fun getViewClass(): Class<PkMatchingView> {
        return PkMatchingView::class.java
    }

    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return binding.rootView
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        readArguments()
        showInviteInfo()
        bindClicks()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
        // The dialog takes five sixths of the screen width, so a 1080-pixel-wide screen gives 1080
        // * 5 / 6 = 900 pixels.
        params.width = resources.displayMetrics.widthPixels * 5 / 6
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun readArguments() {
        // Bundle.getLong returns 0 for a missing key, so the elvis fallback only matters when no
        // arguments bundle was set at all.
        roomId = arguments?.getLong("room_id") ?: 0L
        recordId = arguments?.getLong("record_id") ?: 0L
        videoCover = arguments?.getString("video_cover") ?: ""
        roomName = arguments?.getString("room_name") ?: ""
        pkSetTime = arguments?.getInt("pk_set_time") ?: 0
    }

    private fun bindClicks() {
        binding.refusePkText.setOnClickListener(::onRejectClick)
        binding.acceptPkText.setOnClickListener(::onAcceptClick)
    }

    private fun onRejectClick(view: View) {
        // 2 marks a rejection and 1 an acceptance. The value stays in the field because U4 reads
        // it later to decide whether to forward the match info.
        choice = 2
        sendInviterChoice()
    }

    private fun onAcceptClick(view: View) {
        choice = 1
        sendInviterChoice()
    }

    private fun showInviteInfo() {
        binding.inviterHintText.text = getString(R.string.txt_room_3d_pk_inviter_hint, roomName)
        ImageLoaderHolder.getInstance().load(context, binding.coverImage, videoCover)
    }

    private fun sendInviterChoice() {
        // The body carries recordId, roomId and choice in that order; with missing arguments both
        // ids are 0.
        presenter.putPridaTecInviter(VoiceRoomPkInviterBody(recordId, roomId, choice))
    }

    override fun t3(errorMessage: String?) {
        showFragmentMessage(this, errorMessage ?: getString(R.string.server_error))
        // dismissAllowingStateLoss still closes the dialog after the fragment state is saved,
        // where plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun U4(roomPkInfoBean: PKMatchingInfoBean?) {
        // Only an accepted invite forwards the match info
        if (choice == 1 && roomPkInfoBean != null) {
            PkRoomManager.sendPkInviteAttachment(roomPkInfoBean)
        }
        dismissAllowingStateLoss()
    }
}

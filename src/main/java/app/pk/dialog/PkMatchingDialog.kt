/*
 * Shows a waiting screen while a PK match with another room is pending, and lets the user give up
 * or keep waiting in the background. The static show builds the arguments bundle, and the view
 * reads it back into fields and fills in the room name and cover. One button just closes the
 * dialog; the other sends a give-up request through the presenter. The reply arrives in t3 or U4:
 * U4 tells the optional MatchListener that the match was cancelled, and both close the dialog.
 */
package app.pk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.PkWaitingInviteBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviterBody
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.image.ImageLoaderHolder
import pkview.PkMatchingView
import welralix.PkMatchingPresenter
import ui2.showFragmentMessage

class PkMatchingDialog(
    private val listener: MatchListener? = null
) : LifecyclePresenterFragment<PkMatchingPresenter, PkMatchingView>(), PkMatchingView {
    private var roomId = 0L
    private var recordId = 0L
    private var videoCover = ""
    private var roomName = ""
    private var pkSetTime = 0
    private var matchStatus = 0
    private val bindingLazy = lazy { PkWaitingInviteBinding.inflate(layoutInflater) }
    private val binding: PkWaitingInviteBinding by bindingLazy

    override fun getPresenterClass(): Class<PkMatchingPresenter> {
        return PkMatchingPresenter::class.java
    }

    override fun getViewClass(): Class<PkMatchingView> {
        return PkMatchingView::class.java
    }

    override fun getView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        readArguments()
        showMatching()
        bindClicks()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
        params.width = resources.displayMetrics.widthPixels * 5 / 6
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun readArguments() {
        // A null entry written by show and a missing key both read back as 0 here, so show(null,
        // ...) gives roomId 0.
        roomId = arguments?.getLong("room_id") ?: 0L
        recordId = arguments?.getLong("record_id") ?: 0L
        videoCover = arguments?.getString("video_cover") ?: ""
        roomName = arguments?.getString("room_name") ?: ""
        pkSetTime = arguments?.getInt("pk_set_time") ?: 0
    }

    private fun bindClicks() {
        binding.pkBackgroundWaitTv.setOnClickListener(::onBackgroundClick)
        binding.pkGiveUpTxt.setOnClickListener(::onGiveUpClick)
    }

    private fun onBackgroundClick(view: View) {
        // Only closes the dialog locally; nothing is sent to the presenter, so the pending match
        // is left as it is.
        dismiss()
    }

    private fun onGiveUpClick(view: View) {
        // 3 is the status sent for giving up, in the same inviter body that PkInviteDialog sends
        // with 1 or 2.
        matchStatus = 3
        presenter.putPridaTecInviter(VoiceRoomPkInviterBody(recordId, roomId, matchStatus))
    }

    private fun showMatching() {
        binding.nameTv.text = roomName
        binding.descTv.visibility = View.VISIBLE
        binding.pkGiveUpTxt.text = getString(R.string.text_give_up)
        binding.pkBackgroundWaitTv.text = getString(R.string.text_background_wait)
        ImageLoaderHolder.getInstance().load(context, binding.coverIv, videoCover)
    }

    override fun t3(errorMessage: String?) {
        showFragmentMessage(this, errorMessage ?: getString(R.string.server_error))
        dismiss()
    }

    override fun U4(roomPkInfoBean: PKMatchingInfoBean?) {
        // Called whatever the bean holds, even null, because giving up is the only request this
        // dialog sends.
        listener?.onMatchCancel()
        dismiss()
    }

    interface MatchListener {
        fun onMatchCancel()
    }

    companion object {
        fun show(
            roomId: Long?,
            recordId: Long?,
            videoCover: String?,
            roomName: String?,
            pkSetTime: Int?,
            listener: MatchListener?,
            mFragmentManager: FragmentManager
        ) {
            val dialog = PkMatchingDialog(listener).apply {
                // bundleOf stores the nullable values as given, so a null id or name becomes a
                // null entry that readArguments turns into 0 or an empty string.
                arguments = bundleOf(
                    Pair("room_id", roomId),
                    Pair("record_id", recordId),
                    Pair("video_cover", videoCover),
                    Pair("room_name", roomName),
                    Pair("pk_set_time", pkSetTime)
                )
            }
            // The class name is used as the fragment tag.
            dialog.show(mFragmentManager, PkMatchingDialog::class.java.name)
        }
    }
}

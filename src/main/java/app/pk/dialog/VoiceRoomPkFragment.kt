/*
 * Lists PK candidates for the current room in a pull-to-refresh list and starts either an invite
 * to one room or a random match through VoiceRoomPkRepository. loadRooms fills the adapter and
 * caches setting and norRandomClose, which invite, matchRandom and openSetting read later. Before
 * the first successful load, those reads fall back to null or to defaults. A successful invite
 * closes this panel after opening PkMatchingDialog, and a random match does the same, opening the
 * dialog only when no partner came back. Pending requests are cancelled when the view is
 * destroyed.
 */
package app.pk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RoomPk3dDialogBinding
import base.BaseDialogFragment
import callback.ApiCallback
import cn.ixririo.dbeat.R
import app.pk2.PkRoomManager
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PKSettingBean
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviteBody
import cn.lannenia.peanut.bean.VoiceRoomPkRandomBody
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.threedpk.adapter.ThreeDPkListAdapter
import pklistener.OnPkSettingChangeListener
import pridatec.VoiceRoomPkRepository
import ui2.showFragmentMessage

/**
 * 3D PK panel of the current room (dbeat://live/pk_disco/enter): the rooms that can be invited, an
 * invite per room, and random matching.
 */
class VoiceRoomPkFragment : BaseDialogFragment() {

    private val binding by lazy { RoomPk3dDialogBinding.inflate(layoutInflater) }
    private val repository = VoiceRoomPkRepository()
    /**
     * Starts empty, and only loadRooms replaces its data.
     */
    private val roomAdapter = ThreeDPkListAdapter(ArrayList())
    /**
     * Match settings taken from disco_setting on each load, or replaced by the settings dialog.
     * The value is null until either happens.
     */
    private var setting: PKSettingBean? = null
    /**
     * The setting.random_close value from the last load, or 0 when it is absent. It is passed to
     * the settings dialog as the fourth value and is never changed here.
     */
    private var norRandomClose = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = roomAdapter
        // Only taps on the invite button do anything, and all other child ids are ignored. A null
        // item is skipped.
        roomAdapter.setOnItemChildClickListener { _, child, position ->
            if (child.id == R.id.inviteTv) {
                roomAdapter.getItem(position)?.let { invite(it) }
            }
        }
        // A pull reloads the whole list, and onFinish in loadRooms stops the refresh indicator.
        binding.pullRefresh.setOnRefreshListener { loadRooms() }
        binding.randomStartButtonText.setOnClickListener { matchRandom() }
        binding.setText.setOnClickListener { openSetting() }
        binding.descImage.setOnClickListener {
            PkRuleDialog().show(parentFragmentManager, PkRuleDialog::class.java.name)
        }
        binding.titleImage.setOnClickListener { PkGameListDialog.show(parentFragmentManager) }
        loadRooms()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun loadRooms() {
        repository.getPKInfo(CurrentVoiceRoomManager.getInstance().lantaRenId,
            object : ApiCallback<BasePageBean<VoiceRoomPkInfoBean>>() {
                override fun onSuccess(data: BasePageBean<VoiceRoomPkInfoBean>?) {
                    // The text changes only when desc is present, so a null desc keeps whatever
                    // text was there before.
                    if (data?.desc != null) {
                        binding.randomDescText.text = data.desc
                    }
                    // A null page or null content empties the list.
                    roomAdapter.setNewData(data?.content ?: ArrayList())
                    // Every load overwrites any setting picked in the dialog, and sets it to null
                    // when the server sends none.
                    setting = data?.disco_setting
                    norRandomClose = data?.setting?.random_close ?: 0
                }

                override fun onError(desc: String?, code: String?) {
                    // On an error only a message is shown, and the list and the cached values stay
                    // as they were.
                    showFragmentMessage(this@VoiceRoomPkFragment, desc)
                }

                override fun onFinish() {
                    binding.pullRefresh.finishRefresh()
                }
            })
    }

    private fun invite(room: VoiceRoomPkInfoBean) {
        // The body pairs this room's lantaRenId with the chosen room's id.
        val body = VoiceRoomPkInviteBody(CurrentVoiceRoomManager.getInstance().lantaRenId, room.id)
        repository.invitePK(body, object : ApiCallback<VoiceRoomPkInviteBean?>() {
            override fun onSuccess(data: VoiceRoomPkInviteBean?) {
                // Passes body.room_id, the id, cover and name from the response, and the cached
                // time (null without a setting), with no listener. The panel then closes.
                PkMatchingDialog.show(body.room_id, data?.id, data?.cover, data?.name, setting?.time, null, parentFragmentManager)
                dismissAllowingStateLoss()
            }

            override fun onError(desc: String?, code: String?) {
                showFragmentMessage(this@VoiceRoomPkFragment, desc)
            }
        })
    }

    private fun matchRandom() {
        val body = VoiceRoomPkRandomBody(CurrentVoiceRoomManager.getInstance().lantaRenId)
        repository.matchRandom(body, object : ApiCallback<PKMatchingInfoBean?>() {
            override fun onSuccess(data: PKMatchingInfoBean?) {
                // A null result means no partner yet. A non-null result just closes the panel,
                // with no matching dialog.
                if (data == null) {
                    // No partner yet: wait (PkRoomManager asks again) on the matching dialog; giving up stops asking.
                    PkRoomManager.startTicking(1)
                    // Passes 0L and a null cover and name because no opponent is known yet.
                    PkMatchingDialog.show(body.room_id, 0L, null, null, setting?.time, object : PkMatchingDialog.MatchListener {
                        override fun onMatchCancel() = PkRoomManager.startTicking(0)
                    }, parentFragmentManager)
                }
                // Runs for both null and non-null results.
                dismissAllowingStateLoss()
            }

            override fun onError(desc: String?, code: String?) {
                showFragmentMessage(this@VoiceRoomPkFragment, desc)
            }
        })
    }

    private fun openSetting() {
        // Defaults when nothing is cached: time 15, close 0 and randomClose 0.
        PkSettingDialog.show(setting?.time ?: 15, setting?.close ?: 0, setting?.random_close ?: 0, norRandomClose,
            object : OnPkSettingChangeListener {
                override fun onSettingChanged(time: Int, close: Int, randomClose: Int, other: Int) {
                    // Keeps only the first three values and drops other, and norRandomClose keeps
                    // its loaded value. The new setting lasts until the next successful load
                    // overwrites it.
                    setting = PKSettingBean(time, close, randomClose)
                }
            }, parentFragmentManager)
    }

    override fun onDestroyView() {
        // Pending requests are cancelled before the view goes, since their callbacks write to the
        // binding.
        repository.cancelRequests()
        super.onDestroyView()
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(VoiceRoomPkFragment::class.java.name) as? VoiceRoomPkFragment)
                ?.dismissAllowingStateLoss()
            VoiceRoomPkFragment().show(fragmentManager, VoiceRoomPkFragment::class.java.name)
        }
    }
}

package app.share

import androidx.fragment.app.Fragment
import app.chat2.ChatInputPanel
import fenreria.AddAtUserDialog
import cn.ixririo.dbeat.R
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import o4.PermissionCallback

class ChannelDetailFragment : Fragment() {

    private var atAllSelected = false

    private val atUserIds: MutableList<String> = ArrayList()

    private var inputPanel: ChatInputPanel? = null

    private fun onPermissionGranted() {
    }

    /**
     * All outcomes are ignored.
     */
    class EmptyRequestCallback : RequestCallback<Void> {
        override fun onSuccess(result: Void?) {

        }

        override fun onFailed(code: Int) {

        }

        override fun onException(exception: Throwable) {

        }

    }


    class MemberSelectCallback(private val fragment: ChannelDetailFragment)
        : AddAtUserDialog.SelectionListener {
        override fun onSelected(members: MutableList<QChatServerMember>?, member: QChatServerMember?) {
            members?.let {
                fragment.atAllSelected = true
                // Choosing the whole list inserts the all-person mention with id 0.
                fragment.inputPanel?.sendMessage(0, fragment.getString(R.string.all_person), false)
            }
            // Both members and member may be non-null in one call, and then both branches run.
            member?.let {

                fragment.atUserIds.add(it.accid)
                // accid must be a numeric string, or toLong throws NumberFormatException.
                fragment.inputPanel?.sendMessage(it.accid.toLong(), member.nick, false)
            }
        }

    }

    class ResultCallback(private val fragment: ChannelDetailFragment) : PermissionCallback() {
        override fun run(granted: Boolean) {
            super.run(granted)
            // The follow-up runs only when the permission was granted.
            if (granted) {
                fragment.onPermissionGranted()
            }
        }


    }

}

/*
 * Lets the user pick a followed user to receive a package item passed in arguments under "args".
 * Tapping a row shows a confirmation dialog, and confirming shows loading and asks the presenter
 * to send. The presenter reports the send as a Result through onLoadError. On success, a message
 * check decides whether a custom chat message describing the item is also sent. Both check
 * outcomes then finish the activity with RESULT_OK and the item's data_type, while a failed send
 * only hides loading.
 */
package app.user.relation

import android.app.Activity
import android.content.Intent
import android.view.View
import app.chat2.NimMessageHelper
import app.util.Callback
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.PackageDressUpAttachment
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.MessageCheck
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.attention.GiveGiftAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import ui2.checkMessage

/**
 * 赠送礼物
 */
class GiveGiftFragment : AttentionFragment() {

    /**
     * Holds the sent item and recipient so that both check outcomes can finish the host activity.
     */
    private class SendGiftCallback(private val pair: Pair<PackageBean, FansBean>, private val fragment: GiveGiftFragment) : Callback<MessageCheck> {
        override fun onSuccess(messageCheck: MessageCheck?) {
            val bean = pair.first
            // A null check result compares as not equal to true, so no chat message is sent.
            if (messageCheck?.enableChat() == true) {
                // The recipient uid is passed as a string with an empty third argument. The
                // attachment carries the item's icon and name.
                NimMessageHelper.sendCustomMessage(pair.second.uid.toString(), pair.second.nick_name, "",
                    PackageDressUpAttachment(bean.icon_url, bean.name), 3);
            }
            fragment.setResultAndFinish(bean)
        }

        /**
         * The send already succeeded before this check ran, so a failed check only skips the chat
         * message.
         */
        override fun onFail() {
            fragment.setResultAndFinish(pair.first)
        }
    }

    override fun getAdapter(): BaseQuickAdapter<FansBean, DefaultViewHolder> {
        return GiveGiftAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.layout_list_send_dress_up
    }

    /**
     * Does not call super, so rows here never open a profile or voice room. Without the "args"
     * item, a tap does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = getItem(position) ?: return
        arguments?.getParcelable<PackageBean>("args")?.let {
            CommonDialog(requireContext()).withTitleText(getString(R.string.hint)).withMessageText(
                getString(
                    R.string.send_gift_holder,
                    item.nick_name,
                    it.name
                )
            ).withListener(object : DefaultActionListener() {
                // Runs only when the dialog's action is confirmed.
                override fun onAction() {
                    super.onAction()
                    this@GiveGiftFragment.sendPackageGift(it, item)
                }
            }).showDialog()
        }
    }

    fun sendPackageGift(bean: PackageBean, fansBean: FansBean) {
        // Loading is cleared by hideLoading on failure, or by the activity finishing on success.
        showLoading()
        mPresenter.sendPackageGift(bean, fansBean)
    }

    /**
     * Does nothing if the fragment is already detached from its activity.
     */
    fun setResultAndFinish(bean: PackageBean) {
        activity?.let {
            val intent = Intent()
            intent.putExtra("type", bean.data_type)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish();
        }
    }

    /**
     * Receives both outcomes of the send. When isSuccess is true, getOrNull holds the item and
     * recipient pair.
     */
    override fun onLoadError(t: Result<Pair<PackageBean, FansBean>>) {
        super.onLoadError(t)
        if (t.isSuccess) {
            val pair = t.getOrNull()!!
            checkMessage(pair.second.uid, "", "", 0, SendGiftCallback(pair, this))
            return
        }
        // Reached only when the send failed.
        hideLoading()
    }
}

/*
 * Shows one channel's details, reading its name, ids, owner flag and stored password from the
 * launching intent. From here the user can rename the channel, turn its password on or off, invite
 * editors, or, if they are the owner, delete it. A rename or a password change builds a
 * QChatChannelUpdateBody carrying categoryId and channelId and sends it through
 * presenter.putUpdateChannel. The presenter answers through showChannelInfo or showChannelError,
 * while a deletion goes through presenter.deleteChannel and comes back in onChannelResult.
 * Whenever the code sets the password switch itself, it detaches the switch listener first, so
 * that the change does not open another dialog or send another request.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.deeplink.AppRouter
import app.qchat.presenter.ChannelPresenter
import app.ui.binding.ChannelDetailsBinding
import app.util.ScreenUtils
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.PasswordDialog
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import cn.lannenia.peanut.bean.qchat.QChatChannelUpdateBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.qchat.dialog.EditContentDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import qchat.QChatChannelInfoView
import qchat.model.StarChannelInfo
import ui2.LogUtil
import ui2.showThrowableError
import ui2.showToast

/**
 * 频道详情
 * */
@Route(path = "/main/CHANNEL_DETAILS")
class QChatChannelDetailsActivity : MVPBaseActivity<ChannelPresenter, QChatChannelInfoView>(),
    QChatChannelInfoView, View.OnClickListener {
    private val binding: ChannelDetailsBinding by lazy {
        ChannelDetailsBinding.inflate(layoutInflater)
    }
    /**
     * Handles switch toggles: checking the switch opens the password dialog, and unchecking it at
     * once sends an update with an empty password.
     */
    private val passwordSwitchListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                showPasswordDialog()
            } else {
                clearPassword()
            }
        }
    private var channelName: String = ""
    private var starId: Long = 0L
    private var categoryId: Long = 0L
    private var channelId = 0L
    private var isOwner: Boolean = false
    /**
     * Nullable because getStringExtra returns null when the extra is missing; null and empty both
     * leave the switch off.
     */
    private var password: String? = ""
    override fun getPresenterClass() = ChannelPresenter::class.java

    override fun getViewClass() = QChatChannelInfoView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        channelName = intent.getStringExtra("nick") ?: ""
        starId = intent.getLongExtra("star_id", 0L)
        categoryId = intent.getLongExtra("STAR_CATEGORY_ID", 0L)
        channelId = intent.getLongExtra("channel_id", 0L)
        isOwner = intent.getBooleanExtra("STAR_OWNER", false)
        password = intent.getStringExtra("STAR_PASSWORD")
        initViews()
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    private fun initViews() {
        //状态栏
        val titleBarContainerParams = binding.includeTitleBar.titleBarContainer.layoutParams
        titleBarContainerParams?.let {
            it.height = ScreenUtils.getStatusBarHeight(this)
        }
        binding.includeTitleBar.titleTv.text = getString(R.string.qchat_channel_details)
        binding.includeTitleBar.backIv.setOnClickListener(this)
        binding.channelNameTv.text = channelName
        binding.channelNameView.setOnClickListener(this)
        binding.inviteView.setOnClickListener(this)
        binding.deleteView.setOnClickListener(this)
        binding.deleteView.visibility = if (isOwner) View.VISIBLE else View.GONE
        // Set before the listener is attached on the next line, so the starting state does not
        // trigger a dialog or a request.
        binding.switchPassWord.isChecked = !password.isNullOrEmpty()
        binding.switchPassWord.setOnCheckedChangeListener(passwordSwitchListener)
        binding.privateChannel.visibility = if (isOwner) View.VISIBLE else View.GONE
    }

    private fun showEditDialog(type: String) {
        EditContentDialog.show(
            starId,
            channelName,
            type,
            supportFragmentManager,
            object : EditContentDialog.OnConfirmListener {
                override fun onConfirm(result: String) {
                    val bean = QChatChannelUpdateBody()
                    bean.name = result
                    bean.category_id = categoryId
                    bean.channel_id = channelId
                    // The server reply arrives in showChannelInfo, which refreshes the name text
                    // and the password switch.
                    presenter.putUpdateChannel(bean)
                }
            })
    }

    override fun showChannelError(s: String?, isServerError: Boolean) {
        if (isServerError) {
            // A server error shows the server's message, or a generic server error text when that
            // message is empty; any other failure is reported as a network problem.
            showToast(if (TextUtils.isEmpty(s)) getString(R.string.server_error) else s)
        } else {
            showToast(getString(R.string.check_net))
        }
    }

    override fun showChannelInfo(channelInfo: QChatChannelInfoBean?) {
        channelInfo ?: return
        // Detached so that setting isChecked from the server result below does not open the
        // password dialog or clear the password again.
        binding.switchPassWord.setOnCheckedChangeListener(null)
        showToast(getString(R.string.txt_update_success))
        binding.channelNameTv.text = channelInfo.name
        // The switch follows the server's password_md field, so a non-empty value keeps it on even
        // when the request only changed the name.
        binding.switchPassWord.isChecked = !channelInfo.password_md.isNullOrEmpty()
        binding.switchPassWord.setOnCheckedChangeListener(passwordSwitchListener)
        // Posts the server id, channel id and new name as a StarChannelInfo on LogUtil.logger.
        LogUtil.logger.post(
            StarChannelInfo(
                channelInfo.server_id,
                channelInfo.channel_id,
                channelInfo.name
            )
        )
    }

    override fun onChannelResult(result: Result<Any?>) {
        if (result.isSuccess) {
            finish()
        } else {
            showThrowableError(result.exceptionOrNull())
            // Re-enables the delete row, which the confirm action disabled so that a second delete
            // cannot be sent while one is pending.
            binding.deleteView.isEnabled = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.channel_name_view -> {
                showEditDialog("CHANNEL_NAME")
            }
            R.id.delete_view -> { //删除频道
                CommonDialog(this)
                    .withTitleText(getString(R.string.hint))
                    .withMessageText(getString(R.string.delete_channel_hint))
                    .withListener(object : DefaultActionListener() {
                        override fun onAction() {
                            super.onAction()
                            // v is the delete row; it stays disabled until onChannelResult
                            // re-enables it after a failure or the screen finishes on success.
                            v.isEnabled = false
                            presenter.deleteChannel(channelId)
                        }
                    }).show()
            }
            R.id.invite_view -> { //邀请编辑人员
                val bundle = bundleOf(
                    Pair("channel_id", channelId),
                    Pair("channel_name", channelName)
                )
                AppRouter.navigate("/main/SHARE_USER_LIST", bundle)
            }
        }
    }

    private fun clearPassword() {
        val bean = QChatChannelUpdateBody()
        // An empty password in the update body is what this screen sends to remove the channel
        // password.
        bean.password = ""
        bean.category_id = categoryId
        bean.channel_id = channelId
        presenter.putUpdateChannel(bean)
    }

    private fun showPasswordDialog() {
        // Puts the switch back to off until a non-empty password is confirmed, so cancelling
        // leaves it off; the listener is detached so this reset does not run the listener again.
        binding.switchPassWord.setOnCheckedChangeListener(null)
        binding.switchPassWord.isChecked = false
        binding.switchPassWord.setOnCheckedChangeListener(passwordSwitchListener)
        PasswordDialog.show(supportFragmentManager, getString(R.string.set_channel_pass_word),
            getString(R.string.btn_ok), object : DefaultActionListener() {
                override fun onCancel() {
                    super.onCancel()
                    binding.switchPassWord.setOnCheckedChangeListener(null)
                    binding.switchPassWord.isChecked = false
                    binding.switchPassWord.setOnCheckedChangeListener(passwordSwitchListener)
                }

                override fun onConfirm(extra: Any?): Boolean {
                    super.onConfirm(extra)
                    binding.switchPassWord.setOnCheckedChangeListener(null)
                    // Input that is empty or not a String sends no request, and the switch stays
                    // off from the reset above.
                    if (extra is String && extra.isNotEmpty()) {
                        binding.switchPassWord.isChecked = true
                        val bean = QChatChannelUpdateBody()
                        bean.password = extra
                        bean.category_id = categoryId
                        bean.channel_id = channelId
                        presenter.putUpdateChannel(bean)
                    }
                    binding.switchPassWord.setOnCheckedChangeListener(passwordSwitchListener)
                    return true
                }
            })
    }
}

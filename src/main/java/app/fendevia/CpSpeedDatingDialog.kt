/*
 * The bean is read from the arguments in onCreate. When it is missing, the dialog dismisses
 * itself, getView returns null and onViewCreated returns early. The binding lives from getView to
 * onDestroyView. Player callbacks reach it only through a null-safe access, so events after the
 * view is gone do nothing. Audio goes through the shared MediaPlayerManager, which toggleVoice
 * stops or starts depending on whether the same URL is already prepared.
 */
package app.fendevia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import app.ui.binding.CpGuideBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.CpGuideBean
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter

/**
 * CP 引导卡片：展示推荐用户（头像、昵称、年龄、签名、缘分值），点卡片去私聊，可试听语音。
 */
class CpSpeedDatingDialog : BaseDialogFragment() {

    private var bean: CpGuideBean? = null
    private var binding: CpGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 数据放在 "object" 键下，没有数据时直接关闭
        bean = arguments?.getParcelable("object")
        if (bean == null) {
            // The state-loss variant avoids an exception when the dialog is dismissed after its
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        if (bean == null) return null
        return CpGuideBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = bean ?: return
        val b = binding ?: return
        ImageLoaderHolder.getInstance().load(requireContext(), b.avatarIv, data.avatar)
        b.nameTv.text = data.nick_name
        // sexTv shows the age. Sex only picks the icon: 1 gets the boy icon and any other value, 0
        // included, gets the girl icon.
        b.sexTv.text = data.age.toString()
        b.sexTv.setCompoundDrawablesWithIntrinsicBounds(
            if (data.sex == 1) R.drawable.icon_profile_boy else R.drawable.icon_profile_girl, 0, 0, 0
        )
        b.descTv.text = data.card_content
        b.cpLuckTv.text = "${data.luck}%"
        b.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        // The card body and the match button share this listener. It opens the chat, passing 0 for
        // a null uid, then dismisses the dialog.
        val openChat = View.OnClickListener {
            AppRouter.openSingleChat(data.nick_name, data.avatar, data.accid, data.uid ?: 0L)
            dismissAllowingStateLoss()
        }
        b.content.setOnClickListener(openChat)
        b.cpMatchingTv.setOnClickListener(openChat)
        // A null or empty voice URL hides the voice row. Otherwise the row and the play icon both
        // call toggleVoice.
        if (data.voice_url.isNullOrEmpty()) {
            b.voiceCl.visibility = View.GONE
        } else {
            b.timeTv.text = getString(R.string.txt_cp_video_time, data.voice_duration)
            b.voiceCl.setOnClickListener { toggleVoice(data.voice_url) }
            b.voicePlayIv.setOnClickListener { toggleVoice(data.voice_url) }
        }
    }

    private fun toggleVoice(url: String?) {
        // Playback stops only when a clip is prepared and its URL matches this card's URL.
        // Otherwise this URL plays, e.g. while another card's clip is prepared.
        if (MediaPlayerManager.isPrepared() && url == MediaPlayerManager.url) {
            MediaPlayerManager.stop()
            return
        }
        MediaPlayerManager.play(url, object : PlayerEventAdapter() {
            override fun onStart() {
                binding?.voicePlayLott?.playAnimation()
            }

            override fun onStop() {
                binding?.voicePlayLott?.cancelAnimation()
            }

            override fun onCompletion() {
                binding?.voicePlayLott?.cancelAnimation()
            }

            override fun onError() {
                binding?.voicePlayLott?.cancelAnimation()
            }
        })
    }

    override fun onDestroyView() {
        // The player is released before the binding is nulled, and the view is torn down
        // afterwards.
        MediaPlayerManager.release()
        binding = null
        super.onDestroyView()
    }
}

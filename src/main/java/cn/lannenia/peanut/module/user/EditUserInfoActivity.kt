/*
 * Lets the user edit their own profile, saving every single change at once. onCreate wires each
 * row to a dialog or route, sets up the photo list helper and observes ChangedInfoViewModel,
 * through which the dialogs deliver their results. The cached session profile is shown first, then
 * replaced by a fresh server copy. save rebuilds the full UpdateUserInfo from the session, applies
 * one change and sends it; on success it stores the returned user and posts
 * AccompanyCardSavedEvent. This activity receives that event itself and reloads, so the screen is
 * refreshed after each save. The same event from elsewhere triggers the same reload.
 */
package cn.lannenia.peanut.module.user

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.deeplink.AppRouter
import app.home.provider.UserAccountApi
import app.image.ImageLoaderHolder
import app.lantaren.dialog.EditTextDialog
import app.network.callback.ResponseCallback
import app.notice.filter.UserSession
import app.settings2.AvatarListHelper
import app.settings2.ChangedInfoViewModel
import app.settings2.SoundSelectDialog
import app.ui.binding.EditUserInfoBinding
import app.ui.picker.ModifyContentDialog
import app.util.ImagePicker
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.bean.MediaBean
import cn.lannenia.peanut.bean.UpdateUserInfo
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.init.Sound
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import event.AccompanyCardSavedEvent
import exception.ApiException
import json.JsonUtils
import mk.AvatarCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * My profile's edit page: the avatar (the system avatars), nickname, sign, voice type, make-friends card, photos and
 * the video card's preview. Each change is saved at once: the whole UpdateUserInfo, built from the session's profile,
 * goes to api/auth/user/info.
 */
@Route(path = "/me/info/edit")
class EditUserInfoActivity : BaseActivity() {
    private val binding by lazy { EditUserInfoBinding.inflate(layoutInflater) }
    /**
     * Must be assigned before bindUserInfo runs, because bindUserInfo reads photos.avatarUrls;
     * onCreate creates it first.
     */
    private lateinit var photos: AvatarListHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // Paired with the unregister in onDestroy; while registered, every successful save leads
        // back here through onUserInfoChanged.
        EventBus.getDefault().register(this)
        binding.titleBar.btnBack.setOnClickListener { onBackPressed() }
        binding.titleBar.tvTitle.setText(R.string.edit)
        // Only navigates; the new avatar shows up through the reload triggered by
        // AccompanyCardSavedEvent.
        binding.avatarIv.setOnClickListener { AppRouter.navigate("/setting/select_avatar", null) }
        binding.userNameItem.setOnClickListener {
            // The session's current nickname is passed as the starting text.
            ModifyContentDialog.show(supportFragmentManager, ChangedInfo.TYPE_NICK, UserSession.getUserInfo().nick_name)
        }
        binding.userSignLl.setOnClickListener {
            EditTextDialog().apply { arguments = bundleOf("content" to UserSession.getUserInfo().signature) }
                .show(supportFragmentManager, EditTextDialog::class.java.name)
        }
        binding.itemVoiceType.setOnClickListener {
            // The current voice type goes in under "args" so the dialog can preselect it.
            SoundSelectDialog().apply { arguments = bundleOf("args" to UserSession.getUserInfo().sound_ray) }
                .show(supportFragmentManager, SoundSelectDialog::class.java.name)
        }
        binding.itemCardMakeFriend.setOnClickListener { AppRouter.openMakeFriendsInfo(this) }
        binding.videoOperatorIv.setOnClickListener {
            // With no video card the extra is null.
            startActivity(Intent(this, PreviewVideoActivity::class.java)
                .putExtra("video_url", UserSession.getUserInfo().video_card?.url))
        }
        // On onChanged the whole new list is saved as picture medias; onComplete only refreshes
        // the list, and onFail only shows a toast.
        photos = AvatarListHelper(this, binding.recyclerView, true, 8, 3, 24, object : AvatarCallback {
            override fun onStart() {}
            override fun onProgress(urls: List<String>) {}
            override fun onComplete(urls: List<String>) = photos.notifyChanged()
            override fun onFail() = showToast(getString(R.string.toast_photo_upload_error))
            override fun onChanged(urls: List<String>) {
                // Recorded before the request is sent, so it holds the new list even if the save
                // fails.
                photos.originalUrls = ArrayList(urls)
                save {
                    // Each URL fills both frame_url and url; for example, [a, b] becomes two
                    // picture media, the first with frame_url = url = a.
                    medias = urls.map {
                        MediaBean().apply { frame_url = it; url = it; resource_type = MediaBean.RESOURCE_TYPE_PICTURE }
                    }
                }
            }
        })
        // the nickname (ModifyContentDialog), the sign (EditTextDialog) and the voice type (SoundSelectDialog)
        ViewModelProvider(this)[ChangedInfoViewModel::class.java].getChangedInfo().observe(this) { info ->
            when (info.type) {
                // The casts assume String content for nickname and sign and a Sound for voice
                // type; other types are ignored.
                ChangedInfo.TYPE_NICK -> save { nick_name = info.content as String }
                ChangedInfo.TYPE_NOTE -> save { signature = info.content as String }
                ChangedInfo.TYPE_SOUND -> save { sound_ray = (info.content as Sound).key }
            }
        }
        bindUserInfo(UserSession.getUserInfo())
        // The server copy replaces the cached one when it arrives.
        loadUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // The changed photo list is saved first; unfinished uploads are dropped and a second back leaves.
        if (!photos.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: the photos picked from the list's add tile
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A cancelled pick or any other request code adds nothing.
            photos.addUrls(ImagePicker.getSelectedPaths(data))
        }
    }

    /** A save here, a new avatar or make-friends card: the profile is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChanged(event: AccompanyCardSavedEvent) {
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // Only success is handled here; a null result leaves the screen and session as they were.
        UserAccountApi(activity, this).getUserInfo(object : ResponseCallback<UserInfo>() {
            override fun onSuccess(t: UserInfo?) {
                if (t != null) {
                    // The session is updated first, so later saves are built from the fresh
                    // profile.
                    UserSession.setUserInfo(t)
                    bindUserInfo(t)
                }
            }
        })
    }

    private fun bindUserInfo(user: UserInfo) {
        ImageLoaderHolder.getInstance().load(this, binding.avatarIv, user.avatar)
        // Current values are shown as hints on the rows.
        binding.userNameItem.setHint(user.nick_name)
        // sex: 1 boy, 0 girl, -1 not chosen
        binding.userSexItem.setHint(when (user.sex) {
            1 -> getString(R.string.male)
            0 -> getString(R.string.female)
            else -> ""
        })
        binding.userBirthdayItem.setHint(user.birthday)
        binding.signTv.text = user.signature
        binding.itemVoiceType.setHint(user.sound_ray?.value)
        val video = user.video_card
        binding.slideCardView.isVisible = !video?.url.isNullOrEmpty()
        if (video != null) {
            ImageLoaderHolder.getInstance().load(this, binding.slideCardVideo, video.cover)
            binding.videoVerifyStateTxt.text = video.verify_status
        }
        // The list is the page's own from the first profile with photos on.
        val urls = user.medias.orEmpty().mapNotNull { it.frame_url }
        // Later reloads leave the helper's list alone once it has URLs.
        if (photos.avatarUrls == null && urls.isNotEmpty()) {
            photos.addUrls(urls)
            photos.originalUrls = ArrayList(urls)
        }
    }

    /**
     * Untouched fields are resent from the session; change runs last and overrides them. Example:
     * saving nickname X sends the session's sign, avatar and media with nick_name X. Null text
     * fields become empty, and sound_ray becomes its key or null.
     */
    private fun save(change: UpdateUserInfo.() -> Unit) {
        val user = UserSession.getUserInfo()
        val info = UpdateUserInfo().apply {
            complete = user.complete
            birthday = user.birthday ?: ""
            // A photo change overrides this in its change block.
            medias = user.medias
            nick_name = user.nick_name ?: ""
            signature = user.signature ?: ""
            avatar = user.avatar ?: ""
            sound_ray = user.sound_ray?.key
            change()
        }
        UserAccountApi(activity).getUserInfoForToken(JsonUtils.toJson(info), object : ResponseCallback<UserInfo>() {
            override fun onSuccess(t: UserInfo?) {
                // as SelectAvatarActivity: the session first, then the event (the main screen and this page reload)
                UserSession.setUserInfo(t)
                EventBus.getDefault().post(AccompanyCardSavedEvent())
            }

            override fun onFailure(e: ApiException?) {
                // Only the error is shown; the session stays as it was.
                showToast(e?.message)
            }
        })
    }
}

/*
 * Lets the user create a star by entering a name and picking a cover image, then submits it
 * through CreateStarPresenter. Picking a cover first asks for storage permissions, then opens a
 * photo album dialog. Its upload callback stores the returned URL in coverUrl and swaps the add
 * placeholders for the loaded image. The create button is highlighted only while both the name and
 * coverUrl are non-empty, and the click handler checks both again before sending. isCreating is
 * set once a request is sent and cleared on error, which blocks duplicate submissions and cover
 * changes in between; success shows a toast, posts the result and closes the screen.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.qchat.presenter.CreateStarPresenter
import app.ui.binding.CreateStarBinding
import app.util.AppUtils
import app.util.PermissionUtils
import app.util.ScreenUtils
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatStarCreateBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import permission.PermissionCallback
import qchat.QChatStarDetailView
import qchat.model.StarInfoWithFlag
import album.PhotoAlbumCallback
import ui.photoalbum.PhotoAlbumDialog
import ui2.LogUtil
import ui2.getString2 as getResString
import ui2.showToast
import watcher.SimpleTextWatcher
import app.image.ImageLoaderHolder

/**
 * 创建星球
 * */
@Route(path = "/main/CREATE_STAR")
class QChatCreateStarActivity : MVPBaseActivity<CreateStarPresenter, QChatStarDetailView>(),
    QChatStarDetailView, View.OnClickListener {
    private val binding: CreateStarBinding by lazy {
        CreateStarBinding.inflate(layoutInflater)
    }
    private var coverUrl = ""
    /**
     * True from the moment a create request is sent until onStarError clears it; while it is set,
     * create taps and cover taps are ignored.
     */
    private var isCreating = false
    /**
     * Used only as the limit passed with the current length to the counter string; the code does
     * not cut the input at this length.
     */
    private val maxNameLength = 10
    override fun getPresenterClass() = CreateStarPresenter::class.java

    override fun getViewClass() = QChatStarDetailView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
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
        binding.includeTitleBar.titleTv.text = getString(R.string.text_title_create_star)
        setAvatarVisible(true)
        // Posted on the field's message queue so the keyboard opens 200 ms after setup rather than
        // during it.
        binding.starNameEt.postDelayed(
            {
                AppUtils.showKeyboard(binding.starNameEt)
            }, 200L
        )
        binding.starNameEt.addTextChangedListener(nameWatcher)
        binding.includeTitleBar.backIv.setOnClickListener(this)
        binding.starCoverAddIv.setOnClickListener(this)
        binding.iconAddIv.setOnClickListener(this)
        binding.starCoverIv.setOnClickListener(this)
        binding.immediatelyCreateTv.setOnClickListener(this)
        binding.countHintTv.text =
            getString(R.string.position_holder, binding.starNameEt.length(), maxNameLength)
    }

    private fun requestStoragePermission() {
        // If permission is granted the album picker opens; if it is refused, a dialog offers a
        // shortcut to the app's settings.
        PermissionUtils.requestPermissions(this, object : PermissionCallback() {
            override fun onResult(ret: Boolean) {
                super.onResult(ret)
                if (ret) {
                    showAvatarPicker()
                } else {
                    showPermissionDeniedDialog()
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    }

    /**
     * true shows both add icons and makes the cover image INVISIBLE, so it keeps its layout space;
     * false shows only the cover image.
     */
    private fun setAvatarVisible(isShowIconAddIv: Boolean) {
        binding.starCoverAddIv.visibility = if (isShowIconAddIv) View.VISIBLE else View.GONE
        binding.iconAddIv.visibility = if (isShowIconAddIv) View.VISIBLE else View.GONE
        binding.starCoverIv.visibility = if (isShowIconAddIv) View.INVISIBLE else View.VISIBLE
    }

    private fun onAvatarUploaded(url: String?) {
        // A null or empty URL counts as a failed upload, so coverUrl and the previews stay
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.upload_error))
            return
        }
        showToast(getString(R.string.upload_succeed))
        coverUrl = url.toString()
        // Recomputed here because the cover is one of the two conditions for the button highlight.
        updateCreateButton()
        setAvatarVisible(false)
        ImageLoaderHolder.getInstance().load(this, binding.starCoverIv, url)
    }

    private fun showLoadingView() {
        binding.loadView.show()
    }

    private fun hideLoadingView() {
        binding.loadView.hide()
    }

    private fun showPermissionDeniedDialog() {
        CommonDialog(this).withTitleText(getResString(R.string.toast_please_storage_permission))
            .withRightText(getResString(R.string.to_setting))
            .withListener(object : SimpleActionListener() {
                override fun onAction() {
                    PermissionUtils.openAppSettings(activity)
                }
            }).show()
    }

    private fun showAvatarPicker() {
        val photoAlbumDialog = PhotoAlbumDialog()
        photoAlbumDialog.setPhotoAlbumCallback(object : PhotoAlbumCallback() {
            override fun onUploaded(uri: String?) {
                super.onUploaded(uri)
                onAvatarUploaded(uri)
            }
        })
        photoAlbumDialog.show(supportFragmentManager, PhotoAlbumDialog::class.java.simpleName)
    }

    override fun onStarError(s: String?, isServerError: Boolean) {
        if (isServerError) {
            showToast(if (TextUtils.isEmpty(s)) getString(R.string.server_error) else s)
        } else {
            showToast(getString(R.string.check_net))
        }
        hideLoadingView()
        // Clearing the flag lets the user retry creation and change the cover again.
        isCreating = false
    }

    override fun showStarInfo(starInfo: QChatStarInfoBean?) {
        showToast(getResString(R.string.txt_create_success))
        hideLoadingView()
        // Posts the created star with the flag true on LogUtil.logger before closing the screen.
        LogUtil.logger.post(StarInfoWithFlag(starInfo, true))
        finish()
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.star_cover_add_iv, R.id.icon_add_iv, R.id.star_cover_iv -> {
                // The cover cannot be changed while a create request is pending.
                if (!isCreating) {
                    AppUtils.hideKeyboard(binding.starNameEt)
                    requestStoragePermission()
                }
            }
            R.id.immediately_create_tv -> {
                if (isCreating) {
                    return
                }
                val starName = binding.starNameEt.text.toString()
                if (starName.isEmpty()) {
                    showToast(getString(R.string.txt_star_name_null_hint))
                    return
                }
                if (coverUrl.isEmpty()) {
                    showToast(getString(R.string.txt_star_avatar_null_hint))
                    return
                }
                AppUtils.hideKeyboard(binding.starNameEt)
                showLoadingView()
                // Only the cover URL and the typed name come from user input; the other
                // constructor arguments are fixed here.
                presenter.postCreateStar(QChatStarCreateBody("", "", coverUrl, starName, "OPEN"))
                isCreating = true
            }
        }
    }

    /**
     * Runs on every edit and updates both the button highlight and the counter; for example,
     * typing a fourth character passes 4 and 10 to the counter string.
     */
    private val nameWatcher = object : SimpleTextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            updateCreateButton()
            binding.countHintTv.text = getString(
                R.string.position_holder,
                binding.starNameEt.length(),
                maxNameLength
            )
        }
    }

    /**
     * isSelected only changes the look of the button; taps still reach onClick, which repeats the
     * empty-name and empty-cover checks before anything is sent.
     */
    private fun updateCreateButton() {
        val isCreateEnable =
            !TextUtils.isEmpty(binding.starNameEt.text.toString()) and (coverUrl.isNotEmpty())
        binding.immediatelyCreateTv.isSelected = isCreateEnable
    }
}

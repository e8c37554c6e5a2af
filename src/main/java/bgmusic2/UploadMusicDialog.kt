/*
 * Lets the user pick local audio files and upload them for the current voice room, in a bottom
 * dialog five sixths of the screen tall. Opening the view starts a scan animation and then asks
 * for storage permission; once it is granted, a LoaderManager loader runs MusicLoader and its
 * result lands in musicList. showLoadingThenHide and hideRunnable use the animation view as a
 * shared timer: each call cancels the pending hide and posts a new one, and the hide step renders
 * musicList through updateMusicList. Tapping an idle row uploads the file with UcloudUploader, and
 * on success the presenter reports it for the room.
 */
package bgmusic2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bgmusic.BgUploadMusicPresenter
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.InquireMusicBean
import cn.lannenia.peanut.bean.Music
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.UploadMusicAdapter
import cn.lannenia.peanut.ucloud.UcloudUploader
import cn.lannenia.peanut.ucloud.UploadCallback
import cn.lannenia.peanut.ucloud.UploadResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.ui.binding.UploadMusicDialogBinding
import app.lantaren.dialog.DefaultActionListener
import app.music.MusicLoader
import permission.PermissionCallback
import brarebex.MusicPageView
import app.notice.filter.UserSession
import ui2.showFragmentMessage
import app.util.PermissionUtils
import ui2.getString2

class UploadMusicDialog : LifecyclePresenterFragment<BgUploadMusicPresenter, MusicPageView>(),
    MusicPageView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Latest scan result from the loader; it is null before the first delivery and again after
     * onLoaderReset, and in both cases updateMusicList shows the empty view.
     */
    private var musicList: List<InquireMusicBean>? = null
    /**
     * Timestamps in milliseconds that bracket a scan; loadDuration decides how much longer the
     * scan animation keeps playing.
     */
    private var loadStartTime = 0L
    private var loadEndTime = 0L
    private var loadDuration = 0L
    /**
     * Inflated on first use and never reset for the fragment's lifetime; getView returns its root,
     * so getLayout reports 0.
     */
    private val binding: UploadMusicDialogBinding by lazy {
        UploadMusicDialogBinding.inflate(layoutInflater)
    }

    /**
     * Starts with an empty list; updateMusicList replaces its data with musicList once the scan
     * animation ends.
     */
    private val uploadAdapter: UploadMusicAdapter by lazy { UploadMusicAdapter(ArrayList()) }

    override fun showMusicPage(bean: BasePageBean<Music>?) {
    }

    override fun getViewClass(): Class<MusicPageView> {
        return MusicPageView::class.java
    }

    override fun getPresenterClass(): Class<BgUploadMusicPresenter> {
        return BgUploadMusicPresenter::class.java
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initViews()
        // Permission is requested after initViews has started the 99-second placeholder animation,
        // so a delivered scan result is what shortens it.
        requestStoragePermission()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val dm = resources.displayMetrics
        attributes.apply {
            // Example: on a 2400-pixel-tall screen the window is 2400 * 5 / 6 = 2000 pixels high;
            // integer division drops any remainder.
            height = dm.heightPixels * 5 / 6
            windowAnimations = R.style.windowNoAnimationStyle
        }
    }

    /**
     * On grant it starts or reattaches the music loader; on denial it shows a dialog whose action
     * opens the app settings page.
     */
    private fun requestStoragePermission() {
        // 检查本地音乐权限
        PermissionUtils.requestPermissions(activity, object : PermissionCallback() {
            override fun onResult(granted: Boolean) {
                super.onResult(granted)
                if (granted) {
                    val callbacks = object : LoaderManager.LoaderCallbacks<List<InquireMusicBean>> {
                        /**
                         * 创建
                         */
                        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<InquireMusicBean>> {
                            // Set only when the loader is created, so loadDuration measures from
                            // creation to each delivery.
                            loadStartTime = System.currentTimeMillis()
                            return MusicLoader(context)
                        }

                        /**
                         * 加载完成
                         */
                        override fun onLoadFinished(
                            loader: Loader<List<InquireMusicBean>>, musics: List<InquireMusicBean>?
                        ) {
                            // A null result is ignored, which leaves the placeholder animation and
                            // the previous list in place.
                            if (musics != null) {
                                musicList = musics
                                loadEndTime = System.currentTimeMillis()
                                loadDuration = loadEndTime - loadStartTime
                                // 扫描较快时仍展示 3 秒扫描动画
                                if (loadDuration > 3000L) {
                                    // Example: a scan taking 1200 ms hides the animation 3000 ms
                                    // after delivery, while one taking 4000 ms hides it at once
                                    // with a zero delay.
                                    showLoadingThenHide(0)
                                } else {
                                    showLoadingThenHide(3000L)
                                }
                            }
                        }

                        /**
                         * 重置
                         */
                        override fun onLoaderReset(loader: Loader<List<InquireMusicBean>>) {
                            // Clears the cached list, so a later updateMusicList shows the empty
                            // view until new data arrives.
                            musicList = null
                            loader.cancelLoad()
                        }
                    }
                    // Loader id 1 is scoped to this fragment; if a loader with that id already
                    // exists, initLoader reuses it instead of calling onCreateLoader again.
                    LoaderManager.getInstance(this@UploadMusicDialog).initLoader(1, null, callbacks)
                } else {
                    // context is null once the fragment is detached, and then no dialog is shown.
                    context?.let {
                        CommonDialog(it).withTitleText(getString(R.string.hint))
                            .withMessageText(getString(R.string.permission_setting_hint))
                            .withMessageCentered(true)
                            .withRightText(getString(R.string.to_setting))
                            .withListener(object : DefaultActionListener() {
                                override fun onAction() {
                                    PermissionUtils.openAppSettings(activity)
                                }
                            }).show()
                    }
                }
            }
        }, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Wires the back and rescan controls, then starts the scan animation with a 99000 ms
     * placeholder delay that a delivered scan result replaces with a shorter one.
     */
    private fun initViews() {
        binding.apply {
            uploadMusicBackIcon.setOnClickListener(this@UploadMusicDialog)
            scanFilesText.setOnClickListener(this@UploadMusicDialog)
        }
        uploadAdapter.setOnItemClickListener(this)
        showLoadingThenHide(99000L)
    }

    /**
     * 刷新音乐列表
     */
    private fun updateMusicList() {
        binding.apply {
            if (musicList.isNullOrEmpty()) {
                emptyView.showEmpty()
            } else if (musicList!!.size > 0) {
                emptyView.hide()
                selectMusicItemList.visibility = View.VISIBLE
                uploadMusicHintText.visibility = View.VISIBLE
                // The layout manager and adapter are set again on every refresh; setNewData swaps
                // the adapter's items for the current musicList.
                selectMusicItemList.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                uploadAdapter.setNewData(musicList)
                selectMusicItemList.adapter = uploadAdapter
            } else {
                ui2.showFragmentMessage(this@UploadMusicDialog, getString(R.string.default_no_music_hint))
                selectMusicItemList.visibility = View.GONE
                uploadMusicHintText.visibility = View.GONE
                emptyView.showEmpty()
            }
        }
    }

    /**
     * Shows the animation, hides the list and schedules hideRunnable after period milliseconds.
     * Removing the pending callback first means only the latest delay counts, e.g. a 99000 ms
     * placeholder is replaced by a later 3000 ms call.
     */
    private fun showLoadingThenHide(period: Long) {
        binding.apply {
            scanUploadMusicAnimation.visibility = View.VISIBLE
            scanUploadMusicText.visibility = View.VISIBLE
            selectMusicItemList.visibility = View.GONE
            emptyView.hide()
            scanUploadMusicAnimation.removeCallbacks(hideRunnable)
            scanUploadMusicAnimation.playAnimation()
            scanUploadMusicAnimation.postDelayed(hideRunnable, period)
        }
    }

    /**
     * Ends the scan phase: it stops and hides the animation and its caption, then shows either the
     * list or the empty view.
     */
    private val hideRunnable = Runnable {
        binding.apply {
            scanUploadMusicAnimation.cancelAnimation()
            scanUploadMusicAnimation.visibility = View.GONE
            scanUploadMusicText.visibility = View.GONE
            updateMusicList()
        }
    }

    /**
     * Only rows with status 0 can be tapped. Status becomes 1 while uploading, 2 after success and
     * 0 again on error, so repeated taps on a row that is in flight or done start no second
     * upload.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is UploadMusicAdapter) {
            val item = adapter.getItem(position) ?: return
            if (item.status == 0) {
                item.status = 1
                adapter.notifyItemChanged(position)
                uploadMusic(item, adapter, position)
            }
        }
    }

    /**
     * Rescan runs the permission flow again and restarts the placeholder animation; other ids are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upload_music_back_iv -> dismiss()
            R.id.scan_files_tv -> {
                requestStoragePermission()
                showLoadingThenHide(99000L)
            }
            else -> {}
        }
    }

    /**
     * 上传音乐
     */
    private fun uploadMusic(music: InquireMusicBean, adapter: UploadMusicAdapter, position: Int) {
        // The callbacks capture the item and its row position, so the row refreshed is the one
        // that was tapped when the upload began.
        UcloudUploader.uploadFileByPath(context, music.path, object : UploadCallback {
            override fun onError(e: Exception?) {
                ui2.showFragmentMessage(this@UploadMusicDialog, e?.message ?: (music.name + getString2(R.string.upload_error)))
                // Resetting to 0 lets the user tap the row again to retry.
                music.status = 0
                adapter.notifyItemChanged(position)
            }

            override fun onSuccess(uploadResult: UploadResult?) {
                ui2.showFragmentMessage(
                    this@UploadMusicDialog, music.name + getString2(R.string.upload_succeed)
                )
                music.status = 2
                adapter.notifyItemChanged(position)
                // Room registration is skipped when no room or voice_room is current, but the row
                // still shows as uploaded.
                val combineInfo = CurrentVoiceRoomManager.getInstance().roomInfo ?: return
                val lantaRen = combineInfo.voice_room ?: return
                // Null fields of the upload result are sent as empty strings, and the song name
                // fills two of the arguments.
                presenter.postUploadMusic(
                    lantaRen.voice_room_id,
                    uploadResult?.contentMd5 ?: "",
                    music.name,
                    uploadResult?.url ?: "",
                    music.singer,
                    music.name,
                    UserSession.getUid2(),
                    music.size,
                    ""
                )
            }
        })
    }

    override fun onDestroyView() {
        // Cancels a pending hide so that updateMusicList does not run against a view that has been
        // torn down.
        binding.scanUploadMusicAnimation.removeCallbacks(hideRunnable)
        super.onDestroyView()
    }
}

/*
 * A bottom sheet dialog that lists album images and lets the user pick one to return or upload.
 * Images load when the view is created, and the list is built from the first load result. A tap
 * records the item in selectedIndex, which the confirm button then reads. In multi-select mode,
 * confirm returns the selected item's path and uri without cropping. Otherwise confirm crops the
 * item, uploads the cropped file and returns the resulting URL. All results go through the
 * optional callback, so nothing is delivered if it was never set.
 */
package ui.photoalbum

import album.PhotoAlbumCallback
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.PhotoAlbumBinding
import app.autoclear.AutoClearValues
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.ucloud.UcloudUploader
import cn.lannenia.peanut.ucloud.UploadCallback
import cn.lannenia.peanut.ucloud.UploadResult
import cn.lannenia.peanut.view.album.adapter.PhotoAlbumAdapter
import com.ypx.imagepicker.bean.ImageItem
import config.PhotoConfig
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import picker.PhotoMediaLoader
import cn.lannenia.peanut.imagepicker.PickerImageLoader
import ui2.createListDecoration
import ui2.showFragmentMessage
import ui2.showFragmentToast

class PhotoAlbumDialog : BaseDialogFragment() {
    companion object

    /**
     * Stays null until the first load result arrives, and loadAlbumImages uses that to build the
     * list only once.
     */
    private var adapter: PhotoAlbumAdapter? = null
    private val mBinding: PhotoAlbumBinding by AutoClearValues.create { PhotoAlbumBinding.inflate(layoutInflater) }

    /**
     * -1 means nothing is selected; selectItem keeps at most one item flagged.
     */
    private var selectedIndex = -1
    private var multiSelect = false
    /**
     * Both are 1 and no setter changes them, so startCrop always asks for a square ratio.
     */
    private var cropAspectX = 1
    private var cropAspectY = 1
    private var callback: PhotoAlbumCallback? = null

    fun setPhotoAlbumCallback(photoAlbumCallback: PhotoAlbumCallback) {
        callback = photoAlbumCallback
    }

    /**
     * Returns this for chaining; the flag is read when confirm is clicked, not when images load.
     */
    fun setMultiSelect(multiSelect: Boolean): PhotoAlbumDialog {
        this.multiSelect = multiSelect
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAlbumImages()
        initListeners()
    }

    /**
     * 绑定布局
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        // For example, a 2000 px tall screen gives a height of 1800 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.9).toInt()
    }

    /**
     * 点击监听
     */
    private fun initListeners() {
        mBinding.photoClosedIv.setOnClickListener {
            dismiss()
        }
        mBinding.photoConfirmTxt.setOnClickListener {
            if (selectedIndex == -1) {
                showFragmentMessage(this, getString(R.string.toast_please_select_img))
                return@setOnClickListener
            }
            if (multiSelect) {
                confirmMultiSelect()
                return@setOnClickListener
            }
            startCrop()
        }
    }

    private fun loadAlbumImages() {
        PhotoMediaLoader.loadMediaItems(
            activity,
            PhotoConfig.create()
        ) { imageItems, folderItem ->
            if (adapter == null) {
                adapter = PhotoAlbumAdapter(imageItems).apply {
                    setOnItemClickListener { _, _, position ->
                        selectItem(position)
                    }
                }
                mBinding.photoAlbumRv.apply {
                    addItemDecoration(createListDecoration(this.context, 2))
                    // The qualifier is needed because inside apply a bare adapter would mean the
                    // list view's own property.
                    adapter = this@PhotoAlbumDialog.adapter
                }
            }
        }
    }

    /**
     * 多选模式确认选择
     */
    private fun confirmMultiSelect() {
        // Falls back to false when the adapter or its data is missing, so the type check fails and
        // the dialog stays open.
        val item = adapter?.run { data?.get(selectedIndex) } ?: false

        if (item is ImageItem) {
            callback?.onItemPicked(item.path, item.uriPath)
            dismiss()
        }
    }

    /**
     * 展示图片裁剪界面
     */
    private fun startCrop() {
        val options = CropConfig().apply {
            setCropRatio(cropAspectX, cropAspectY)
            setCircle(false)
        }

        PhotoMediaLoader.crop(
            requireActivity(),
            PickerImageLoader(),
            options,
            adapter?.data?.get(selectedIndex)
        ) { imageItemList ->
            // 上传裁剪后的图片
            if (imageItemList.isNotEmpty() && imageItemList.size > 0) {
                // Only the first cropped item is uploaded.
                val path = imageItemList[0].cropUrl
                uploadImage(path)
            }
        }
    }

    /**
     * Flags the new item before clearing the old one. Tapping the same item again keeps it
     * selected. For example, with 3 selected, tapping 5 flags 5, unflags 3 and stores 5.
     */
    private fun selectItem(position: Int) {
        setItemSelected(position, true)
        if (this.selectedIndex != position && this.selectedIndex != -1) {
            setItemSelected(this.selectedIndex, false)
        }
        this.selectedIndex = position
    }

    private fun setItemSelected(position: Int, isSelected: Boolean) {
        adapter?.data?.get(position)?.setSelect(isSelected)
        // The payload lets the adapter refresh just the selection state instead of fully rebinding
        // the row.
        adapter?.notifyItemChanged(position, "payloads_refresh_photo_album_state")
    }

    /**
     * 上传图片
     */
    private fun uploadImage(path: String) {
        UcloudUploader.uploadFileByPath(activity, path, object : UploadCallback {
            override fun onSuccess(result: UploadResult) {
                callback?.onUploaded(result.url)
                dismiss()
            }

            override fun onError(e: Exception) {
                // On failure the dialog stays open with the selection kept, so confirming again
                // retries the crop and upload.
                showFragmentToast(this@PhotoAlbumDialog, R.string.toast_photo_upload_error)
            }
        })
    }
}

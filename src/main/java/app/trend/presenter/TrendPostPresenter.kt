/*
 * Manages the image list of the post screen and submits the post. initImageList creates the shared
 * addWrapper entry and puts it last. Later selection and deletion add that entry only while fewer
 * than nine other items are present. createMediaList turns the wrappers into MediaItemBean items,
 * and postTrend sends the body through TrendRepository. initImageList must run first, because the
 * other list methods dereference addWrapper with !!.
 */
package app.trend.presenter

import app.trend2.TrendRepository
import cn.lannenia.peanut.bean.PostTrendBody
import cn.lannenia.peanut.bean.TrendPostImageWrapper
import cn.lannenia.peanut.module.trend.adapter.TrendPostImageAdapter
import com.lannenia.work.bean.MediaItemBean
import request.RequestCallback2
import mvp.BasePresenter
import trend.view.TrendPostView

class TrendPostPresenter(private val mView: TrendPostView?) : BasePresenter {

    private val mModel = TrendRepository()
    private var addWrapper: TrendPostImageWrapper? = null

    override fun clear() {
        mModel.cancelRequests()
    }

    fun initImageList(list: List<TrendPostImageWrapper?>?) {
        // item_type 1 marks the trailing "add image" entry
        addWrapper = TrendPostImageWrapper().apply {
            item_type = 1
        }

        val dataList = mutableListOf<TrendPostImageWrapper?>()
        // list must be non-null. Its items are copied first, so the add entry always ends up last.
        dataList.addAll(list!!)
        dataList.add(addWrapper!!)
        mView?.showPostImages(dataList)
    }

    fun handleSelectMediaResult(resultList: MutableList<TrendPostImageWrapper>?, newImages: List<String>) {
        // A given resultList is not copied; the new urls are appended to that same list.
        val images = resultList ?: mutableListOf()
        newImages.takeIf { it.isNotEmpty() }?.forEach { url ->
            val bean = TrendPostImageWrapper()
            bean.url = url
            bean.is_video = false
            images.add(bean)
        }

        val showList = mutableListOf<TrendPostImageWrapper>()
        showList.addAll(images)

        // For example, 8 images keep the add entry at the end, while 9 or more leave it out.
        if (images.size < 9) {
            showList.add(addWrapper!!)
        }
        mView!!.appendPostImages(showList)
    }

    fun deleteImageData(adapter: TrendPostImageAdapter?, position: Int) {
        adapter ?: return
        adapter.remove(position)
        val data = adapter.data
        // The contains check stops a second add entry. For example, removing one of 9 images
        // leaves 8, so the entry is appended again.
        if (data.size < 9 && !data.contains(addWrapper)) {
            adapter.addData(addWrapper!!)
        }
        mView!!.updatePostProgress(position)
    }

    fun createMediaList(list: List<TrendPostImageWrapper>?, position: Int) {
        list ?: return
        val mediaList: ArrayList<MediaItemBean?> = arrayListOf()
        for (bean in list) {
            val item = MediaItemBean()
            // Videos map url to imageUrl and video_url to videoUrl; pictures carry only url as
            // imageUrl.
            if (bean.is_video) {
                item.imageUrl = bean.url
                item.videoUrl = bean.video_url
                item.type = MediaItemBean.RESOURCE_TYPE_VIDEO
            } else {
                item.type = MediaItemBean.RESOURCE_TYPE_PICTURE
                item.imageUrl = bean.url
            }
            mediaList.add(item)
        }
        mView!!.showMediaItems(mediaList, position)
    }

    fun postTrend(postTrendBody: PostTrendBody) {
        val callback = object : RequestCallback2<Any>() {
            override fun onError(desc: String?, code: String?) {
                mView?.showPostError(desc)
            }

            override fun onSuccess(bean: Any?) {
                mView?.onPostSuccess(bean)
            }
        }
        mModel.postTrend(postTrendBody, callback)
    }
}

/*
 * Fills a container with an image grid whose layout depends on how many images a post has, then
 * loads the images later. bindImages chooses and inflates the layout right away and posts the
 * loading step. loadImagesSafely skips that step when offline and swallows any exception.
 * loadImages fills the image_view_group children in order and reports taps through
 * ImageClickListener, passing a copy of the list and the tapped index.
 */
package app.trend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import com.lannenia.work.bean.MediaItemBean
import app.image.ImageLoaderHolder
import app.util.ScreenUtils

object TrendImageGridHelper {
    interface ImageClickListener {
        fun onImageClick(images: ArrayList<MediaItemBean>, index: Int)
    }

    fun bindImages(
        context: Context,
        mediaList: List<MediaItemBean>?,
        group: ViewGroup,
        listener: ImageClickListener?
    ) {

        // A null or empty list hides the container and leaves its old child views in place.
        if (mediaList.isNullOrEmpty()) {
            group.visibility = View.GONE
            return
        }
        group.removeAllViews()
        group.tag = mediaList
        group.visibility = View.VISIBLE

        var res = 0
        // Example: 5 or 6 images both use the six layout, and 9 images fall to the seven-and-more
        // layout.
        when (mediaList.size) {
            1 -> res = R.layout.publish_images_one
            2 -> res = R.layout.publish_images_two
            3 -> res = R.layout.publish_images_three
            4 -> res = R.layout.publish_images_four
            5, 6 -> res = R.layout.publish_images_six
            0 -> Unit
            else -> res = R.layout.publish_images_seven_and_more
        }
        if (res == 0) {
            return
        }

        View.inflate(context, res, group)
        // Deferred through the view's message queue, so the images load after this call has
        // returned.
        group.post {
            loadImagesSafely(context, group, mediaList, listener)
        }
    }

    @JvmStatic
    private fun loadImagesSafely(
        context: Context,
        group: ViewGroup,
        mediaList: List<MediaItemBean>,
        listener: ImageClickListener?
    ) {
        if (!ScreenUtils.isNetworkConnected(context)) {
            return
        }
        try {
            loadImages(context, group, mediaList, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    private fun notifyImageClick(
        mediaList: List<MediaItemBean>,
        listener: ImageClickListener?,
        index: Int,
        v: View
    ) {
        // The listener receives its own ArrayList copy, not the caller's list.
        val result = ArrayList<MediaItemBean>()
        result.addAll(mediaList)
        listener?.onImageClick(result, index)
    }

    fun loadImages(
        context: Context,
        group: ViewGroup,
        mediaList: List<MediaItemBean>,
        listener: ImageClickListener?
    ) {
        val viewGroup = group.findViewById<ViewGroup>(R.id.image_view_group) ?: return

        val childCount = viewGroup.childCount
        // getChildAt returns null past the last child, which ends the loop.
        for (i in 0..childCount) {
            val child = viewGroup.getChildAt(i) ?: break
            // Slots beyond the image count, and children that are not RoundedImageView, turn
            // INVISIBLE so the grid keeps its spacing.
            if (i < mediaList.size && child is RoundedImageView) {
                child.visibility = View.VISIBLE
                ImageLoaderHolder.getInstance().load(context, child, mediaList[i].imageUrl)
                child.setOnClickListener {
                    notifyImageClick(mediaList, listener, i, it)
                }
            } else {
                child.visibility = View.INVISIBLE
            }
            if (i == childCount) {
                break
            }
        }
    }
}

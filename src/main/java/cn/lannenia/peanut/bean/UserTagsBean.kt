/*
 * Parcelable tag record whose parcel code comes from @Parcelize, with a helper that picks which
 * URL to display.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserTagsBean(
    val bg_color: String? = "",
    val border_color: String? = "",
    val desc: String? = "",
    val ext: String? = "",
    val font_color: String? = "",
    val image_url: String? = "",
    val svga_anim_url: String?,
    val scheme_url: String? = "",
    val tag_h: Int = 0,
    val tag_w: Int = 0
) : Parcelable {

    /**
     * Returns svga_anim_url when it is non-null and non-empty, otherwise image_url, which may
     * itself be null or empty; svga_anim_url has no default, so every caller must pass it.
     */
    fun urlWithAnim(): String? {
        return if (svga_anim_url.isNullOrEmpty()) {
            image_url
        } else {
            svga_anim_url
        }
    }
}

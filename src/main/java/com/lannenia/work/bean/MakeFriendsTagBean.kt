/*
 * Describes one display tag: its type, colors, image or animation URLs and size. It can be sent as
 * a Parcel, Java-serialized, or reduced to a small JSON object. The primary constructor supplies
 * color defaults, while the secondary constructors blank the text fields and set only type, ext,
 * image URL and size. writeToParcel and Creator.createFromParcel must list all thirteen fields in
 * the same order, because the Parcel holds values without names.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable
import manager.VoiceRoomManager
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class MakeFriendsTagBean(
        val type: String = "",
        val desc: String? = null,
        val font_color: String = "#FFFFFF",
        val border_color: String = "#000000",
        val bg_color: String = "#000000",
        var ext: String? = null,
        var image_url: String? = null,
        val svga_anim_url: String? = null,
        val scheme_url: String? = "",
        var tag_h: Int = 0,
        var tag_w: Int = 0,
        val lever: String? = null,
        var income_bg_icon: String? = null,
) : Parcelable, Serializable, IResConfig {

    /**
     * Builds an image-only tag at a fixed 60 by 60 size. The colors, description, animation URL
     * and scheme become empty strings instead of the primary defaults, and income_bg_icon stays
     * null.
     */
    constructor(type: String, ext: String, m: String?) : this(
            type = type,
            desc = "",
            font_color = "",
            border_color = "",
            bg_color = "",
            ext = ext,
            image_url = m,
            svga_anim_url = "",
            scheme_url = "",
            tag_h = 60,
            tag_w = 60,
            lever = ""
    )
    /**
     * Same as the constructor above, but takes the size. The parameters come in the order w, h,
     * and they map to tag_w = w and tag_h = h.
     */
    constructor(type: String, ext: String, m: String?, w: Int, h: Int) : this(
            type = type,
            desc = "",
            font_color = "",
            border_color = "",
            bg_color = "",
            ext = ext,
            image_url = m,
            svga_anim_url = "",
            scheme_url = "",
            tag_h = h,
            tag_w = w,
            lever = ""
    )

    override fun getResType(): String {
        return type
    }

    /**
     * Prefers the animation URL. A null or empty svga_anim_url falls back to image_url, which may
     * itself be null.
     */
    fun urlWithAnim(): String? {
        return if (svga_anim_url.isNullOrEmpty()) image_url else svga_anim_url
    }

    /**
     * Writes only ext, image_url and the two sizes. When toCloud is true, the image URL is first
     * passed through VoiceRoomManager's convertUrl.
     */
    @Throws(JSONException::class)
    fun toJSONObject(toCloud: Boolean): JSONObject {
        val obj = JSONObject()
        obj.put("ext", ext)
        obj.put("image_url", if (toCloud)  VoiceRoomManager.getInstance().convertUrl(image_url) else image_url)
        obj.put("tag_w", tag_w)
        obj.put("tag_h", tag_h)
        return obj
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(desc)
        dest.writeString(font_color)
        dest.writeString(border_color)
        dest.writeString(bg_color)
        dest.writeString(ext)
        dest.writeString(image_url)
        dest.writeString(svga_anim_url)
        dest.writeString(scheme_url)
        dest.writeInt(tag_h)
        dest.writeInt(tag_w)
        dest.writeString(lever)
        dest.writeString(income_bg_icon)
    }

    class Creator : Parcelable.Creator<MakeFriendsTagBean> {
        override fun createFromParcel(parcel: Parcel): MakeFriendsTagBean {
            // type and the three colors are non-null properties, so writeToParcel never writes
            // null for them, and the !! reads rely on that.
            return MakeFriendsTagBean(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MakeFriendsTagBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MakeFriendsTagBean> = Creator()
    }
}

/*
 * Holds one medal shown on a medal wall as nullable fields and copies it into an Android Parcel
 * and back by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. The nullable Long and Boolean fields are preceded by an int flag. Strings go through
 * writeString/readString, which carry null themselves. The nested HighLightTextBean goes through
 * writeParcelable. urlWithAnim picks the SVGA animation address when one is set and falls back to
 * icon_url. MedalWallResponse calls these two methods directly to write and read its medals
 * inline.
 */
package cn.lannenia.peanut.bean.medal

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.common.bean.HighLightTextBean

/**
 * 徽章墙-徽章bean
 */
data class MedalWallBean(
        /** 勋章ID */
        val medal_id: Long?,
        /** 背包ID */
        val backpack_id: Long?,
        /** 勋章名称 */
        val name: String?,
        /** 勋章描述 */
        val desc: String?,
        /** icon 地址 */
        val icon_url: String?,
        /** 缩略图 URL */
        val thumb_url: String?,
        /** SVGA 动画地址 */
        val svga_anim_url: String?,
        /** 宽度 */
        var width: String?,
        /** 高度 */
        var height: String?,
        /** 是否有点评 true | false */
        val has_review: Boolean?,
        /** 过期提示颜色 */
        val expire_tip_rgb: String?,
        /** 到期时间提示 */
        val expire_tip: String?,
        /** 描述提醒 */
        val desc_tip: HighLightTextBean?,
        /** 按钮右侧提醒 */
        val operate_btn_tip: String?,
        /** 按钮左侧提醒 */
        val operate_btn_tip_left: String?,
        /** 按钮类型 */
        val access: String?,
        /** 按钮描述 */
        val access_desc: String?,
        /** tag 标签 */
        val tag: String?,
        /** 置灰 icon 地址 */
        val gray_icon_url: String?,
        /** 跳转链接 */
        val scheme_url: String?,
        /** 状态标签 */
        val status_tag: String?,
        /** 勋章展示状态 */
        val data_status: String?
) : Parcelable {

    // 是否优先显示动画
    fun urlWithAnim(): String? = if (!svga_anim_url.isNullOrEmpty()) svga_anim_url else icon_url

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the flattened data.
     */
    override fun describeContents() = 0

    /**
     * Each write here lines up with an argument read in createFromParcel. Adding, removing or
     * reordering a field on one side only shifts every later read. p1 is passed on to the nested
     * parcelable.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.run {
            // Parcel.writeLong cannot carry null, so a flag comes first: medal_id 42 writes 1 then
            // 42, while null writes only 0.
            if (medal_id == null) {
                this.writeInt(0)
            } else {
                this.writeInt(1)
                this.writeLong(medal_id)
            }
            if (backpack_id == null) {
                this.writeInt(0)
            } else {
                this.writeInt(1)
                this.writeLong(backpack_id)
            }
            this.writeString(name)
            this.writeString(desc)
            this.writeString(icon_url)
            this.writeString(thumb_url)
            this.writeString(svga_anim_url)
            this.writeString(width)
            this.writeString(height)
            // has_review takes two ints when present: true writes 1,1, false writes 1,0, and null
            // writes just 0.
            if (has_review == null) {
                this.writeInt(0)
            } else {
                this.writeInt(1)
                this.writeInt(if (has_review) 1 else 0)
            }
            this.writeString(expire_tip_rgb)
            this.writeString(expire_tip)
            // writeParcelable records the class name before the contents so readParcelable can
            // rebuild the object, and it handles a null desc_tip itself.
            this.writeParcelable(desc_tip, p1)
            this.writeString(operate_btn_tip)
            this.writeString(operate_btn_tip_left)
            this.writeString(access)
            this.writeString(access_desc)
            this.writeString(tag)
            this.writeString(gray_icon_url)
            this.writeString(scheme_url)
            this.writeString(status_tag)
            this.writeString(data_status)
        }
    }

    companion object CREATOR : Parcelable.Creator<MedalWallBean> {
        /**
         * Reads follow exactly the order of writeToParcel. The trailing comments name the
         * constructor parameter each read fills.
         */
        override fun createFromParcel(parcel: Parcel) = MedalWallBean(
                when (parcel.readInt()) {
                    // Only a flag of 0 means null; any other value means a long follows.
                    0 -> null
                    else -> {
                        parcel.readLong()
                    }
                }//medal_id
                , when (parcel.readInt()) {
                0 -> null
                else -> {
                    parcel.readLong()
                }
            }//backpack_id
                , parcel.readString()//name
                , parcel.readString()//desc
                , parcel.readString()//icon_url
                , parcel.readString()//thumb_url
                , parcel.readString()//svga_anim_url
                , parcel.readString()//width
                , parcel.readString()//height
                , when (parcel.readInt()) {
                0 -> null
                else -> {
                    // The second int is decoded as true when it is nonzero, matching the 1/0
                    // written for true/false.
                    parcel.readInt() != 0
                }
            }//has_review
                , parcel.readString()//expire_tip_rgb
                , parcel.readString()//expire_tip
                , parcel.readParcelable(MedalWallBean::class.java.classLoader)//desc_tip
                , parcel.readString()//operate_btn_tip
                , parcel.readString()//operate_btn_tip_left
                , parcel.readString()//access
                , parcel.readString()//access_desc
                , parcel.readString()//tag
                , parcel.readString()//gray_icon_url
                , parcel.readString()//scheme_url
                , parcel.readString()//status_tag
                , parcel.readString()//data_status
        )

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int) = arrayOfNulls<MedalWallBean>(size)
    }
}

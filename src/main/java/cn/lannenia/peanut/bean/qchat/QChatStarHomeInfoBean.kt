/*
 * Carries the home page data (guide, server, user scheme, recommended room, sorts and channel
 * list) and makes it Parcelable with a hand-written writer and reader. Each nullable field is
 * written as an int presence flag, 0 for null and 1 otherwise, followed by that object's own
 * parcel content. createFromParcel must read in exactly the order writeToParcel writes, or every
 * later value is misread.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 *  @描述:  首页
 */
data class QChatStarHomeInfoBean(
    val guide: StarGuideBean?,
    val server: QChatStarInfoBean?,
    val user_scheme: UserSchemeBean?,
    val recommend_room: RecommendRoom?,
    var sorts: List<FenreRia>?,
    var list: List<QChatChannelListBean>?
) : Parcelable {

    /**
     * Field order here is guide, server, user_scheme, recommend_room, sorts, list, and the reader
     * in CREATOR mirrors it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (guide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            guide.writeToParcel(parcel, flags)
        }
        if (server == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            server.writeToParcel(parcel, flags)
        }
        if (user_scheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user_scheme.writeToParcel(parcel, flags)
        }
        if (recommend_room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommend_room.writeToParcel(parcel, flags)
        }

        // A list writes its flag, then its size, then each element; for example two sorts give 1,
        // 2, element, element. An empty list writes 1, 0 and reads back as an empty list, not
        // null.
        if (sorts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sorts!!.size)
            for (sort in sorts!!) {
                sort.writeToParcel(parcel, flags)
            }
        }
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (sort in list!!) {
                sort.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QChatStarHomeInfoBean> {
        override fun createFromParcel(parcel: Parcel): QChatStarHomeInfoBean {
            // Each presence flag is consumed before its object, so a 0 yields null without reading
            // any further data for that field.
            val guide =
                if (parcel.readInt() == 0) null else StarGuideBean.CREATOR.createFromParcel(parcel)
            // The server and channel elements are read through parcelableCreator from
            // kotlinx.parcelize instead of a named CREATOR field.
            val server =
                if (parcel.readInt() == 0) null else parcelableCreator<QChatStarInfoBean>().createFromParcel(
                    parcel
                )
            val userScheme =
                if (parcel.readInt() == 0) null else UserSchemeBean.CREATOR.createFromParcel(parcel)
            val recommendRoom =
                if (parcel.readInt() == 0) null else RecommendRoom.CREATOR.createFromParcel(parcel)

            // Stays null unless the flag is nonzero; when it is, the size sizes the ArrayList
            // before the elements are read.
            var sorts: ArrayList<FenreRia>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                sorts = ArrayList(size)
                for (index in 0 until size) {
                    sorts.add(FenreRia.CREATOR.createFromParcel(parcel))
                }
            }
            var list: ArrayList<QChatChannelListBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (index in 0 until size) {
                    list.add(parcelableCreator<QChatChannelListBean>().createFromParcel(parcel))
                }
            }
            return QChatStarHomeInfoBean(guide, server, userScheme, recommendRoom, sorts, list)
        }

        override fun newArray(size: Int): Array<QChatStarHomeInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A room entry of the voice room lists that extends Room and implements Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must agree field by field, because the creator reads
 * values in exactly the order they were written. Adding, removing or reordering a constructor
 * property needs the same change in both places. Nullable Boolean, Int and object fields are
 * framed by a 0/1 presence int.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VoiceRoomListBean(
    val cover: String?,
    val heat_show: String?,
    val room_type: String?,
    val room_type_id: String?,
    val welcome_msg: String?,
    val uid: Long,
    val name: String?,
    val icon: String?,
    val collect_status: Boolean?,
    val special_type: Int?,
    val heat: Float,
    val recommended_conner_marker: String?,
    val has_red_packet: Int = 0,
    val dress_up_details: DressUpDetails?,
    val matching: Int? = 0,
    val room_tag_image: String? = "",
    val room_desc: String? = "",
    val room_desc_icon: String? = "",
    val mike_avatars: ArrayList<String>?,
    val popup: PopupBean? = null,
    val recommender: RecommenderBean? = null,
    val tag: String? = "",
    var itemType: Int = 0,
    var isCollectData: Boolean,
    var categoryId: Long,
) : Room(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoiceRoomListBean> {
            // Arguments are read positionally in constructor order. For a nullable field, a
            // leading 0 means null and 1 means the value follows: written 1 then 7 for
            // special_type restores 7, while a lone 0 restores null.
            override fun createFromParcel(parcel: Parcel) = VoiceRoomListBean(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readLong(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readFloat(), parcel.readString(), parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<DressUpDetails>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else PopupBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RecommenderBean.CREATOR.createFromParcel(parcel),
                parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<VoiceRoomListBean>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(cover)
        writeString(heat_show)
        writeString(room_type)
        writeString(room_type_id)
        writeString(welcome_msg)
        writeLong(uid)
        writeString(name)
        writeString(icon)
        // A present collect_status takes two ints: the marker 1, then 1 for true or 0 for false.
        if (collect_status == null) writeInt(0) else { writeInt(1); writeInt(if (collect_status) 1 else 0) }
        if (special_type == null) writeInt(0) else { writeInt(1); writeInt(special_type) }
        writeFloat(heat)
        writeString(recommended_conner_marker)
        writeInt(has_red_packet)
        // Nested objects write themselves inline after the marker, so their creators must read
        // back exactly what they wrote.
        if (dress_up_details == null) writeInt(0) else { writeInt(1); dress_up_details.writeToParcel(out, flags) }
        if (matching == null) writeInt(0) else { writeInt(1); writeInt(matching) }
        writeString(room_tag_image)
        writeString(room_desc)
        writeString(room_desc_icon)
        // createStringArrayList on the read side restores this list, and a null list comes back
        // null.
        writeStringList(mike_avatars)
        if (popup == null) writeInt(0) else { writeInt(1); popup.writeToParcel(out, flags) }
        if (recommender == null) writeInt(0) else { writeInt(1); recommender.writeToParcel(out, flags) }
        writeString(tag)
        writeInt(itemType)
        // isCollectData is non-null, so it has no presence marker and is stored as 1 or 0.
        writeInt(if (isCollectData) 1 else 0)
        writeLong(categoryId)
        // Unit gives the with block the return type writeToParcel needs.
        Unit
    }

    override fun describeContents() = 0
}

/*
 * Holds one user card (profile text, tags, voice clip data, an optional room, plus isPlaying and
 * currentDuration state) and flattens it into a Parcel and back. Each nullable list or room is
 * preceded by an int flag, 0 for null and 1 for present, and each list also carries its size. Card
 * tags travel with their class name, while user tags and the room are written bare and rebuilt by
 * their creators.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.UserTagsBean
import cn.lannenia.peanut.bean.init.Sound
import kotlinx.parcelize.parcelableCreator

import com.lannenia.work.bean.AccompanyTagVoListBean

data class CardBean(
    var accid: String?,
    var avatar: String?,
    var basic_info: String?,
    var card_content: String?,
    var card_tags: MutableList<AccompanyTagVoListBean>?,
    var nick_name: String?,
    val sex: Int,
    var status: String?,
    var uid: String,
    var user_tags: MutableList<UserTagsBean>?,
    var voice_room_id: String?,
    var voice_duration: String?,
    var voice_url: String?,
    var scheme_url: String?,
    var room: RoomBean?,
    var isPlaying: Boolean = false,
    var currentDuration:Int,
    val sound_ray: Sound? =null
) : Parcelable {
    /**
     * Reads fields strictly in writeToParcel's order, so adding, removing or reordering a field
     * must change both places, or every later value is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // This runs only when the flag was 1, and the next int is the item count that
            // writeToParcel wrote; for example, 3 means three parcelable items follow.
            val size = parcel.readInt()
            val list = ArrayList<AccompanyTagVoListBean?>(size)
            for (i in 0 until size) {
                // readParcelable matches writeParcelable, which stores each item's class name
                // before its data, so a class loader is needed to resolve that class.
                list.add(parcel.readParcelable(CardBean::class.java.classLoader))
            }
            // elements are stored as read, including null ones
            @Suppress("UNCHECKED_CAST")
            (list as MutableList<AccompanyTagVoListBean>)
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<UserTagsBean>(size)
            for (i in 0 until size){
                // User tags were written without a class name, so each one must be rebuilt
                // directly by the type's creator rather than by readParcelable.
                list.add(parcelableCreator<UserTagsBean>().createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RoomBean.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readParcelable(CardBean::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accid)
        parcel.writeString(avatar)
        parcel.writeString(basic_info)
        parcel.writeString(card_content)
        if (card_tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(card_tags!!.size)
            for (item in card_tags!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeString(nick_name)
        parcel.writeInt(sex)
        parcel.writeString(status)
        parcel.writeString(uid)
        if (user_tags == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(user_tags!!.size)
            for (item in user_tags!!){
                item.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(voice_room_id)
        parcel.writeString(voice_duration)
        parcel.writeString(voice_url)
        parcel.writeString(scheme_url)
        if (room == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            room!!.writeToParcel(parcel, flags)
        }
        // The boolean is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isPlaying) 1 else 0)
        parcel.writeInt(currentDuration)
        // A null sound_ray is written as a null marker and comes back as null from the final
        // readParcelable.
        parcel.writeParcelable(sound_ray, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardBean> {
        override fun createFromParcel(parcel: Parcel): CardBean {
            return CardBean(parcel)
        }

        override fun newArray(size: Int): Array<CardBean?> {
            return arrayOfNulls(size)
        }
    }
}
